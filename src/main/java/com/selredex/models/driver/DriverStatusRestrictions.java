/*
 * Persists which special duty modes a driver may use: the short-haul exception, held in
 * last16HoursConditionEnabled, plus personal conveyance and yard moves. It is stored as an
 * ObjectBox entity and also mapped to JSON by Gson.
 */
package com.selredex.models.driver;

import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

@Entity
public class DriverStatusRestrictions implements Serializable {

    @Id
    long id;
    @SerializedName("shortHaulException")
    private boolean last16HoursConditionEnabled;
    private boolean personalConveyanceEnabled;
    private boolean yardMoveEnabled;

    public DriverStatusRestrictions() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isLast16HoursConditionEnabled() {
        return last16HoursConditionEnabled;
    }

    public void setLast16HoursConditionEnabled(boolean last16HoursConditionEnabled) {
        this.last16HoursConditionEnabled = last16HoursConditionEnabled;
    }

    public boolean isPersonalConveyanceEnabled() {
        return personalConveyanceEnabled;
    }

    public void setPersonalConveyanceEnabled(boolean personalConveyanceEnabled) {
        this.personalConveyanceEnabled = personalConveyanceEnabled;
    }

    public boolean isYardMoveEnabled() {
        return yardMoveEnabled;
    }

    public void setYardMoveEnabled(boolean yardMoveEnabled) {
        this.yardMoveEnabled = yardMoveEnabled;
    }
}
