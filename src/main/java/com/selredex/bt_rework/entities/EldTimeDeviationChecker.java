package com.selredex.bt_rework.entities;

import com.selredex.bt_rework.utils.CompletionCallback;

/**
 * Lets callers subscribe to and unsubscribe from completion of the time deviation check.
 */
public interface EldTimeDeviationChecker {

    /**
     * Add callback
     * @param callback to add
     */
    void addCallback(CompletionCallback callback);

    /**
     * Remove callback
     * @param callback to remove
     */
    void removeCallback(CompletionCallback callback);

}
