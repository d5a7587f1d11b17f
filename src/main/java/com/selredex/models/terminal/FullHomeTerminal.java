package com.selredex.models.terminal;

import com.selredex.di.modules.network.Exclude;
import com.selredex.models.Carrier;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;
import io.objectbox.relation.ToOne;

import java.io.Serializable;

/**
 * The driver's home terminal with its carrier, as the driver activity context carries it; stored
 * with the server's id.
 */
@Entity
public class FullHomeTerminal implements Serializable {
    /**
     * Set by ObjectBox; carrierRelation needs it to load the stored carrier.
     */
    transient BoxStore __boxStore;

    @Id(assignable = true)
    private long id;
    private int version;
    private String street;
    private String city;
    private String state;
    private String postalCode;
    private String timeZone;
    /**
     * This is kept apart from carrierRelation. This class does not keep the two in step, so they
     * can disagree.
     */
    private int carrierId;

    /**
     * Not stored; comes from the server's JSON or is set in memory, and takes priority over the
     * persisted carrierRelation target.
     */
    @Transient
    private Carrier carrier;

    /**
     * Excluded from network JSON; the server's carrier arrives through the carrier field instead.
     */
    @Exclude
    public ToOne<Carrier> carrierRelation = new ToOne<>(this, FullHomeTerminal_.carrierRelation);

    public FullHomeTerminal() {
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

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public int getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(int carrierId) {
        this.carrierId = carrierId;
    }

    public Carrier getCarrier() {
        // The in-memory carrier wins; only when it is null is the related carrier loaded from the
        // store.
        return carrier != null ? carrier : carrierRelation.getTarget();
    }

    /**
     * Leaves carrierRelation untouched. A carrier set here is not stored, and null makes
     * getCarrier fall back to the stored target.
     */
    public void setCarrier(Carrier carrier) {
        this.carrier = carrier;
    }
}
