/*
 * Unchecked, final exception built only from a message, with no cause.
 */
package com.selredex.utils.exception;

public final class MissingDriverActivityException extends RuntimeException {

    public MissingDriverActivityException(String message) {
        super(message);
    }
}
