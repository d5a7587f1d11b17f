/*
 * Abstract base adding coordinates and the distance since the last valid coordinates.
 */
package com.selredex.models.event.cloud.eld;

public abstract class LocatedEldEvent extends CommonEldEvent {
    public Float latitude;
    public Float longitude;
    public Integer distanceSinceLastValidCoordinates;
}
