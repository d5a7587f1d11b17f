/*
 * Holds one log event row's display data: section, event type, time, duration, location, comment,
 * linked drive events and selection state. EventItemVH reads it on every bind and writes back only
 * the checked flag when the user toggles the checkbox. Items sort chronologically by their
 * date-time, and all of them use the event row layout.
 */
package com.selredex.ui.log.daily.adapter.event;

import android.support.annotation.NonNull;

import com.selredex.R;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.models.event.cloud.dictionary.EventType;
import com.selredex.ui.log.daily.adapter.BaseItemDH;
import com.selredex.ui.log.daily.adapter.IEventItemClickListener;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public final class EventItemDH extends BaseItemDH implements Comparable<EventItemDH> {
    /**
     * Set at construction with no setter. It is meant to be one of the ItemHelper section names,
     * since the holder switches on it, and a null value throws there.
     */
    private String sectionType;

    private EventType eventType;
    private String location;
    private String comment;
    private Duration duration;
    private DateTime dateTime;
    /**
     * Hours shown on the cycle reset icon; ignored for other event types.
     */
    private int restart;
    private DriveEvent deviceStopEvent;
    /**
     * Its auto flag turns on the icon's sub-icon for rows outside the unidentified section.
     */
    private DriveEvent driverStatus;
    private DriveEvent deviceDrivingEvent;
    private DriveEvent cycleReset;

    /**
     * Kept per item because the holder takes its listener from the item on each bind. If it is
     * null, clicks do nothing and checkbox changes update only this item.
     */
    private IEventItemClickListener eventItemClickListener;
    /**
     * Only read for rows in the current section, where it shows the red exclamation badge.
     */
    private boolean hasError;
    /**
     * Shows the checkbox only in the unidentified section; the false default hides it.
     */
    private boolean allowSelection = false;
    /**
     * Mirrors the checkbox so a recycled holder can restore it without reporting it again.
     */
    private boolean checked;

    public EventItemDH(String sectionType) {
        this.sectionType = sectionType;
    }

    @Override
    public String getSectionType() {
        return sectionType;
    }


    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public EventType getEventType() {
        return eventType;
    }

    public Duration getDuration() {
        return duration;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public boolean hasError() {
        return hasError;
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public IEventItemClickListener getEventItemClickListener() {
        return eventItemClickListener;
    }

    public void setEventItemClickListener(IEventItemClickListener eventItemClickListener) {
        this.eventItemClickListener = eventItemClickListener;
    }

    public void setAllowSelection(boolean allowSelection) {
        this.allowSelection = allowSelection;
    }

    public boolean getAllowSelection() {
        return allowSelection;
    }

    /**
     * Orders by date-time, earliest first, so an item at 08:00 sorts before one at 09:30. Both
     * items should have dateTime set, and a null on this item throws.
     */
    @Override
    public int compareTo(@NonNull EventItemDH another) {
        return dateTime.compareTo(another.dateTime);
    }

    public final void setDateTime(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    public int getRestart() {
        return restart;
    }

    public void setRestart(int restart) {
        this.restart = restart;
    }

    public void setDeviceDrivingEvent(DriveEvent deviceDrivingEvent) {
        this.deviceDrivingEvent = deviceDrivingEvent;
    }

    public DriveEvent getDeviceDrivingEvent() {
        return deviceDrivingEvent;
    }

    public DriveEvent getDriverStatus() {
        return driverStatus;
    }

    public void setDriverStatus(DriveEvent driverStatus) {
        this.driverStatus = driverStatus;
    }

    public void setCycleReset(DriveEvent cycleReset) {
        this.cycleReset = cycleReset;
    }

    public void setDeviceStopEvent(DriveEvent deviceStopEvent) {
        this.deviceStopEvent = deviceStopEvent;
    }

    public DriveEvent getDeviceStopEvent() {
        return deviceStopEvent;
    }

    public DriveEvent getCycleReset() {
        return cycleReset;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * DailyLogAdapter inflates this layout and maps it to EventItemVH.
     */
    @Override
    public int getViewTypeRes() {
        return R.layout.item_daily_log_event;
    }

    @Override
    public boolean isHeader() {
        return false;
    }
}
