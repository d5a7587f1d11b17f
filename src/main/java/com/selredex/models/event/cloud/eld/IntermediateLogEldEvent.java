/*
 * Event model for the intermediate log and half-hour location types. It adds status, origin,
 * comment, diagnostic and malfunction flags and a change time to the located fields, and
 * StatusEldEvent extends it.
 */
package com.selredex.models.event.cloud.eld;

import com.selredex.models.event.cloud.dictionary.EventOriginType;
import com.selredex.models.event.cloud.dictionary.EventStatus;
import com.google.gson.annotations.SerializedName;

public class IntermediateLogEldEvent extends LocatedEldEvent {
    public Long overrideEventId;

    /**
     * Gson reads status and originType as enum values under these fixed JSON keys.
     */
    @SerializedName("status")
    public EventStatus status;

    @SerializedName("originType")
    public EventOriginType originType;

    public String comment;

    public Boolean hasDataDiagnostic;
    public Boolean hasMalfunction;
    public Integer fleetManagerId;
    public Long changeTime;
}
