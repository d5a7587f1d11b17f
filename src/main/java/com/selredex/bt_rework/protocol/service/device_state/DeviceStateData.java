/*
 * Mutable holder for one device state report: engine hours, total distance and a
 * latitude/longitude pair. Setters return this so a report can be built in a chain. The
 * no-argument constructor gives all zeros, which the state service sends as the cleared or expired
 * state. Equality compares every field, floats through Float.compare, and hashCode mixes the same
 * fields.
 */
package com.selredex.bt_rework.protocol.service.device_state;

public final class DeviceStateData {

    private long mEngineHours;
    private long mTotalDistance;
    private float mLatitude;
    private float mLongitude;

    public DeviceStateData() {
    }

    public DeviceStateData(long engineHours,
                           long totalDistance,
                           float latitude,
                           float longitude) {
        mEngineHours = engineHours;
        mTotalDistance = totalDistance;
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public long getEngineHours() {
        return mEngineHours;
    }

    public DeviceStateData setEngineHours(long engineHours) {
        mEngineHours = engineHours;
        return this;
    }

    public long getTotalDistance() {
        return mTotalDistance;
    }

    public DeviceStateData setTotalDistance(long totalDistance) {
        mTotalDistance = totalDistance;
        return this;
    }

    public float getLatitude() {
        return mLatitude;
    }

    public DeviceStateData setLatitude(float latitude) {
        mLatitude = latitude;
        return this;
    }

    public float getLongitude() {
        return mLongitude;
    }

    public DeviceStateData setLongitude(float longitude) {
        mLongitude = longitude;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // getClass matching means only exact DeviceStateData instances can be equal.
        if (o == null || getClass() != o.getClass()) return false;

        DeviceStateData data = (DeviceStateData) o;

        if (mEngineHours != data.mEngineHours) return false;
        if (mTotalDistance != data.mTotalDistance) return false;
        // Float.compare treats NaN as equal to NaN and tells 0.0f from -0.0f, unlike ==.
        if (Float.compare(data.mLatitude, mLatitude) != 0) return false;
        return Float.compare(data.mLongitude, mLongitude) == 0;

    }

    @Override
    public final int hashCode() {
        // Each long is folded to an int by XORing its high and low 32-bit halves, the same mix
        // Long.hashCode uses.
        int result = (int) (mEngineHours ^ (mEngineHours >>> 32));
        result = 31 * result + (int) (mTotalDistance ^ (mTotalDistance >>> 32));
        // Both +0.0f and -0.0f hash to 0. Equal objects still share a hash, although equals tells
        // the two zeros apart.
        result = 31 * result + (mLatitude != +0.0f ? Float.floatToIntBits(mLatitude) : 0);
        result = 31 * result + (mLongitude != +0.0f ? Float.floatToIntBits(mLongitude) : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "DeviceStateData{" +
                "EngineHours=" + mEngineHours +
                ", TotalDistance=" + mTotalDistance +
                ", Latitude=" + mLatitude +
                ", Longitude=" + mLongitude +
                '}';
    }
}
