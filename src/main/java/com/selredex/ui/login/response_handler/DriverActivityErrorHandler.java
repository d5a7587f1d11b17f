/*
 * Sends a MissingDriverActivityException, or any subclass of it, to the action given at
 * construction; any other throwable goes down the chain.
 */
package com.selredex.ui.login.response_handler;

import com.selredex.ui.base.error_handler.Consumer;
import com.selredex.ui.base.error_handler.ErrorHandler;
import com.selredex.utils.exception.MissingDriverActivityException;

public final class DriverActivityErrorHandler extends ErrorHandler {
    public DriverActivityErrorHandler(Consumer<Throwable> performAction) {
        super(performAction);
    }

    @Override
    public void handleException(Throwable throwable) {
        if (throwable instanceof MissingDriverActivityException) {
            performAction.accept(throwable);
        } else if (successor != null) {
            successor.handleException(throwable);
        }
    }
}
