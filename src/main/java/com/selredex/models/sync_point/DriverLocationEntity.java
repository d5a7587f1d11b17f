/*
 * Stores a driver location as a flat ObjectBox row and converts it to and from DriverLocation.
 * Each VersionedObject is split into a pair of nullable Integer columns, and the row id and text
 * uuid map to DriverLocation's dbId and id.
 */
package com.selredex.models.sync_point;

import com.selredex.models.event.cloud.info.VersionedObject;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.UUID;

@Entity
public final class DriverLocationEntity {
    public int shiftDay;
    public String shiftTimeZone;
    public Integer carrierId, carrierVersion, driverId, driverVersion, eldId, eldVersion,
            homeTerminalId, homeTerminalVersion, engineMinutes, vehicleId, vehicleVersion;
    public long occurrence;
    public String location;
    public Float latitude, longitude;
    public Long odometer;
    public String uuid;

    @Id
    public long id;

    /**
     * Builds a new DriverLocation from this row. Each id/version pair is wrapped in a new
     * VersionedObject even when both are null, so a reference that createFrom saw as null comes
     * back non-null.
     */
    public final DriverLocation convert() {
        DriverLocation location = new DriverLocation();

        location.shiftDay = shiftDay;
        location.shiftTimeZone = shiftTimeZone;
        location.driver = new VersionedObject(driverId, driverVersion);
        location.carrier = new VersionedObject(carrierId, carrierVersion);
        location.homeTerminal = new VersionedObject(homeTerminalId, homeTerminalVersion);
        location.eld = new VersionedObject(eldId, eldVersion);
        location.vehicle = new VersionedObject(vehicleId, vehicleVersion);
        location.occurrence = occurrence;
        location.odometer = odometer;
        location.engineMinutes = engineMinutes;
        location.location = this.location;
        location.latitude = latitude;
        location.longitude = longitude;
        // A row with no uuid gets a fresh random one on each call, and it is not saved back here,
        // so two calls on the same row give different ids.
        location.id = uuid == null ? UUID.randomUUID().toString() : uuid;
        location.setDbId(id);

        return location;
    }

    /**
     * Copies a DriverLocation into a new row. id stays 0 and dbId is not copied, so putting the
     * result inserts a new row rather than updating one.
     */
    public static DriverLocationEntity createFrom(DriverLocation location) {
        DriverLocationEntity entity = new DriverLocationEntity();

        entity.shiftDay = location.shiftDay;
        entity.shiftTimeZone = location.shiftTimeZone;

        // A null reference leaves both of its columns null, and the cursor then skips them on
        // write.
        if (location.driver != null) {
            entity.driverId = location.driver.id;
            entity.driverVersion = location.driver.version;
        }

        if (location.carrier != null) {
            entity.carrierId = location.carrier.id;
            entity.carrierVersion = location.carrier.version;
        }

        if (location.homeTerminal != null) {
            entity.homeTerminalId = location.homeTerminal.id;
            entity.homeTerminalVersion = location.homeTerminal.version;
        }

        if (location.eld != null) {
            entity.eldId = location.eld.id;
            entity.eldVersion = location.eld.version;
        }

        if (location.vehicle != null) {
            entity.vehicleId = location.vehicle.id;
            entity.vehicleVersion = location.vehicle.version;
        }

        entity.occurrence = location.occurrence;
        entity.location = location.location;
        entity.latitude = location.latitude;
        entity.longitude = location.longitude;
        entity.odometer = location.odometer;
        entity.engineMinutes = location.engineMinutes;
        entity.uuid = location.id;
        return entity;
    }
}
