/*
 * Supplies ChangePasswordPresenter instances for injection. get() hands the three stored providers
 * to provideInstance, which pulls one user repository, one auth repository and one auth
 * preferences value and passes them to the presenter constructor in that order. create() is the
 * static entry point that wraps the providers; the presenter is then obtained through get().
 */
package com.selredex.ui.settings.change_password;

import com.selredex.repositories.auth.AuthRepository;
import com.selredex.repositories.user.UserRepository;
import com.selredex.utils.AuthPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a presenter from the user repository, auth repository and auth preferences providers;
 * each get() asks the providers again, so instances are shared only if a provider itself caches.
 */
public final class ChangePasswordPresenter_Factory implements Factory<ChangePasswordPresenter> {

  /**
   * Providers are stored rather than their values, so nothing is resolved until get() or
   * provideInstance runs.
   */
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<AuthRepository> authRepositoryProvider;
  private final Provider<AuthPreferences> authPreferencesProvider;

  public ChangePasswordPresenter_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<AuthPreferences> authPreferencesProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.authPreferencesProvider = authPreferencesProvider;
  }

  @Override
  public ChangePasswordPresenter get() {
    return provideInstance(userRepositoryProvider, authRepositoryProvider, authPreferencesProvider);
  }

  /**
   * Static, so a caller that holds only providers can build a presenter without creating a factory
   * object; each call invokes get() once on each of the three providers.
   */
  public static ChangePasswordPresenter provideInstance(
      Provider<UserRepository> userRepositoryProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<AuthPreferences> authPreferencesProvider) {
    return new ChangePasswordPresenter(userRepositoryProvider.get(), authRepositoryProvider.get(),
        authPreferencesProvider.get());
  }

  /**
   * Does the same as the constructor, under a named static entry point.
   */
  public static ChangePasswordPresenter_Factory create(
      Provider<UserRepository> userRepositoryProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<AuthPreferences> authPreferencesProvider) {
    return new ChangePasswordPresenter_Factory(userRepositoryProvider, authRepositoryProvider,
        authPreferencesProvider);
  }

  /**
   * Bypasses the providers and uses the instances passed in as is.
   */
  public static ChangePasswordPresenter newChangePasswordPresenter(UserRepository userRepository,
      AuthRepository authRepository, AuthPreferences authPreferences) {
    return new ChangePasswordPresenter(userRepository, authRepository, authPreferences);
  }
}
