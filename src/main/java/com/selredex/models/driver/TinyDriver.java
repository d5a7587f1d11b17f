package com.selredex.models.driver;

import com.selredex.di.modules.network.Exclude;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToOne;

import java.io.Serializable;
import java.util.Locale;

/**
 * A co-driver of the logged-in driver, stored with the server's id and linked to that driver.
 */
@Entity
public class TinyDriver implements Serializable {
    /**
     * Set by ObjectBox on read and put; driverRelation needs it to load its target. transient
     * keeps it out of Java serialization.
     */
    transient BoxStore __boxStore;

    @Id(assignable = true)
    private long id;
    private int version;
    private String firstName;
    private String lastName;
    private String licenseNumber;
    private String licenseState;

    /**
     * The driver whose co-driver this is; excluded from network serialization.
     */
    @Exclude
    public ToOne<Driver> driverRelation = new ToOne<>(this, TinyDriver_.driverRelation);

    public TinyDriver() {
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

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getLicenseState() {
        return licenseState;
    }

    public void setLicenseState(String licenseState) {
        this.licenseState = licenseState;
    }

    /**
     * The co-driver's ELD user name (sent to the ELD in ATCD and written to the FMCSA file). The
     * context carries no login for a co-driver, so it is made from the name the way the driver's
     * own user name is: first initial and last name, lower case, without spaces ("John Doe" gives
     * "jdoe"). A missing part is left out.
     */
    public String makeCoDriverUserName() {
        final StringBuilder sb = new StringBuilder();
        // A null or blank first name adds no initial; with both names missing the result is empty.
        if (firstName != null && !firstName.trim().isEmpty()) {
            sb.append(firstName.trim().charAt(0));
        }
        // Appended untrimmed; the whitespace removal below covers it.
        if (lastName != null) {
            sb.append(lastName);
        }
        // Spaces are removed after joining: "Mary Ann" and "Van Dyke" give "mvandyke". Locale.US
        // keeps lower-casing the same whatever the device locale.
        return sb.toString().replaceAll("\\s", "").toLowerCase(Locale.US);
    }
}
