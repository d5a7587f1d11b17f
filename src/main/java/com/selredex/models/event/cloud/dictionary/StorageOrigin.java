/*
 * Maps the storage origin codes 0 and 1 onto Static and Dynamic. parse logs any other number
 * through Timber and returns Static, so it never returns null.
 */
package com.selredex.models.event.cloud.dictionary;

import android.support.v4.util.SparseArrayCompat;

import timber.log.Timber;

public enum StorageOrigin {
    Static(0),
    Dynamic(1);


    private final int code;

    StorageOrigin(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

    public static StorageOrigin parse(int code) {
        StorageOrigin value = ALL.get(code);
        if (value == null) {
            Timber.e("Unknown StorageOrigin Code:" + code);
            value = Static;
        }
        return value;
    }

    /**
     * Keyed by code and built once when the class initializes.
     */
    private final static SparseArrayCompat<StorageOrigin> ALL = mapAll();

    private static SparseArrayCompat<StorageOrigin> mapAll() {
        StorageOrigin[] values = StorageOrigin.values();
        SparseArrayCompat<StorageOrigin> all = new SparseArrayCompat<>(values.length);

        for (StorageOrigin value : values) {
            all.put(value.code, value);
        }

        return all;
    }
}
