/*
 * Sends a retrofit HttpException whose status code is 406 to the action given at construction;
 * everything else goes down the chain.
 */
package com.selredex.ui.login.response_handler;

import com.selredex.ui.base.error_handler.Consumer;
import com.selredex.ui.base.error_handler.ErrorHandler;

import retrofit2.HttpException;

public final class NotAcceptableHttpErrorHandler extends ErrorHandler {
    public NotAcceptableHttpErrorHandler(Consumer<Throwable> performAction) {
        super(performAction);
    }

    @Override
    public void handleException(Throwable throwable) {
        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 406) {
            performAction.accept(throwable);
        } else if (successor != null) {
            successor.handleException(throwable);
        }
    }
}
