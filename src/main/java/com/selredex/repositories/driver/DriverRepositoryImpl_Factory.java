/*
 * Dagger factory that builds DriverRepositoryImpl from fourteen dependencies, each held as a
 * javax.inject Provider. get() hands the stored providers to the static provideInstance.
 * provideInstance calls every provider's get() and passes the results, in order, to a new
 * DriverRepositoryImpl. create builds the factory itself from providers. newDriverRepositoryImpl
 * skips providers and takes values the caller already has. Every get() constructs a fresh
 * instance, so any sharing of one instance has to happen outside this class.
 */
package com.selredex.repositories.driver;

import com.selredex.api.CommonApiService;
import com.selredex.bt_rework.protocol.utils.FirmwareProvider;
import com.selredex.data.db.DriverActivityContextDao;
import com.selredex.data.db.DriverDao;
import com.selredex.data.db.EldDao;
import com.selredex.data.db.RecentDriverDao;
import com.selredex.data.db.RecentVehicleDao;
import com.selredex.data.db.SignatureDao;
import com.selredex.data.db.TinyDriverActivityDao;
import com.selredex.data.db.TinyDriverDao;
import com.selredex.data.db.VehicleDao;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.utils.AuthPreferences;
import com.selredex.utils.CommonPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so the component obtains DriverRepositoryImpl through get() instead
 * of calling its constructor directly.
 */
public final class DriverRepositoryImpl_Factory implements Factory<DriverRepositoryImpl> {
  /**
   * Each field keeps a Provider rather than a resolved value, so building the factory creates no
   * dependency; resolution happens on every get() call.
   */
  private final Provider<DriverContextModel> _driverContextModelProvider;

  private final Provider<CommonPreferences> _commonPreferencesProvider;

  private final Provider<CommonApiService> _commonApiServiceProvider;

  private final Provider<AuthPreferences> _authPreferencesProvider;

  private final Provider<DriverDao> _driverDaoProvider;

  private final Provider<SignatureDao> _signatureDaoProvider;

  private final Provider<TinyDriverDao> _tinyDriverDaoProvider;

  private final Provider<RecentDriverDao> _recentDriverDaoProvider;

  private final Provider<TinyDriverActivityDao> _tinyDriverActivityDaoProvider;

  private final Provider<DriverActivityContextDao> _driverActivityContextDaoProvider;

  /**
   * The Provider whose get() yields the FirmwareProvider passed as the eleventh constructor
   * argument.
   */
  private final Provider<FirmwareProvider> firmwareProvider;

  private final Provider<EldDao> eldDaoProvider;

  private final Provider<VehicleDao> vehicleDaoProvider;

  private final Provider<RecentVehicleDao> recentVehicleDaoProvider;

  /**
   * Only stores the fourteen providers and calls none of them, so a binding that fails to resolve
   * surfaces at the first get(), not when the factory is wired.
   */
  public DriverRepositoryImpl_Factory(Provider<DriverContextModel> _driverContextModelProvider,
      Provider<CommonPreferences> _commonPreferencesProvider,
      Provider<CommonApiService> _commonApiServiceProvider,
      Provider<AuthPreferences> _authPreferencesProvider,
      Provider<DriverDao> _driverDaoProvider,
      Provider<SignatureDao> _signatureDaoProvider,
      Provider<TinyDriverDao> _tinyDriverDaoProvider,
      Provider<RecentDriverDao> _recentDriverDaoProvider,
      Provider<TinyDriverActivityDao> _tinyDriverActivityDaoProvider,
      Provider<DriverActivityContextDao> _driverActivityContextDaoProvider,
      Provider<FirmwareProvider> firmwareProvider, Provider<EldDao> eldDaoProvider,
      Provider<VehicleDao> vehicleDaoProvider,
      Provider<RecentVehicleDao> recentVehicleDaoProvider) {
    this._driverContextModelProvider = _driverContextModelProvider;
    this._commonPreferencesProvider = _commonPreferencesProvider;
    this._commonApiServiceProvider = _commonApiServiceProvider;
    this._authPreferencesProvider = _authPreferencesProvider;
    this._driverDaoProvider = _driverDaoProvider;
    this._signatureDaoProvider = _signatureDaoProvider;
    this._tinyDriverDaoProvider = _tinyDriverDaoProvider;
    this._recentDriverDaoProvider = _recentDriverDaoProvider;
    this._tinyDriverActivityDaoProvider = _tinyDriverActivityDaoProvider;
    this._driverActivityContextDaoProvider = _driverActivityContextDaoProvider;
    this.firmwareProvider = firmwareProvider;
    this.eldDaoProvider = eldDaoProvider;
    this.vehicleDaoProvider = vehicleDaoProvider;
    this.recentVehicleDaoProvider = recentVehicleDaoProvider;
  }

  @Override
  public DriverRepositoryImpl get() {
    // Delegating to provideInstance keeps one construction path for both the instance method and
    // static callers.
    return provideInstance(_driverContextModelProvider, _commonPreferencesProvider, _commonApiServiceProvider, _authPreferencesProvider, _driverDaoProvider, _signatureDaoProvider, _tinyDriverDaoProvider, _recentDriverDaoProvider, _tinyDriverActivityDaoProvider, _driverActivityContextDaoProvider, firmwareProvider, eldDaoProvider, vehicleDaoProvider, recentVehicleDaoProvider);
  }

  /**
   * Resolves the providers one at a time, left to right, and hands the results straight to the
   * constructor. If any provider's get() throws, the exception propagates and no instance is made.
   * Whether a dependency is shared or new each time depends on the Provider passed in.
   */
  public static DriverRepositoryImpl provideInstance(
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<CommonPreferences> _commonPreferencesProvider,
      Provider<CommonApiService> _commonApiServiceProvider,
      Provider<AuthPreferences> _authPreferencesProvider,
      Provider<DriverDao> _driverDaoProvider,
      Provider<SignatureDao> _signatureDaoProvider,
      Provider<TinyDriverDao> _tinyDriverDaoProvider,
      Provider<RecentDriverDao> _recentDriverDaoProvider,
      Provider<TinyDriverActivityDao> _tinyDriverActivityDaoProvider,
      Provider<DriverActivityContextDao> _driverActivityContextDaoProvider,
      Provider<FirmwareProvider> firmwareProvider, Provider<EldDao> eldDaoProvider,
      Provider<VehicleDao> vehicleDaoProvider,
      Provider<RecentVehicleDao> recentVehicleDaoProvider) {
    // Arguments bind by position, so this order must match DriverRepositoryImpl's constructor
    // parameter order exactly.
    return new DriverRepositoryImpl(_driverContextModelProvider.get(), _commonPreferencesProvider.get(), _commonApiServiceProvider.get(), _authPreferencesProvider.get(), _driverDaoProvider.get(), _signatureDaoProvider.get(), _tinyDriverDaoProvider.get(), _recentDriverDaoProvider.get(), _tinyDriverActivityDaoProvider.get(), _driverActivityContextDaoProvider.get(), firmwareProvider.get(), eldDaoProvider.get(), vehicleDaoProvider.get(), recentVehicleDaoProvider.get());
  }

  /**
   * Static entry point for wiring; returns a factory holding exactly the providers given, with
   * nothing resolved yet.
   */
  public static DriverRepositoryImpl_Factory create(
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<CommonPreferences> _commonPreferencesProvider,
      Provider<CommonApiService> _commonApiServiceProvider,
      Provider<AuthPreferences> _authPreferencesProvider,
      Provider<DriverDao> _driverDaoProvider,
      Provider<SignatureDao> _signatureDaoProvider,
      Provider<TinyDriverDao> _tinyDriverDaoProvider,
      Provider<RecentDriverDao> _recentDriverDaoProvider,
      Provider<TinyDriverActivityDao> _tinyDriverActivityDaoProvider,
      Provider<DriverActivityContextDao> _driverActivityContextDaoProvider,
      Provider<FirmwareProvider> firmwareProvider, Provider<EldDao> eldDaoProvider,
      Provider<VehicleDao> vehicleDaoProvider,
      Provider<RecentVehicleDao> recentVehicleDaoProvider) {
    return new DriverRepositoryImpl_Factory(_driverContextModelProvider, _commonPreferencesProvider, _commonApiServiceProvider, _authPreferencesProvider, _driverDaoProvider, _signatureDaoProvider, _tinyDriverDaoProvider, _recentDriverDaoProvider, _tinyDriverActivityDaoProvider, _driverActivityContextDaoProvider, firmwareProvider, eldDaoProvider, vehicleDaoProvider, recentVehicleDaoProvider);
  }

  /**
   * Constructs directly from already-resolved dependencies, in the same parameter order as
   * provideInstance, with no Provider involved.
   */
  public static DriverRepositoryImpl newDriverRepositoryImpl(DriverContextModel _driverContextModel,
      CommonPreferences _commonPreferences, CommonApiService _commonApiService,
      AuthPreferences _authPreferences, DriverDao _driverDao, SignatureDao _signatureDao,
      TinyDriverDao _tinyDriverDao, RecentDriverDao _recentDriverDao,
      TinyDriverActivityDao _tinyDriverActivityDao,
      DriverActivityContextDao _driverActivityContextDao, FirmwareProvider firmwareProvider,
      EldDao eldDao, VehicleDao vehicleDao, RecentVehicleDao recentVehicleDao) {
    return new DriverRepositoryImpl(_driverContextModel, _commonPreferences, _commonApiService, _authPreferences, _driverDao, _signatureDao, _tinyDriverDao, _recentDriverDao, _tinyDriverActivityDao, _driverActivityContextDao, firmwareProvider, eldDao, vehicleDao, recentVehicleDao);
  }
}
