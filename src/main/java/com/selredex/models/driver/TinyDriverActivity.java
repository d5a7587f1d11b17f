package com.selredex.models.driver;

import com.selredex.di.modules.network.Exclude;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToOne;

import java.io.Serializable;

/**
 * One of the driver's activities (a carrier the driver works for); the active one is the current
 * context. Stored with the server's id and linked to the driver.
 */
@Entity
public class TinyDriverActivity implements Serializable {
    /**
     * Set by ObjectBox; driverRelation needs it to load its target.
     */
    transient BoxStore __boxStore;

    /**
     * The server's id is kept as the key.
     */
    @Id(assignable = true)
    private long id;
    /**
     * Nothing in this class stops several activities from being active at once.
     */
    private boolean active;
    private String name;

    @Exclude
    public ToOne<Driver> driverRelation = new ToOne<>(this, TinyDriverActivity_.driverRelation);

    public TinyDriverActivity() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
