/*
 * Builds AccountPresenter instances for the dependency graph from four providers. get() goes
 * through the static provideInstance, which calls each provider once per presenter. It passes user
 * repository, auth preferences, driver repository and driver context model in the constructor's
 * order. create() only stores the providers, and newAccountPresenter builds a presenter from
 * values the caller already holds. No presenter is cached here, so a single instance per context
 * scope has to come from the component.
 */
package com.selredex.ui.settings.account;

import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.repositories.driver.DriverRepository;
import com.selredex.repositories.user.UserRepository;
import com.selredex.utils.AuthPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountPresenter_Factory implements Factory<AccountPresenter> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AuthPreferences> authPreferencesProvider;

  private final Provider<DriverRepository> driverRepositoryProvider;

  private final Provider<DriverContextModel> driverContextModelProvider;

  public AccountPresenter_Factory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthPreferences> authPreferencesProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<DriverContextModel> driverContextModelProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.authPreferencesProvider = authPreferencesProvider;
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.driverContextModelProvider = driverContextModelProvider;
  }

  @Override
  public AccountPresenter get() {
    return provideInstance(
        userRepositoryProvider, authPreferencesProvider, driverRepositoryProvider, driverContextModelProvider);
  }

  public static AccountPresenter provideInstance(
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthPreferences> authPreferencesProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<DriverContextModel> driverContextModelProvider) {
    // Providers are resolved each time a presenter is built, not when the factory is made.
    return new AccountPresenter(
        userRepositoryProvider.get(),
        authPreferencesProvider.get(),
        driverRepositoryProvider.get(),
        driverContextModelProvider.get());
  }

  public static AccountPresenter_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthPreferences> authPreferencesProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<DriverContextModel> driverContextModelProvider) {
    // Each call makes a new factory holding the same provider references.
    return new AccountPresenter_Factory(
        userRepositoryProvider, authPreferencesProvider, driverRepositoryProvider, driverContextModelProvider);
  }

  public static AccountPresenter newAccountPresenter(
      UserRepository userRepository,
      AuthPreferences authPreferences,
      DriverRepository driverRepository,
      DriverContextModel driverContextModel) {
    // Uses the given values directly; no provider is consulted.
    return new AccountPresenter(userRepository, authPreferences, driverRepository, driverContextModel);
  }
}
