/*
 * Logging contract for protocol messages tagged by an Owner category; as a connection listener, an
 * implementation can learn the connected device address.
 */
package com.selredex.bt_rework.protocol.utils;

import com.selredex.bt_rework.protocol.transport.ProtocolConnection;

public interface ProtocolLogger extends ProtocolConnection.ConnectionListener {
    void log(final Owner owner, final String msg);

    enum Owner {
        CON,
        DEV,
        APK,
        DISP,
        AUTH,
        APIN,
        DPIN,
        DVST,
        FWUP,
        EVFE,
        TIME,
        AGEO
    }
}
