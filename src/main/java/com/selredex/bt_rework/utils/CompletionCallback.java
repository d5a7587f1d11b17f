package com.selredex.bt_rework.utils;

/**
 * Callback for an asynchronous action completion.
 */
public interface CompletionCallback {

    /**
     * Called when an action is completed.
     */
    void onComplete();
}
