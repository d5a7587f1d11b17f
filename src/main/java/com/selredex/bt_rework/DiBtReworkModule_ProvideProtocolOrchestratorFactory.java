/*
 * Builds the ProtocolOrchestrator, which has the most inputs of any of these factories: nine
 * resolved values handed to DiBtReworkModule.provideProtocolOrchestrator. They are a
 * ProtocolDispatcher, seven protocol services and a DriverContextToEldProvider. The services cover
 * auth, device ping, application ping, device state, firmware update, event fetching and time
 * validation. The dispatcher is the type built by the dispatcher factory, which itself takes the
 * connection and receiver types built by sibling factories. Control runs from get to
 * provideInstance, which reads all nine providers in one pass, and then to
 * proxyProvideProtocolOrchestrator. That method calls the module and turns a null result into a
 * NullPointerException. No orchestrator is stored, so each get asks the module again.
 */
package com.selredex.bt_rework;

import com.selredex.bt_rework.entities.driver_context_to_eld_provider.DriverContextToEldProvider;
import com.selredex.bt_rework.protocol.ProtocolOrchestrator;
import com.selredex.bt_rework.protocol.dispatcher.ProtocolDispatcher;
import com.selredex.bt_rework.protocol.service.ProtocolServiceAuth;
import com.selredex.bt_rework.protocol.service.ProtocolServiceFirmwareUpdate;
import com.selredex.bt_rework.protocol.service.ProtocolServicePingApplication;
import com.selredex.bt_rework.protocol.service.ProtocolServicePingDevice;
import com.selredex.bt_rework.protocol.service.ProtocolServiceTimeValidation;
import com.selredex.bt_rework.protocol.service.device_state.ProtocolServiceDeviceState;
import com.selredex.bt_rework.protocol.service.event_fetching.ProtocolServiceEventFetching;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiBtReworkModule_ProvideProtocolOrchestratorFactory
    implements Factory<ProtocolOrchestrator> {

  /**
   * Used by every call; along this path, the module method is the only place the orchestrator is
   * actually constructed.
   */
  private final DiBtReworkModule module;

  private final Provider<ProtocolDispatcher> _dispatcherProvider;

  /**
   * Each service provider below is read exactly once per get call, never at construction.
   */
  private final Provider<ProtocolServiceAuth> _serviceAuthProvider;

  private final Provider<ProtocolServicePingDevice> _pingDeviceProvider;

  private final Provider<ProtocolServicePingApplication> _pingApplicationProvider;

  private final Provider<ProtocolServiceDeviceState> _deviceStateProvider;

  private final Provider<ProtocolServiceFirmwareUpdate> _firmwareProvider;

  private final Provider<ProtocolServiceEventFetching> _eventFetchingProvider;

  /**
   * Passed eighth, between event fetching and time validation; the argument order here must match
   * the module method's parameter order.
   */
  private final Provider<DriverContextToEldProvider> _driverContextToEldProvider;

  private final Provider<ProtocolServiceTimeValidation> _timeValidationProvider;

  /**
   * Only stores references; no dependency is built until get runs.
   */
  public DiBtReworkModule_ProvideProtocolOrchestratorFactory(
      DiBtReworkModule module,
      Provider<ProtocolDispatcher> _dispatcherProvider,
      Provider<ProtocolServiceAuth> _serviceAuthProvider,
      Provider<ProtocolServicePingDevice> _pingDeviceProvider,
      Provider<ProtocolServicePingApplication> _pingApplicationProvider,
      Provider<ProtocolServiceDeviceState> _deviceStateProvider,
      Provider<ProtocolServiceFirmwareUpdate> _firmwareProvider,
      Provider<ProtocolServiceEventFetching> _eventFetchingProvider,
      Provider<DriverContextToEldProvider> _driverContextToEldProvider,
      Provider<ProtocolServiceTimeValidation> _timeValidationProvider) {
    this.module = module;
    this._dispatcherProvider = _dispatcherProvider;
    this._serviceAuthProvider = _serviceAuthProvider;
    this._pingDeviceProvider = _pingDeviceProvider;
    this._pingApplicationProvider = _pingApplicationProvider;
    this._deviceStateProvider = _deviceStateProvider;
    this._firmwareProvider = _firmwareProvider;
    this._eventFetchingProvider = _eventFetchingProvider;
    this._driverContextToEldProvider = _driverContextToEldProvider;
    this._timeValidationProvider = _timeValidationProvider;
  }

  @Override
  public ProtocolOrchestrator get() {
    // Forwards the unresolved providers so that all nine lookups happen together inside
    // provideInstance.
    return provideInstance(
        module,
        _dispatcherProvider,
        _serviceAuthProvider,
        _pingDeviceProvider,
        _pingApplicationProvider,
        _deviceStateProvider,
        _firmwareProvider,
        _eventFetchingProvider,
        _driverContextToEldProvider,
        _timeValidationProvider);
  }

  public static ProtocolOrchestrator provideInstance(
      DiBtReworkModule module,
      Provider<ProtocolDispatcher> _dispatcherProvider,
      Provider<ProtocolServiceAuth> _serviceAuthProvider,
      Provider<ProtocolServicePingDevice> _pingDeviceProvider,
      Provider<ProtocolServicePingApplication> _pingApplicationProvider,
      Provider<ProtocolServiceDeviceState> _deviceStateProvider,
      Provider<ProtocolServiceFirmwareUpdate> _firmwareProvider,
      Provider<ProtocolServiceEventFetching> _eventFetchingProvider,
      Provider<DriverContextToEldProvider> _driverContextToEldProvider,
      Provider<ProtocolServiceTimeValidation> _timeValidationProvider) {
    // Left-to-right evaluation fixes the read order, dispatcher first and time validation last. If
    // a provider throws, the build is aborted and the values already resolved for this call are
    // not passed on.
    return proxyProvideProtocolOrchestrator(
        module,
        _dispatcherProvider.get(),
        _serviceAuthProvider.get(),
        _pingDeviceProvider.get(),
        _pingApplicationProvider.get(),
        _deviceStateProvider.get(),
        _firmwareProvider.get(),
        _eventFetchingProvider.get(),
        _driverContextToEldProvider.get(),
        _timeValidationProvider.get());
  }

  /**
   * Static counterpart of the constructor, used to wire the factory without an existing instance;
   * it reads no provider.
   */
  public static DiBtReworkModule_ProvideProtocolOrchestratorFactory create(
      DiBtReworkModule module,
      Provider<ProtocolDispatcher> _dispatcherProvider,
      Provider<ProtocolServiceAuth> _serviceAuthProvider,
      Provider<ProtocolServicePingDevice> _pingDeviceProvider,
      Provider<ProtocolServicePingApplication> _pingApplicationProvider,
      Provider<ProtocolServiceDeviceState> _deviceStateProvider,
      Provider<ProtocolServiceFirmwareUpdate> _firmwareProvider,
      Provider<ProtocolServiceEventFetching> _eventFetchingProvider,
      Provider<DriverContextToEldProvider> _driverContextToEldProvider,
      Provider<ProtocolServiceTimeValidation> _timeValidationProvider) {
    return new DiBtReworkModule_ProvideProtocolOrchestratorFactory(
        module,
        _dispatcherProvider,
        _serviceAuthProvider,
        _pingDeviceProvider,
        _pingApplicationProvider,
        _deviceStateProvider,
        _firmwareProvider,
        _eventFetchingProvider,
        _driverContextToEldProvider,
        _timeValidationProvider);
  }

  /**
   * Takes already-resolved objects, so it can build an orchestrator without any providers when the
   * caller already holds all nine dependencies.
   */
  public static ProtocolOrchestrator proxyProvideProtocolOrchestrator(
      DiBtReworkModule instance,
      ProtocolDispatcher _dispatcher,
      ProtocolServiceAuth _serviceAuth,
      ProtocolServicePingDevice _pingDevice,
      ProtocolServicePingApplication _pingApplication,
      ProtocolServiceDeviceState _deviceState,
      ProtocolServiceFirmwareUpdate _firmware,
      ProtocolServiceEventFetching _eventFetching,
      DriverContextToEldProvider _driverContextToEldProvider,
      ProtocolServiceTimeValidation _timeValidation) {
    // A null result throws NullPointerException with this message, so get never returns null even
    // if the module does.
    return Preconditions.checkNotNull(
        instance.provideProtocolOrchestrator(
            _dispatcher,
            _serviceAuth,
            _pingDevice,
            _pingApplication,
            _deviceState,
            _firmware,
            _eventFetching,
            _driverContextToEldProvider,
            _timeValidation),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
