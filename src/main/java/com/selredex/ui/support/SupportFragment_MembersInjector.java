/*
 * Injects a SupportFragment by taking one EmptyPresenter from the provider and passing it to
 * BaseFragment_MembersInjector.injectPresenter.
 */
package com.selredex.ui.support;

import com.selredex.ui.base.BaseFragment_MembersInjector;
import com.selredex.ui.base.EmptyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SupportFragment_MembersInjector implements MembersInjector<SupportFragment> {
  private final Provider<EmptyPresenter> presenterProvider;

  public SupportFragment_MembersInjector(Provider<EmptyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SupportFragment> create(Provider<EmptyPresenter> presenterProvider) {
    return new SupportFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SupportFragment instance) {
    // The provider is asked again on each injection, so each fragment gets whatever the provider
    // yields at that moment.
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
