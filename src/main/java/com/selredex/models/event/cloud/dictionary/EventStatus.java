/*
 * Maps numeric event status codes 0 to 4 onto enum constants. parse falls back to WrongData after
 * logging through Timber when a number has no constant, so it never returns null. For example,
 * parse(4) gives InactiveChangeRejected and parse(-1) gives WrongData.
 */
package com.selredex.models.event.cloud.dictionary;

import android.support.v4.util.SparseArrayCompat;

import timber.log.Timber;

public enum EventStatus {
    WrongData(0),
    Active(1),
    InactiveChanged(2),
    InactiveChangeRequested(3),
    InactiveChangeRejected(4);


    private final int code;

    EventStatus(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

    public static EventStatus parse(int code) {
        EventStatus value = ALL.get(code);
        if (value == null) {
            Timber.e("Unknown EventOrigin Code:" + code);
            value = EventStatus.WrongData;
        }

        return value;
    }

    /**
     * Keyed by code and filled once at class initialization, after the constants are created.
     */
    private final static SparseArrayCompat<EventStatus> ALL = mapAll();

    private static SparseArrayCompat<EventStatus> mapAll() {
        EventStatus[] values = EventStatus.values();
        SparseArrayCompat<EventStatus> all = new SparseArrayCompat<>(values.length);

        for (EventStatus value : values) {
            all.put(value.code, value);
        }

        return all;
    }
}
