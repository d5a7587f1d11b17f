/*
 * An immutable bundle of one report day's data, built in this package by RoadReviewModelImpl and
 * read by the roadside review code. Every field is final and set once in the constructor. The
 * lists, the sparse array and the nested holders are stored by reference, so a caller that changes
 * a returned list changes what every other reader sees. The getters return the stored objects
 * without checks, so any value the builder passed as null comes back as null.
 */
package com.selredex.ui.roadside.model;

import android.support.v4.util.LongSparseArray;

import com.selredex.beta.entity.DriveEvent;
import com.selredex.ui.log.form.model.LogFormDataHolder;
import com.selredex.ui.recap.model.RecapDataHolder;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import java.util.List;

/**
 * Everything the roadside review and the FMCSA output file show for one day; the lists are held
 * as given and not copied.
 */
public final class RoadReviewDataHolder {
    /**
     * The day the data was fetched for, exactly as passed to fetchRoadReviewData.
     */
    private final DateTime reportDateTime;
    private final List<DriveEvent> statusEvents;
    private final List<DriveEvent> loginLogoutEvents;
    private final List<DriveEvent> certificationEvents;
    private final List<DriveEvent> engineUpAndDownsEvents;
    private final List<DriveEvent> unidentifiedEvents;
    /**
     * Inactive status events for the day, fetched separately from the active status list.
     */
    private final List<DriveEvent> inactiveStatusList;
    /**
     * Durations computed by StatusRepository.getStatusListDuration from statusEvents. The meaning
     * of the long keys is set there, not here.
     */
    private final LongSparseArray<Duration> durationEvents;
    private final RecapDataHolder recapData;
    /**
     * Only the second element of the pair that fetchLogFormData emits is kept.
     */
    private final LogFormDataHolder logFormData;

    /**
     * The constructor is package-private, so code in other packages can read these holders but
     * cannot create them.
     */
    RoadReviewDataHolder(DateTime reportDateTime,
                         List<DriveEvent> statusEvents,
                         List<DriveEvent> loginLogoutEvents,
                         List<DriveEvent> certificationEvents,
                         List<DriveEvent> engineUpAndDownsEvents,
                         List<DriveEvent> unidentifiedEvents,
                         List<DriveEvent> inactiveStatusList,
                         LongSparseArray<Duration> durationEvents,
                         RecapDataHolder recapData,
                         LogFormDataHolder logFormData) {
        this.reportDateTime = reportDateTime;
        this.statusEvents = statusEvents;
        this.loginLogoutEvents = loginLogoutEvents;
        this.certificationEvents = certificationEvents;
        this.engineUpAndDownsEvents = engineUpAndDownsEvents;
        this.unidentifiedEvents = unidentifiedEvents;
        this.inactiveStatusList = inactiveStatusList;
        this.durationEvents = durationEvents;
        this.recapData = recapData;
        this.logFormData = logFormData;
    }

    public DateTime getReportDateTime() {
        return reportDateTime;
    }

    public List<DriveEvent> getStatusEvents() {
        return statusEvents;
    }

    public List<DriveEvent> getLoginLogoutEvents() {
        return loginLogoutEvents;
    }

    public List<DriveEvent> getCertificationEvents() {
        return certificationEvents;
    }

    public List<DriveEvent> getEngineUpAndDownsEvents() {
        return engineUpAndDownsEvents;
    }

    public List<DriveEvent> getUnidentifiedEvents() {
        return unidentifiedEvents;
    }

    public List<DriveEvent> getInactiveStatusList() {
        return inactiveStatusList;
    }

    public LongSparseArray<Duration> getDurationEvents() {
        return durationEvents;
    }

    public RecapDataHolder getRecapData() {
        return recapData;
    }

    public LogFormDataHolder getLogFormData() {
        return logFormData;
    }
}
