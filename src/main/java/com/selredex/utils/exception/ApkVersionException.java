/*
 * Unchecked exception that carries only a caller-supplied error message.
 */
package com.selredex.utils.exception;

public final class ApkVersionException extends RuntimeException {

    public ApkVersionException(String errorMessage) {
        super(errorMessage);
    }
}
