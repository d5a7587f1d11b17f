/*
 * Integer codes for the event-screen type passed in the launch Intent.
 */
package com.selredex.ui.event;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class State {

    public static final int EVENT_SUGGESTED = 1;
    public static final int EVENT_UNIDENTIFIED_DRIVER = 2;
    public static final int EVENT_EDIT_STATUS = 3;
    public static final int EVENT_INSERT_STATUS = 4;

    @IntDef({
            EVENT_SUGGESTED,
            EVENT_UNIDENTIFIED_DRIVER,
            EVENT_EDIT_STATUS,
            EVENT_INSERT_STATUS
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {
    }

}
