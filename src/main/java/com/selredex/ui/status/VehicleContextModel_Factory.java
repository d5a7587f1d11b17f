/*
 * Creates VehicleContextModel objects from a VehicleContextDao provider. create wraps the
 * provider. get resolves it through provideInstance and passes the DAO to the package-private
 * constructor. newVehicleContextModel takes a DAO directly.
 */
package com.selredex.ui.status;

import com.selredex.data.db.VehicleContextDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleContextModel_Factory implements Factory<VehicleContextModel> {
  private final Provider<VehicleContextDao> _vehicleContextDaoProvider;

  public VehicleContextModel_Factory(Provider<VehicleContextDao> _vehicleContextDaoProvider) {
    this._vehicleContextDaoProvider = _vehicleContextDaoProvider;
  }

  @Override
  public VehicleContextModel get() {
    return provideInstance(_vehicleContextDaoProvider);
  }

  public static VehicleContextModel provideInstance(
      Provider<VehicleContextDao> _vehicleContextDaoProvider) {
    // Each call resolves the DAO provider once and constructs a new model. This method never
    // caches its result.
    return new VehicleContextModel(_vehicleContextDaoProvider.get());
  }

  public static VehicleContextModel_Factory create(
      Provider<VehicleContextDao> _vehicleContextDaoProvider) {
    return new VehicleContextModel_Factory(_vehicleContextDaoProvider);
  }

  public static VehicleContextModel newVehicleContextModel(VehicleContextDao _vehicleContextDao) {
    return new VehicleContextModel(_vehicleContextDao);
  }
}
