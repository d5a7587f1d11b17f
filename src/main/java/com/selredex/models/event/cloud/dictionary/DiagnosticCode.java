/*
 * Maps the numeric diagnostic codes 1 to 6 onto enum constants and back. parse looks the number up
 * in a table built once from values() and throws IllegalArgumentException for any number without a
 * constant, such as 0 or 7, so callers never receive null.
 */
package com.selredex.models.event.cloud.dictionary;

import android.support.v4.util.SparseArrayCompat;

public enum DiagnosticCode {
    //@formatter:off
    Power(1),
    EngineSynchronization(2),
    MissingRequiredDataElements(3),
    DataTransfer(4),
    UnidentifiedDrivingRecords(5),
    Other(6);
    //@formatter:on

    private final int code;

    DiagnosticCode(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

    public static DiagnosticCode parse(int code) {
        DiagnosticCode value = ALL.get(code);

        if (value == null) {
            throw new IllegalArgumentException("Unknown Diagnostic Code: " + code);
        }

        return value;
    }

    /**
     * Built during class initialization, after every constant exists, keyed by each constant's
     * code.
     */
    private final static SparseArrayCompat<DiagnosticCode> ALL = mapAll();

    private static SparseArrayCompat<DiagnosticCode> mapAll() {
        DiagnosticCode[] values = DiagnosticCode.values();
        SparseArrayCompat<DiagnosticCode> all = new SparseArrayCompat<>(values.length);

        for (DiagnosticCode value : values) {
            all.put(value.code, value);
        }

        return all;
    }
}
