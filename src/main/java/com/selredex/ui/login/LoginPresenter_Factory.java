/*
 * Builds LoginPresenter instances from a model provider and a location provider. get() and
 * provideInstance resolve both providers and construct a new presenter on every call.
 * newLoginPresenter skips the providers and takes dependencies that are already resolved.
 */
package com.selredex.ui.login;

import com.selredex.utils.android_location.AndroidLocationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<LoginContract.Model> _authModelProvider;
  private final Provider<AndroidLocationProvider> _androidLocationProvider;

  public LoginPresenter_Factory(Provider<LoginContract.Model> _authModelProvider, Provider<AndroidLocationProvider> _androidLocationProvider) {
    this._authModelProvider = _authModelProvider;
    this._androidLocationProvider = _androidLocationProvider;
  }

  @Override
  public LoginPresenter get() {
    // Delegates to the static method so the same construction path serves both.
    return provideInstance(_authModelProvider, _androidLocationProvider);
  }

  public static LoginPresenter provideInstance(Provider<LoginContract.Model> _authModelProvider, Provider<AndroidLocationProvider> _androidLocationProvider) {
    return new LoginPresenter(_authModelProvider.get(), _androidLocationProvider.get());
  }

  /**
   * Stores the providers only; nothing is resolved until get().
   */
  public static LoginPresenter_Factory create(Provider<LoginContract.Model> _authModelProvider, Provider<AndroidLocationProvider> _androidLocationProvider) {
    return new LoginPresenter_Factory(_authModelProvider, _androidLocationProvider);
  }

  public static LoginPresenter newLoginPresenter(LoginContract.Model authModel, AndroidLocationProvider androidLocationProvider) {
    return new LoginPresenter(authModel, androidLocationProvider);
  }
}
