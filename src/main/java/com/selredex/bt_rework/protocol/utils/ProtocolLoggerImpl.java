/*
 * Writes protocol log lines through the log file service, tagging each with the MAC it learned as
 * a connection listener. Lines logged while no device is connected carry an empty MAC field.
 */
package com.selredex.bt_rework.protocol.utils;

import com.selredex.repositories.logfile.ILogFileService;

import hugo.weaving.DebugLog;

import javax.inject.Inject;

public final class ProtocolLoggerImpl implements ProtocolLogger {

    //<editor-fold desc="Fields">

    private final ILogFileService mLogFileService;
    private String mMac;

    //</editor-fold>

    //<editor-fold desc="Inject">

    @Inject
    public ProtocolLoggerImpl(final ILogFileService logFileService) {
        this.mLogFileService = logFileService;
    }

    //</editor-fold>

    //<editor-fold desc="ProtocolLogger">

    @Override
    @DebugLog
    public final void log(final Owner owner, final String log) {
        // The tag joins "PROT", the MAC and the owner name with tabs, and carriage returns are
        // stripped from the message.
        mLogFileService.logMessage("PROT\t" + getMac() + "\t" + owner.name(), log.replaceAll("\r", ""));
    }

    //</editor-fold>

    //<editor-fold desc="ConnectionListener">

    @Override
    public final void onConnected(final String mac) {
        mMac = mac;
    }

    @Override
    public final void onDisconnected(final String mac) {
        // Clears the address only if it matches, so a late disconnect for an earlier device keeps
        // the newer MAC.
        if (mac.equals(mMac)) {
            mMac = null;
        }
    }

    //</editor-fold>

    //<editor-fold desc="Internals">

    private String getMac() {
        return Utils.isEmpty(mMac) ? "" : mMac;
    }

    //</editor-fold>

}
