/*
 * ObjectBox entity for a driver: the stored name, license, version and default signature id, plus
 * three ToOne relations to settings, signature and status restrictions. Every constructor creates
 * those relations, so they are never null after construction. The settings, status restrictions
 * and default signature held in plain fields are @Transient, so they are not saved and stay null
 * until a caller sets them, apart from the relations.
 */
package com.selredex.models.driver;

import com.selredex.di.modules.network.Exclude;
import com.selredex.models.user.Signature;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;
import io.objectbox.relation.ToOne;

import java.io.Serializable;

@Entity
public class Driver implements Serializable {
    /**
     * Store reference ObjectBox sets on entities that have relations; the ToOne fields use it to
     * load their targets.
     */
    transient BoxStore __boxStore;
    /**
     * Assignable id, so an id copied from a TinyDriver is kept on put rather than replaced.
     */
    @Id(assignable = true)
    private long id;
    private String firstName;
    private String lastName;
    private String licenseNumber;
    private String licenseState;
    private int version;
    @Exclude
    public ToOne<DriverSettings> settingsRelation;
    @Exclude
    public ToOne<Signature> defaultSignatureRelation;
    @Exclude
    public ToOne<DriverStatusRestrictions> statusRestrictionsRelation;
    private Long defaultSignatureId;

    @Transient
    private DriverSettings settings;

    @Transient
    private DriverStatusRestrictions statusRestrictions;

    @Exclude
    @Transient
    private Signature defaultSignature;

    public Driver() {
        // Each ToOne is bound to this driver and its relation info in Driver_; the null checks
        // create one only where none exists yet.
        if (settingsRelation == null) {
            settingsRelation = new ToOne<>(this, Driver_.settingsRelation);
        }
        if (defaultSignatureRelation == null) {
            defaultSignatureRelation = new ToOne<>(this, Driver_.defaultSignatureRelation);
        }
        if (statusRestrictionsRelation == null) {
            statusRestrictionsRelation = new ToOne<>(this, Driver_.statusRestrictionsRelation);
        }
    }

    public Driver(final String firstName, final String lastName) {
        statusRestrictionsRelation = new ToOne<>(this, Driver_.statusRestrictionsRelation);
        defaultSignatureRelation = new ToOne<>(this, Driver_.defaultSignatureRelation);
        settingsRelation = new ToOne<>(this, Driver_.settingsRelation);
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public Driver(final TinyDriver driver) {
        statusRestrictionsRelation = new ToOne<>(this, Driver_.statusRestrictionsRelation);
        defaultSignatureRelation = new ToOne<>(this, Driver_.defaultSignatureRelation);
        settingsRelation = new ToOne<>(this, Driver_.settingsRelation);
        // Copies only the six plain values; defaultSignatureId and the transient objects stay
        // null.
        this.id = driver.getId();
        this.firstName = driver.getFirstName();
        this.lastName = driver.getLastName();
        this.licenseNumber = driver.getLicenseNumber();
        this.licenseState = driver.getLicenseState();
        this.version = driver.getVersion();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public String toString() {
        // Joins the names with a space; a missing name prints as the word null, e.g. with only
        // firstName set the result is "<first> null".
        return firstName + " " + lastName;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getLicenseState() {
        return licenseState;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Boxed, so it is null until setDefaultSignatureId runs, and unboxing it before then throws a
     * NullPointerException.
     */
    public Long getDefaultSignatureId() {
        return defaultSignatureId;
    }

    /**
     * Takes a primitive, so this setter can never put the value back to null.
     */
    public void setDefaultSignatureId(final long signatureId) {
        defaultSignatureId = signatureId;
    }

    public DriverSettings getSettings() {
        return settings;
    }

    public DriverStatusRestrictions getStatusRestrictions() {
        return statusRestrictions;
    }

    public void setSettings(DriverSettings settings) {
        this.settings = settings;
    }

    public void setStatusRestrictions(DriverStatusRestrictions statusRestrictions) {
        this.statusRestrictions = statusRestrictions;
    }

    public Signature getDefaultSignature() {
        return defaultSignature;
    }

    public void setDefaultSignature(Signature defaultSignature) {
        this.defaultSignature = defaultSignature;
    }
}
