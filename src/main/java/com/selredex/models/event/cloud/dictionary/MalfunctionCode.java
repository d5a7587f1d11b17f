/*
 * Maps one-letter malfunction codes onto enum constants. The letters are stored in an unmodifiable
 * HashMap built once, and mapAll throws IllegalStateException if two constants share a letter,
 * which fails class initialization. parse matches exactly and is case-sensitive, so "P" gives
 * Power while "p", "" or null throw IllegalArgumentException.
 */
package com.selredex.models.event.cloud.dictionary;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public enum MalfunctionCode {
    //@formatter:off
    Power("P"),
    EngineSynchronization("E"),
    Timing("T"),
    Positioning("L"),
    DataRecording("R"),
    DataTransfer("S"),
    Other("O");
    //@formatter:on

    private final String code;

    MalfunctionCode(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }

    public static MalfunctionCode parse(String code) {
        MalfunctionCode malfunctionCode = ALL.get(code);
        if (malfunctionCode == null) {
            throw new IllegalArgumentException("Unknown Malfunction Code: " + code);
        }
        return malfunctionCode;
    }

    /**
     * Wrapping the map prevents later changes through this reference; it is filled once at class
     * initialization, after the constants exist.
     */
    private static Map<String, MalfunctionCode> ALL = Collections.unmodifiableMap(MalfunctionCode.mapAll());

    private static Map<String, MalfunctionCode> mapAll() {
        MalfunctionCode[] values = MalfunctionCode.values();
        Map<String, MalfunctionCode> all = new HashMap<>(values.length);

        for (MalfunctionCode value : values) {
            // put returns the constant already stored under the same letter, which is how a
            // duplicate is detected.
            MalfunctionCode oldValue = all.put(value.code, value);
            if (oldValue != null)
                throw new IllegalStateException();
        }
        return all;
    }
}
