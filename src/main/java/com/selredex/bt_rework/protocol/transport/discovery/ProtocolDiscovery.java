/*
 * Declares a discovery service that looks for one device address and reports it to a listener.
 */
package com.selredex.bt_rework.protocol.transport.discovery;

public interface ProtocolDiscovery {

    void startDiscovery(String address, DiscoveryListener listener);

    void stopDiscovery();

    interface DiscoveryListener{
        void onFound(String address);
    }
}
