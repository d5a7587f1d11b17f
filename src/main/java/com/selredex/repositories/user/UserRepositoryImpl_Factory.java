/*
 * Implements Dagger's Factory for UserRepositoryImpl. It holds one Provider per constructor
 * dependency and builds the repository from the values those providers give at build time.
 */
package com.selredex.repositories.user;

import com.selredex.api.CommonApiService;
import com.selredex.data.db.UserDao;
import com.selredex.utils.CommonPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
  private final Provider<UserDao> userDaoProvider;

  private final Provider<CommonApiService> commonApiServiceProvider;

  private final Provider<CommonPreferences> commonPreferencesProvider;

  public UserRepositoryImpl_Factory(Provider<UserDao> userDaoProvider,
      Provider<CommonApiService> commonApiServiceProvider,
      Provider<CommonPreferences> commonPreferencesProvider) {
    this.userDaoProvider = userDaoProvider;
    this.commonApiServiceProvider = commonApiServiceProvider;
    this.commonPreferencesProvider = commonPreferencesProvider;
  }

  @Override
  public UserRepositoryImpl get() {
    return provideInstance(userDaoProvider, commonApiServiceProvider, commonPreferencesProvider);
  }

  public static UserRepositoryImpl provideInstance(Provider<UserDao> userDaoProvider,
      Provider<CommonApiService> commonApiServiceProvider,
      Provider<CommonPreferences> commonPreferencesProvider) {
    // Providers are read in constructor parameter order: the DAO, then the API service, then
    // preferences.
    return new UserRepositoryImpl(userDaoProvider.get(), commonApiServiceProvider.get(), commonPreferencesProvider.get());
  }

  public static UserRepositoryImpl_Factory create(Provider<UserDao> userDaoProvider,
      Provider<CommonApiService> commonApiServiceProvider,
      Provider<CommonPreferences> commonPreferencesProvider) {
    // Only wraps the providers; nothing is resolved until get is called.
    return new UserRepositoryImpl_Factory(userDaoProvider, commonApiServiceProvider, commonPreferencesProvider);
  }

  public static UserRepositoryImpl newUserRepositoryImpl(UserDao userDao,
      CommonApiService commonApiService, CommonPreferences commonPreferences) {
    // Builds directly from ready values and skips the providers entirely.
    return new UserRepositoryImpl(userDao, commonApiService, commonPreferences);
  }
}
