/*
 * Builds SignLogModel instances for dependency injection. Each get() call asks the three stored
 * providers for a DriverRepository, CommonPreferences and SignatureDao and passes them to the
 * model's constructor, which is not public. The static create method wraps providers into a
 * factory, while newSignLogModel skips providers and takes the dependencies directly. Nothing is
 * cached here, so every get() call builds a new model.
 */
package com.selredex.ui.sign_log.model;

import com.selredex.data.db.SignatureDao;
import com.selredex.repositories.driver.DriverRepository;
import com.selredex.utils.CommonPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignLogModel_Factory implements Factory<SignLogModel> {
  private final Provider<DriverRepository> _driverRepositoryProvider;

  private final Provider<CommonPreferences> _commonPreferencesProvider;

  private final Provider<SignatureDao> _signatureDaoProvider;

  public SignLogModel_Factory(
      Provider<DriverRepository> _driverRepositoryProvider,
      Provider<CommonPreferences> _commonPreferencesProvider,
      Provider<SignatureDao> _signatureDaoProvider) {
    this._driverRepositoryProvider = _driverRepositoryProvider;
    this._commonPreferencesProvider = _commonPreferencesProvider;
    this._signatureDaoProvider = _signatureDaoProvider;
  }

  @Override
  public SignLogModel get() {
    return provideInstance(_driverRepositoryProvider, _commonPreferencesProvider, _signatureDaoProvider);
  }

  /**
   * Resolves the providers in constructor order; if any provider fails, the call fails before a
   * model exists.
   */
  public static SignLogModel provideInstance(
      Provider<DriverRepository> _driverRepositoryProvider, Provider<CommonPreferences> _commonPreferencesProvider, Provider<SignatureDao> _signatureDaoProvider) {
    return new SignLogModel(_driverRepositoryProvider.get(), _commonPreferencesProvider.get(), _signatureDaoProvider.get());
  }

  public static SignLogModel_Factory create(
      Provider<DriverRepository> _driverRepositoryProvider,
      Provider<CommonPreferences> _commonPreferencesProvider,
      Provider<SignatureDao> _signatureDaoProvider) {
    return new SignLogModel_Factory(_driverRepositoryProvider, _commonPreferencesProvider, _signatureDaoProvider);
  }

  /**
   * Meant for callers that already hold the dependencies. Being in the same package is what lets
   * this factory reach the model's package-private constructor.
   */
  public static SignLogModel newSignLogModel(
      DriverRepository _driverRepository, CommonPreferences _commonPreferences, SignatureDao _signatureDao) {
    return new SignLogModel(_driverRepository, _commonPreferences, _signatureDao);
  }
}
