package com.selredex.ui.settings.change_password;

import com.selredex.repositories.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a presenter from the user repository provider; each get() asks the provider again, so
 * instances are shared only if the provider itself caches.
 */
public final class ChangePasswordPresenter_Factory implements Factory<ChangePasswordPresenter> {

  private final Provider<UserRepository> userRepositoryProvider;

  public ChangePasswordPresenter_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ChangePasswordPresenter get() {
    return provideInstance(userRepositoryProvider);
  }

  public static ChangePasswordPresenter provideInstance(
      Provider<UserRepository> userRepositoryProvider) {
    return new ChangePasswordPresenter(userRepositoryProvider.get());
  }

  public static ChangePasswordPresenter_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new ChangePasswordPresenter_Factory(userRepositoryProvider);
  }

  /**
   * Bypasses the provider and uses the repository passed in as is.
   */
  public static ChangePasswordPresenter newChangePasswordPresenter(UserRepository userRepository) {
    return new ChangePasswordPresenter(userRepository);
  }
}
