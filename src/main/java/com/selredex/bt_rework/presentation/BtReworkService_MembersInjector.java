/*
 * Fills the @Inject fields of a BtReworkService from dagger Providers. An injector is built with
 * one provider per dependency, through the constructor or create(). injectMembers calls get() on
 * each provider and writes the result into the service through the static inject methods, which
 * can also be called one at a time. Each injectMembers call asks the providers again, so whether
 * the service shares instances with other objects depends on how each provider is scoped.
 */
package com.selredex.bt_rework.presentation;

import com.selredex.bt_rework.entities.device_state.DeviceState;
import com.selredex.bt_rework.entities.driver_context_to_eld_provider.DriverContextToEldProvider;
import com.selredex.bt_rework.entities.event.EventFetcher;
import com.selredex.bt_rework.protocol.ProtocolOrchestrator;
import com.selredex.bt_rework.protocol.transport.ProtocolConnection;
import com.selredex.data.db.VehicleContextDao;
import com.selredex.repositories.event.EventRepository;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.event_handling.ActionHandler;
import com.selredex.utils.TimeFormat;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state besides the providers, so one injector can serve several service instances.
 */
public final class BtReworkService_MembersInjector
    implements MembersInjector<BtReworkService> {
  private final Provider<DeviceState> deviceStateProvider;

  private final Provider<ActionHandler> actionHandlerProvider;

  private final Provider<VehicleContextDao> vehicleContextDaoProvider;

  private final Provider<ProtocolConnection> protocolConnectionProvider;

  /**
   * One provider feeds both ProtocolOrchestrator fields of the service: protocolOrchestrator and
   * mProtocolOrchestrator.
   */
  private final Provider<ProtocolOrchestrator> mProtocolOrchestratorAndProtocolOrchestratorProvider;

  private final Provider<DriverContextModel> driverContextModelProvider;

  private final Provider<EventFetcher> eventFetcherProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  /**
   * Unlike the other fields, this name has no Provider suffix, but it is a Provider of
   * DriverContextToEldProvider like the others.
   */
  private final Provider<DriverContextToEldProvider> driverContextToEldProvider;

  private final Provider<TimeFormat> timeFormatProvider;

  /**
   * Arguments are positional and must follow the order of the fields above. Each one is stored as
   * given, with no null check.
   */
  public BtReworkService_MembersInjector(
      Provider<DeviceState> deviceStateProvider,
      Provider<ActionHandler> actionHandlerProvider,
      Provider<VehicleContextDao> vehicleContextDaoProvider,
      Provider<ProtocolConnection> protocolConnectionProvider,
      Provider<ProtocolOrchestrator> mProtocolOrchestratorAndProtocolOrchestratorProvider,
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<EventFetcher> eventFetcherProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<DriverContextToEldProvider> driverContextToEldProvider,
      Provider<TimeFormat> timeFormatProvider) {
    this.deviceStateProvider = deviceStateProvider;
    this.actionHandlerProvider = actionHandlerProvider;
    this.vehicleContextDaoProvider = vehicleContextDaoProvider;
    this.protocolConnectionProvider = protocolConnectionProvider;
    this.mProtocolOrchestratorAndProtocolOrchestratorProvider = mProtocolOrchestratorAndProtocolOrchestratorProvider;
    this.driverContextModelProvider = driverContextModelProvider;
    this.eventFetcherProvider = eventFetcherProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.driverContextToEldProvider = driverContextToEldProvider;
    this.timeFormatProvider = timeFormatProvider;
  }

  /**
   * Static factory that takes the same parameters, in the same order, as the constructor.
   */
  public static MembersInjector<BtReworkService> create(
      Provider<DeviceState> deviceStateProvider,
      Provider<ActionHandler> actionHandlerProvider,
      Provider<VehicleContextDao> vehicleContextDaoProvider,
      Provider<ProtocolConnection> protocolConnectionProvider,
      Provider<ProtocolOrchestrator> mProtocolOrchestratorAndProtocolOrchestratorProvider,
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<EventFetcher> eventFetcherProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<DriverContextToEldProvider> driverContextToEldProvider,
      Provider<TimeFormat> timeFormatProvider) {
    return new BtReworkService_MembersInjector(deviceStateProvider, actionHandlerProvider, vehicleContextDaoProvider, protocolConnectionProvider, mProtocolOrchestratorAndProtocolOrchestratorProvider, driverContextModelProvider, eventFetcherProvider, eventRepositoryProvider, driverContextToEldProvider, timeFormatProvider);
  }

  @Override
  public void injectMembers(BtReworkService instance) {
    // Each field triggers its own get() call, in the order the fields are declared in
    // BtReworkService.
    injectDeviceState(instance, deviceStateProvider.get());
    injectActionHandler(instance, actionHandlerProvider.get());
    injectVehicleContextDao(instance, vehicleContextDaoProvider.get());
    injectProtocolConnection(instance, protocolConnectionProvider.get());
    // This provider is asked twice, here and again for mProtocolOrchestrator below. The two fields
    // hold the same object only if the provider returns the same instance each time.
    injectProtocolOrchestrator(instance, mProtocolOrchestratorAndProtocolOrchestratorProvider.get());
    injectDriverContextModel(instance, driverContextModelProvider.get());
    injectMProtocolOrchestrator(instance, mProtocolOrchestratorAndProtocolOrchestratorProvider.get());
    injectEventFetcher(instance, eventFetcherProvider.get());
    injectEventRepository(instance, eventRepositoryProvider.get());
    injectDriverContextToEldProvider(instance, driverContextToEldProvider.get());
    injectTimeFormat(instance, timeFormatProvider.get());
  }

  /**
   * The static setters assign the field directly, which works because the service's fields are
   * protected and this class is in the same package.
   */
  public static void injectDeviceState(BtReworkService instance, DeviceState deviceState) {
    instance.deviceState = deviceState;
  }

  public static void injectActionHandler(BtReworkService instance, ActionHandler actionHandler) {
    instance.actionHandler = actionHandler;
  }

  public static void injectVehicleContextDao(BtReworkService instance, VehicleContextDao vehicleContextDao) {
    instance.vehicleContextDao = vehicleContextDao;
  }

  public static void injectProtocolConnection(BtReworkService instance,
      ProtocolConnection protocolConnection) {
    instance.protocolConnection = protocolConnection;
  }

  public static void injectProtocolOrchestrator(BtReworkService instance,
      ProtocolOrchestrator protocolOrchestrator) {
    instance.protocolOrchestrator = protocolOrchestrator;
  }

  public static void injectDriverContextModel(BtReworkService instance,
      DriverContextModel driverContextModel) {
    instance.driverContextModel = driverContextModel;
  }

  public static void injectMProtocolOrchestrator(BtReworkService instance,
      ProtocolOrchestrator mProtocolOrchestrator) {
    instance.mProtocolOrchestrator = mProtocolOrchestrator;
  }

  public static void injectEventFetcher(BtReworkService instance, EventFetcher eventFetcher) {
    instance.eventFetcher = eventFetcher;
  }

  public static void injectEventRepository(BtReworkService instance,
      EventRepository eventRepository) {
    instance.eventRepository = eventRepository;
  }

  public static void injectDriverContextToEldProvider(BtReworkService instance,
      DriverContextToEldProvider driverContextToEldProvider) {
    instance.driverContextToEldProvider = driverContextToEldProvider;
  }

  public static void injectTimeFormat(BtReworkService instance, TimeFormat timeFormat) {
    instance.timeFormat = timeFormat;
  }
}
