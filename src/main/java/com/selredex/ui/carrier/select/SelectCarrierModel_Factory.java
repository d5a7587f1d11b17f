/*
 * Dagger factory that builds SelectCarrierModel from providers of its three dependencies:
 * repository, preferences and driver context model.
 */
package com.selredex.ui.carrier.select;

import com.selredex.repositories.driver.DriverRepository;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.utils.CommonPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectCarrierModel_Factory implements Factory<SelectCarrierModel> {
  /**
   * Providers are stored unresolved and queried only when an instance is requested.
   */
  private final Provider<DriverRepository> _driverRepositoryProvider;

  private final Provider<CommonPreferences> _commonPreferencesProvider;

  private final Provider<DriverContextModel> _driverContextModelProvider;

  public SelectCarrierModel_Factory(Provider<DriverRepository> _driverRepositoryProvider, Provider<CommonPreferences> _commonPreferencesProvider, Provider<DriverContextModel> _driverContextModelProvider) {
    this._driverRepositoryProvider = _driverRepositoryProvider;
    this._commonPreferencesProvider = _commonPreferencesProvider;
    this._driverContextModelProvider = _driverContextModelProvider;
  }

  /**
   * Each call resolves all three providers and constructs a new model; this factory caches nothing
   * itself.
   */
  @Override
  public SelectCarrierModel get() {
    return provideInstance(_driverRepositoryProvider, _commonPreferencesProvider, _driverContextModelProvider);
  }

  public static SelectCarrierModel provideInstance(Provider<DriverRepository> _driverRepositoryProvider, Provider<CommonPreferences> _commonPreferencesProvider, Provider<DriverContextModel> _driverContextModelProvider) {
    // Arguments follow the constructor's order: repository, preferences, then context model.
    return new SelectCarrierModel(_driverRepositoryProvider.get(), _commonPreferencesProvider.get(), _driverContextModelProvider.get());
  }

  /**
   * Creates a factory around the given providers without resolving them.
   */
  public static SelectCarrierModel_Factory create(Provider<DriverRepository> _driverRepositoryProvider, Provider<CommonPreferences> _commonPreferencesProvider, Provider<DriverContextModel> _driverContextModelProvider) {
    return new SelectCarrierModel_Factory(_driverRepositoryProvider, _commonPreferencesProvider, _driverContextModelProvider);
  }

  /**
   * Builds a model from ready instances, bypassing providers.
   */
  public static SelectCarrierModel newSelectCarrierModel(DriverRepository _driverRepository, CommonPreferences _commonPreferences, DriverContextModel _driverContextModel) {
    return new SelectCarrierModel(_driverRepository, _commonPreferences, _driverContextModel);
  }
}
