/*
 * Immutable value for one mechanic's update of an inspection. Every field is set once in the
 * constructor and only read through getters. Nothing is checked, so null strings or a null time
 * are kept exactly as given.
 */
package com.selredex.ui.dvir.model;

import org.joda.time.DateTime;

/**
 * A mechanic's update of an inspection: who, comment, repair status, when, and the mechanic's
 * signature id.
 */
public class InspectionUpdateData {
    private final long id;
    private final String name;
    private final String comment;
    private final String status;
    private final DateTime time;
    /**
     * Held as a numeric id referring to the mechanic's signature, not as the signature data
     * itself.
     */
    private final long mechanicSign;

    public InspectionUpdateData(long id, String name, String comment, String status, DateTime time,
                                long mechanicSign) {
        this.id = id;
        this.name = name;
        this.comment = comment;
        this.status = status;
        this.time = time;
        this.mechanicSign = mechanicSign;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getComment() {
        return comment;
    }

    public String getStatus() {
        return status;
    }

    public DateTime getTime() {
        return time;
    }

    public long getMechanicSign() {
        return mechanicSign;
    }
}
