/*
 * Guards that throw an AssertionError when the calling thread is, or is not, the thread that owns
 * the main Looper; a non-empty message is appended after a colon.
 */
package com.selredex.bt_rework.utils;

import android.os.Looper;

import com.selredex.bt_rework.protocol.utils.Utils;

public abstract class Assertions {

    public static void mainThread(String message) {

        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new AssertionError("Should be executed on main thread" + (Utils.isEmpty(message) ? "" : ": " + message));
        }
    }

    public static void notMainThread(String message) {

        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new AssertionError("Should not be executed on main thread" + (Utils.isEmpty(message) ? "" : ": " + message));
        }
    }
}
