/*
 * Drives the screen where a driver reviews an unidentified driving segment and either claims or
 * declines it. The segment is bounded by the start event `driveEvent` and the stop event given
 * through `setStopEvent`. `fetchDriveEventInfo` loads the statuses around the segment and the
 * stored relations of both ends, then pushes locations, odometers and the comment to the view.
 * Each call to `unidentifiedStatusChanged` rebuilds a working copy of the day's statuses around
 * the chosen range and fills the shared lists and flag that `acceptEvent` later saves from, so
 * accepting relies on a prior range edit. `declineEvent` only marks and saves the two ends, and
 * `clean` resets the shared state.
 */
package com.selredex.ui.event.unidentified_driver;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.selredex.beta.db.DriveEventDao;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.AcceptanceStatus;
import com.selredex.models.event.cloud.dictionary.EventOriginType;
import com.selredex.repositories.cycle.CycleRepository;
import com.selredex.repositories.driver.DriverRepository;
import com.selredex.repositories.event.EventRepository;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.repositories.status.StatusRepository;
import com.selredex.repositories.vehicle.VehicleRepository;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.context.model.GridDataModel;
import com.selredex.ui.event_handling.ActionHandler;
import com.selredex.utils.RxUtils;
import com.selredex.utils.TimeFormat;
import com.selredex.utils.comparators.OccurrenceDateTimeDriveEventComparator;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import timber.log.Timber;

/**
 * The fields below are shared across calls from the view: the fetch fills the neighbours, range
 * edits fill the lists and the flag, and accept or decline reads them.
 */
@ContextScope
public final class UnidentifiedEventPresenter extends UnidentifiedEventContract.Presenter {

    private final CycleRepository cycleRepository;
    private final EventRepository eventRepository;
    private final StatusRepository statusRepository;
    private final DriveEventDao driveEventDao;
    private final DriverContextModel driverContextModel;
    private final ILogFileService logFileService;
    private final TimeFormat timeFormat;

    /**
     * `stopEvent` closes the unidentified segment. `previousDriveEvent` is the status before the
     * start and `nextDriveEvent` the status after the stop; both are set asynchronously by
     * `fetchDriveEventInfo` and stay null until that completes.
     */
    private DriveEvent stopEvent, previousDriveEvent, nextDriveEvent;
    /**
     * Set by `unidentifiedStatusChanged` when the chosen range would overwrite an automatic
     * driving status; while true, `acceptEvent` refuses to save.
     */
    private boolean rangeContainsDrivingStatus = false;
    /**
     * Clones of existing statuses that the last range edit removed or replaced; `acceptEvent`
     * marks them inactive and saves them first.
     */
    private List<DriveEvent> inactivateDriverStatus = new ArrayList<>();
    /**
     * Statuses created, moved or disabled by the last range edit, plus the edited status itself;
     * `acceptEvent` fills their required fields and saves them after the inactivated ones.
     */
    private List<DriveEvent> newStatuses = new ArrayList<>();

    /**
     * Vehicle, action handler, driver repository, grid model and time format go to the base
     * presenter; `timeFormat` is also kept here for the day-boundary logic in
     * `unidentifiedStatusChanged`.
     */
    @Inject
    UnidentifiedEventPresenter(GridDataModel gridDataModel,
                               StatusRepository statusRepository,
                               DriverRepository driverRepository,
                               VehicleRepository vehicleRepository,
                               ActionHandler actionHandler,
                               EventRepository eventRepository,
                               CycleRepository cycleRepository,
                               DriveEventDao driveEventDao,
                               DriverContextModel driverContextModel,
                               ILogFileService logFileService,
                               TimeFormat timeFormat) {
        super(vehicleRepository, actionHandler, driverRepository, gridDataModel, timeFormat);
        this.cycleRepository = cycleRepository;
        this.eventRepository = eventRepository;
        this.statusRepository = statusRepository;
        this.driveEventDao = driveEventDao;
        this.driverContextModel = driverContextModel;
        this.logFileService = logFileService;
        this.timeFormat = timeFormat;
    }

    @Override
    void setStopEvent(DriveEvent stopEvent) {
        this.stopEvent = stopEvent;
    }

    @Override
    protected void fetchDriveEventInfo() {
        // Zips the neighbour pairs of both ends and keeps the previous status of the start and the
        // next status of the stop, giving the statuses that border the whole segment. The three
        // subscriptions in this method run independently, with no order between them.
        addDisposable(Single.zip(
                statusRepository.getPreviousAndNextStatus(driveEvent),
                statusRepository.getPreviousAndNextStatus(stopEvent),
                (pair1, pair2) -> Pair.create(pair1.first, pair2.second)
        ).compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(pair -> {
                    previousDriveEvent = pair.first;
                    nextDriveEvent = pair.second;
                }, Timber::e));

        addDisposable(statusRepository.getDriverStatusById(driveEvent._id)
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(driverStatus -> {
                    // A vehicle on the stored status becomes `selectedVehicle`, which
                    // `fillRequiredFieldsForEvent` prefers over the start event's own vehicle when
                    // saving new statuses.
                    if (driverStatus.vehicle.getTarget() != null) {
                        selectedVehicle = driverStatus.vehicle.getTarget();
                        driveEvent.setVehicleRelation(selectedVehicle);
                        processCommand(() -> getView().showVehicleName(selectedVehicle.getName()));
                    }
                    if (driverStatus.coDriver.getTarget() != null) {
                        driveEvent.setCoDriverRelation(driverStatus.coDriver.getTarget());
                    }
                    if (driverStatus.eld.getTarget() != null) {
                        driveEvent.setEldRelation(driverStatus.eld.getTarget());
                    }
                    processCommand(() -> {
                        getView().showStartLocation(driveEvent.location);
                        getView().showStartOdometer(driveEvent.totalVehicleMiles);
                        getView().showComment(driveEvent.comment);
                    });
                }, Timber::e));

        addDisposable(statusRepository.getDriverStatusById(stopEvent._id)
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(driverStatus -> {
                    // A missing stored status for the stop event leaves its relations and the end
                    // location and odometer untouched on screen.
                    if (driverStatus == null) return;
                    if (driverStatus.vehicle.getTarget() != null) {
                        stopEvent.setVehicleRelation(driverStatus.vehicle.getTarget());
                    }
                    if (driverStatus.coDriver.getTarget() != null) {
                        stopEvent.setCoDriverRelation(driverStatus.coDriver.getTarget());
                    }
                    if (driverStatus.eld.getTarget() != null) {
                        stopEvent.setEldRelation(driverStatus.eld.getTarget());
                    }
                    processCommand(() -> {
                        getView().showEndLocation(stopEvent.location);
                        getView().showEndOdometer(stopEvent.totalVehicleMiles);
                    });
                }, Timber::e));
    }

    @Override
    void unidentifiedStatusChanged(DriveEvent changedStatus, Duration duration) {
        // Nothing to recompute until the day's statuses are loaded; an empty day still proceeds
        // when a status carried over from the previous day exists.
        if (originalStatusList == null || (originalStatusList.size() == 0 && lastStatusOfPreviousDay == null)) return;
        /*set when a driving status is hit and the list is reset to the original statuses*/
        boolean statusListRestored = false;
        // The edited range runs from the changed status's start for the given duration, e.g. 10:00
        // plus 45 minutes gives 10:00 to 10:45.
        DateTime rangeStartTime = changedStatus.occurrence;
        DateTime rangeEndTime = changedStatus.occurrence.plus(duration);
        List<DriveEvent> driverStatuses = new ArrayList<>();
        // Works on a copy so `originalStatusList` stays intact and can be copied back when the
        // range hits automatic driving.
        copyDriverStatuses(originalStatusList, driverStatuses);

        if (driverStatuses.size() > 0) {
            try {
                // Appends a clone of the last status as an end marker so the last real status gets
                // a closing time in the pairwise loop: now in home-terminal time for today,
                // otherwise midnight starting the following day.
                DriveEvent lastErased = driverStatuses.get(driverStatuses.size() - 1).clone();

                if (timeFormat.isToday(this.selectedDateTime)) {
                    lastErased.occurrence = timeFormat.getHomeTerminalNow();
                } else {
                    lastErased.occurrence = selectedDateTime.plusDays(1).withTimeAtStartOfDay();
                }
                driverStatuses.add(lastErased);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }

        // Results are rebuilt from scratch on every call, so earlier edits of the range never leak
        // into the next save.
        rangeContainsDrivingStatus = false;
        inactivateDriverStatus.clear();
        newStatuses.clear();
        DriveEvent firstDriveEvent = driverStatuses.size() == 0 ? null : driverStatuses.get(0);

        // Walks the statuses only when the first one starts at or before the range end, comparing
        // at whole-second precision.
        if (firstDriveEvent != null && !firstDriveEvent.occurrence.withMillisOfSecond(0).isAfter(rangeEndTime.withMillisOfSecond(0))) {
            // Each pass treats `prevDriverStatus` as lasting from its own start to
            // `currDriverStatus`'s start; insertions and removals adjust `i` so the walk continues
            // over the changed list.
            for (int i = 1; i < driverStatuses.size(); i++) {
                DriveEvent prevDriverStatus = driverStatuses.get(i - 1);
                DriveEvent currDriverStatus = driverStatuses.get(i);
                // Statuses starting after the range end cannot be affected, so the walk stops
                // there.
                if (prevDriverStatus.occurrence.isAfter(rangeEndTime)) {
                    break;
                }

                if (isRangeInMiddleOfStatus(rangeStartTime, rangeEndTime,
                        prevDriverStatus.occurrence.withMillisOfSecond(0),
                        currDriverStatus.occurrence.withMillisOfSecond(0))) {
                    // Automatic driving may never be overwritten: in this and the similar branches
                    // below, the working list is reset to the original, the flag blocks saving and
                    // the changed status is not inserted.
                    if ((prevDriverStatus.isDriving() && prevDriverStatus.isAuto())) {
                        rangeContainsDrivingStatus = true;
                        driverStatuses.clear();
                        copyDriverStatuses(originalStatusList, driverStatuses);
                        statusListRestored = true;
                        break;
                    }
                    // The range sits inside a status of the same type, so there is nothing to
                    // split.
                    if (prevDriverStatus.determineEventTypeSafe() == changedStatus.determineEventTypeSafe()) {
                        continue;
                    }
                    // Splits the surrounding status by starting a new one of its type at the range
                    // end, so it resumes after the edited range; the later sort puts it in time
                    // order.
                    DriveEvent driverStatusAfterDrivingPeriod = DriveEvent.Builder()
                            .fromEventType(prevDriverStatus.determineEventTypeSafe())
                            .setOccurrence(rangeEndTime)
                            .build();
                    driverStatuses.add(++i, driverStatusAfterDrivingPeriod);
                    try {
                        newStatuses.add(setStatusRelations(driverStatusAfterDrivingPeriod.clone()));
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                    try {
                        // When the changed status starts at the same second as the surrounding
                        // status, that status is replaced. `--i` returns `i` to
                        // `currDriverStatus`'s index and the element just before it, the replaced
                        // status, is removed and queued for inactivation.
                        if (changedStatus.occurrence.withMillisOfSecond(0).isEqual(prevDriverStatus.occurrence.withMillisOfSecond(0))) {
                            inactivateDriverStatus.add(prevDriverStatus.clone());
                            driverStatuses.remove(--i - 1);
                        }
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                    continue;
                } else if (isStatusRightPartOfTheRange(rangeStartTime, rangeEndTime,
                        prevDriverStatus.occurrence.withMillisOfSecond(0), currDriverStatus.occurrence.withMillisOfSecond(0))
                        && prevDriverStatus.isDriving() && prevDriverStatus.isAuto()) {
                    rangeContainsDrivingStatus = true;
                    driverStatuses.clear();
                    copyDriverStatuses(originalStatusList, driverStatuses);
                    statusListRestored = true;
                    break;
                } else if (isStatusLeftPartOfTheRange(rangeStartTime, rangeEndTime,
                        prevDriverStatus.occurrence.withMillisOfSecond(0),
                        currDriverStatus.occurrence.withMillisOfSecond(0))) {
                    if (prevDriverStatus.isDriving() && prevDriverStatus.isAuto()) {
                        rangeContainsDrivingStatus = true;
                        driverStatuses.clear();
                        copyDriverStatuses(originalStatusList, driverStatuses);
                        statusListRestored = true;
                        break;
                    }
                    // The status overlapping the range end is pushed to start at the range end;
                    // this changes the working-list element itself, and the check below then sees
                    // the moved start.
                    prevDriverStatus.occurrence = rangeEndTime;
                    try {
                        newStatuses.add(setStatusRelations(prevDriverStatus.clone()));
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
                // Evaluated even after the branches above; a status lying within the range is
                // queued for inactivation and dropped.
                if (isStatusBetweenRange(rangeStartTime, rangeEndTime,
                        prevDriverStatus.occurrence.withMillisOfSecond(0), currDriverStatus.occurrence.withMillisOfSecond(0))) {
                    if (prevDriverStatus.isDriving() && prevDriverStatus.isAuto()) {
                        rangeContainsDrivingStatus = true;
                        driverStatuses.clear();
                        copyDriverStatuses(originalStatusList, driverStatuses);
                        statusListRestored = true;
                        break;
                    }
                    try {
                        inactivateDriverStatus.add(prevDriverStatus.clone());
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                    // `remove(--i)` deletes `prevDriverStatus` and steps back, so the next pass
                    // pairs `currDriverStatus` with its follower.
                    driverStatuses.remove(--i);
                }
            }
        } else if (lastStatusOfPreviousDay != null) {
            // The range ends before the day's first status, or the day is empty: the previous
            // day's status type is restarted at the range end so the time after the range keeps
            // it.
            DriveEvent firstDriverStatus = DriveEvent.Builder()
                    .fromEventType(lastStatusOfPreviousDay.determineEventTypeSafe())
                    .setOccurrence(rangeEndTime)
                    .build();
            newStatuses.add(setStatusRelations(firstDriverStatus));
            driverStatuses.add(0, firstDriverStatus);
        }

        // After a restore the working list is the original, so the changed status is left out of
        // the preview; otherwise it replaces its match found by `indexOf` or is appended.
        if (!statusListRestored) {
            int index = indexOf(driverStatuses, changedStatus);

            if (index == -1) {
                driverStatuses.add(changedStatus);
            } else {
                driverStatuses.set(index, changedStatus);
            }
        }

        // Insertions above were made out of order; sorting by occurrence restores the timeline the
        // view draws.
        Collections.sort(driverStatuses, new OccurrenceDateTimeDriveEventComparator());

        int index = indexOf(driverStatuses, changedStatus);

        /*current event already inserted, we need to check if we can disable it and next one*/
        if (index != -1) {
            // A following unidentified status of the same type would merely continue the changed
            // one, so it is disabled and saved. When the changed status is last, `nextDriveEvent`
            // beyond the segment is checked instead.
            if (driverStatuses.size() > index + 1 &&
                    driverStatuses.get(index + 1).determineEventType() == changedStatus.determineEventType() &&
                    driverStatuses.get(index + 1).recordOrigin == EventOriginType.Unidentified.getCode()) {
                driverStatuses.get(index + 1).setActive(false);
                newStatuses.add(driverStatuses.get(index + 1));
            } else if (driverStatuses.size() <= index + 1 && nextDriveEvent != null &&
                    nextDriveEvent.determineEventType() == changedStatus.determineEventType() &&
                    nextDriveEvent.recordOrigin == EventOriginType.Unidentified.getCode()) {
                nextDriveEvent.setActive(false);
                newStatuses.add(nextDriveEvent);
            }

            // Likewise, a preceding unidentified status of the same type already covers this one,
            // so the changed status itself is disabled; `previousDriveEvent` stands in when it is
            // first.
            if (index - 1 >= 0 &&
                    driverStatuses.get(index - 1).determineEventType() == changedStatus.determineEventType() &&
                    driverStatuses.get(index - 1).recordOrigin == EventOriginType.Unidentified.getCode()) {
                changedStatus.setActive(false);
            } else if ((index - 1) < 0 && previousDriveEvent != null &&
                    previousDriveEvent.determineEventType() == changedStatus.determineEventType() &&
                    previousDriveEvent.recordOrigin == EventOriginType.Unidentified.getCode()) {
                changedStatus.setActive(false);
            }
        }

        /*store a copy of the changed status marked as unidentified origin*/
        try {
            // The clone is taken after any disabling above, so a disabled flag is carried into the
            // saved copy; the edited status always records unidentified origin.
            DriveEvent cloneEvent = changedStatus.clone();
            cloneEvent.recordOrigin = EventOriginType.Unidentified.getCode();
            newStatuses.add(cloneEvent);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        processCommand(() -> {
            // The view gets the driving flag and either the edited timeline or, after a restore,
            // the original one.
            getView().setRangeBarEnabled(rangeContainsDrivingStatus);
            getView().showDriverStatuses(lastStatusOfPreviousDay, driverStatuses, cycleResetEntries);
        });
    }

    @Override
    void acceptEvent(DriveEvent startDriveEvent, DriveEvent stopDriveEvent) {
        // The last range edit overlapped automatic driving, so nothing is saved.
        if (rangeContainsDrivingStatus) {
            processCommand(() -> getView().onSaveFailed());
        } else if (hasEmptyRequiredField(true)) {
            processCommand(() -> getView().showErrorOnRequiredField(true));
        } else {
            // Inactivation and field filling must happen before the save list is built and the
            // final acceptance statuses are assigned below.
            inactivateDriveEvents();
            fillRequiredFieldsForEvent();

            logUDEventAccepted(startDriveEvent);

            // Inactivated statuses come first, then the new ones, and the stop event last when it
            // exists.
            List<DriveEvent> eventsToSave = new ArrayList<>(inactivateDriverStatus);
            eventsToSave.addAll(newStatuses);

            for (DriveEvent event : newStatuses) {
                // An `_id` of 0 marks a status not yet stored, so it is logged as created; a
                // disabled status is logged as disabled as well.
                if (event._id == 0) {
                    logEventCreated(event);
                }
                if (!event.isActive) {
                    logEventDisabled(event);
                }
            }

            // A stop event with `_id` 0 is treated as absent and is neither accepted nor saved.
            if (stopDriveEvent._id != 0) {
                stopDriveEvent.acceptanceStatus = AcceptanceStatus.ACCEPTED;
                setStatusRelations(stopDriveEvent);
                eventsToSave.add(stopDriveEvent);

                logUDEventAccepted(stopDriveEvent);
            }

            for (DriveEvent event : eventsToSave) {
                // This pass sets the final acceptance status. Only the start and the stored stop
                // end up ACCEPTED with unidentified origin. Every other status is set to UNKNOWN,
                // overriding the ACCEPTED status given by `fillRequiredFieldsForEvent`.
                if (event._id == startDriveEvent._id) {
                    event.acceptanceStatus = AcceptanceStatus.ACCEPTED;
                    event.recordOrigin = EventOriginType.Unidentified.getCode();
                } else if (event._id != 0 && event._id == stopDriveEvent._id) {
                    event.acceptanceStatus = AcceptanceStatus.ACCEPTED;
                    event.recordOrigin = EventOriginType.Unidentified.getCode();
                } else {
                    event.acceptanceStatus = AcceptanceStatus.UNKNOWN;
                }
            }

            // Saves, then recalculates cycle resets for the selected day, then inactivates that
            // day's certified records, in sequence. A failure at any step skips the rest and
            // reports save failure; success is shown only after all three complete.
            addDisposable(eventRepository.updateEditedStatuses(eventsToSave)
                    .andThen(cycleRepository.reCalcCycleReset(selectedDateTime))
                    .andThen(eventRepository.inactivateCertifiedRecordsForDay(selectedDateTime))
                    .compose(RxUtils.applyCompletableAsyncSchedulers())
                    .subscribe(() -> processCommand(() -> getView().onSaveSuccess()),
                            e -> {
                                Timber.e(e);
                                processCommand(() -> getView().onSaveFailed());
                            })
            );
        }
    }

    private void inactivateDriveEvents() {
        for (DriveEvent event : inactivateDriverStatus) {
            event.setActive(false);
        }
    }

    /**
     * Copies the form values onto each new status and decides which ones carry start or end
     * details.
     */
    private void fillRequiredFieldsForEvent() {
        if (newStatuses.size() == 0) return;
        for (DriveEvent event : newStatuses) {
            event.acceptanceStatus = AcceptanceStatus.ACCEPTED;
            setStatusRelations(event);

            // A status starting at the range start, compared as local time to the second, receives
            // the comment, start location and odometers. The odometers are parsed from text, so
            // non-numeric text throws `NumberFormatException`, which is not caught here.
            if (        event.occurrence != null &&
                        event.occurrence.toLocalDateTime()
                                .withMillisOfSecond(0)
                                .isEqual(rangeStart)) {
                event.comment = comment;
                event.location = startLocation;
                if(odometerStart != null){
                    event.odometer = Float.parseFloat(odometerStart);
                }
                if(odometerEnd != null){
                    event.odometerEnd = Float.parseFloat(odometerEnd);
                }
            } else if ( event.occurrence != null &&
                        event.occurrence.toLocalDateTime()
                                .withMillisOfSecond(0)
                                .isEqual(rangeEnd)) {
                // A status starting exactly at the range end gets only the end location.
                event.location = endLocation;
            }

            // Falls back to the start event's vehicle when no vehicle was chosen or loaded.
            if (selectedVehicle == null) {
                event.setVehicleRelation(driveEvent.vehicle.getTarget());
            } else {
                event.setVehicleRelation(selectedVehicle);
            }
        }
    }

    @Override
    void declineEvent(DriveEvent startDriveEvent, DriveEvent stopDriveEvent) {
        // Declining touches only the two ends; no timeline changes from a range edit are saved.
        startDriveEvent.acceptanceStatus = AcceptanceStatus.DECLINED;
        stopDriveEvent.acceptanceStatus = AcceptanceStatus.DECLINED;

        logUDEventDeclined(startDriveEvent);
        // Saved synchronously through the DAO on the calling thread, unlike `acceptEvent`'s
        // asynchronous save. A stop event with `_id` 0 is skipped.
        driveEventDao.saveEntity(startDriveEvent);

        if (stopDriveEvent._id != 0) {
            logUDEventDeclined(stopDriveEvent);
            driveEventDao.saveEntity(stopDriveEvent);
        }

        processCommand(() -> getView().onSaveSuccess());
    }

    /**
     * Writes a one-line record of a disabled status to the "EVNT" log when logging is enabled.
     * Null or empty optional fields are written as empty values and booleans in upper case.
     */
    private void logEventDisabled(DriveEvent event) {
        Timber.d("logEventDisabled");
        if (!driverContextModel.isLogsEnabled()) return;
        String logMessage = "DISABLE"
                + " UID=" + event.uuid
                + " T=" + event.occurrence
                + " ET=" + event.eventType
                + " EC=" + event.eventCode
                + " SEQ=" + event.sequenceId
                + " CID=" + (TextUtils.isEmpty(event.cloudId) ? "" : event.cloudId)
                + " RO=" + event.recordOrigin
                + " RS=" + event.recordStatus
                + " LAT=" + (event.latitude == null ? "" : event.latitude)
                + " LONG=" + (event.longitude == null ? "" : event.longitude)
                + " LD=" + (TextUtils.isEmpty(event.location) ? "" : event.location)
                + " LYF=" + String.valueOf(event.leapYearFixed).toUpperCase()
                + " SDN=" + (TextUtils.isEmpty(event.shippingDocNum) ? "" : event.shippingDocNum)
                + " TR=" + (TextUtils.isEmpty(event.trailers) ? "" : event.trailers)
                + " A=" + String.valueOf(event.isActive).toUpperCase()
                + " SWC=" + String.valueOf(event.isSyncedWithCloud).toUpperCase()
                + " SO=" + (event.storageOrigin == null ? "" : String.valueOf(event.storageOrigin).toUpperCase())
                + " EHS=" + event.engineHours
                + " ODS=" + event.odometer
                + " EHE=" + event.engineHoursEnd
                + " ODE=" + event.odometerEnd;
        logFileService.logMessage("EVNT", logMessage);
    }

    /**
     * Same record format as the disabled log, prefixed ACCEPTED, written for each accepted end of
     * the segment.
     */
    private void logUDEventAccepted(DriveEvent event) {
        Timber.d("logUDEventAccepted");
        if (!driverContextModel.isLogsEnabled()) return;
        String logMessage = "ACCEPTED"
                + " UID=" + event.uuid
                + " T=" + event.occurrence
                + " ET=" + event.eventType
                + " EC=" + event.eventCode
                + " SEQ=" + event.sequenceId
                + " CID=" + (TextUtils.isEmpty(event.cloudId) ? "" : event.cloudId)
                + " RO=" + event.recordOrigin
                + " RS=" + event.recordStatus
                + " LAT=" + (event.latitude == null ? "" : event.latitude)
                + " LONG=" + (event.longitude == null ? "" : event.longitude)
                + " LD=" + (TextUtils.isEmpty(event.location) ? "" : event.location)
                + " LYF=" + String.valueOf(event.leapYearFixed).toUpperCase()
                + " SDN=" + (TextUtils.isEmpty(event.shippingDocNum) ? "" : event.shippingDocNum)
                + " TR=" + (TextUtils.isEmpty(event.trailers) ? "" : event.trailers)
                + " A=" + String.valueOf(event.isActive).toUpperCase()
                + " SWC=" + String.valueOf(event.isSyncedWithCloud).toUpperCase()
                + " SO=" + (event.storageOrigin == null ? "" : String.valueOf(event.storageOrigin).toUpperCase())
                + " EHS=" + event.engineHours
                + " ODS=" + event.odometer
                + " EHE=" + event.engineHoursEnd
                + " ODE=" + event.odometerEnd;
        logFileService.logMessage("EVNT", logMessage);
    }

    /**
     * Same record format, prefixed DECLINED, written before each declined end is saved.
     */
    private void logUDEventDeclined(DriveEvent event) {
        Timber.d("logUDEventDeclined");
        if (!driverContextModel.isLogsEnabled()) return;
        String logMessage = "DECLINED"
                + " UID=" + event.uuid
                + " T=" + event.occurrence
                + " ET=" + event.eventType
                + " EC=" + event.eventCode
                + " SEQ=" + event.sequenceId
                + " CID=" + (TextUtils.isEmpty(event.cloudId) ? "" : event.cloudId)
                + " RO=" + event.recordOrigin
                + " RS=" + event.recordStatus
                + " LAT=" + (event.latitude == null ? "" : event.latitude)
                + " LONG=" + (event.longitude == null ? "" : event.longitude)
                + " LD=" + (TextUtils.isEmpty(event.location) ? "" : event.location)
                + " LYF=" + String.valueOf(event.leapYearFixed).toUpperCase()
                + " SDN=" + (TextUtils.isEmpty(event.shippingDocNum) ? "" : event.shippingDocNum)
                + " TR=" + (TextUtils.isEmpty(event.trailers) ? "" : event.trailers)
                + " A=" + String.valueOf(event.isActive).toUpperCase()
                + " SWC=" + String.valueOf(event.isSyncedWithCloud).toUpperCase()
                + " SO=" + (event.storageOrigin == null ? "" : String.valueOf(event.storageOrigin).toUpperCase())
                + " EHS=" + event.engineHours
                + " ODS=" + event.odometer
                + " EHE=" + event.engineHoursEnd
                + " ODE=" + event.odometerEnd;
        logFileService.logMessage("EVNT", logMessage);
    }

    /**
     * Same record format, prefixed CREATED, written for new statuses whose `_id` is still 0 at
     * accept time.
     */
    private void logEventCreated(DriveEvent event) {
        Timber.d("logEventCreated");
        if (!driverContextModel.isLogsEnabled()) return;
        String logMessage = "CREATED"
                + " UID=" + event.uuid
                + " T=" + event.occurrence
                + " ET=" + event.eventType
                + " EC=" + event.eventCode
                + " SEQ=" + event.sequenceId
                + " CID=" + (TextUtils.isEmpty(event.cloudId) ? "" : event.cloudId)
                + " RO=" + event.recordOrigin
                + " RS=" + event.recordStatus
                + " LAT=" + (event.latitude == null ? "" : event.latitude)
                + " LONG=" + (event.longitude == null ? "" : event.longitude)
                + " LD=" + (TextUtils.isEmpty(event.location) ? "" : event.location)
                + " LYF=" + String.valueOf(event.leapYearFixed).toUpperCase()
                + " SDN=" + (TextUtils.isEmpty(event.shippingDocNum) ? "" : event.shippingDocNum)
                + " TR=" + (TextUtils.isEmpty(event.trailers) ? "" : event.trailers)
                + " A=" + String.valueOf(event.isActive).toUpperCase()
                + " SWC=" + String.valueOf(event.isSyncedWithCloud).toUpperCase()
                + " SO=" + (event.storageOrigin == null ? "" : String.valueOf(event.storageOrigin).toUpperCase())
                + " EHS=" + event.engineHours
                + " ODS=" + event.odometer
                + " EHE=" + event.engineHoursEnd
                + " ODE=" + event.odometerEnd;
        logFileService.logMessage("EVNT", logMessage);
    }

    @Override
    protected void clean() {
        super.clean();
        inactivateDriverStatus.clear();
        newStatuses.clear();
        stopEvent = null;
    }
}
