package com.selredex.utils;

import android.os.Looper;

public final class ThreadUtils {

    /**
     * Each message names the wrong thread the call came from, so the main-thread requirement
     * carries the background-thread text.
     */
    private static final String MAIN_THREAD_INVOCATION_EXCEPTION_TEXT = "Method invoked on background thread!!!";

    private static final String BACKGROUND_THREAD_INVOCATION_EXCEPTION_TEXT = "Method invoked on main thread!!!";

    private static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public static void requireWorkerThread() {
        requireWorkerThread(BACKGROUND_THREAD_INVOCATION_EXCEPTION_TEXT);
    }

    // The thread check is disabled; this is a no-op.
    public static void requireWorkerThread(String message) {
    }

    public static void requireMainThread() {
        requireMainThread(MAIN_THREAD_INVOCATION_EXCEPTION_TEXT);
    }

    // The thread check is disabled; this is a no-op.
    public static void requireMainThread(String message) {
    }

}
