/*
 * Fills the injectable fields of a RoadsideInspectionMainActivity from four providers. Each call
 * to injectMembers calls get() on every provider once, so whether the activity gets a shared or a
 * new object depends on how each provider is scoped. The presenter is written through the
 * BaseActivity injector, and the action handler and driver context model through the
 * DriverContextActivity injector. This class writes only the time format itself.
 */
package com.selredex.ui.roadside.inspection;

import com.selredex.ui.base.BaseActivity_MembersInjector;
import com.selredex.ui.context.DriverContextActivity_MembersInjector;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.event_handling.ActionHandler;
import com.selredex.utils.TimeFormat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoadsideInspectionMainActivity_MembersInjector
    implements MembersInjector<RoadsideInspectionMainActivity> {
  private final Provider<RoadsideInspectionContract.Presenter> presenterProvider;

  private final Provider<ActionHandler> actionHandlerProvider;

  private final Provider<DriverContextModel> driverContextModelProvider;

  private final Provider<TimeFormat> timeFormatProvider;

  public RoadsideInspectionMainActivity_MembersInjector(
      Provider<RoadsideInspectionContract.Presenter> presenterProvider,
      Provider<ActionHandler> actionHandlerProvider,
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<TimeFormat> timeFormatProvider) {
    this.presenterProvider = presenterProvider;
    this.actionHandlerProvider = actionHandlerProvider;
    this.driverContextModelProvider = driverContextModelProvider;
    this.timeFormatProvider = timeFormatProvider;
  }

  /**
   * Equivalent to the constructor. The providers are stored here and are not called until
   * injectMembers runs.
   */
  public static MembersInjector<RoadsideInspectionMainActivity> create(
      Provider<RoadsideInspectionContract.Presenter> presenterProvider,
      Provider<ActionHandler> actionHandlerProvider,
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<TimeFormat> timeFormatProvider) {
    return new RoadsideInspectionMainActivity_MembersInjector(
        presenterProvider, actionHandlerProvider, driverContextModelProvider, timeFormatProvider);
  }

  @Override
  public void injectMembers(RoadsideInspectionMainActivity instance) {
    // Superclass fields are filled first, in the order base activity, driver context activity,
    // then this activity's own timeFormat.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    DriverContextActivity_MembersInjector.injectActionHandler(instance, actionHandlerProvider.get());
    DriverContextActivity_MembersInjector.injectDriverContextModel(
        instance, driverContextModelProvider.get());
    injectTimeFormat(instance, timeFormatProvider.get());
  }

  /**
   * Assigns the field directly, so the activity's timeFormat must stay visible to this package and
   * not be private.
   */
  public static void injectTimeFormat(RoadsideInspectionMainActivity instance, TimeFormat timeFormat) {
    instance.timeFormat = timeFormat;
  }
}
