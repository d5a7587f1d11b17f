package com.selredex.bt_rework.protocol.message.messages;

import android.support.annotation.Nullable;

import com.selredex.bt_rework.protocol.message.AbstractInputMessage;

/**
 * Общая информация приходящая от сервера.
 */
public final class InformationInputMessage extends AbstractInputMessage {
    /**
     * Модель устройства
     */
    private String mDeviceModel;
    /**
     * Номер устройства
     */
    private String mSerialNumber;
    /**
     * Текущее время в UTC
     */
    private Long mCurrentTimeInUtc;
    /**
     * Версия прошивки
     */
    private Long mFirmwareVersion;
    /**
     * Поддерживамые фичи устройства
     */
    private Long mSupportedFeatures;

    /**
     * Модель устройства
     *
     * @return Модель устройства
     */
    @Nullable
    public final String getDeviceModel() {
        // Each field stays null until its setter is called, so a partly filled reply is possible.
        return mDeviceModel;
    }

    /**
     * Returns this so the setters can be chained while the reply is parsed.
     */
    public final InformationInputMessage setDeviceModel(final String deviceModel) {
        mDeviceModel = deviceModel;
        return this;
    }

    /**
     * Номер устройства
     *
     * @return Номер устройства
     */
    @Nullable
    public final String getSerialNumber() {
        return mSerialNumber;
    }

    public final InformationInputMessage setSerialNumber(final String serialNumber) {
        mSerialNumber = serialNumber;
        return this;
    }

    /**
     * Текущее время в UTC
     *
     * @return Текущее время в UTC
     */
    @Nullable
    public final Long getCurrentTimeInUtc() {
        return mCurrentTimeInUtc;
    }

    /**
     * The setter takes a primitive long, so the field can be set but never cleared back to null.
     */
    public final InformationInputMessage setCurrentTimeInUtc(final long currentTimeInUtc) {
        mCurrentTimeInUtc = currentTimeInUtc;
        return this;
    }

    /**
     * Версия прошивки
     *
     * @return Версия прошивки
     */
    @Nullable
    public final Long getFirmwareVersion() {
        return mFirmwareVersion;
    }

    public final InformationInputMessage setFirmwareVersion(final long firmwareVersion) {
        mFirmwareVersion = firmwareVersion;
        return this;
    }

    /**
     * Поддерживамые фичи устройства
     *
     * @return Поддерживамые фичи устройства
     */
    @Nullable
    public final Long getSupportedFeatures() {
        return mSupportedFeatures;
    }

    /**
     * The feature set is kept as one long value and is not decoded here.
     */
    public final InformationInputMessage setSupportedFeatures(final long supportedFeatures) {
        mSupportedFeatures = supportedFeatures;
        return this;
    }

    /**
     * Информация о сообщении.
     *
     * @return вся информация о сообщении.
     */
    @Override
    public final String toString() {
        // Fields that were never set print as null.
        return "InformationInputMessage{" +
                "DeviceModel='" + mDeviceModel + '\'' +
                ", SerialNumber='" + mSerialNumber + '\'' +
                ", CurrentTimeInUtc=" + mCurrentTimeInUtc +
                ", FirmwareVersion=" + mFirmwareVersion +
                ", SupportedFeatures=" + mSupportedFeatures +
                '}';
    }
}
