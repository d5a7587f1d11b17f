/*
 * Injects a fragment's presenter by taking a fresh value from the provider and handing it to the
 * base fragment's injector.
 */
package com.selredex.ui.codriver.list;

import com.selredex.ui.base.BaseFragment_MembersInjector;
import com.selredex.ui.base.EmptyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoDriverListFragment_MembersInjector
    implements MembersInjector<CoDriverListFragment> {
  private final Provider<EmptyPresenter> presenterProvider;

  public CoDriverListFragment_MembersInjector(Provider<EmptyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CoDriverListFragment> create(
      Provider<EmptyPresenter> presenterProvider) {
    return new CoDriverListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CoDriverListFragment instance) {
    // The fragment's only injected member is the presenter, stored through the base fragment's
    // injector.
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
