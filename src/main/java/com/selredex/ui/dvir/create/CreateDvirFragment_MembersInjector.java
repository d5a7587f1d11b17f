/*
 * Fills a fragment's presenter: on each call, injectMembers asks the provider for a presenter and
 * hands it, with the given instance, to the base-fragment injector.
 */
package com.selredex.ui.dvir.create;

import com.selredex.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateDvirFragment_MembersInjector implements MembersInjector<CreateDvirFragment> {
  private final Provider<CreateDvirContract.Presenter> presenterProvider;

  public CreateDvirFragment_MembersInjector(Provider<CreateDvirContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<CreateDvirFragment> create(
      Provider<CreateDvirContract.Presenter> presenterProvider) {
    return new CreateDvirFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreateDvirFragment instance) {
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
