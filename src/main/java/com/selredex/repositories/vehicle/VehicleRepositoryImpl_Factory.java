/*
 * Implements Dagger's Factory for VehicleRepositoryImpl. It holds eight providers, one per
 * constructor dependency, and reads them only when an instance is built. There are three entry
 * points: create wraps providers into a factory, provideInstance builds from providers, and
 * newVehicleRepositoryImpl builds from ready values.
 */
package com.selredex.repositories.vehicle;

import com.selredex.api.CommonApiService;
import com.selredex.bt_rework.protocol.utils.FirmwareProvider;
import com.selredex.data.db.EldDao;
import com.selredex.data.db.RecentVehicleDao;
import com.selredex.data.db.VehicleContextDao;
import com.selredex.data.db.VehicleDao;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.utils.CommonPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleRepositoryImpl_Factory implements Factory<VehicleRepositoryImpl> {
  private final Provider<EldDao> eldDaoProvider;

  private final Provider<VehicleDao> vehicleDaoProvider;

  private final Provider<RecentVehicleDao> recentVehicleDaoProvider;

  private final Provider<VehicleContextDao> vehicleContextDaoProvider;

  private final Provider<CommonApiService> commonApiServiceProvider;

  private final Provider<CommonPreferences> commonPreferencesProvider;

  private final Provider<DriverContextModel> driverContextModelProvider;

  /**
   * Unlike the other fields, this one has no Provider suffix in its name, even though it holds a
   * Provider of FirmwareProvider.
   */
  private final Provider<FirmwareProvider> firmwareProvider;

  public VehicleRepositoryImpl_Factory(Provider<EldDao> eldDaoProvider,
      Provider<VehicleDao> vehicleDaoProvider,
      Provider<RecentVehicleDao> recentVehicleDaoProvider,
      Provider<VehicleContextDao> vehicleContextDaoProvider,
      Provider<CommonApiService> commonApiServiceProvider,
      Provider<CommonPreferences> commonPreferencesProvider,
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<FirmwareProvider> firmwareProvider) {
    // The constructor reads no provider; values are resolved only when get runs.
    this.eldDaoProvider = eldDaoProvider;
    this.vehicleDaoProvider = vehicleDaoProvider;
    this.recentVehicleDaoProvider = recentVehicleDaoProvider;
    this.vehicleContextDaoProvider = vehicleContextDaoProvider;
    this.commonApiServiceProvider = commonApiServiceProvider;
    this.commonPreferencesProvider = commonPreferencesProvider;
    this.driverContextModelProvider = driverContextModelProvider;
    this.firmwareProvider = firmwareProvider;
  }

  @Override
  public VehicleRepositoryImpl get() {
    return provideInstance(eldDaoProvider, vehicleDaoProvider, recentVehicleDaoProvider, vehicleContextDaoProvider, commonApiServiceProvider, commonPreferencesProvider, driverContextModelProvider, firmwareProvider);
  }

  public static VehicleRepositoryImpl provideInstance(Provider<EldDao> eldDaoProvider,
      Provider<VehicleDao> vehicleDaoProvider,
      Provider<RecentVehicleDao> recentVehicleDaoProvider,
      Provider<VehicleContextDao> vehicleContextDaoProvider,
      Provider<CommonApiService> commonApiServiceProvider,
      Provider<CommonPreferences> commonPreferencesProvider,
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<FirmwareProvider> firmwareProvider) {
    // Arguments follow the repository constructor's order: the four DAOs (ELD, vehicle, recent
    // vehicle, vehicle context), then the API service, preferences, driver context model and
    // firmware provider. Each type is different, so swapping two of them would not compile.
    return new VehicleRepositoryImpl(eldDaoProvider.get(), vehicleDaoProvider.get(), recentVehicleDaoProvider.get(), vehicleContextDaoProvider.get(), commonApiServiceProvider.get(), commonPreferencesProvider.get(), driverContextModelProvider.get(), firmwareProvider.get());
  }

  public static VehicleRepositoryImpl_Factory create(Provider<EldDao> eldDaoProvider,
      Provider<VehicleDao> vehicleDaoProvider,
      Provider<RecentVehicleDao> recentVehicleDaoProvider,
      Provider<VehicleContextDao> vehicleContextDaoProvider,
      Provider<CommonApiService> commonApiServiceProvider,
      Provider<CommonPreferences> commonPreferencesProvider,
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<FirmwareProvider> firmwareProvider) {
    // Only wraps the providers; nothing is resolved until get is called.
    return new VehicleRepositoryImpl_Factory(eldDaoProvider, vehicleDaoProvider, recentVehicleDaoProvider, vehicleContextDaoProvider, commonApiServiceProvider, commonPreferencesProvider, driverContextModelProvider, firmwareProvider);
  }

  public static VehicleRepositoryImpl newVehicleRepositoryImpl(EldDao eldDao,
      VehicleDao vehicleDao, RecentVehicleDao recentVehicleDao,
      VehicleContextDao vehicleContextDao, CommonApiService commonApiService,
      CommonPreferences commonPreferences, DriverContextModel driverContextModel,
      FirmwareProvider firmwareProvider) {
    // Skips the providers entirely, for callers that already hold every dependency.
    return new VehicleRepositoryImpl(eldDao, vehicleDao, recentVehicleDao, vehicleContextDao, commonApiService, commonPreferences, driverContextModel, firmwareProvider);
  }
}
