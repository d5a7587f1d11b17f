/*
 * Assembles a ProtocolServiceEventFetching from eleven dependencies. They cover protocol I/O
 * (logger, receiver, sender, disconnector, data utils), time, the driver context and its
 * conversion, event storage through the drive event DAO and the event repository, and an event
 * mapper. get() passes the stored providers to provideInstance, which resolves each one and hands
 * the results by position to proxyProvideProtocolServiceEventFetching. There
 * DiBtReworkModule.provideProtocolServiceEventFetching builds the service, and a null result is
 * refused. Nothing is cached here: each get() resolves all eleven providers and calls the module
 * again.
 */
package com.selredex.bt_rework;

import com.selredex.beta.db.DriveEventDao;
import com.selredex.bt_rework.entities.driver_context_to_eld_provider.DriverContextToEldProvider;
import com.selredex.bt_rework.protocol.receiver_sender.ProtocolReceiver;
import com.selredex.bt_rework.protocol.receiver_sender.ProtocolSender;
import com.selredex.bt_rework.protocol.service.event_fetching.ProtocolServiceEventFetching;
import com.selredex.bt_rework.protocol.service.event_fetching.mapper.EventMapper;
import com.selredex.bt_rework.protocol.transport.DeviceDisconnector;
import com.selredex.bt_rework.protocol.utils.ProtocolDataUtils;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;
import com.selredex.bt_rework.utils.DateTimeProvider;
import com.selredex.repositories.event.EventRepository;
import com.selredex.ui.context.model.DriverContextModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiBtReworkModule_ProvideProtocolServiceEventFetchingFactory implements Factory<ProtocolServiceEventFetching> {
  /**
   * Module that performs the construction; every instance this factory returns comes from its
   * provideProtocolServiceEventFetching method.
   */
  private final DiBtReworkModule module;

  private final Provider<ProtocolLogger> _loggerProvider;

  private final Provider<ProtocolReceiver> _receiverProvider;

  private final Provider<ProtocolSender> _senderProvider;

  private final Provider<DeviceDisconnector> _disconnectorProvider;

  private final Provider<ProtocolDataUtils> _dataUtilsProvider;

  private final Provider<DateTimeProvider> _dateTimeProvider;

  private final Provider<DriverContextModel> _driverContextModelProvider;

  /**
   * Separate from the DriverContextModel provider above; the two are resolved independently and
   * passed as the seventh and eighth dependency arguments.
   */
  private final Provider<DriverContextToEldProvider> _driverContextToEldProvider;

  private final Provider<DriveEventDao> _driveEventDaoProvider;

  private final Provider<EventRepository> _eventRepositoryProvider;

  private final Provider<EventMapper> _mapperProvider;

  /**
   * Keeps all twelve references as given, with no null checks. Each provider has a different
   * declared type, so if two arguments are put in the wrong order here, in create() or in
   * provideInstance(), the code fails to compile rather than wiring the wrong object.
   */
  public DiBtReworkModule_ProvideProtocolServiceEventFetchingFactory(DiBtReworkModule module,
      Provider<ProtocolLogger> _loggerProvider, Provider<ProtocolReceiver> _receiverProvider,
      Provider<ProtocolSender> _senderProvider, Provider<DeviceDisconnector> _disconnectorProvider,
      Provider<ProtocolDataUtils> _dataUtilsProvider, Provider<DateTimeProvider> _dateTimeProvider,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<DriverContextToEldProvider> _driverContextToEldProvider,
      Provider<DriveEventDao> _driveEventDaoProvider,
      Provider<EventRepository> _eventRepositoryProvider, Provider<EventMapper> _mapperProvider) {
    this.module = module;
    this._loggerProvider = _loggerProvider;
    this._receiverProvider = _receiverProvider;
    this._senderProvider = _senderProvider;
    this._disconnectorProvider = _disconnectorProvider;
    this._dataUtilsProvider = _dataUtilsProvider;
    this._dateTimeProvider = _dateTimeProvider;
    this._driverContextModelProvider = _driverContextModelProvider;
    this._driverContextToEldProvider = _driverContextToEldProvider;
    this._driveEventDaoProvider = _driveEventDaoProvider;
    this._eventRepositoryProvider = _eventRepositoryProvider;
    this._mapperProvider = _mapperProvider;
  }

  @Override
  public ProtocolServiceEventFetching get() {
    return provideInstance(module, _loggerProvider, _receiverProvider, _senderProvider, _disconnectorProvider, _dataUtilsProvider, _dateTimeProvider, _driverContextModelProvider, _driverContextToEldProvider, _driveEventDaoProvider, _eventRepositoryProvider, _mapperProvider);
  }

  public static ProtocolServiceEventFetching provideInstance(DiBtReworkModule module,
      Provider<ProtocolLogger> _loggerProvider, Provider<ProtocolReceiver> _receiverProvider,
      Provider<ProtocolSender> _senderProvider, Provider<DeviceDisconnector> _disconnectorProvider,
      Provider<ProtocolDataUtils> _dataUtilsProvider, Provider<DateTimeProvider> _dateTimeProvider,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<DriverContextToEldProvider> _driverContextToEldProvider,
      Provider<DriveEventDao> _driveEventDaoProvider,
      Provider<EventRepository> _eventRepositoryProvider, Provider<EventMapper> _mapperProvider) {
    // The eleven get() calls run left to right, logger first and mapper last. If, for example, the
    // DAO provider throws, the repository and mapper providers are never asked and the module is
    // not reached.
    return proxyProvideProtocolServiceEventFetching(module, _loggerProvider.get(), _receiverProvider.get(), _senderProvider.get(), _disconnectorProvider.get(), _dataUtilsProvider.get(), _dateTimeProvider.get(), _driverContextModelProvider.get(), _driverContextToEldProvider.get(), _driveEventDaoProvider.get(), _eventRepositoryProvider.get(), _mapperProvider.get());
  }

  /**
   * Static factory method that gives the same result as the constructor with identical arguments.
   */
  public static DiBtReworkModule_ProvideProtocolServiceEventFetchingFactory create(
      DiBtReworkModule module, Provider<ProtocolLogger> _loggerProvider,
      Provider<ProtocolReceiver> _receiverProvider, Provider<ProtocolSender> _senderProvider,
      Provider<DeviceDisconnector> _disconnectorProvider,
      Provider<ProtocolDataUtils> _dataUtilsProvider, Provider<DateTimeProvider> _dateTimeProvider,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<DriverContextToEldProvider> _driverContextToEldProvider,
      Provider<DriveEventDao> _driveEventDaoProvider,
      Provider<EventRepository> _eventRepositoryProvider, Provider<EventMapper> _mapperProvider) {
    return new DiBtReworkModule_ProvideProtocolServiceEventFetchingFactory(module, _loggerProvider, _receiverProvider, _senderProvider, _disconnectorProvider, _dataUtilsProvider, _dateTimeProvider, _driverContextModelProvider, _driverContextToEldProvider, _driveEventDaoProvider, _eventRepositoryProvider, _mapperProvider);
  }

  /**
   * Lets a caller that already holds the eleven resolved objects build the service directly, with
   * no providers involved.
   */
  public static ProtocolServiceEventFetching proxyProvideProtocolServiceEventFetching(
      DiBtReworkModule instance, ProtocolLogger logger, ProtocolReceiver receiver,
      ProtocolSender sender, DeviceDisconnector disconnector, ProtocolDataUtils dataUtils,
      DateTimeProvider dateTimeProvider, DriverContextModel driverContextModel,
      DriverContextToEldProvider driverContextToEldProvider, DriveEventDao eventDao,
      EventRepository eventRepository, EventMapper eventMapper) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so a null service never leaves this method.
    return Preconditions.checkNotNull(instance.provideProtocolServiceEventFetching(logger, receiver, sender, disconnector, dataUtils, dateTimeProvider, driverContextModel, driverContextToEldProvider, eventDao, eventRepository, eventMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
