/*
 * Driver details that add a license number and license state to the common fields.
 */
package com.selredex.models.event.cloud.info;

public class DriverInfo extends CommonDriverInfo {

    public String licenseNumber;

    public String licenseState;

}
