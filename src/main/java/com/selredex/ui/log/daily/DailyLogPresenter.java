/*
 * Shows one day of a driver's log. On a date change it works out the instant the day's data runs
 * up to, subscribes to grid updates for that instant and loads the daily log list. That list is
 * built on a worker thread into flat section headers and items: violations, unidentified events,
 * then current events merged with cycle resets. The built list is kept in itemDHList, which
 * rejectItems edits in place before handing it back to the view. currentStatus, refreshed on
 * attach and on each date change, decides whether a clicked event is the ongoing one. View updates
 * from async results are wrapped in processCommand.
 */
package com.selredex.ui.log.daily;

import android.support.annotation.WorkerThread;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.selredex.app.AppHelper;
import com.selredex.beta.db.DriveEventDao;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.AcceptanceStatus;
import com.selredex.models.driver.Driver;
import com.selredex.models.event.cloud.dictionary.EventType;
import com.selredex.repositories.TimeEstimation;
import com.selredex.repositories.cycle.CycleRepository;
import com.selredex.repositories.driver.DriverRepository;
import com.selredex.repositories.event.EventRepository;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.repositories.status.StatusRepository;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.context.model.GridDataHolder;
import com.selredex.ui.context.model.GridDataModel;
import com.selredex.ui.log.daily.adapter.BaseItemDH;
import com.selredex.ui.log.daily.adapter.event.EventItemDH;
import com.selredex.ui.log.daily.adapter.group.GroupSectionItemDH;
import com.selredex.ui.log.daily.adapter.group.unidentified.UnidentifiedSectionItemDH;
import com.selredex.ui.log.daily.adapter.violation.ViolationItemDH;
import com.selredex.ui.log.daily.model.DailyLogModel;
import com.selredex.utils.RxUtils;
import com.selredex.utils.TimeFormat;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import timber.log.Timber;

@ContextScope
public final class DailyLogPresenter extends DailyLogContract.Presenter {
    private final StatusRepository statusRepository;
    private final CycleRepository cycleRepository;
    private final DriverRepository driverRepository;
    private final EventRepository eventRepository;
    private final DriveEventDao driveEventDao;

    private final GridDataModel gridDataModel;
    private final DailyLogModel dailyLogModel;
    private final DriverContextModel driverContextModel;

    private final TimeFormat timeFormat;
    private final AppHelper appHelper;
    private final ILogFileService logFileService;

    /**
     * Held apart from the other disposables so a new date replaces the earlier grid subscription
     * instead of stacking a second one.
     */
    private Disposable gridDataDisposable;
    /**
     * Last built adapter list. It is null until the first fetch succeeds, reused as a cache when
     * checkDataCache is true, and edited in place by rejections.
     */
    private List<BaseItemDH> itemDHList;
    /**
     * Latest current driver status. It may be null until the first query returns, and while it is
     * null no event counts as ongoing.
     */
    private DriveEvent currentStatus;

    /**
     * Splits grid data for the chart. When the day's first status starts exactly at midnight, it
     * becomes the carried-over previous-day state and replaces the holder's value. With one entry
     * a clone is used, so the list keeps that entry unchanged. With two or more, the first entry
     * leaves the list. Example: statuses at 00:00 and 06:00 give previous state 00:00 and list
     * [06:00].
     */
    private final Consumer<GridDataHolder> gridDataHolderConsumer = holder -> {
        List<DriveEvent> driverStatuses = holder.getDriverStatusList();
        List<DriveEvent> cycleResets = holder.getCycleResetList();
        DriveEvent previousDayDriverState = holder.getLastStatusOfPreviousDay();

        // An empty day leaves the chart as it was, since there is no first entry to inspect.
        if (driverStatuses.isEmpty()) return;
        DriveEvent firstStatusEntryOfTheDay = driverStatuses.get(0);

        if (isDriverStatusStartsAtMidnight(firstStatusEntryOfTheDay)) {
            if (driverStatuses.size() == 1) {
                //return only Previous status Entry
                previousDayDriverState = firstStatusEntryOfTheDay.clone();
                //go to end of previous day
                previousDayDriverState.occurrence = firstStatusEntryOfTheDay.occurrence.withTimeAtStartOfDay();
            } else {
                //if 2 or more items in grid
                previousDayDriverState = firstStatusEntryOfTheDay;
                // subList is a view backed by the holder's list, not a copy.
                driverStatuses = driverStatuses.subList(1, driverStatuses.size());
            }
        }

        // Lambdas need effectively final locals, so the reassigned values are copied here.
        DriveEvent finalPreviousDayDriverState = previousDayDriverState;
        List<DriveEvent> finalDriverStatuses = driverStatuses;

        processCommand(() -> getView().showDriverStatuses(finalPreviousDayDriverState, finalDriverStatuses, cycleResets));
    };

    @Inject
    DailyLogPresenter(
            StatusRepository statusRepository,
            CycleRepository cycleRepository,
            DriverRepository driverRepository,
            EventRepository eventRepository,
            GridDataModel gridDataModel,
            DailyLogModel dailyLogModel,
            DriverContextModel driverContextModel,
            ILogFileService logFileService,
            DriveEventDao driveEventDao,
            AppHelper appHelper,
            TimeFormat timeFormat) {
        this.cycleRepository = cycleRepository;
        this.statusRepository = statusRepository;
        this.driverRepository = driverRepository;
        this.eventRepository = eventRepository;
        this.gridDataModel = gridDataModel;
        this.dailyLogModel = dailyLogModel;
        this.driverContextModel = driverContextModel;
        this.logFileService = logFileService;
        this.driveEventDao = driveEventDao;
        this.appHelper = appHelper;
        this.timeFormat = timeFormat;
    }

    /**
     * Refreshes currentStatus on every attach, first or not, so ongoing-status checks use fresh
     * data.
     */
    @Override
    protected void onMvpViewAttach(boolean firstAttach) {
        retrieveCurrentDriverStatus();
    }

    private void retrieveCurrentDriverStatus() {
        // Only stores the result and does not touch the view. On error it just logs, and
        // currentStatus keeps its old value.
        addDisposable(
                statusRepository.getCurrentDriverStatus()
                        .compose(RxUtils.applySingleAsyncSchedulers())
                        .subscribe(currentStatus -> this.currentStatus = currentStatus, Timber::e));
    }

    /**
     * The flag is inverted: the sign-log warning shows when no certification event exists for the
     * date.
     */
    private void checkCertificationRecordExist(DateTime dateTime) {
        addDisposable(
                dailyLogModel.hasCertificationEvent(dateTime)
                        .compose(RxUtils.applySingleAsyncSchedulers())
                        .subscribe(e -> processCommand(() -> getView().showSignLogWarning(!e)), Timber::e));
    }

    /**
     * Entry point for a newly chosen day. It refreshes the status and both warnings, then picks
     * the end instant. A past date gives 23:59:59.999 on that date; today gives the current
     * home-terminal time, so hours that have not yet happened are excluded. The grid and the list
     * both use that same instant.
     */
    @Override
    void onEventDateSet(DateTime selectedDateTime, boolean checkDataCache) {
        retrieveCurrentDriverStatus();
        checkCertificationRecordExist(selectedDateTime);
        checkLogFormFilled(selectedDateTime);

        final DateTime endOfDayDateTime;
        if (timeFormat.isToday(selectedDateTime)) {
            //use current time
            endOfDayDateTime = timeFormat.getHomeTerminalNow();
        } else {
            endOfDayDateTime = selectedDateTime.withTime(23, 59, 59, 999);
        }

        subscribeForGridDataChanges(endOfDayDateTime);
        fetchDailyLogList(endOfDayDateTime, checkDataCache);
    }

    private void subscribeForGridDataChanges(DateTime dateTime) {
        // Releases the previous grid subscription before replacing it; without this, updates for
        // the former date would keep arriving alongside the new ones.
        if (gridDataDisposable != null && !gridDataDisposable.isDisposed()) {
            removeDisposable(gridDataDisposable);
        }

        gridDataDisposable = gridDataModel.subscribeForGridDataUpdate(dateTime)
                .compose(RxUtils.applyAsyncSchedulers())
                .subscribe(gridDataHolderConsumer, Timber::e);

        addDisposable(gridDataDisposable);
    }

    /**
     * When checkCache is true and a non-empty list exists, the view is filled at once from
     * itemDHList, on the calling thread, without comparing dates. Otherwise the list is rebuilt
     * from the model.
     */
    private void fetchDailyLogList(DateTime dateTime, boolean checkCache) {
        if (checkCache && itemDHList != null && !itemDHList.isEmpty()) {
            //get data from local cache if is present
            getView().fillLogEventDataList(itemDHList);
        } else {
            //retrieve data
            addDisposable(dailyLogModel.fetchDailyLogList(dateTime)
                    .map(dailyLogDataHolder -> createAdapterDataSource(
                            dailyLogDataHolder.getIdentifiedDriveEvents(),
                            dailyLogDataHolder.getUnidentifiedDriveEvents(),
                            dailyLogDataHolder.getCycleResetEntries(),
                            dailyLogDataHolder.getCountersHolder()))
                    .compose(RxUtils.applySingleAsyncSchedulers())
                    .subscribe(itemDHList -> {
                        // The cache is replaced only on success; a failed fetch keeps the previous
                        // list.
                        this.itemDHList = itemDHList;
                        processCommand(() -> getView().fillLogEventDataList(itemDHList));
                    }, Timber::e));
        }
    }

    /**
     * Returns the live list, not a copy, and null before the first successful fetch.
     */
    @Override
    public List<BaseItemDH> getDailyLogList() {
        return itemDHList;
    }

    /**
     * The selection is copied first so later changes to the caller's list cannot affect the
     * background loop. The loader is shown, then the events are declined and saved and itemDHList
     * is edited on a background scheduler. The view then gets that same itemDHList instance and
     * the loader is hidden.
     */
    @Override
    void rejectItems(List<BaseItemDH> items) {
        List<BaseItemDH> selectedItems = new ArrayList<>(items);
        processCommand(() -> getView().changeLoaderVisibility(true));

        addDisposable(Completable.fromAction(() -> {
            rejectSelectedEvents(selectedItems);
            removeHeaderIfRequired();
        })
                .compose(RxUtils.applyCompletableAsyncSchedulers())
                .subscribe(() -> processCommand(() -> {
                    getView().onRejectSelectedSuccess(itemDHList);
                    getView().changeLoaderVisibility(false);
                }), Timber::e));
    }

    /**
     * Scans until it reaches the first EventItemDH whose section is unidentified. hasSelectedItems
     * ends true only if such an item is found, because each pass overwrites it. The header's
     * selection flag is cleared either way, and the header is removed when no unidentified event
     * item remains.
     */
    private void removeHeaderIfRequired() {
        boolean hasSelectedItems = false;
        UnidentifiedSectionItemDH unidentifiedHeader = null;

        for (int i = 0; i < itemDHList.size(); i++) {
            BaseItemDH baseItem = itemDHList.get(i);

            if (baseItem instanceof UnidentifiedSectionItemDH) {
                unidentifiedHeader = (UnidentifiedSectionItemDH) baseItem;
            }

            hasSelectedItems = baseItem instanceof EventItemDH && baseItem.getSectionType()
                    .equals("Unidentified Driver Events");

            if (hasSelectedItems) {
                break;
            }
        }

        if (unidentifiedHeader != null) {
            unidentifiedHeader.setHasSelectedItem(false);
        }

        if (!hasSelectedItems) {
            itemDHList.remove(unidentifiedHeader);
        }
    }

    /**
     * Each selected item must be an EventItemDH, or the cast throws and fails the whole
     * Completable. Both events of the pair are marked DECLINED, and the driving event is always
     * logged and saved. The item is then removed from itemDHList.
     */
    private void rejectSelectedEvents(List<BaseItemDH> selectedItems) {
        for (BaseItemDH baseItem : selectedItems) {
            EventItemDH eventItemDH = (EventItemDH) baseItem;
            DriveEvent driveEvent = eventItemDH.getDeviceDrivingEvent();
            DriveEvent stopEvent = eventItemDH.getDeviceStopEvent();

            // The stop event's status is set even when it is not saved, so the in-memory object
            // still shows the decline.
            driveEvent.acceptanceStatus = AcceptanceStatus.DECLINED;
            stopEvent.acceptanceStatus = AcceptanceStatus.DECLINED;

            logUDEventDeclined(driveEvent);
            driveEventDao.saveEntity(driveEvent);

            // the stop event is only stored when it has been persisted
            if (stopEvent._id != 0L) {
                logUDEventDeclined(stopEvent);
                driveEventDao.saveEntity(stopEvent);
            }

            // remove matches by equals, so each selected item drops its matching entry from the
            // shared list.
            itemDHList.remove(baseItem);
        }
    }

    /**
     * Writes one space-separated key=value line under the EVNT tag, and only when driver context
     * logging is on. Null or empty text fields and null coordinates become empty values, and
     * booleans are upper-cased, e.g. A=TRUE.
     */
    private void logUDEventDeclined(DriveEvent driveEvent) {
        Timber.d("logUDEventDeclined");

        if (!driverContextModel.isLogsEnabled()) {
            return;
        }

        String msg = "DECLINED UID=" + driveEvent.uuid + " "
                + "T=" + driveEvent.occurrence + " "
                + "ET=" + driveEvent.eventType + " "
                + "EC=" + driveEvent.eventCode + " "
                + "SEQ=" + driveEvent.sequenceId + " "
                + "CID=" + (TextUtils.isEmpty(driveEvent.cloudId) ? "" : driveEvent.cloudId) + " "
                + "RO=" + driveEvent.recordOrigin + " "
                + "RS=" + driveEvent.recordStatus + " "
                + "LAT=" + (driveEvent.latitude == null ? "" : driveEvent.latitude) + " "
                + "LONG=" + (driveEvent.longitude == null ? "" : driveEvent.longitude) + " "
                + "LD=" + (TextUtils.isEmpty(driveEvent.location) ? "" : driveEvent.location) + " "
                + "LYF=" + String.valueOf(driveEvent.leapYearFixed).toUpperCase() + " "
                + "SDN=" + (TextUtils.isEmpty(driveEvent.shippingDocNum) ? "" : driveEvent.shippingDocNum) + " "
                + "TR=" + (TextUtils.isEmpty(driveEvent.trailers) ? "" : driveEvent.trailers) + " "
                + "A=" + String.valueOf(driveEvent.isActive).toUpperCase() + " "
                + "SWC=" + String.valueOf(driveEvent.isSyncedWithCloud).toUpperCase() + " "
                + "SO=" + (driveEvent.storageOrigin == null ? "" : String.valueOf(driveEvent.storageOrigin).toUpperCase()) + " "
                + "EHS=" + driveEvent.engineHours + " "
                + "ODS=" + driveEvent.odometer + " "
                + "EHE=" + driveEvent.engineHoursEnd + " "
                + "ODE=" + driveEvent.odometerEnd;

        logFileService.logMessage("EVNT", msg);
    }

    @Override
    void onInsertStatusClicked() {
        processCommand(() -> getView().navigateToInsertStatus());
    }

    @Override
    void onLogFormClicked() {
        processCommand(() -> getView().navigateToLogForm());
    }

    @Override
    void onDvirClicked() {
        processCommand(() -> getView().navigateToDvir());
    }

    /**
     * True only at exactly 00:00:00.000 in the occurrence's own zone; one millisecond later counts
     * as a later start.
     */
    private boolean isDriverStatusStartsAtMidnight(DriveEvent d) {
        return d.occurrence.getMillisOfDay() == 0;
    }

    /**
     * Builds a new local list in a fixed section order: violations if any, unidentified events if
     * any, then current log events. The current-events header is added even for an empty day.
     * Durations are computed from the status list first and later looked up by event _id. The
     * field itemDHList is only replaced by the subscriber.
     */
    @WorkerThread
    private List<BaseItemDH> createAdapterDataSource(
            List<DriveEvent> currentDriverStateEvents,
            List<DriveEvent> unidentifiedEvents,
            List<DriveEvent> cycleResetEntries,
            TimeEstimation.CountersHolder countersHolder
    ) {
        final List<BaseItemDH> itemDHList = new ArrayList<>();

        final LongSparseArray<Duration> statusListDuration = statusRepository.getStatusListDuration(currentDriverStateEvents);
        fillViolationsSection(itemDHList, countersHolder);
        fillUnidentifiedEvents(unidentifiedEvents, itemDHList);
        fillCurrentEvents(currentDriverStateEvents, statusListDuration, cycleResetEntries, itemDHList);

        return itemDHList;
    }

    /**
     * Adds a header plus one item carrying the whole counters holder, or nothing when today has no
     * violation.
     */
    @WorkerThread
    private void fillViolationsSection(List<BaseItemDH> itemDHList, TimeEstimation.CountersHolder countersHolder) {
        if (countersHolder.hasAtLeastOneCurrentDayViolation()) {
            itemDHList.add(new GroupSectionItemDH("Violations"));
            itemDHList.add(new ViolationItemDH(countersHolder));
        }
    }

    @WorkerThread
    private void fillUnidentifiedEvents(List<DriveEvent> unidentifiedEvents, List<BaseItemDH> itemDHList) {
        if (unidentifiedEvents.isEmpty()) {
            return;
        }

        final List<EventItemDH> unidentifiedEventItems = new ArrayList<>();
        final int size = unidentifiedEvents.size();

        // events come in pairs: driving start followed by its stop
        for (int i = 1; i < size; i += 2) {
            DriveEvent deviceEvent = unidentifiedEvents.get(i - 1);
            DriveEvent stopEvent = unidentifiedEvents.get(i);

            EventItemDH eventItemDH = new EventItemDH("Unidentified Driver Events");
            eventItemDH.setDateTime(deviceEvent.occurrence);
            eventItemDH.setLocation(deviceEvent.location);
            eventItemDH.setComment(deviceEvent.comment);
            eventItemDH.setEventType(deviceEvent.determineEventTypeSafe());
            eventItemDH.setDeviceDrivingEvent(deviceEvent);
            eventItemDH.setDeviceStopEvent(stopEvent);
            // allow select if more than one event
            eventItemDH.setAllowSelection(size > 2);

            final DateTime start = deviceEvent.occurrence;
            final DateTime end = stopEvent.occurrence;
            eventItemDH.setDuration(new Duration(start, end));

            unidentifiedEventItems.add(eventItemDH);
        }

        // The selectable header is used only for two or more items. One item gets the plain group
        // header, and so does a single unpaired event, which yields no items at all.
        if (unidentifiedEventItems.size() > 1) {
            itemDHList.add(new UnidentifiedSectionItemDH("Unidentified Driver Events"));
        } else {
            itemDHList.add(new GroupSectionItemDH("Unidentified Driver Events"));
        }

        itemDHList.addAll(unidentifiedEventItems);
    }

    /**
     * Missing durations fall back to Duration.ZERO. Cycle resets are added before sorting, so they
     * are placed among the statuses by EventItemDH's compareTo rather than appended at the end.
     */
    @WorkerThread
    private void fillCurrentEvents(List<DriveEvent> currentDriverStateEvents,
            LongSparseArray<Duration> statusListDuration,
            List<DriveEvent> cycleResets,
            List<BaseItemDH> itemDHList
    ) {
        itemDHList.add(new GroupSectionItemDH("Current Log Events"));

        List<EventItemDH> eventItemDHList = new ArrayList<>();
        for (DriveEvent driverState : currentDriverStateEvents) {
            final EventItemDH item = new EventItemDH("Current Log Events");

            item.setDateTime(driverState.occurrence);
            item.setDriverStatus(driverState);
            if (statusListDuration.get(driverState._id) != null) {
                item.setDuration(statusListDuration.get(driverState._id));
            } else {
                item.setDuration(Duration.ZERO);
            }
            item.setLocation(driverState.location);
            item.setComment(driverState.comment);
            item.setEventType(driverState.determineEventTypeSafe());

            eventItemDHList.add(item);
        }

        fillTodayCycleReset(cycleResets, eventItemDHList);
        Collections.sort(eventItemDHList);
        itemDHList.addAll(eventItemDHList);
    }

    /**
     * Each reset becomes an item typed ExCycleReset that carries its restart hour.
     * restartHourCycleReset must be non-null here, or the worker fails.
     */
    @WorkerThread
    private void fillTodayCycleReset(List<DriveEvent> cycleResets, List<EventItemDH> eventItemDHList) {
        for (DriveEvent cycleReset : cycleResets) {
            EventItemDH cycleItem = new EventItemDH("Current Log Events");
            cycleItem.setDateTime(cycleReset.occurrence);
            cycleItem.setEventType(EventType.ExCycleReset);
            cycleItem.setCycleReset(cycleReset);
            cycleItem.setRestart(cycleReset.restartHourCycleReset.getRestartHour());
            eventItemDHList.add(cycleItem);
        }
    }

    @WorkerThread
    private void fillSuggestedEvents(List<BaseItemDH> itemDHList) {
        itemDHList.add(new GroupSectionItemDH("Suggested Log Events"));
    }

    /**
     * Rejects the item's cycle reset through the repository and tells the view on success.
     * itemDHList itself is not changed here.
     */
    @Override
    void onRejectClicked(EventItemDH eventItemDH) {
        addDisposable(cycleRepository.rejectCycleReset(eventItemDH.getCycleReset())
                .compose(RxUtils.applyCompletableAsyncSchedulers())
                .subscribe(() -> processCommand(() -> getView().cycleRuleRejected(eventItemDH)),
                        Timber::e));
    }

    /**
     * Uses the same end-instant rule as onEventDateSet. Once the sign event is stored, it starts
     * cloud upload if it is not running, then re-checks certification for the original date so the
     * sign warning can clear.
     */
    @Override
    void emitSignLogEvent(Long signId, DateTime dateTime) {
        final DateTime endOfDayDateTime;
        if (timeFormat.isToday(dateTime)) {
            endOfDayDateTime = timeFormat.getHomeTerminalNow();
        } else {
            endOfDayDateTime = dateTime.withTime(23, 59, 59, 999);
        }

        addDisposable(dailyLogModel.emmitSignLogEvent(signId, endOfDayDateTime)
                .compose(RxUtils.applyCompletableAsyncSchedulers())
                .subscribe(() -> {
                    if (!appHelper.isEventDataCloudUpload()) {
                        appHelper.startEventDataCloudUpload(eventRepository);
                    }
                    Timber.d("emitSignLogEvent | OK");
                    checkCertificationRecordExist(dateTime);
                }, e -> Timber.e("emitSignLogEvent | FAIL | %s", e.getMessage())));
    }

    /**
     * Routes by the item's section string; a section matching none of the cases does nothing.
     * Ongoing needs _id > 0 and fake needs _id <= 0, so at most one of those two checks can hold.
     */
    @Override
    void handleEventItemClick(EventItemDH eventItemDH) {
        switch (eventItemDH.getSectionType()) {
            case "Current Log Events":
                if (isOngoingStatus(eventItemDH.getDriverStatus())) {
                    processCommand(() -> getView().editOngoingEventFailed());
                } else if (isFakeEvent(eventItemDH.getDriverStatus())) {
                    processCommand(() -> getView().openInsertEvent(eventItemDH));
                } else {
                    processCommand(() -> getView().openIdentifiedEventEditor(eventItemDH));
                }
                break;

            case "Unidentified Driver Events":
                processCommand(() -> getView().openUnidentifiedEventEditor(eventItemDH));
                break;

            case "Suggested Log Events":
                processCommand(() -> getView().openSuggestedEventEditor(eventItemDH));
                break;
        }
    }

    /**
     * Matches by _id against currentStatus. Requiring _id > 0 keeps unsaved entries from matching,
     * and null on either side means not ongoing.
     */
    private boolean isOngoingStatus(DriveEvent driverStatus) {
        if (driverStatus == null || currentStatus == null) {
            return false;
        }

        return driverStatus._id == currentStatus._id && driverStatus._id > 0;
    }

    // events without a stored id are placeholders, not persisted records
    private boolean isFakeEvent(DriveEvent driverStatus) {
        // A null status gives false, so such items fall through to the identified editor.
        return driverStatus != null && driverStatus._id <= 0;
    }

    /**
     * The flag is inverted: the log-form warning shows when the form is not filled.
     */
    private void checkLogFormFilled(DateTime selectedDateTime) {
        addDisposable(dailyLogModel.isLogFormFilled(selectedDateTime)
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(b -> processCommand(() -> getView().setLogFormWarning(!b)), Timber::e));
    }

    /**
     * Does nothing when no driver is loaded.
     */
    @Override
    void onSignLogClicked() {
        final Driver driver = driverRepository.getDriver();
        if (driver == null) return;

        processCommand(() -> getView().showSignLogScreen(driver.getDefaultSignatureId()));
    }

    /**
     * Also releases the grid subscription after the base detach.
     */
    @Override
    public void detachView() {
        super.detachView();
        removeDisposable(gridDataDisposable);
    }

}
