/*
 * Vehicle details: VIN, power unit number and a versioned object reference.
 */
package com.selredex.models.event.cloud.info;

public class VehicleInfo {

    public String vin;

    public VersionedObject object;

    public String powerUnitNumber;

}
