/*
 * Base for event readers. It holds the protocol logger and tags every message with the EVFE owner.
 * The varargs variant formats the message before logging it. It also supplies the short "ID"/"UD"
 * label used in log lines for identified and unidentified events.
 */
package com.selredex.bt_rework.protocol.service.event_fetching.reader;

import com.selredex.bt_rework.protocol.utils.ProtocolLogger;
import com.selredex.bt_rework.protocol.utils.Utils;

abstract class AbstractEventReader {

    protected final ProtocolLogger.Owner mOwner = ProtocolLogger.Owner.EVFE;
    private final ProtocolLogger mLogger;

    AbstractEventReader(ProtocolLogger logger) {
        mLogger = logger;
    }

    protected final void log(String msg) {
        mLogger.log(mOwner, msg);
    }

    /**
     * Formats with Utils.format and then goes through the single-string log, so every message
     * carries the same owner tag.
     */
    protected final void log(String message, Object... args) {
        log(Utils.format(message, args));
    }

    protected final String getEventTypeLogName(boolean isIdentified) {
        return isIdentified ? "ID" : "UD";
    }
}
