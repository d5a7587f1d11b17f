/*
 * Builds RecapPresenter instances for dependency injection from five providers, passed to the
 * constructor in the order status, context, cycle reset, recap, time format. get delegates to
 * provideInstance, which pulls one value from each provider per call, so every get creates a new
 * presenter. Holding a single instance per context is left to the component that wraps this
 * factory. create wraps providers in a factory, while newRecapPresenter takes ready dependencies.
 */
package com.selredex.ui.recap;

import com.selredex.ui.context.model.CycleResetModel;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.context.model.DriverStatusModel;
import com.selredex.ui.recap.model.RecapModel;
import com.selredex.utils.TimeFormat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecapPresenter_Factory implements Factory<RecapPresenter> {
  private final Provider<DriverStatusModel> _driverStatusModelProvider;

  private final Provider<DriverContextModel> _driverContextModelProvider;

  /**
   * This provider supplies the CycleResetModel that the presenter stores as recapModel. Its type
   * differs from the RecapModel provider below, so swapping the two would not compile.
   */
  private final Provider<CycleResetModel> _recapModelProvider;

  private final Provider<RecapModel> _shiftRecapModelProvider;

  private final Provider<TimeFormat> _timeFormatProvider;

  public RecapPresenter_Factory(
      Provider<DriverStatusModel> _driverStatusModelProvider,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<CycleResetModel> _recapModelProvider,
      Provider<RecapModel> _shiftRecapModelProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    this._driverStatusModelProvider = _driverStatusModelProvider;
    this._driverContextModelProvider = _driverContextModelProvider;
    this._recapModelProvider = _recapModelProvider;
    this._shiftRecapModelProvider = _shiftRecapModelProvider;
    this._timeFormatProvider = _timeFormatProvider;
  }

  @Override
  public RecapPresenter get() {
    return
        provideInstance(
            _driverStatusModelProvider,
            _driverContextModelProvider,
            _recapModelProvider,
            _shiftRecapModelProvider,
            _timeFormatProvider);
  }

  public static RecapPresenter provideInstance(
      Provider<DriverStatusModel> _driverStatusModelProvider,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<CycleResetModel> _recapModelProvider,
      Provider<RecapModel> _shiftRecapModelProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    // The presenter's constructor is package-private, so this factory has to stay in the same
    // package.
    return new RecapPresenter(
        _driverStatusModelProvider.get(),
        _driverContextModelProvider.get(),
        _recapModelProvider.get(),
        _shiftRecapModelProvider.get(),
        _timeFormatProvider.get());
  }

  public static RecapPresenter_Factory create(
      Provider<DriverStatusModel> _driverStatusModelProvider,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<CycleResetModel> _recapModelProvider,
      Provider<RecapModel> _shiftRecapModelProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    return new RecapPresenter_Factory(
        _driverStatusModelProvider,
        _driverContextModelProvider,
        _recapModelProvider,
        _shiftRecapModelProvider,
        _timeFormatProvider);
  }

  /**
   * Takes ready instances in the same order as the constructor and bypasses the providers
   * entirely.
   */
  public static RecapPresenter newRecapPresenter(
      DriverStatusModel driverStatusModel,
      DriverContextModel driverContextModel,
      CycleResetModel recapModel,
      RecapModel shiftRecapModel,
      TimeFormat timeFormat) {
    return new RecapPresenter(
        driverStatusModel, driverContextModel, recapModel, shiftRecapModel, timeFormat);
  }
}
