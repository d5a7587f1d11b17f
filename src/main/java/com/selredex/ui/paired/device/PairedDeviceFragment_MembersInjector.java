/*
 * Injects a PairedDeviceFragment by taking one EmptyPresenter from the provider and passing it to
 * the base fragment's presenter injection. The fragment therefore gets its presenter only through
 * the BaseFragment path and has no injected field of its own.
 */
package com.selredex.ui.paired.device;

import com.selredex.ui.base.BaseFragment_MembersInjector;
import com.selredex.ui.base.EmptyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PairedDeviceFragment_MembersInjector
    implements MembersInjector<PairedDeviceFragment> {
  private final Provider<EmptyPresenter> presenterProvider;

  public PairedDeviceFragment_MembersInjector(Provider<EmptyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that does the same as the constructor and returns the interface type.
   */
  public static MembersInjector<PairedDeviceFragment> create(
      Provider<EmptyPresenter> presenterProvider) {
    return new PairedDeviceFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PairedDeviceFragment instance) {
    // The provider is asked again on each injection; whether that yields a fresh presenter depends
    // on its scope.
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
