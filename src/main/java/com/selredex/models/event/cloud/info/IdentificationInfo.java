/*
 * Groups the carrier, home terminal, driver, shift, co-driver, trailer, shipping document and
 * violation details carried by each ELD event.
 */
package com.selredex.models.event.cloud.info;

import java.util.ArrayList;
import java.util.List;

public class IdentificationInfo {

    public CarrierInfo carrierInfo;

    public HomeTerminalInfo homeTerminalInfo;

    public DriverInfo driverInfo;

    public CurrentShiftInfo currentShiftInfo;

    public CoDriverInfo coDriverInfo;

    public List<String> trailers;

    public String shippingDocument;

    /**
     * Starts as an empty list, so it is not null on a new instance, while trailers starts null.
     */
    public List<ViolationInfo> violations = new ArrayList<>();
}
