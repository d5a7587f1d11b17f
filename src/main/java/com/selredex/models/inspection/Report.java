/*
 * Holds one inspection report as mutable fields with a plain getter and setter pair for most of
 * them; no setter validates, converts or copies, so each getter returns exactly what its setter
 * last stored.
 */
package com.selredex.models.inspection;

import com.selredex.models.event.cloud.info.VersionedObject;

public class Report {
    private String id;
    private long occurrence;
    private String location;
    /**
     * Latitude and longitude are boxed Float, so they start as null and can be set back to null,
     * while the primitive fields such as odometer and occurrence start at 0 and have no way to
     * express absence.
     */
    private Float latitude;
    private Float longitude;
    private long odometer;
    /**
     * Stays 0 until setDriverSignatureId is called, so 0 cannot be told apart from an explicitly
     * stored zero.
     */
    private long driverSignatureId;
    private String shiftTimeZone;
    private int shiftDay;

    /**
     * The four mechanic strings are independent; nothing here requires them to be set together or
     * keeps them consistent.
     */
    private String mechanicName;
    private String mechanicComment;
    private String mechanicSignature;
    private String mechanicResolution;

    /**
     * These setters store the reference they are given, so later changes made through that object
     * are visible through the matching getter.
     */
    private VersionedObject driver;
    private VersionedObject homeTerminal;
    private VersionedObject carrier;
    private VersionedObject vehicle;
    /**
     * Null until setDefects is called; callers reading it must handle null.
     */
    private Defects defects;

    private long engineMinutes = 0;

    public VersionedObject getCarrier() {
        return carrier;
    }

    public void setCarrier(VersionedObject carrier) {
        this.carrier = carrier;
    }

    public Defects getDefects() {
        return defects;
    }

    public void setDefects(Defects defects) {
        this.defects = defects;
    }

    public VersionedObject getDriver() {
        return driver;
    }

    public void setDriver(VersionedObject driver) {
        this.driver = driver;
    }

    public long getDriverSignatureId() {
        return driverSignatureId;
    }

    public void setDriverSignatureId(long driverSignatureId) {
        this.driverSignatureId = driverSignatureId;
    }

    public VersionedObject getHomeTerminal() {
        return homeTerminal;
    }

    public void setHomeTerminal(VersionedObject homeTerminal) {
        this.homeTerminal = homeTerminal;
    }

    /**
     * Returns null when never set, so unboxing the result into a float would throw
     * NullPointerException; the same holds for getLongitude.
     */
    public Float getLatitude() {
        return latitude;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Float getLongitude() {
        return longitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMechanicComment() {
        return mechanicComment;
    }

    public void setMechanicComment(String mechanicComment) {
        this.mechanicComment = mechanicComment;
    }

    public String getMechanicName() {
        return mechanicName;
    }

    public void setMechanicName(String mechanicName) {
        this.mechanicName = mechanicName;
    }

    public String getMechanicResolution() {
        return mechanicResolution;
    }

    public void setMechanicResolution(String mechanicResolution) {
        this.mechanicResolution = mechanicResolution;
    }

    public String getMechanicSignature() {
        return mechanicSignature;
    }

    public void setMechanicSignature(String mechanicSignature) {
        this.mechanicSignature = mechanicSignature;
    }

    public long getOccurrence() {
        return occurrence;
    }

    public void setOccurrence(long occurrence) {
        this.occurrence = occurrence;
    }

    public long getOdometer() {
        return odometer;
    }

    public void setOdometer(long odometer) {
        this.odometer = odometer;
    }

    /**
     * Stored as given; no range check is applied to the day value or to the time zone string.
     */
    public int getShiftDay() {
        return shiftDay;
    }

    public void setShiftDay(int shiftDay) {
        this.shiftDay = shiftDay;
    }

    public String getShiftTimeZone() {
        return shiftTimeZone;
    }

    public void setShiftTimeZone(String shiftTimeZone) {
        this.shiftTimeZone = shiftTimeZone;
    }

    public VersionedObject getVehicle() {
        return vehicle;
    }

    public void setVehicle(VersionedObject vehicle) {
        this.vehicle = vehicle;
    }
}
