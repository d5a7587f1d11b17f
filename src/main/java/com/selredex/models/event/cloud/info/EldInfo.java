/*
 * Device details: serial number plus a versioned object reference.
 */
package com.selredex.models.event.cloud.info;

public class EldInfo {

    public String serialNumber;

    public VersionedObject object;
}
