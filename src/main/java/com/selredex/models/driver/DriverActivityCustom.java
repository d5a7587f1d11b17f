package com.selredex.models.driver;

import java.io.Serializable;

/**
 * Serializable holder of a driver's activity settings, keeping the custom carrier as a nested
 * object with no relation ids.
 */
public class DriverActivityCustom implements Serializable {
    public long id;
    public boolean active;
    public int version;
    public long driverId;
    public long homeTerminalId;
    public boolean driverCanChangeCustomCarrier;
    public CustomCarrier customCarrier;
}
