/*
 * Sends an ApkVersionException, or any subclass of it, to the action given at construction; any
 * other throwable goes down the chain.
 */
package com.selredex.ui.login.response_handler;

import com.selredex.ui.base.error_handler.Consumer;
import com.selredex.ui.base.error_handler.ErrorHandler;
import com.selredex.utils.exception.ApkVersionException;

public final class ApkVersionErrorHandler extends ErrorHandler {
    public ApkVersionErrorHandler(Consumer<Throwable> performAction) {
        super(performAction);
    }

    @Override
    public void handleException(Throwable throwable) {
        if (throwable instanceof ApkVersionException) {
            performAction.accept(throwable);
        } else if (successor != null) {
            successor.handleException(throwable);
        }
    }
}
