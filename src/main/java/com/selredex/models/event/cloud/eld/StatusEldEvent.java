/*
 * Duty status event model that adds an active flag and a location description to the intermediate
 * log fields.
 */
package com.selredex.models.event.cloud.eld;

public class StatusEldEvent extends IntermediateLogEldEvent {
    public boolean active;
    public String locationDescription;
}
