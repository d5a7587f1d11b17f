/*
 * Holds an ELD's identity, firmware version, connection address and carrier id as an ObjectBox
 * entity, read and written through plain getters and setters. Serializable lets a whole record be
 * handed on as one object.
 */
package com.selredex.models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

/**
 * The ELD box installed in a vehicle; stored with the id the server gives it. The MAC address is
 * the one the Bluetooth link connects to.
 */
@Entity
public class Eld implements Serializable {
    /**
     * Assignable: the store uses the id set here, so a later put with the same id replaces the
     * stored row instead of adding a second one.
     */
    @Id(assignable = true)
    private long id;
    /**
     * Only the carrier's id number is kept. No relation object links this to Carrier, so nothing
     * here checks that such a carrier is stored.
     */
    private int carrierId;
    private String key;
    private String firmwareVersion;
    private String macAddress;
    private String name;
    private String serialNumber;
    private int version;

    /**
     * ObjectBox needs this no-argument constructor to rebuild rows read from the store.
     */
    public Eld() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(int carrierId) {
        this.carrierId = carrierId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
