/*
 * Trip snapshot of odometer, engine minutes, location, coordinates, and device and vehicle
 * references, all nullable.
 */
package com.selredex.models.event.cloud.info;

import android.support.annotation.Nullable;

public class TripInfo {

    public @Nullable Long odometer;

    public @Nullable Integer engineMinutes;

    public @Nullable String location;

    public @Nullable VersionedObject eld;

    public @Nullable VersionedObject vehicle;

    public @Nullable Float latitude;

    public @Nullable Float longitude;

    /**
     * Returns true if any field is null, or if either coordinate is 0 or NaN. For example,
     * latitude 0.0 with everything else set still gives true, so a zero coordinate counts as
     * missing. Each null check comes before its comparison to 0, and short-circuiting stops
     * unboxing a null from throwing.
     */
    public final boolean hasNullValues() {
        return location == null
                || latitude == null
                || latitude == 0
                || latitude.isNaN()
                || longitude == null
                || longitude == 0
                || longitude.isNaN()
                || odometer == null
                || vehicle == null
                || eld == null
                || engineMinutes == null;

    }
}
