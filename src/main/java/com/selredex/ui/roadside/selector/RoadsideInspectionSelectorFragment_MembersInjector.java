/*
 * Injects the selector fragment's presenter. It keeps a provider of the abstract Presenter type,
 * and on each injectMembers call it asks the provider for an instance and hands that to the base
 * fragment's presenter setter.
 */
package com.selredex.ui.roadside.selector;

import com.selredex.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoadsideInspectionSelectorFragment_MembersInjector implements MembersInjector<RoadsideInspectionSelectorFragment> {
    private final Provider<RoadsideInspectionSelectorContract.Presenter> presenterProvider;

    public RoadsideInspectionSelectorFragment_MembersInjector(Provider<RoadsideInspectionSelectorContract.Presenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<RoadsideInspectionSelectorFragment> create(Provider<RoadsideInspectionSelectorContract.Presenter> presenterProvider) {
        return new RoadsideInspectionSelectorFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(RoadsideInspectionSelectorFragment instance) {
        // Calls get() once per injection, so the presenter is resolved when injection runs, not
        // when this injector is created.
        BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
