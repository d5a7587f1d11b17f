/*
 * Contract for an object that hears protocol dispatcher events and pushes the driver, the
 * co-driver and the vehicle context to the device, each reporting success through a callback.
 */
package com.selredex.bt_rework.entities.driver_context_to_eld_provider;

import com.selredex.bt_rework.protocol.dispatcher.ProtocolDispatcher;
import com.selredex.bt_rework.utils.CompletionCallback;

public interface DriverContextToEldProvider extends ProtocolDispatcher.ProtocolDispatcherListener {
    void provideDriver(CompletionCallback completionCallback);

    void provideCoDriver(CompletionCallback completionCallback);

    void provideContext(CompletionCallback completionCallback);

    void reset();

    boolean isAvailable();
}
