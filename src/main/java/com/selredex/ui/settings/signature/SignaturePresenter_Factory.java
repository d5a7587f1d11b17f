/*
 * Builds SignaturePresenter instances from providers of a DriverRepository and a BoxStore. get
 * delegates to provideInstance, which pulls both dependencies and calls the package-private
 * constructor. create wraps the providers in a new factory, and newSignaturePresenter builds a
 * presenter from ready instances.
 */
package com.selredex.ui.settings.signature;

import com.selredex.repositories.driver.DriverRepository;

import dagger.internal.Factory;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class SignaturePresenter_Factory implements Factory<SignaturePresenter> {
  private final Provider<DriverRepository> driverRepositoryProvider;

  private final Provider<BoxStore> boxStoreProvider;

  public SignaturePresenter_Factory(Provider<DriverRepository> driverRepositoryProvider,
      Provider<BoxStore> boxStoreProvider) {
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override
  public SignaturePresenter get() {
    return provideInstance(driverRepositoryProvider, boxStoreProvider);
  }

  public static SignaturePresenter provideInstance(
      Provider<DriverRepository> driverRepositoryProvider, Provider<BoxStore> boxStoreProvider) {
    // Each provider is asked once per presenter, the repository first.
    return new SignaturePresenter(driverRepositoryProvider.get(), boxStoreProvider.get());
  }

  public static SignaturePresenter_Factory create(
      Provider<DriverRepository> driverRepositoryProvider, Provider<BoxStore> boxStoreProvider) {
    return new SignaturePresenter_Factory(driverRepositoryProvider, boxStoreProvider);
  }

  public static SignaturePresenter newSignaturePresenter(DriverRepository driverRepository,
      BoxStore boxStore) {
    return new SignaturePresenter(driverRepository, boxStore);
  }
}
