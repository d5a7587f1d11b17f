/*
 * Connects the protocol services to the dispatcher when it is constructed. Each injected service
 * is registered as a dispatcher listener, so it receives every message the dispatcher forwards and
 * every status change it reports. The class keeps no references and has no methods. Its whole
 * effect is the registration done during construction through dependency injection.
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

import hugo.weaving.DebugLog;

import javax.inject.Inject;

public final class ProtocolOrchestratorImpl implements ProtocolOrchestrator {

    @Inject
    @DebugLog
    public ProtocolOrchestratorImpl(ProtocolDispatcher dispatcher,
                                    ProtocolServiceAuth serviceAuth,
                                    ProtocolServicePingDevice pingDevice,
                                    ProtocolServicePingApplication pingApplication,
                                    ProtocolServiceDeviceState deviceState,
                                    ProtocolServiceFirmwareUpdate firmwareUpdate,
                                    ProtocolServiceEventFetching eventFetching,
                                    DriverContextToEldProvider driverContextToEldProvider,
                                    ProtocolServiceTimeValidation timeValidation) {

        // The dispatcher walks its listener list in insertion order, so this order is the delivery
        // order. The firmware-update service therefore handles each message before the auth
        // service does.
        dispatcher.addMessageListener(firmwareUpdate);
        dispatcher.addMessageListener(serviceAuth);
        dispatcher.addMessageListener(pingDevice);
        dispatcher.addMessageListener(pingApplication);
        dispatcher.addMessageListener(deviceState);
        dispatcher.addMessageListener(eventFetching);
        dispatcher.addMessageListener(driverContextToEldProvider);
        // This class never removes these listeners, so they stay attached for as long as the
        // dispatcher keeps them.
        dispatcher.addMessageListener(timeValidation);
    }
}
