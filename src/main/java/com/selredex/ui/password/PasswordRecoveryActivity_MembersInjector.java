/*
 * Injects a PasswordRecoveryActivity by taking one EmptyPresenter from the provider and passing it
 * to the base activity's presenter injection. The activity gets its presenter only through the
 * BaseActivity path and has no injected field of its own.
 */
package com.selredex.ui.password;

import com.selredex.ui.base.BaseActivity_MembersInjector;
import com.selredex.ui.base.EmptyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordRecoveryActivity_MembersInjector
    implements MembersInjector<PasswordRecoveryActivity> {
  private final Provider<EmptyPresenter> presenterProvider;

  public PasswordRecoveryActivity_MembersInjector(Provider<EmptyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that does the same as the constructor and returns the interface type.
   */
  public static MembersInjector<PasswordRecoveryActivity> create(
      Provider<EmptyPresenter> presenterProvider) {
    return new PasswordRecoveryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PasswordRecoveryActivity instance) {
    // The provider is asked again on each injection; whether the presenter is new depends on its
    // scope.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
