/*
 * Sends a retrofit HttpException whose status code is 401 to the action given at construction;
 * everything else goes down the chain.
 */
package com.selredex.ui.login.response_handler;

import com.selredex.ui.base.error_handler.Consumer;
import com.selredex.ui.base.error_handler.ErrorHandler;

import retrofit2.HttpException;

public final class UnauthorizedErrorHandler extends ErrorHandler {
    public UnauthorizedErrorHandler(Consumer<Throwable> performAction) {
        super(performAction);
    }

    @Override
    public void handleException(Throwable throwable) {
        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401) {
            performAction.accept(throwable);
        } else if (successor != null) {
            successor.handleException(throwable);
        }
    }
}
