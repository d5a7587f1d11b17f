/*
 * Dispatcher states: IDLE after disconnect, AUTH on connect, NORMAL once authenticated.
 */
package com.selredex.bt_rework.protocol.dispatcher;

public enum ProtocolStatus {
    IDLE,
    AUTH,
    NORMAL
}
