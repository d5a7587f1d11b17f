/*
 * Sets the fragment's presenter, a field declared in the base fragment, from a provider. Each
 * injectMembers call asks the provider again, so the presenter's scope decides whether the same
 * instance comes back.
 */
package com.selredex.ui.settings.carrier.custom;

import com.selredex.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomCarrierFragment_MembersInjector
    implements MembersInjector<CustomCarrierFragment> {
  private final Provider<CustomCarrierPresenter> presenterProvider;

  public CustomCarrierFragment_MembersInjector(
      Provider<CustomCarrierPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Same as the constructor, offered as a static factory.
   */
  public static MembersInjector<CustomCarrierFragment> create(
      Provider<CustomCarrierPresenter> presenterProvider) {
    return new CustomCarrierFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CustomCarrierFragment instance) {
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
