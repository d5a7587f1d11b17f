/*
 * Turns any Throwable into a readable String and passes it to the consumer given at construction.
 * HTTP errors are read from their JSON error body. Timeouts and other I/O failures get a prefix,
 * and any other throwable passes on its own message.
 */
package com.selredex.ui.base.error_handler;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * Default error handler. It handles all exception in form String use provided consumer.
 */

public final class DefaultErrorHandler extends ErrorHandler<String> {

    /**
     * Default error handler, which works with String.
     */
    public DefaultErrorHandler(Consumer<String> performAction) {
        super(performAction);
    }

    @Override
    public void handleException(Throwable e) {
        String message;
        // HTTP failures carry the server's explanation in the error body, and parseErrorMessage
        // extracts it.
        if (e instanceof HttpException) {
            HttpException error = (HttpException) e;
            message = parseErrorMessage(error.response().errorBody());
        } else if (e instanceof SocketTimeoutException) {
            message = "Timeout Error: " + e.getMessage();
        } else if (e instanceof IOException) {
            message = "Network Error: " + e.getMessage();
        } else {
            // A throwable created without a message gives null here, and the consumer then
            // receives that null.
            message = e.getMessage();
        }

        performAction.accept(message);
    }

    /**
     * Extract cause of error response.
     */
    private String parseErrorMessage(ResponseBody responseBody) {
        String error;
        try {
            // Expects a body like {"error_description": "Token expired"}, which yields "Token
            // expired". A null body, non-JSON text, a non-object root or a missing field throws
            // here, and the catch below turns it into the fallback text.
            error = new JsonParser().parse(responseBody.string())
                    .getAsJsonObject().get("error_description").getAsString();
        } catch (Exception ignored) {
            error = "Unknown error occurred";
        }

        return error;
    }
}
