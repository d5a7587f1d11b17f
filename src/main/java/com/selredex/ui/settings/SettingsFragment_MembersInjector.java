/*
 * Supplies the settings fragment with its presenter by asking a provider at each injection and
 * passing the result to the base fragment's presenter setter.
 */
package com.selredex.ui.settings;

import com.selredex.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsPresenter> presenterProvider;

  public SettingsFragment_MembersInjector(Provider<SettingsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<SettingsPresenter> presenterProvider) {
    return new SettingsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // The provider is read only here, so its value is resolved when injection runs, not when this
    // injector is created.
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
