/*
 * Declares one operation that ends a device link.
 */
package com.selredex.bt_rework.protocol.transport;

public interface DeviceDisconnector {

    void disconnect();

}
