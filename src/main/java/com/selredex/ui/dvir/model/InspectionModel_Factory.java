/*
 * Creates InspectionModel objects for Dagger from six providers, one for each constructor
 * dependency: the inspection and vehicle repositories, the approximate location source, and the
 * inspection, vehicle and trailers DAOs. Every get call asks each provider for a value and builds
 * a new model from them, so whether dependencies are shared is decided by the providers passed in.
 * create builds the factory from providers. newInspectionModel builds a model directly from values
 * the caller already holds.
 */
package com.selredex.ui.dvir.model;

import com.selredex.data.db.InspectionDao;
import com.selredex.data.db.TrailersDao;
import com.selredex.data.db.VehicleDao;
import com.selredex.repositories.ApproximateLocation;
import com.selredex.repositories.inspection.InspectionRepository;
import com.selredex.repositories.vehicle.VehicleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InspectionModel_Factory implements Factory<InspectionModel> {
  /**
   * Providers are stored instead of values, so no dependency is obtained until a model is actually
   * built.
   */
  private final Provider<InspectionRepository> _inspectionRepositoryProvider;

  private final Provider<VehicleRepository> _vehicleRepositoryProvider;

  private final Provider<ApproximateLocation> _approximateLocationProvider;

  private final Provider<InspectionDao> _inspectionDaoProvider;

  private final Provider<VehicleDao> _vehicleDaoProvider;

  private final Provider<TrailersDao> _trailersDaoProvider;

  public InspectionModel_Factory(
      Provider<InspectionRepository> inspectionRepositoryProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<ApproximateLocation> approximateLocationProvider,
      Provider<InspectionDao> inspectionDaoProvider,
      Provider<VehicleDao> vehicleDaoProvider,
      Provider<TrailersDao> trailersDaoProvider) {
    this._inspectionRepositoryProvider = inspectionRepositoryProvider;
    this._vehicleRepositoryProvider = vehicleRepositoryProvider;
    this._approximateLocationProvider = approximateLocationProvider;
    this._inspectionDaoProvider = inspectionDaoProvider;
    this._vehicleDaoProvider = vehicleDaoProvider;
    this._trailersDaoProvider = trailersDaoProvider;
  }

  @Override
  public InspectionModel get() {
    // Uses provideInstance so the instance path and the static path share one construction step.
    return provideInstance(
        _inspectionRepositoryProvider,
        _vehicleRepositoryProvider,
        _approximateLocationProvider,
        _inspectionDaoProvider,
        _vehicleDaoProvider,
        _trailersDaoProvider);
  }

  public static InspectionModel provideInstance(
      Provider<InspectionRepository> inspectionRepositoryProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<ApproximateLocation> approximateLocationProvider,
      Provider<InspectionDao> inspectionDaoProvider,
      Provider<VehicleDao> vehicleDaoProvider,
      Provider<TrailersDao> trailersDaoProvider) {
    // Each provider is asked exactly once per model, in the InspectionModel constructor's
    // parameter order. That order must stay matched if the constructor changes.
    return new InspectionModel(
        inspectionRepositoryProvider.get(),
        vehicleRepositoryProvider.get(),
        approximateLocationProvider.get(),
        inspectionDaoProvider.get(),
        vehicleDaoProvider.get(),
        trailersDaoProvider.get());
  }

  public static InspectionModel_Factory create(
      Provider<InspectionRepository> inspectionRepositoryProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<ApproximateLocation> approximateLocationProvider,
      Provider<InspectionDao> inspectionDaoProvider,
      Provider<VehicleDao> vehicleDaoProvider,
      Provider<TrailersDao> trailersDaoProvider) {
    // Only stores the providers. Nothing is fetched until get is called.
    return new InspectionModel_Factory(
        inspectionRepositoryProvider,
        vehicleRepositoryProvider,
        approximateLocationProvider,
        inspectionDaoProvider,
        vehicleDaoProvider,
        trailersDaoProvider);
  }

  public static InspectionModel newInspectionModel(
      InspectionRepository inspectionRepository,
      VehicleRepository vehicleRepository,
      ApproximateLocation approximateLocation,
      InspectionDao inspectionDao,
      VehicleDao vehicleDao,
      TrailersDao trailersDao) {
    // Bypasses providers entirely, so the caller decides whether these dependencies are shared
    // with other models.
    return new InspectionModel(
        inspectionRepository,
        vehicleRepository,
        approximateLocation,
        inspectionDao,
        vehicleDao,
        trailersDao);
  }
}
