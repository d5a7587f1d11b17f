/*
 * Unchecked exception with the four usual constructors: none, message, cause, or message with
 * cause.
 */
package com.selredex.utils.exception;

public final class EmptyResultException extends RuntimeException {
    /**
     * Leaves both message and cause null.
     */
    public EmptyResultException() {
    }

    public EmptyResultException(String message) {
        super(message);
    }

    public EmptyResultException(String message, Throwable cause) {
        super(message, cause);
    }

    public EmptyResultException(Throwable cause) {
        super(cause);
    }
}
