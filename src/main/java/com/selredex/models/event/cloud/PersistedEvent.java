/*
 * Holds an event's id, apk id, occurrence, time zone and day as public fields.
 */
package com.selredex.models.event.cloud;

@SuppressWarnings("unused")
public class PersistedEvent {
    public String id;
    public String apkId;
    public Long occurrence;
    public String timeZone;
    public int day;
}
