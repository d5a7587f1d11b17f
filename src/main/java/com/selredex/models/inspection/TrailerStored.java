package com.selredex.models.inspection;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

/**
 * A trailer number entered once in a DVIR, kept to be offered again; the store assigns the id.
 */
@Entity
public class TrailerStored implements Serializable {
    /**
     * Assigned by the store. Nothing here checks for duplicates, so saving one number twice makes
     * two rows.
     */
    @Id
    public long id;

    public String trailerId;

    public TrailerStored() {
    }

    public TrailerStored(String trailerId) {
        this.trailerId = trailerId;
    }

    public String getTrailerId() {
        return trailerId;
    }
}
