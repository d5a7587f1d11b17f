/*
 * Holds the carrier, vehicle and shipment details for an event as an immutable set of strings,
 * supplied once through the constructor and exposed through getters. No field is parsed or
 * validated, so even values that look numeric stay as text, and callers must convert them.
 * toString quotes each value so that empty strings stay visible.
 */
package com.selredex.bt_rework.entities.event;

public final class Section2 {
    private final String mCarrierName;
    private final String mCarrierUSDOTNumber;
    private final String mCMVPowerUnitNumber;
    private final String mCMVVIN;
    private final String mTrailerNumbers;
    /**
     * Kept as text rather than as a number, so no offset arithmetic happens in this class.
     */
    private final String mTimeZoneOffset;
    private final String mOrderNumber;
    private final String mShippingDocumentNumber;

    /**
     * Takes eight String arguments by position, so the compiler cannot catch a swapped pair such
     * as order number and shipping document number; callers must follow the parameter order
     * exactly.
     */
    public Section2(String carrierName, String carrierUSDOTNumber, String CMVPowerUnitNumber, String CMVVIN, String trailerNumbers, String timeZoneOffset, String orderNumber, String shippingDocumentNumber) {
        mCarrierName = carrierName;
        mCarrierUSDOTNumber = carrierUSDOTNumber;
        mCMVPowerUnitNumber = CMVPowerUnitNumber;
        mCMVVIN = CMVVIN;
        mTrailerNumbers = trailerNumbers;
        mTimeZoneOffset = timeZoneOffset;
        mOrderNumber = orderNumber;
        mShippingDocumentNumber = shippingDocumentNumber;
    }

    public final String getCarrierName() {
        return this.mCarrierName;
    }

    public final String getCarrierUSDOTNumber() {
        return this.mCarrierUSDOTNumber;
    }

    public final String getCMVPowerUnitNumber() {
        return this.mCMVPowerUnitNumber;
    }

    public final String getCMVVIN() {
        return this.mCMVVIN;
    }

    public final String getTrailerNumbers() {
        return this.mTrailerNumbers;
    }

    public final String getTimeZoneOffset() {
        return this.mTimeZoneOffset;
    }

    public final String getOrderNumber() {
        return this.mOrderNumber;
    }

    public final String getShippingDocumentNumber() {
        return this.mShippingDocumentNumber;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Section2{");
        sb.append("CarrierName='").append(mCarrierName).append('\'');
        sb.append(", CarrierUSDOTNumber='").append(mCarrierUSDOTNumber).append('\'');
        sb.append(", CMVPowerUnitNumber='").append(mCMVPowerUnitNumber).append('\'');
        sb.append(", CMVVIN='").append(mCMVVIN).append('\'');
        sb.append(", TrailerNumbers='").append(mTrailerNumbers).append('\'');
        sb.append(", TimeZoneOffset='").append(mTimeZoneOffset).append('\'');
        sb.append(", OrderNumber='").append(mOrderNumber).append('\'');
        sb.append(", ShippingDocumentNumber='").append(mShippingDocumentNumber).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
