/*
 * Injects the repair fragment's presenter by taking one from the provider and handing it to the
 * base fragment's presenter injector.
 */
package com.selredex.ui.dvir.repair;

import com.selredex.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class RepairFragment_MembersInjector implements MembersInjector<RepairFragment> {
  private final Provider<RepairContract.Presenter> presenterProvider;

  public RepairFragment_MembersInjector(Provider<RepairContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RepairFragment> create(Provider<RepairContract.Presenter> presenterProvider) {
    return new RepairFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RepairFragment instance) {
    // The provider is asked again on each injection; this class holds no instance of its own.
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
