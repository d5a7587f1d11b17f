/*
 * Carrier details: US DOT number, company name and a versioned object reference.
 */
package com.selredex.models.event.cloud.info;

public class CarrierInfo {

    public String usDotNumber;

    public String companyName;

    public VersionedObject object;
}
