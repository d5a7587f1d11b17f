/*
 * Base for protocol services that listen to the dispatcher. It keeps the latest status and
 * features handed to onStatusChanged and exposes them to subclasses. It also sends log text to the
 * shared logger, tagged with the owner given at construction.
 */
package com.selredex.bt_rework.protocol.service;

import android.support.annotation.CallSuper;

import com.selredex.bt_rework.protocol.dispatcher.ProtocolDispatcher;
import com.selredex.bt_rework.protocol.dispatcher.ProtocolFeatures;
import com.selredex.bt_rework.protocol.dispatcher.ProtocolStatus;
import com.selredex.bt_rework.protocol.message.Message;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;
import com.selredex.bt_rework.protocol.utils.Utils;

public abstract class AbstractService implements ProtocolDispatcher.ProtocolDispatcherListener {

    private final ProtocolLogger mLogger;
    private final ProtocolLogger.Owner mOwner;

    /**
     * Reads as IDLE until the first onStatusChanged call arrives.
     */
    private ProtocolStatus mStatus = ProtocolStatus.IDLE;
    private ProtocolFeatures mFeatures;

    public AbstractService(final ProtocolLogger logger, final ProtocolLogger.Owner owner) {
        mLogger = logger;
        mOwner = owner;
    }

    /**
     * Changes only this service's local copy, and the next onStatusChanged overwrites it.
     */
    protected void setProtocolStatus(final ProtocolStatus status) {
        mStatus = status;
    }

    public final ProtocolStatus getStatus() {
        return mStatus;
    }

    protected final ProtocolFeatures getFeatures() {
        return mFeatures;
    }

    /**
     * Features stay null until onStatusChanged delivers them, so subclasses test this before
     * relying on getFeatures.
     */
    protected final boolean hasFeatures() {
        return mFeatures != null;
    }

    /**
     * Subclasses that override this must call super, or getStatus and getFeatures stop tracking
     * the dispatcher.
     */
    @CallSuper @Override
    public void onStatusChanged(final ProtocolStatus status,
                                final ProtocolFeatures features) {
        mStatus = status;
        mFeatures = features;
    }

    @CallSuper @Override
    public void onMessageReceived(final Message msg) {}

    protected final void log(final String msg) {
        mLogger.log(mOwner, msg);
    }

    /**
     * Formats the template with Utils.format, then logs the result under this service's owner.
     */
    protected final void log(final String template, final Object... args) {
        log(Utils.format(template, args));
    }
}
