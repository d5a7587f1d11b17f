/*
 * Float conversions between meters, kilometers and miles: converting to meters divides by the
 * per-meter factor, and converting from meters multiplies by it.
 */
package com.selredex.utils;

@SuppressWarnings("WeakerAccess")
public final class DistanceUtil {

    public static final float MILES_IN_METER = 0.0006213712F;
    public static final float KILOMETERS_IN_METER = 0.001F;

    private DistanceUtil() {
    }

    public static float kmToMeters(float km) {
        return km / KILOMETERS_IN_METER;
    }

    public static float metersToKm(float meters) {
        return meters * KILOMETERS_IN_METER;
    }

    public static float milesToMeters(float miles) {
        // Example: 1 mile / 0.0006213712 gives about 1609.34 meters.
        return miles / MILES_IN_METER;
    }

    public static float metersToMiles(float meters) {
        return meters * MILES_IN_METER;
    }

}
