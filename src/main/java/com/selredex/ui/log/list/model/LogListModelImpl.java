/*
 * Builds the items of a day-by-day log list covering the last fourteen days in the home terminal
 * time zone. Events fetched from the repository are grouped by start of day, and every day in the
 * window gets an entry even when it has no events. Each entry is then flagged for errors and for
 * unidentified device events through further repository queries. Cycle-reset computation is passed
 * straight to CycleResetModel.
 */
package com.selredex.ui.log.list.model;

import android.support.v4.util.ArrayMap;

import com.selredex.beta.entity.DriveEvent;
import com.selredex.di.scopes.ContextScope;
import com.selredex.repositories.event.EventRepository;
import com.selredex.ui.context.model.CycleResetModel;
import com.selredex.ui.log.list.adapters.ItemLogDataHolder;
import com.selredex.utils.TimeFormat;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.joda.time.DateTime;

@ContextScope
public final class LogListModelImpl implements LogListModel {
    /**
     * Window length in days; also the initial capacity of the day map.
     */
    private final int DAYS_AGO_COUNT = 14;

    private final EventRepository eventRepository;
    private final CycleResetModel cycleResetModel;
    private final TimeFormat timeFormat;

    @Inject
    LogListModelImpl(final EventRepository eventRepository,
                     CycleResetModel cycleResetModel,
                     TimeFormat timeFormat) {
        this.eventRepository = eventRepository;
        this.cycleResetModel = cycleResetModel;
        this.timeFormat = timeFormat;
    }

    @Override
    public Completable computeCycleResets(final DateTime upToTimestamp) {
        return cycleResetModel.computeCycleResets(upToTimestamp);
    }

    @Override
    public Single<List<ItemLogDataHolder>> prepareLogListItems() {
        DateTime homeTerminalTodayDate = timeFormat.getHomeTerminalNow();
        // The start is now minus fourteen days with its time of day kept, so the fetch begins
        // partway through the oldest day.
        DateTime itemsStartDate = homeTerminalTodayDate.minusDays(DAYS_AGO_COUNT);

        return eventRepository.retrieveAllEventsFromDateToNow(itemsStartDate)
                .flatMap(events -> createLogListData(events));
    }

    /**
     * The work is wrapped in Single.fromCallable, so nothing runs until subscription, and the
     * per-day repository queries below block the subscribing thread.
     */
    private Single<List<ItemLogDataHolder>> createLogListData(final List<DriveEvent> driveEvents) {
        return Single.fromCallable(
                () -> {
                    Map<DateTime, List<DriveEvent>> eventMap = new ArrayMap<>(DAYS_AGO_COUNT);

                    DateTime homeTerminalTodayDate = timeFormat.getHomeTerminalNow();
                    // Pre-fills keys for today and the 13 days before it, so days without events
                    // still yield a list item with an empty event list.
                    for (int i = 0; i < DAYS_AGO_COUNT; i++) {
                        eventMap.put(homeTerminalTodayDate.minusDays(i).withTimeAtStartOfDay(), new ArrayList<>());
                    }

                    for (DriveEvent driveEvent : driveEvents) {
                        // Keys compare by Joda DateTime equality, which includes the zone. Any
                        // events dated on the day fourteen days back find no pre-filled key and
                        // add an extra entry.
                        DateTime currentDateKey = driveEvent.occurrence.withTimeAtStartOfDay();
                        if (!eventMap.containsKey(currentDateKey)) {
                            List<DriveEvent> events = new ArrayList<>();
                            events.add(driveEvent);
                            eventMap.put(currentDateKey, events);
                        } else {
                            eventMap.get(currentDateKey).add(driveEvent);
                        }
                    }

                    List<ItemLogDataHolder> resultList = new ArrayList<>();
                    for (DateTime date : eventMap.keySet()) {
                        ItemLogDataHolder holder = new ItemLogDataHolder(date);
                        List<DriveEvent> events = eventMap.get(date);
                        // A day is marked as an error when it has no log form event or no
                        // certification among its events, so a day with no events always counts as
                        // an error.
                        final boolean isFullLogFormFilled = isLogFormFilledForToday(date);
                        final boolean hasCertification = hasCertificationEvent(events);
                        holder.setHasError(!isFullLogFormFilled || !hasCertification);
                        holder.setHasSuggestion(false);
                        holder.setHasUnidentified(!eventRepository.retrieveUnidentifiedDeviceEventsForDayDb(date).isEmpty());
                        resultList.add(holder);
                    }
                    // ArrayMap iterates in hash order, so the final order comes from
                    // ItemLogDataHolder's own comparison.
                    Collections.sort(resultList);
                    return resultList;
                }
        );
    }

    private boolean isLogFormFilledForToday(final DateTime date) {
        return eventRepository.hasLogFormEventAtDay(date);
    }

    private boolean hasCertificationEvent(final List<DriveEvent> events) {
        for (int i = 0, counts = events.size(); i < counts; i++) {
            if (events.get(i).isCertification()) {
                return true;
            }
        }
        return false;
    }
}
