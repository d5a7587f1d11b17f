/*
 * Builds RepairPresenter instances for dependency injection, taking the model and the time format
 * from their providers.
 */
package com.selredex.ui.dvir.repair;

import com.selredex.ui.dvir.model.InspectionModel;
import com.selredex.utils.TimeFormat;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class RepairPresenter_Factory implements Factory<RepairPresenter> {
  private final Provider<InspectionModel> inspectionModelProvider;

  private final Provider<TimeFormat> timeFormatProvider;

  public RepairPresenter_Factory(
      Provider<InspectionModel> inspectionModelProvider,
      Provider<TimeFormat> timeFormatProvider) {
    this.inspectionModelProvider = inspectionModelProvider;
    this.timeFormatProvider = timeFormatProvider;
  }

  @Override
  public RepairPresenter get() {
    // Each call builds a new presenter and fetches both dependencies anew; nothing is cached here.
    return provideInstance(inspectionModelProvider, timeFormatProvider);
  }

  public static RepairPresenter provideInstance(
      Provider<InspectionModel> inspectionModelProvider,
      Provider<TimeFormat> timeFormatProvider) {
    return new RepairPresenter(inspectionModelProvider.get(), timeFormatProvider.get());
  }

  public static RepairPresenter_Factory create(
      Provider<InspectionModel> inspectionModelProvider,
      Provider<TimeFormat> timeFormatProvider) {
    // Static entry point that only wraps the two providers.
    return new RepairPresenter_Factory(inspectionModelProvider, timeFormatProvider);
  }

  /** Proxies {@link RepairPresenter#RepairPresenter(InspectionModel, TimeFormat)}. */
  public static RepairPresenter newRepairPresenter(
      InspectionModel inspectionModel, TimeFormat timeFormat) {
    // Builds directly from ready instances and skips the providers.
    return new RepairPresenter(inspectionModel, timeFormat);
  }
}
