/*
 * Maps numeric event origin codes 0 to 4 onto enum constants. parse is lenient: a number with no
 * constant is logged through Timber and becomes WrongData instead of throwing, so parse never
 * returns null. For example, parse(9) logs the value and returns WrongData, while parse(2) returns
 * Changed.
 */
package com.selredex.models.event.cloud.dictionary;

import android.support.v4.util.SparseArrayCompat;

import timber.log.Timber;

public enum EventOriginType {
    WrongData(0),
    Auto(1),
    Changed(2),
    EditRequested(3),
    Unidentified(4);


    private final int code;
    EventOriginType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

    public static EventOriginType parse(int code) {
        EventOriginType value = ALL.get(code);
        if (value == null) {
            Timber.e("Unknown EventOrigin Code:" + code);
            value = EventOriginType.WrongData;
        }
        return value;
    }

    /**
     * Keyed by code and filled once when the class initializes, after all constants exist.
     */
    private final static SparseArrayCompat<EventOriginType> ALL = mapAll();

    private static SparseArrayCompat<EventOriginType> mapAll() {
        EventOriginType[] values = EventOriginType.values();
        SparseArrayCompat<EventOriginType> all = new SparseArrayCompat<>(values.length);

        for (EventOriginType value : values) {
            all.put(value.code, value);
        }

        return all;
    }
}
