/*
 * Builds ProtocolOrchestratorImpl for Dagger through dagger.internal.Factory, holding one
 * javax.inject Provider per constructor argument. create stores the providers in a new factory,
 * and get forwards them to provideInstance. provideInstance calls each provider's get in
 * constructor-parameter order and passes the results to the constructor.
 * newProtocolOrchestratorImpl skips the providers and takes ready instances. Nothing is cached
 * here, so every get call constructs a new orchestrator. Because the constructor registers
 * listeners on the dispatcher, each call adds the services to that dispatcher's listener list
 * again, and that list accepts duplicates.
 */
package com.selredex.bt_rework.protocol;

import com.selredex.bt_rework.entities.driver_context_to_eld_provider.DriverContextToEldProvider;
import com.selredex.bt_rework.protocol.dispatcher.ProtocolDispatcher;
import com.selredex.bt_rework.protocol.service.ProtocolServiceAuth;
import com.selredex.bt_rework.protocol.service.ProtocolServiceFirmwareUpdate;
import com.selredex.bt_rework.protocol.service.ProtocolServicePingApplication;
import com.selredex.bt_rework.protocol.service.ProtocolServicePingDevice;
import com.selredex.bt_rework.protocol.service.ProtocolServiceTimeValidation;
import com.selredex.bt_rework.protocol.service.device_state.ProtocolServiceDeviceState;
import com.selredex.bt_rework.protocol.service.event_fetching.ProtocolServiceEventFetching;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger calls get whenever an orchestrator is requested. Whether that happens once or many times
 * depends on how the binding is scoped, not on this class.
 */
public final class ProtocolOrchestratorImpl_Factory implements Factory<ProtocolOrchestratorImpl> {

    /**
     * One provider per constructor parameter. Whether each get returns a shared or a new object
     * depends on how the type is bound, not on this factory.
     */
    private final Provider<ProtocolDispatcher> _dispatcherProvider;
    private final Provider<ProtocolServiceAuth> _serviceAuthProvider;
    private final Provider<ProtocolServicePingDevice> _pingDeviceProvider;
    private final Provider<ProtocolServicePingApplication> _pingApplicationProvider;
    private final Provider<ProtocolServiceDeviceState> _deviceStateProvider;
    /**
     * Filled from the firmwareUpdate parameter and passed in the sixth position, matching the
     * constructor, even though the orchestrator registers it first.
     */
    private final Provider<ProtocolServiceFirmwareUpdate> _firmwareProvider;
    private final Provider<ProtocolServiceEventFetching> _eventFetchingProvider;
    private final Provider<DriverContextToEldProvider> _driverContextToEldProvider;
    private final Provider<ProtocolServiceTimeValidation> _timeValidationProvider;

    /**
     * Only stores the providers. No dependency is resolved until get is called.
     */
    public ProtocolOrchestratorImpl_Factory(Provider<ProtocolDispatcher> dispatcher,
                                            Provider<ProtocolServiceAuth> serviceAuth,
                                            Provider<ProtocolServicePingDevice> pingDevice,
                                            Provider<ProtocolServicePingApplication> pingApplication,
                                            Provider<ProtocolServiceDeviceState> deviceState,
                                            Provider<ProtocolServiceFirmwareUpdate> firmwareUpdate,
                                            Provider<ProtocolServiceEventFetching> eventFetching,
                                            Provider<DriverContextToEldProvider> driverContextToEldProvider,
                                            Provider<ProtocolServiceTimeValidation> timeValidation) {

        _dispatcherProvider = dispatcher;
        _serviceAuthProvider = serviceAuth;
        _pingDeviceProvider = pingDevice;
        _pingApplicationProvider = pingApplication;
        _deviceStateProvider = deviceState;
        _firmwareProvider = firmwareUpdate;
        _eventFetchingProvider = eventFetching;
        _driverContextToEldProvider = driverContextToEldProvider;
        _timeValidationProvider = timeValidation;
    }

    @Override
    public ProtocolOrchestratorImpl get() {
        // Argument order must match provideInstance's parameter list. Every parameter type here is
        // distinct, so a swapped pair fails to compile rather than silently mixing services.
        return provideInstance(_dispatcherProvider,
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
     * Static, so a caller that already holds providers can build an instance without a factory
     * object.
     */
    public static ProtocolOrchestratorImpl provideInstance(Provider<ProtocolDispatcher> dispatcher,
                                                           Provider<ProtocolServiceAuth> serviceAuth,
                                                           Provider<ProtocolServicePingDevice> pingDevice,
                                                           Provider<ProtocolServicePingApplication> pingApplication,
                                                           Provider<ProtocolServiceDeviceState> deviceState,
                                                           Provider<ProtocolServiceFirmwareUpdate> firmwareUpdate,
                                                           Provider<ProtocolServiceEventFetching> eventFetching,
                                                           Provider<DriverContextToEldProvider> driverContextToEldProvider,
                                                           Provider<ProtocolServiceTimeValidation> timeValidation) {

        // Providers are resolved left to right before the constructor runs, so the dispatcher is
        // obtained before any service. If a provider throws, no orchestrator is built and nothing
        // is registered on the dispatcher.
        return new ProtocolOrchestratorImpl(dispatcher.get(),
                                            serviceAuth.get(),
                                            pingDevice.get(),
                                            pingApplication.get(),
                                            deviceState.get(),
                                            firmwareUpdate.get(),
                                            eventFetching.get(),
                                            driverContextToEldProvider.get(),
                                            timeValidation.get()
        );
    }

    /**
     * Plain static wrapper around the constructor; it does not check the providers for null.
     */
    public static ProtocolOrchestratorImpl_Factory create(
            Provider<ProtocolDispatcher> dispatcher,
            Provider<ProtocolServiceAuth> serviceAuth,
            Provider<ProtocolServicePingDevice> pingDevice,
            Provider<ProtocolServicePingApplication> pingApplication,
            Provider<ProtocolServiceDeviceState> deviceState,
            Provider<ProtocolServiceFirmwareUpdate> firmwareUpdate,
            Provider<ProtocolServiceEventFetching> eventFetching,
            Provider<DriverContextToEldProvider> driverContextToEldProvider,
            Provider<ProtocolServiceTimeValidation> timeValidation) {

        return new ProtocolOrchestratorImpl_Factory(dispatcher,
                                                    serviceAuth,
                                                    pingDevice,
                                                    pingApplication,
                                                    deviceState,
                                                    firmwareUpdate,
                                                    eventFetching,
                                                    driverContextToEldProvider,
                                                    timeValidation);
    }

    /**
     * For callers that already hold instances. The constructor still registers every service on
     * the given dispatcher as a side effect.
     */
    public static ProtocolOrchestratorImpl newProtocolOrchestratorImpl(
            ProtocolDispatcher dispatcher,
            ProtocolServiceAuth serviceAuth,
            ProtocolServicePingDevice pingDevice,
            ProtocolServicePingApplication pingApplication,
            ProtocolServiceDeviceState deviceState,
            ProtocolServiceFirmwareUpdate firmwareUpdate,
            ProtocolServiceEventFetching eventFetching,
            DriverContextToEldProvider driverContextToEldProvider,
            ProtocolServiceTimeValidation timeValidation) {

        return new ProtocolOrchestratorImpl(dispatcher,
                                            serviceAuth,
                                            pingDevice,
                                            pingApplication,
                                            deviceState,
                                            firmwareUpdate,
                                            eventFetching,
                                            driverContextToEldProvider,
                                            timeValidation);
    }
}
