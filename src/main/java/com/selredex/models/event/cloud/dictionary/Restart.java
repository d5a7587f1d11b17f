/*
 * Lists the restart periods of 24, 34 and 72 hours. parse looks up an hour count and, unlike the
 * other dictionaries, returns null after logging when the count has no constant. @SerializedName
 * gives Gson the same names the constants already carry.
 */
package com.selredex.models.event.cloud.dictionary;

import android.support.v4.util.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

import timber.log.Timber;

public enum Restart {
    @SerializedName("H24")
    H24(24),
    @SerializedName("H34")
    H34(34),
    @SerializedName("H72")
    H72(72);

    private final int restartHour;

    Restart(int restartHour) {
        this.restartHour = restartHour;
    }

    public int getRestartHour() {
        return restartHour;
    }

    /**
     * Callers must handle null: parse(24) returns H24, but parse(48) logs the value and returns
     * null.
     */
    public static Restart parse(int value) {
        Restart restart = ALL.get(value);
        if (restart == null) {
            Timber.e("Unknown RestartHour value: %s", value);
        }
        return restart;
    }

    private final static SparseArrayCompat<Restart> ALL = mapAll();

    private static SparseArrayCompat<Restart> mapAll() {
        Restart[] values = Restart.values();
        SparseArrayCompat<Restart> all = new SparseArrayCompat<>(values.length);

        for (Restart value : values) {
            all.put(value.getRestartHour(), value);
        }

        return all;
    }
}
