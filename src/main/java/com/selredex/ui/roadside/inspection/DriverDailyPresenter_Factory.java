/*
 * Builds DriverDailyPresenter instances from eight providers, one per constructor argument, in
 * constructor order. get asks every provider for a value at call time and constructs a new
 * presenter, so each call yields a fresh instance, and any sharing of dependencies depends on the
 * providers. create only wraps providers in a factory, while newDriverDailyPresenter builds a
 * presenter from dependencies that are already resolved.
 */
package com.selredex.ui.roadside.inspection;

import com.selredex.repositories.ApproximateLocation;
import com.selredex.repositories.driver.DriverRepository;
import com.selredex.repositories.inspection.InspectionRepository;
import com.selredex.repositories.vehicle.VehicleRepository;
import com.selredex.ui.context.model.GridDataModel;
import com.selredex.ui.dvir.model.InspectionModel;
import com.selredex.ui.roadside.model.RoadReviewModel;
import com.selredex.utils.TimeFormat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriverDailyPresenter_Factory implements Factory<DriverDailyPresenter> {
  /**
   * The providers themselves are stored, not their values, so dependencies are resolved on each
   * get and not when the factory is built.
   */
  private final Provider<InspectionRepository> _inspectionRepositoryProvider;

  private final Provider<ApproximateLocation> _approximateLocationProvider;

  private final Provider<VehicleRepository> _vehicleRepositoryProvider;

  private final Provider<DriverRepository> _driverRepositoryProvider;

  private final Provider<RoadReviewModel> _roadReviewModelProvider;

  private final Provider<InspectionModel> _inspectionModelProvider;

  private final Provider<GridDataModel> _gridDataModelProvider;

  private final Provider<TimeFormat> _timeFormatProvider;

  public DriverDailyPresenter_Factory(
      Provider<InspectionRepository> _inspectionRepositoryProvider,
      Provider<ApproximateLocation> _approximateLocationProvider,
      Provider<VehicleRepository> _vehicleRepositoryProvider,
      Provider<DriverRepository> _driverRepositoryProvider,
      Provider<RoadReviewModel> _roadReviewModelProvider,
      Provider<InspectionModel> _inspectionModelProvider,
      Provider<GridDataModel> _gridDataModelProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    this._inspectionRepositoryProvider = _inspectionRepositoryProvider;
    this._approximateLocationProvider = _approximateLocationProvider;
    this._vehicleRepositoryProvider = _vehicleRepositoryProvider;
    this._driverRepositoryProvider = _driverRepositoryProvider;
    this._roadReviewModelProvider = _roadReviewModelProvider;
    this._inspectionModelProvider = _inspectionModelProvider;
    this._gridDataModelProvider = _gridDataModelProvider;
    this._timeFormatProvider = _timeFormatProvider;
  }

  /**
   * No caching: two calls give two separate presenters.
   */
  @Override
  public DriverDailyPresenter get() {
    return provideInstance(_inspectionRepositoryProvider, _approximateLocationProvider, _vehicleRepositoryProvider, _driverRepositoryProvider, _roadReviewModelProvider, _inspectionModelProvider, _gridDataModelProvider, _timeFormatProvider);
  }

  /**
   * Calls get on each provider in constructor order; if one throws, no presenter is created.
   */
  public static DriverDailyPresenter provideInstance(
      Provider<InspectionRepository> _inspectionRepositoryProvider,
      Provider<ApproximateLocation> _approximateLocationProvider,
      Provider<VehicleRepository> _vehicleRepositoryProvider,
      Provider<DriverRepository> _driverRepositoryProvider,
      Provider<RoadReviewModel> _roadReviewModelProvider,
      Provider<InspectionModel> _inspectionModelProvider,
      Provider<GridDataModel> _gridDataModelProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    return new DriverDailyPresenter(_inspectionRepositoryProvider.get(), _approximateLocationProvider.get(), _vehicleRepositoryProvider.get(), _driverRepositoryProvider.get(), _roadReviewModelProvider.get(), _inspectionModelProvider.get(), _gridDataModelProvider.get(), _timeFormatProvider.get());
  }

  /**
   * Stores the providers without calling any of them.
   */
  public static DriverDailyPresenter_Factory create(
      Provider<InspectionRepository> _inspectionRepositoryProvider,
      Provider<ApproximateLocation> _approximateLocationProvider,
      Provider<VehicleRepository> _vehicleRepositoryProvider,
      Provider<DriverRepository> _driverRepositoryProvider,
      Provider<RoadReviewModel> _roadReviewModelProvider,
      Provider<InspectionModel> _inspectionModelProvider,
      Provider<GridDataModel> _gridDataModelProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    return new DriverDailyPresenter_Factory(_inspectionRepositoryProvider, _approximateLocationProvider, _vehicleRepositoryProvider, _driverRepositoryProvider, _roadReviewModelProvider, _inspectionModelProvider, _gridDataModelProvider, _timeFormatProvider);
  }

  /**
   * Does not use providers; the caller supplies all eight dependencies directly.
   */
  public static DriverDailyPresenter newDriverDailyPresenter(
      InspectionRepository inspectionRepository, ApproximateLocation approximateLocation,
      VehicleRepository vehicleRepository, DriverRepository driverRepository,
      RoadReviewModel roadReviewModel, InspectionModel inspectionModel, GridDataModel gridDataModel,
      TimeFormat timeFormat) {
    return new DriverDailyPresenter(inspectionRepository, approximateLocation, vehicleRepository, driverRepository, roadReviewModel, inspectionModel, gridDataModel, timeFormat);
  }
}
