package com.selredex.bt_rework.protocol.message.messages;

import com.selredex.bt_rework.protocol.message.AbstractOutputMessage;

import hugo.weaving.DebugLog;

/**
 * ContextOutputMessage - Driver info.
 */
public final class ContextOutputMessage extends AbstractOutputMessage {
    /**
     * Номер заказа.
     */
    private final String mOrderNumber;
    /**
     * Название компании.
     */
    private final String mCarrierName;
    /**
     * Номер USDOT.
     */
    private final String mUsDotNumber;
    /**
     * Номер транспортного документа.
     */
    private final String mShippingDocumentNumber;
    /**
     * Номера прицепов.
     */
    private final String mTrailerNumbers;
    /**
     * Номер тягача.
     */
    private final String mCmvPowerUnitNumber;
    /**
     * VIN транспортного средства.
     */
    private final String mCmvVin;
    /**
     * Часовой пояс домашнего терминала.
     */
    private final String mHomeTerminalTimeZone;

    /**
     * Номер заказа.
     *
     * @return Номер заказа.
     */
    public final String getOrderNumber() {
        return mOrderNumber;
    }

    /**
     * Название компании.
     *
     * @return Название компании.
     */
    public final String getCarrierName() {
        return mCarrierName;
    }

    /**
     * Номер USDOT.
     *
     * @return Номер USDOT.
     */
    public final String getUsDotNumber() {
        return mUsDotNumber;
    }

    /**
     * Номер транспортного документа.
     *
     * @return Номер транспортного документа.
     */
    public final String getShippingDocumentNumber() {
        return mShippingDocumentNumber;
    }

    /**
     * Номера прицепов.
     *
     * @return Номера прицепов.
     */
    public final String getTrailerNumbers() {
        return mTrailerNumbers;
    }

    /**
     * Номер тягача.
     *
     * @return Номер тягача.
     */
    public final String getCmvPowerUnitNumber() {
        return mCmvPowerUnitNumber;
    }

    /**
     * VIN транспортного средства.
     *
     * @return VIN транспортного средства.
     */
    public final String getCmvVin() {
        return mCmvVin;
    }

    /**
     * Часовой пояс домашнего терминала.
     *
     * @return Часовой пояс домашнего терминала.
     */
    public final String getHomeTerminalTimeZone() {
        return mHomeTerminalTimeZone;
    }

    /**
     * Конструктор ContextOutputMessage
     *
     * @param orderNumber            Номер заказа.
     * @param carrierName            Название компании.
     * @param usDotNumber            Номер USDOT.
     * @param shippingDocumentNumber Номер транспортного документа.
     * @param trailerNumbers         Номера прицепов.
     * @param cmvPowerUnitNumber     Номер тягача.
     * @param cmvVin                 VIN транспортного средства.
     * @param homeTerminalTimeZone   Часовой пояс домашнего терминала.
     */
    @DebugLog
    public ContextOutputMessage(
            final String orderNumber,
            final String carrierName,
            final String usDotNumber,
            final String shippingDocumentNumber,
            final String trailerNumbers,
            final String cmvPowerUnitNumber,
            final String cmvVin,
            final String homeTerminalTimeZone) {
        // All fields are final and set once here, so the message cannot be changed after it is
        // built.
        mOrderNumber = orderNumber;
        // No field is checked for null or empty, so any of them may hold null and toString prints
        // it as 'null'.
        mCarrierName = carrierName;
        mUsDotNumber = usDotNumber;
        mShippingDocumentNumber = shippingDocumentNumber;
        // Trailer numbers arrive as one string, and any list format is up to the caller.
        mTrailerNumbers = trailerNumbers;
        mCmvPowerUnitNumber = cmvPowerUnitNumber;
        mCmvVin = cmvVin;
        // The time zone is kept as text and is not parsed or checked here.
        mHomeTerminalTimeZone = homeTerminalTimeZone;
    }

    /**
     * Информация о сообщении.
     *
     * @return вся информация о сообщении.
     */
    @Override
    public final String toString() {
        // Every field is printed in constructor order, so this text carries all the driver and
        // vehicle values into any log it reaches.
        return "ContextOutputMessage{" +
                "OrderNumber='" + mOrderNumber + '\'' +
                ", CarrierName='" + mCarrierName + '\'' +
                ", UsDotNumber='" + mUsDotNumber + '\'' +
                ", ShippingDocumentNumber='" + mShippingDocumentNumber + '\'' +
                ", TrailerNumbers='" + mTrailerNumbers + '\'' +
                ", CmvPowerUnitNumber='" + mCmvPowerUnitNumber + '\'' +
                ", CmvVin='" + mCmvVin + '\'' +
                ", HomeTerminalTimeZone='" + mHomeTerminalTimeZone + '\'' +
                '}';
    }
}
