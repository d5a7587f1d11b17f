/*
 * Dagger member injector for VehicleListFragment. Each injectMembers call takes a value from the
 * presenter provider and stores it through the base-fragment injector; the presenter is the only
 * member it sets. create is a static factory that matches the constructor.
 */
package com.selredex.ui.vehicle;

import com.selredex.ui.base.BaseFragment_MembersInjector;
import com.selredex.ui.base.EmptyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleListFragment_MembersInjector
        implements MembersInjector<VehicleListFragment> {

    private final Provider<EmptyPresenter> presenterProvider;

    public VehicleListFragment_MembersInjector(final Provider<EmptyPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<VehicleListFragment> create(final Provider<EmptyPresenter> presenterProvider) {
        return new VehicleListFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(final VehicleListFragment instance) {
        BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
