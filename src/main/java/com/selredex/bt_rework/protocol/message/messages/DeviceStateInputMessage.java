package com.selredex.bt_rework.protocol.message.messages;

import com.selredex.bt_rework.protocol.message.AbstractInputMessage;

import hugo.weaving.DebugLog;

/**
 * Состояние устройства приходящее от сервера.
 */
public final class DeviceStateInputMessage extends AbstractInputMessage {
    /**
     * EngineHours - Показавает время, в течение которого двигатель уже работает
     */
    private long mEngineHours;
    /**
     * TotalDistance - Общий пробег грузовика
     */
    private long mTotalDistance;
    /**
     * Широта координаты грузовика
     */
    private float mLatitude;
    /**
     * Долгота координаты грузовика
     */
    private float mLongitude;

    /**
     * Конструктор DeviceStateInputMessage
     *
     * @param engineHours   Показавает время, в течение которого двигатель уже работает
     * @param totalDistance Общий пробег грузовика
     * @param latitude      Широта координаты грузовика
     * @param longitude     Долгота координаты грузовика
     */
    public DeviceStateInputMessage(final long engineHours, final long totalDistance, final float latitude, final float longitude) {
        // Values are stored as given, with no unit change and no range check.
        mEngineHours = engineHours;
        mTotalDistance = totalDistance;
        // Coordinates are float, so about seven significant digits are kept.
        mLatitude = latitude;
        mLongitude = longitude;
    }

    /**
     * EngineHours - Показавает время, в течение которого двигатель уже работает
     *
     * @return Показавает время, в течение которого двигатель уже работает
     */
    @DebugLog
    public final long getEngineHours() {
        // The DebugLog annotation logs every call to the getters, which includes the position of
        // the vehicle.
        return mEngineHours;
    }

    /**
     * TotalDistance - Общий пробег грузовика
     *
     * @return Общий пробег грузовика
     */
    @DebugLog
    public final long getTotalDistance() {
        return mTotalDistance;
    }

    /**
     * Широта координаты грузовика
     *
     * @return Широта координаты грузовика
     */
    @DebugLog
    public final float getLatitude() {
        return mLatitude;
    }

    /**
     * Долгота координаты грузовика
     *
     * @return Долгота координаты грузовика
     */
    @DebugLog
    public final float getLongitude() {
        return mLongitude;
    }

    /**
     * Информация о сообщении.
     *
     * @return вся информация о сообщении.
     */
    @Override
    public final String toString() {
        // Float fields are printed with Java's default float formatting, which can use exponent
        // form for very small values.
        return "DeviceStateInputMessage{" +
                "EngineHours=" + mEngineHours +
                ", TotalDistance=" + mTotalDistance +
                ", Latitude=" + mLatitude +
                ", Longitude=" + mLongitude +
                '}';
    }
}
