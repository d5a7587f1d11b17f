/*
 * Maps each of seventeen data-access interfaces to one concrete implementation class, so that
 * Dagger can inject the interface wherever it is requested. Every binding uses @Binds, which makes
 * Dagger reuse the implementation's own binding instead of running a method body. Every binding
 * also uses @Singleton, so a component holding this module creates at most one instance of each
 * implementation and hands that same object to every consumer. Nothing here runs at call time;
 * Dagger reads the bindings when the component is built.
 */
package com.selredex.di.modules;

import com.selredex.beta.db.DriveEventDao;
import com.selredex.beta.db.DriveEventDaoImpl;
import com.selredex.data.db.DriverActivityContextDao;
import com.selredex.data.db.DriverActivityContextDaoImpl;
import com.selredex.data.db.DriverDao;
import com.selredex.data.db.DriverDaoImpl;
import com.selredex.data.db.DriverLocationEntityDao;
import com.selredex.data.db.DriverLocationEntityDaoImpl;
import com.selredex.data.db.DriverViolationDao;
import com.selredex.data.db.DriverViolationDaoImpl;
import com.selredex.data.db.EldDao;
import com.selredex.data.db.EldDaoImpl;
import com.selredex.data.db.InspectionDao;
import com.selredex.data.db.InspectionDaoImpl;
import com.selredex.data.db.RecentDriverDao;
import com.selredex.data.db.RecentDriverDaoImpl;
import com.selredex.data.db.RecentVehicleDao;
import com.selredex.data.db.RecentVehicleDaoImpl;
import com.selredex.data.db.SignatureDao;
import com.selredex.data.db.SignatureDaoImpl;
import com.selredex.data.db.SyncPointEntityDao;
import com.selredex.data.db.SyncPointEntityDaoImpl;
import com.selredex.data.db.TinyDriverActivityDao;
import com.selredex.data.db.TinyDriverActivityDaoImpl;
import com.selredex.data.db.TinyDriverDao;
import com.selredex.data.db.TinyDriverDaoImpl;
import com.selredex.data.db.TrailersDao;
import com.selredex.data.db.TrailersDaoImpl;
import com.selredex.data.db.UserDao;
import com.selredex.data.db.UserDaoImpl;
import com.selredex.data.db.VehicleContextDao;
import com.selredex.data.db.VehicleContextDaoImpl;
import com.selredex.data.db.VehicleDao;
import com.selredex.data.db.VehicleDaoImpl;

import dagger.Binds;
import dagger.Module;

import javax.inject.Singleton;

@Module
public abstract class DaoModule {

  /**
   * The return type is the key that consumers ask for. The parameter type is what gets built, so
   * Dagger must be able to construct UserDaoImpl on its own. The method name plays no part in
   * lookup.
   */
  @Binds
  @Singleton
  abstract UserDao provideUserDao(UserDaoImpl dao);

  @Binds
  @Singleton
  abstract DriverDao provideDriverDao(DriverDaoImpl dao);

  @Binds
  @Singleton
  abstract VehicleDao provideVehicleDao(VehicleDaoImpl dao);

  @Binds
  @Singleton
  abstract TrailersDao provideTrailersDao(TrailersDaoImpl dao);

  @Binds
  @Singleton
  abstract EldDao provideEldDao(EldDaoImpl dao);

  @Binds
  @Singleton
  abstract SyncPointEntityDao provideSyncPointEntityDao(SyncPointEntityDaoImpl dao);

  @Binds
  @Singleton
  abstract DriverActivityContextDao provideDriverActivityContextDao(DriverActivityContextDaoImpl dao);

  @Binds
  @Singleton
  abstract InspectionDao provideInspectionDao(InspectionDaoImpl dao);

  @Binds
  @Singleton
  abstract TinyDriverDao provideTinyDriverDao(TinyDriverDaoImpl dao);

  @Binds
  @Singleton
  abstract TinyDriverActivityDao provideTinyDriverActivityDao(
      TinyDriverActivityDaoImpl dao);

  @Binds
  @Singleton
  abstract VehicleContextDao provideVehicleContextDao(VehicleContextDaoImpl dao);

  @Binds
  @Singleton
  abstract DriverViolationDao provideDriverViolationDao(DriverViolationDaoImpl dao);

  @Binds
  @Singleton
  abstract SignatureDao provideSignatureDao(SignatureDaoImpl dao);

  @Binds
  @Singleton
  abstract DriveEventDao provideDriveEventDao(DriveEventDaoImpl dao);

  @Binds
  @Singleton
  abstract DriverLocationEntityDao provideDriverLocationEntityDao(
      DriverLocationEntityDaoImpl dao);

  @Binds
  @Singleton
  abstract RecentVehicleDao provideRecentVehicleDao(RecentVehicleDaoImpl dao);

  /**
   * A new DAO needs one more method of this same shape. Binding the same interface twice in one
   * component is rejected by Dagger as a duplicate binding.
   */
  @Binds
  @Singleton
  abstract RecentDriverDao provideRecentDriverDao(RecentDriverDaoImpl dao);
}
