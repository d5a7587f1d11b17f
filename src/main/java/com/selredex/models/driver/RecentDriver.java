/*
 * Counts, in an ObjectBox row keyed by the co-driver's id, how many times that co-driver was
 * picked.
 */
package com.selredex.models.driver;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

/**
 * How often a co-driver was chosen; the id is the co-driver's id.
 */
@Entity
public class RecentDriver implements Serializable {
    @Id(assignable = true)
    private long id;
    /**
     * Starts at 0. incrementRecent changes only this in-memory copy, so the row must be put again
     * for the new count to persist.
     */
    private int recentCount;

    public RecentDriver() {
    }

    public RecentDriver(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getRecentCount() {
        return recentCount;
    }

    public void incrementRecent() {
        recentCount++;
    }
}
