/*
 * Builds UpdateContextModelImpl objects for Dagger from eight dependency providers. The
 * constructor only stores the providers, and nothing is resolved until get() runs. get() hands the
 * providers to provideInstance(), which asks each one for its value and passes the eight values to
 * the UpdateContextModelImpl constructor in one fixed order. create() is the static way to build
 * the factory, and newUpdateContextModelImpl() skips providers when the values are already at
 * hand. No result is kept, so every get() yields a new UpdateContextModelImpl.
 */
package com.selredex.beta.context;

import com.selredex.api.CommonApiService;
import com.selredex.repositories.TimeEstimation;
import com.selredex.repositories.driver.DriverRepository;
import com.selredex.repositories.vehicle.VehicleRepository;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.event_handling.ActionHandler;
import com.selredex.utils.CommonPreferences;
import com.selredex.utils.compability.ApkCompatibility;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateContextModelImpl_Factory implements Factory<UpdateContextModelImpl> {
  /**
   * Each field holds a provider, not a resolved value, so a dependency is fetched again at every
   * get(), and the provider's own scope decides whether the same object comes back.
   */
  private final Provider<ActionHandler> _actionHandlerProvider;

  private final Provider<ApkCompatibility> _apkCompatibilityProvider;

  private final Provider<CommonApiService> _commonApiServiceProvider;

  private final Provider<DriverRepository> _driverRepositoryProvider;

  private final Provider<CommonPreferences> _commonPreferencesProvider;

  private final Provider<VehicleRepository> _vehicleRepositoryProvider;

  private final Provider<DriverContextModel> _driverContextModelProvider;

  private final Provider<TimeEstimation> _hosTimeEstimationProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory never triggers
   * construction of any dependency.
   */
  public UpdateContextModelImpl_Factory(
      Provider<ActionHandler> actionHandlerProvider,
      Provider<ApkCompatibility> apkCompatibilityProvider,
      Provider<CommonApiService> commonApiServiceProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<CommonPreferences> commonPreferencesProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<TimeEstimation> hosTimeEstimationProvider) {
    this._actionHandlerProvider = actionHandlerProvider;
    this._apkCompatibilityProvider = apkCompatibilityProvider;
    this._commonApiServiceProvider = commonApiServiceProvider;
    this._driverRepositoryProvider = driverRepositoryProvider;
    this._commonPreferencesProvider = commonPreferencesProvider;
    this._vehicleRepositoryProvider = vehicleRepositoryProvider;
    this._driverContextModelProvider = driverContextModelProvider;
    this._hosTimeEstimationProvider = hosTimeEstimationProvider;
  }

  @Override
  public UpdateContextModelImpl get() {
    // Delegates to the static method so that resolution and construction follow one path, whether
    // they start from a factory instance or from static code.
    return provideInstance(_actionHandlerProvider, _apkCompatibilityProvider, _commonApiServiceProvider, _driverRepositoryProvider, _commonPreferencesProvider, _vehicleRepositoryProvider, _driverContextModelProvider, _hosTimeEstimationProvider);
  }

  /**
   * Java evaluates arguments left to right, so the eight providers are asked for their values in
   * parameter order; if any provider throws, the exception propagates and no
   * UpdateContextModelImpl is created.
   */
  public static UpdateContextModelImpl provideInstance(
      Provider<ActionHandler> actionHandlerProvider,
      Provider<ApkCompatibility> apkCompatibilityProvider,
      Provider<CommonApiService> commonApiServiceProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<CommonPreferences> commonPreferencesProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<TimeEstimation> hosTimeEstimationProvider) {
    return new UpdateContextModelImpl(actionHandlerProvider.get(), apkCompatibilityProvider.get(), commonApiServiceProvider.get(), driverRepositoryProvider.get(), commonPreferencesProvider.get(), vehicleRepositoryProvider.get(), driverContextModelProvider.get(), hosTimeEstimationProvider.get());
  }

  /**
   * Resolves nothing and only wraps the providers, so a factory can be wired before its
   * dependencies are able to produce values.
   */
  public static UpdateContextModelImpl_Factory create(
      Provider<ActionHandler> actionHandlerProvider,
      Provider<ApkCompatibility> apkCompatibilityProvider,
      Provider<CommonApiService> commonApiServiceProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<CommonPreferences> commonPreferencesProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<TimeEstimation> hosTimeEstimationProvider) {
    return new UpdateContextModelImpl_Factory(actionHandlerProvider, apkCompatibilityProvider, commonApiServiceProvider, driverRepositoryProvider, commonPreferencesProvider, vehicleRepositoryProvider, driverContextModelProvider, hosTimeEstimationProvider);
  }

  /**
   * Constructs from values that are already resolved and bypasses the providers, so the caller
   * must supply all eight in the constructor's parameter order.
   */
  public static UpdateContextModelImpl newUpdateContextModelImpl(ActionHandler actionHandler,
      ApkCompatibility apkCompatibility, CommonApiService commonApiService,
      DriverRepository driverRepository, CommonPreferences commonPreferences,
      VehicleRepository vehicleRepository, DriverContextModel driverContextModel,
      TimeEstimation hosTimeEstimation) {
    return new UpdateContextModelImpl(actionHandler, apkCompatibility, commonApiService, driverRepository, commonPreferences, vehicleRepository, driverContextModel, hosTimeEstimation);
  }
}
