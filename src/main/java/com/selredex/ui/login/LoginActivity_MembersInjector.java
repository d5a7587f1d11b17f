/*
 * Fills the injected fields of LoginActivity from two providers. The presenter is set through the
 * base activity's injector, and the ApkCompatibility field through the static method here. Every
 * injectMembers call asks both providers for a value again.
 */
package com.selredex.ui.login;

import com.selredex.ui.base.BaseActivity_MembersInjector;
import com.selredex.utils.compability.ApkCompatibility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginContract.Presenter> presenterProvider;

  private final Provider<ApkCompatibility> apkCompatibilityProvider;

  public LoginActivity_MembersInjector(
      Provider<LoginContract.Presenter> presenterProvider,
      Provider<ApkCompatibility> apkCompatibilityProvider) {
    this.presenterProvider = presenterProvider;
    this.apkCompatibilityProvider = apkCompatibilityProvider;
  }

  /**
   * Static entry point that only wraps the two providers.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<LoginContract.Presenter> presenterProvider,
      Provider<ApkCompatibility> apkCompatibilityProvider) {
    return new LoginActivity_MembersInjector(presenterProvider, apkCompatibilityProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The presenter goes in first, through the base injector, because the presenter field belongs
    // to the base activity.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectApkCompatibility(instance, apkCompatibilityProvider.get());
  }

  /**
   * Assigns the package-visible field directly, which is why this class sits in the activity's
   * package.
   */
  public static void injectApkCompatibility(LoginActivity instance, ApkCompatibility apkCompatibility) {
    instance.apkCompatibility = apkCompatibility;
  }
}
