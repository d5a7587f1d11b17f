/*
 * Sends any IOException, subclasses included, to the action given at construction; anything else
 * goes to the successor.
 */
package com.selredex.ui.login.response_handler;

import com.selredex.ui.base.error_handler.Consumer;
import com.selredex.ui.base.error_handler.ErrorHandler;

import java.io.IOException;

public final class NetworkErrorHandler extends ErrorHandler {
    public NetworkErrorHandler(Consumer<Throwable> performAction) {
        super(performAction);
    }

    @Override
    public void handleException(Throwable throwable) {
        if (throwable instanceof IOException) {
            performAction.accept(throwable);
        } else if (successor != null) {
            successor.handleException(throwable);
        }
    }
}
