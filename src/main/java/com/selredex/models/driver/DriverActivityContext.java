/*
 * ObjectBox entity tying a driver to a home terminal and a custom carrier, with flags for active
 * state and for whether the driver may change the carrier, plus a hash and a version. Each link
 * exists twice: as a ToOne relation created in the constructor and as a @Transient field set
 * through the setters, and nothing here copies one into the other. driverId and homeTerminalId are
 * plain ints kept apart from both.
 */
package com.selredex.models.driver;

import android.support.annotation.Nullable;

import com.selredex.di.modules.network.Exclude;
import com.selredex.models.terminal.FullHomeTerminal;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;
import io.objectbox.relation.ToOne;

@Entity
public class DriverActivityContext {
    /**
     * Store reference ObjectBox sets on entities with relations; the ToOne fields use it.
     */
    transient BoxStore __boxStore;
    @Transient
    private Driver driver;
    /**
     * Assignable, package-private id; the store keeps a value set here.
     */
    @Id(assignable = true)
    long id;
    private boolean active;
    private int driverId;
    private int hash;
    private int homeTerminalId;
    private int version;
    private boolean driverCanChangeCustomCarrier;
    @Transient
    private FullHomeTerminal homeTerminal;
    @Transient
    private CustomCarrier customCarrier;
    @Exclude
    public ToOne<CustomCarrier> customCarrierRelation;
    @Exclude
    public ToOne<FullHomeTerminal> homeTerminalRelation;
    @Exclude
    public ToOne<Driver> driverRelation;


    public DriverActivityContext() {
        // The relations are created up front so they are never null; each is bound to its relation
        // info in DriverActivityContext_.
        customCarrierRelation = new ToOne<>(this, DriverActivityContext_.customCarrierRelation);
        homeTerminalRelation = new ToOne<>(this, DriverActivityContext_.homeTerminalRelation);
        driverRelation = new ToOne<>(this, DriverActivityContext_.driverRelation);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Driver getDriver() {
        return driver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public int getHash() {
        return hash;
    }

    public void setHash(int hash) {
        this.hash = hash;
    }

    public FullHomeTerminal getHomeTerminal() {
        return homeTerminal;
    }

    public void setHomeTerminal(FullHomeTerminal homeTerminal) {
        this.homeTerminal = homeTerminal;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public boolean isDriverCanChangeCustomCarrier() {
        return driverCanChangeCustomCarrier;
    }

    public void setDriverCanChangeCustomCarrier(boolean driverCanChangeCustomCarrier) {
        this.driverCanChangeCustomCarrier = driverCanChangeCustomCarrier;
    }

    public int getHomeTerminalId() {
        return homeTerminalId;
    }

    public void setHomeTerminalId(int homeTerminalId) {
        this.homeTerminalId = homeTerminalId;
    }

    public CustomCarrier getCustomCarrier() {
        return customCarrier;
    }

    public void setCustomCarrier(CustomCarrier customCarrier) {
        this.customCarrier = customCarrier;
    }

    @Nullable
    public String getHomeTerminalTimeZone() {
        // Reads only the transient homeTerminal, not homeTerminalRelation, so it returns null
        // until setHomeTerminal is called with a terminal.
        return homeTerminal != null ? homeTerminal.getTimeZone() : null;
    }
}
