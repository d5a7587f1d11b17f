/*
 * Plain data holder for a driver location record, with public fields plus two private longs that
 * only the getters and setters reach. DriverLocationEntity converts to and from it.
 */
package com.selredex.models.sync_point;

import com.selredex.di.modules.network.Exclude;
import com.selredex.models.event.cloud.info.VersionedObject;

public final class DriverLocation {
    /**
     * One shared instance with every field at its default value, 0 or null.
     */
    public static final DriverLocation EMPTY = new DriverLocation();

    public int shiftDay;
    public String shiftTimeZone;
    public VersionedObject driver, carrier, homeTerminal, eld;
    public VersionedObject vehicle;
    public Integer engineMinutes;
    public long occurrence;
    public String location;
    public Float latitude, longitude;
    public Long odometer;
    public String id;

    /**
     * Marked with the project's Exclude annotation, unlike the public fields above.
     */
    @Exclude
    private long dbId, odometerTemp;


    public long getOdometerTemp() {
        return odometerTemp;
    }

    public void setOdometerTemp(long odometerTemp) {
        this.odometerTemp = odometerTemp;
    }

    public long getDbId() {
        return dbId;
    }

    public void setDbId(long value) {
        dbId = value;
    }
}
