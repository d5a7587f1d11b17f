/*
 * Loads everything the roadside review needs for one day and merges the day's events into one
 * timeline. fetchRoadReviewData combines five event queries, the recap and the log form with
 * Single.zip. Inside the zipper it adds the inactive statuses and the status durations, then wraps
 * everything in a RoadReviewDataHolder. joinTogetherAllEvents takes such a holder and sorts its
 * status, login/logout, certification and engine events by occurrence.
 */
package com.selredex.ui.roadside.model;

import com.selredex.beta.entity.DriveEvent;
import com.selredex.di.scopes.ContextScope;
import com.selredex.repositories.cycle.CycleRepository;
import com.selredex.repositories.event.EventRepository;
import com.selredex.repositories.status.StatusRepository;
import com.selredex.ui.log.form.model.LogFormModel;
import com.selredex.ui.recap.model.RecapModel;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

@ContextScope
public final class RoadReviewModelImpl implements RoadReviewModel {
    private final LogFormModel logFormModel;
    private final RecapModel recapModel;
    private final CycleRepository cycleRepository;
    private final StatusRepository statusRepository;
    private final EventRepository eventRepository;

    @Inject
    RoadReviewModelImpl(LogFormModel logFormModel,
                        RecapModel recapModel,
                        CycleRepository cycleRepository,
                        StatusRepository statusRepository,
                        EventRepository eventRepository) {
        this.logFormModel = logFormModel;
        this.recapModel = recapModel;
        this.cycleRepository = cycleRepository;
        this.statusRepository = statusRepository;
        this.eventRepository = eventRepository;
    }

    /**
     * Zip emits once every source has succeeded; if any one fails, the whole result fails.
     */
    @Override
    public Single<RoadReviewDataHolder> fetchRoadReviewData(DateTime dateTime) {
        // The zipper's parameters follow the order of the sources, so a new source must be added
        // at the same position in both. The inactive statuses and the durations are computed
        // synchronously inside the zipper, on the thread that delivered the last result. The
        // durations are derived from the statuses zip has just received.
        return Single.zip(eventRepository.retrieveStoredStatusEventsForDay(dateTime),
                eventRepository.retrieveAuthenticationEventsForDay(dateTime),
                eventRepository.retrieveCertificationEventsForDay(dateTime),
                eventRepository.retrieveEngineUpAndDownsEventsForDay(dateTime),
                eventRepository.retrieveUnidentifiedDeviceEventsForDay(dateTime),
                recapModel.fetchRecap(dateTime),
                logFormModel.fetchLogFormData(dateTime),
                (statuses, loginLogouts, certifications, engineUpAndDowns, unidentified, recap, logForm) ->
                        new RoadReviewDataHolder(dateTime, statuses, loginLogouts, certifications, engineUpAndDowns, unidentified,
                                eventRepository.retrieveInactiveStoredStatusEventsForDay(dateTime),
                                statusRepository.getStatusListDuration(statuses), recap, logForm.second));
    }

    @Override
    public Single<List<DriveEvent>> joinTogetherAllEvents(RoadReviewDataHolder data) {
        // fromCallable delays the merge until subscription, and each subscription builds and sorts
        // a new list.
        return Single.fromCallable(() -> {
            // Copying into a new ArrayList leaves the holder's status list unchanged. Unidentified
            // and inactive events are not added to this timeline.
            List<DriveEvent> events = new ArrayList<>(data.getStatusEvents());
            events.addAll(data.getLoginLogoutEvents());
            events.addAll(data.getCertificationEvents());
            events.addAll(data.getEngineUpAndDownsEvents());
            // Collections.sort is stable, so events with equal occurrence keep the order status,
            // login/logout, certification, engine. For example, a status and a login at the same
            // instant stay with the status first.
            Collections.sort(events, (first, second) -> first.occurrence.compareTo(second.occurrence));
            return events;
        });
    }
}
