/*
 * Lets the user insert a driver status over a time range after selectedDateTime, then saves the
 * result. changeDriverStatusDuration builds a preview from a copy of originalStatusList,
 * splitting, trimming or dropping the statuses the range overlaps, and queues the replaced ones in
 * inactivateDriverStatus. It sets rangeContainsDrivingStatus when an automatically recorded
 * driving, yard-move or private-use status lies in the range. insertNewStatuses reads that shared
 * state, carries odometer, location and comment values into the neighbouring statuses, merges
 * same-type neighbours and passes the batch to saveChanges. changeDriverStatusDuration must run
 * before insertNewStatuses, and clean resets the shared state.
 */
package com.selredex.ui.event.insert_status;

import android.text.TextUtils;

import com.selredex.beta.entity.DriveEvent;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.event.cloud.dictionary.EventType;
import com.selredex.repositories.cycle.CycleRepository;
import com.selredex.repositories.driver.DriverRepository;
import com.selredex.repositories.event.EventRepository;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.repositories.vehicle.VehicleRepository;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.context.model.GridDataModel;
import com.selredex.ui.event_handling.ActionHandler;
import com.selredex.utils.RxUtils;
import com.selredex.utils.TimeFormat;
import com.selredex.utils.comparators.OccurrenceDateTimeDriveEventComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import javax.inject.Inject;

import org.joda.time.DateTime;

import timber.log.Timber;

@ContextScope
public final class InsertEventPresenter extends InsertEventContract.Presenter {
    private final VehicleRepository vehicleRepository;
    private final EventRepository eventRepository;
    private final CycleRepository cycleRepository;
    private final DriverContextModel driverContextModel;
    private final ILogFileService logFileService;
    private final TimeFormat timeFormat;
    /**
     * Set by changeDriverStatusDuration when the range overlaps an automatically recorded driving,
     * yard-move or private-use status; insertNewStatuses then refuses to save, and clean clears
     * it.
     */
    private boolean rangeContainsDrivingStatus = false;
    /**
     * Statuses to mark inactive on save. It holds clones of statuses the range replaced, plus
     * statuses that insertNewStatuses finds starting at the same instant as the one after them. It
     * is cleared by each range change that passes the first check, and by clean.
     */
    private List<DriveEvent> inactivateDriverStatus = new ArrayList<>();

    /**
     * actionHandler, driverRepository and gridDataModel go only to the base constructor;
     * vehicleRepository and timeFormat go there and are also kept here.
     */
    @Inject
    InsertEventPresenter(VehicleRepository vehicleRepository,
                         ActionHandler actionHandler,
                         DriverRepository driverRepository,
                         EventRepository eventRepository,
                         CycleRepository cycleRepository,
                         GridDataModel gridDataModel,
                         DriverContextModel driverContextModel,
                         ILogFileService logFileService,
                         TimeFormat timeFormat) {
        super(vehicleRepository, actionHandler, driverRepository, gridDataModel, timeFormat);

        this.vehicleRepository = vehicleRepository;

        this.eventRepository = eventRepository;
        this.cycleRepository = cycleRepository;
        this.driverContextModel = driverContextModel;
        this.logFileService = logFileService;
        this.timeFormat = timeFormat;
    }

    @Override
    protected void fetchDriveEventInfo() {
    }

    /**
     * start and end are offsets in seconds from selectedDateTime; the preview is rebuilt from a
     * copy made by copyDriverStatuses and pushed to the view.
     */
    @Override
    public void changeDriverStatusDuration(int start, int end) {

        // An empty or reversed range (e.g. start 3600 and end 3600) or a WrongData event shows the
        // original list and disables saving, and the shared state is left as it was.
        if (end - start <= 0 || driveEvent.determineEventTypeSafe() == EventType.WrongData) {

            processCommand(() -> {

                getView().setSaveEnabled(false);
                getView().showDriverStatuses(lastStatusOfPreviousDay, originalStatusList, cycleResetEntries);
            });

            return;
        }

        // Example: with selectedDateTime at 00:00, start 3600 and end 7200 give a range of 01:00
        // to 02:00, and driveEvent itself is moved to the range start.
        driveEvent.occurrence = selectedDateTime.plusSeconds(start);
        DateTime rangeStart = driveEvent.occurrence;
        DateTime rangeEnd = selectedDateTime.plusSeconds(end);
        List<DriveEvent> statuses = new ArrayList<>();
        copyDriverStatuses(originalStatusList, statuses);
        boolean isTheSame = false;
        // Both flags are recomputed for this range, so results from an earlier drag do not carry
        // over.
        this.rangeContainsDrivingStatus = false;
        inactivateDriverStatus.clear();

        DriveEvent firstStatus = statuses.size() == 0 ? null : statuses.get(0);
        // Milliseconds are dropped so that times differing only below one second compare as equal.
        // This branch means no status starts by rangeEnd, so the range falls in time carried over
        // from lastStatusOfPreviousDay.
        if (firstStatus == null || firstStatus.occurrence.withMillisOfSecond(0).isAfter(rangeEnd.withMillisOfSecond(0))) {

            if (lastStatusOfPreviousDay == null) {
                // With no previous-day status there is nothing to resume after the range, and the
                // view is not updated.
                return;
            }

            // Resumes the previous day's status type at rangeEnd. For example, a range of 01:00 to
            // 02:00 before a first status at 05:00 yields a status of that type at 02:00.
            DriveEvent previousDayEnd = DriveEvent.Builder().fromEventType(lastStatusOfPreviousDay.determineEventTypeSafe()).setOccurrence(rangeEnd).build();
            previousDayEnd = setStatusRelations(previousDayEnd);
            statuses.add(0, previousDayEnd);
        } else {
            // An automatically recorded driving status in the range restores the original list and blocks saving
            for (int i = 1; i < statuses.size(); i++) {
                DriveEvent previous = statuses.get(i - 1);
                DriveEvent next = statuses.get(i);

                // Only statuses starting at or before rangeEnd can overlap the range, and the
                // first later one ends the scan; previous covers the span up to next's start.
                if (!previous.occurrence.withMillisOfSecond(0).isAfter(rangeEnd)) {
                    // A status of driveEvent's type that begins exactly where the range ends is
                    // merged: its clone is queued for inactivation, it is removed, and i steps
                    // back so the next pass revisits this position. The checks below still use the
                    // previous and next read before the removal.
                    if (previous.occurrence.withMillisOfSecond(0).isEqual(rangeEnd) && previous.determineEventType() == driveEvent.determineEventType()) {
                        try {
                            inactivateDriverStatus.add(previous.clone());
                            statuses.remove(i - 1);
                            i--;
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (isRangeInMiddleOfStatus(rangeStart, rangeEnd, previous.occurrence.withMillisOfSecond(0), next.occurrence.withMillisOfSecond(0))) {
                        if (previous.isDriving() || previous.isYardMoves() || previous.isPrivateUse()) {
                            if (previous.isAuto()) {
                                this.rangeContainsDrivingStatus = true;
                                isTheSame = true;
                                statuses.clear();
                                copyDriverStatuses(originalStatusList, statuses);
                                break;
                            }
                        }


                        // Inserting a type inside a status of the same type changes nothing, so
                        // isTheSame keeps driveEvent out of the list and disables saving.
                        if (previous.determineEventTypeSafe() == driveEvent.determineEventTypeSafe()) {
                            isTheSame = true;
                        } else {
                            // Otherwise previous is split: a status of its type restarts at
                            // rangeEnd so it continues after the insertion. The index used here is
                            // not final, because the list is sorted by occurrence afterwards.
                            DriveEvent insertedStatus = DriveEvent.Builder().fromEventType(previous.determineEventTypeSafe()).setOccurrence(rangeEnd).build();

                            setStatusRelations(previous, insertedStatus);

                            i++;
                            statuses.add(i, insertedStatus);
                            // When the range starts in the same second as previous, nothing of
                            // previous remains before the range, so it is queued and removed. The
                            // i-- followed by remove(i - 1) drops the element at previous's
                            // original index.
                            if (driveEvent.occurrence.withMillisOfSecond(0).isEqual(previous.occurrence.withMillisOfSecond(0))) {
                                try {
                                    inactivateDriverStatus.add(previous.clone());
                                    i--;
                                    statuses.remove(i - 1);
                                } catch (CloneNotSupportedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {

                        // These three helper checks are separate ifs, not else-ifs, so more than
                        // one can apply to the same previous.
                        if (isStatusRightPartOfTheRange(rangeStart, rangeEnd, previous.occurrence.withMillisOfSecond(0), next.occurrence.withMillisOfSecond(0))) {
                            if (previous.isDriving() || previous.isYardMoves() || previous.isPrivateUse()) {
                                if (previous.isAuto()) {
                                    this.rangeContainsDrivingStatus = true;
                                    isTheSame = true;
                                    statuses.clear();
                                    copyDriverStatuses(originalStatusList, statuses);
                                    break;
                                }
                            }
                        }

                        if (isStatusLeftPartOfTheRange(rangeStart, rangeEnd, previous.occurrence.withMillisOfSecond(0), next.occurrence.withMillisOfSecond(0))) {
                            if (previous.isDriving() || previous.isYardMoves() || previous.isPrivateUse()) {
                                if (previous.isAuto()) {
                                    this.rangeContainsDrivingStatus = true;
                                    isTheSame = true;
                                    statuses.clear();
                                    copyDriverStatuses(originalStatusList, statuses);
                                    break;
                                }
                            }

                            // previous's start moves to rangeEnd so the new status takes the part
                            // before it; the check below then sees this moved start.
                            previous.occurrence = rangeEnd;
                        }

                        // previous is replaced entirely: a clone is queued for inactivation, it is
                        // removed, and i steps back so the next pass sees the element that moved
                        // into its place.
                        if (isStatusBetweenRange(rangeStart, rangeEnd, previous.occurrence.withMillisOfSecond(0), next.occurrence.withMillisOfSecond(0))) {
                            if (previous.isDriving() || previous.isYardMoves() || previous.isPrivateUse()) {
                                if (previous.isAuto()) {
                                    this.rangeContainsDrivingStatus = true;
                                    isTheSame = true;
                                    statuses.clear();
                                    copyDriverStatuses(originalStatusList, statuses);
                                    break;
                                }
                            }

                            try {
                                inactivateDriverStatus.add(previous.clone());
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }
                            statuses.remove(i - 1);
                            i--;
                        }

                    }

                } else {
                    break;
                }

            }
        }


        // When the range changed something, driveEvent enters the preview, replacing an equal
        // entry found by indexOf or appended otherwise; the sort below decides its position.
        if (!isTheSame) {
            int index = indexOf(statuses, driveEvent);

            if (index == -1) {
                statuses.add(driveEvent);
            } else {
                statuses.set(index, driveEvent);
            }
        }

        // Sorting by occurrence puts split and moved statuses in order, wherever they were added.
        Collections.sort(statuses, new OccurrenceDateTimeDriveEventComparator());

        // The view receives lastStatusOfPreviousDay as its own argument, so it is removed if it
        // ended up at the head.
        if (!statuses.isEmpty() && statuses.get(0).equals(lastStatusOfPreviousDay)) {
            statuses.remove(lastStatusOfPreviousDay);
        }

        final boolean finalIsTheSame = isTheSame;

        processCommand(() -> {
            // setRangeBarEnabled gets rangeContainsDrivingStatus. Saving needs valid odometers and
            // a range that actually changed the list.
            getView().setRangeBarEnabled(rangeContainsDrivingStatus);
            getView().showDriverStatuses(lastStatusOfPreviousDay, statuses, cycleResetEntries);
            getView().setSaveEnabled(hasValidOdometerValues() && !finalIsTheSame);

            // The required-field error is shown when driveEvent is a driving status.
            boolean isSpecialConditions = hasSpecialConditions(driveEvent);
            getView().showErrorOnRequiredField(isSpecialConditions);
        });
    }

    /**
     * Only a driving status counts here; yard moves and private use do not.
     */
    private boolean hasSpecialConditions(DriveEvent driveEvent) {
        return driveEvent.isDriving();
    }

    /**
     * Valid when either odometer text is empty or the start is not greater than the end. For
     * example, "100" and "120.5" pass, while "120.5" and "100" fail. Text that Float.parseFloat
     * cannot read throws NumberFormatException.
     */
    private boolean hasValidOdometerValues() {
        return TextUtils.isEmpty(odometerStart) || TextUtils.isEmpty(odometerEnd) || !(Float.parseFloat(odometerStart) > Float.parseFloat(odometerEnd));
    }

    /**
     * driveEvent's neighbours are looked up in statuses; if driveEvent is not in it, prevStatus
     * and nextStatus both stay null.
     */
    @Override
    void insertNewStatuses(List<DriveEvent> statuses) {

        // A range that touched an automatic driving-type status is refused here as well.
        if (rangeContainsDrivingStatus) {
            processCommand(() -> getView().onSaveFailed());
        } else {

            boolean isSpecialConditions = hasSpecialConditions(driveEvent);
            // Returns before this method changes any status when a required field is empty.
            if (hasEmptyRequiredField(isSpecialConditions)) {
                processCommand(() -> getView().showErrorOnRequiredField(isSpecialConditions));
                return;
            }

            // Clones queued by the range change are deactivated and logged, and those with _id 0
            // also get a created entry.
            for (DriveEvent insertStatus : inactivateDriverStatus) {
                insertStatus.setActive(false);
                logEventDisabled(insertStatus);

                if (insertStatus._id == 0) {
                    logEventCreated(insertStatus);
                }
            }
            // Inactivate statuses that start at the same time as the status after them
            ListIterator<DriveEvent> iterator = statuses.listIterator(statuses.size());
            // The walk runs from the last status back, comparing each occurrence with that of the
            // status after it. The seed of one day before driveEvent keeps the last status from
            // matching unless it starts exactly that much earlier. Example: 08:00, 10:00, 10:00
            // inactivates the first 10:00 entry.
            DateTime prevOcc = driveEvent.occurrence.minusDays(1).toDateTime();
            while (iterator.hasPrevious()) {

                DriveEvent dEvent = iterator.previous();
                if (prevOcc.isEqual(dEvent.occurrence)) {
                    // Entries with _id -1 are left active and not queued.
                    if (dEvent._id != -1) {
                        dEvent.setActive(false);
                        inactivateDriverStatus.add(dEvent);
                    }
                }
                prevOcc = dEvent.occurrence;
            }

            // Queued inactivations come first in the batch; neighbours and driveEvent are appended
            // below.
            List<DriveEvent> eventsToSave = new ArrayList<>(inactivateDriverStatus);

            int driveEventIndex = indexOf(statuses, driveEvent);

            if (!TextUtils.isEmpty(odometerStart)) {
                driveEvent.odometer = Float.parseFloat(odometerStart);
            }
            if (!TextUtils.isEmpty(odometerEnd)) {
                driveEvent.odometerEnd = Float.parseFloat(odometerEnd);
            }

            // prevStatus is the status before driveEvent, or lastStatusOfPreviousDay when
            // driveEvent is first; nextStatus is the status after it, if there is one.
            DriveEvent prevStatus = null;
            if (driveEventIndex >= 1) {
                prevStatus = statuses.get(driveEventIndex - 1);
            } else if (driveEventIndex == 0) {
                prevStatus = lastStatusOfPreviousDay;
            }
            DriveEvent nextStatus = null;
            if (driveEventIndex != -1 && driveEventIndex < statuses.size() - 1) {
                nextStatus = statuses.get(driveEventIndex + 1);
            }

            // Without a selected vehicle, driveEvent keeps the vehicle it already points to.
            if (selectedVehicle == null) {
                driveEvent.setVehicleRelation(driveEvent.vehicle.getTarget());
            } else {
                driveEvent.setVehicleRelation(selectedVehicle);
            }

            if (nextStatus != null) {
                // The entered end odometer becomes nextStatus's start odometer when both share a
                // vehicle id, otherwise 0. The indexOf guard keeps nextStatus from being queued
                // twice.
                if (!TextUtils.isEmpty(odometerEnd) && nextStatus.odometer != Float.parseFloat(odometerEnd)) {
                    if (nextStatus.vehicle.getTargetId() == driveEvent.vehicle.getTargetId()) {
                        nextStatus.odometer = Float.parseFloat(odometerEnd);
                    } else {
                        nextStatus.odometer = 0;
                    }

                    if (indexOf(eventsToSave, nextStatus) == -1) {
                        eventsToSave.add(nextStatus);
                    }
                }

                if (!TextUtils.isEmpty(endLocation) && !endLocation.equals(nextStatus.location)) {
                    nextStatus.location = endLocation;

                    if (indexOf(eventsToSave, nextStatus) == -1) {
                        eventsToSave.add(nextStatus);
                    }
                }

                // A next status of the same type is merged into driveEvent by deactivating it.
                if (driveEvent.determineEventType() == nextStatus.determineEventType()) {
                    nextStatus.setActive(false);
                    logEventDisabled(nextStatus);

                    if (indexOf(eventsToSave, nextStatus) == -1) {
                        eventsToSave.add(nextStatus);
                    }
                }
            }

            if (!TextUtils.isEmpty(startLocation) && !startLocation.equals(driveEvent.location)) {
                driveEvent.location = startLocation;
            }

            driveEvent.comment = comment;

            if (prevStatus != null) {

                // The entered start odometer becomes prevStatus's end odometer, or 0 when the
                // vehicles differ.
                if (!TextUtils.isEmpty(odometerStart)) {
                    if (prevStatus.vehicle.getTargetId() == driveEvent.vehicle.getTargetId()) {
                        prevStatus.odometerEnd = Float.parseFloat(odometerStart);
                    } else {
                        prevStatus.odometerEnd = 0;
                    }
                }

                // When the types match, driveEvent is merged into prevStatus: location, start
                // odometer, comment and vehicle move to prevStatus, and driveEvent is deactivated
                // but is still saved below.
                if (prevStatus.determineEventType() == driveEvent.determineEventType()) {

                    if (!startLocation.equals(prevStatus.location)) {
                        prevStatus.location = startLocation;
                        eventsToSave.add(prevStatus);
                    }

                    if (!TextUtils.isEmpty(odometerStart) && prevStatus.odometer != Float.parseFloat(odometerStart)) {
                        prevStatus.odometer = Float.parseFloat(odometerStart);
                        if (indexOf(eventsToSave, prevStatus) == -1) {
                            eventsToSave.add(prevStatus);
                        }
                    }

                    if (!TextUtils.isEmpty(driveEvent.comment) && !driveEvent.comment.equals(prevStatus.comment)) {
                        prevStatus.comment = driveEvent.comment;

                        if (indexOf(eventsToSave, prevStatus) == -1) {
                            eventsToSave.add(prevStatus);
                        }
                    }

                    prevStatus.setVehicleRelation(driveEvent.vehicle.getTarget());

                    driveEvent.setActive(false);
                    logEventDisabled(driveEvent);
                }

                // This add skips lastStatusOfPreviousDay, although the merge steps above can still
                // queue it.
                if (!eventsToSave.contains(prevStatus) && (lastStatusOfPreviousDay == null || !lastStatusOfPreviousDay.equals(prevStatus))) {
                    eventsToSave.add(prevStatus);
                }
            }

            // With a vehicle connected, a status other than driving or yard moves takes its
            // odometers from its neighbours. This runs after prevStatus.odometerEnd was set above,
            // so that value is the one used.
            if (isConnectedToVehicle()) {
                if (!driveEvent.isDriving() && !driveEvent.isYardMoves()) {
                    fillOdometerValues(prevStatus, driveEvent, nextStatus);
                }
            }

            driveEvent._id = 0;
            // driveEvent is queued last, after every status it affects.
            eventsToSave.add(setStatusRelations(driveEvent));

            saveChanges(eventsToSave);
        }
    }

    /**
     * The start odometer comes from prevStatus's end, falling back to its start; the end odometer
     * comes from nextEvent's start, falling back to its end. A zero counts as missing and leaves
     * the current value. Example: prev end 0 and prev start 1500 give odometer 1500.
     */
    private void fillOdometerValues(DriveEvent prevStatus, DriveEvent currentEvent, DriveEvent nextEvent) {
        if (prevStatus != null && prevStatus.odometerEnd != 0) {
            currentEvent.odometer = prevStatus.odometerEnd;
        } else if (prevStatus != null && prevStatus.odometer != 0) {
            currentEvent.odometer = prevStatus.odometer;
        }

        if (nextEvent != null && nextEvent.odometer != 0) {
            currentEvent.odometerEnd = nextEvent.odometer;
        } else if (nextEvent != null && nextEvent.odometerEnd != 0) {
            currentEvent.odometerEnd = nextEvent.odometerEnd;
        }

    }

    /**
     * Steps run in this order: save the statuses, recalculate the cycle reset for the day, then
     * inactivate that day's certification records. The view receives onSaveFailed when a step
     * fails, and the error is logged.
     */
    private void saveChanges(List<DriveEvent> statuses) {
        // andThen defers each later Completable until the one before completes, so a failing
        // update skips the cycle recalculation and the certification step and goes straight to the
        // error callback.
        addDisposable(eventRepository
                .updateEditedStatuses(statuses)
                .andThen(cycleRepository.reCalcCycleReset(selectedDateTime))
                .andThen(eventRepository.inactivateCertifiedRecordsForDay(selectedDateTime))
                .compose(RxUtils.applyCompletableAsyncSchedulers())
                .subscribe(() -> processCommand(() -> getView().onSaveSuccess()), throwable -> {
                    Timber.e(throwable);

                    processCommand(() -> getView().onSaveFailed());
                }));
    }

    /**
     * Writes a CREATED line of space-separated key=value pairs under tag EVNT, only when driver
     * logs are enabled. Null or empty text becomes an empty value, and booleans are upper-cased.
     */
    private void logEventCreated(DriveEvent driveEvent) {
        Timber.d("logEventCreated");

        if (!driverContextModel.isLogsEnabled()) return;

        String logDetails = "CREATED" +
                " UID=" + driveEvent.uuid +
                " T=" + driveEvent.occurrence +
                " ET=" + driveEvent.eventType +
                " EC=" + driveEvent.eventCode +
                " SEQ=" + driveEvent.sequenceId +
                " CID=" + (TextUtils.isEmpty(driveEvent.cloudId) ? "" : driveEvent.cloudId) +
                " RO=" + driveEvent.recordOrigin +
                " RS=" + driveEvent.recordStatus +
                " LAT=" + (driveEvent.latitude == null ? "" : driveEvent.latitude) +
                " LONG=" + (driveEvent.longitude == null ? "" : driveEvent.longitude) +
                " LD=" + (TextUtils.isEmpty(driveEvent.location) ? "" : driveEvent.location) +
                " LYF=" + String.valueOf(driveEvent.leapYearFixed).toUpperCase() +
                " SDN=" + (TextUtils.isEmpty(driveEvent.shippingDocNum) ? "" : driveEvent.shippingDocNum) +
                " TR=" + (TextUtils.isEmpty(driveEvent.trailers) ? "" : driveEvent.trailers) +
                " A=" + String.valueOf(driveEvent.isActive).toUpperCase() +
                " SWC=" + String.valueOf(driveEvent.isSyncedWithCloud).toUpperCase() +
                " SO=" + (driveEvent.storageOrigin == null ? "" : String.valueOf(driveEvent.storageOrigin).toUpperCase()) +
                " EHS=" + driveEvent.engineHours +
                " ODS=" + driveEvent.odometer +
                " EHE=" + driveEvent.engineHoursEnd +
                " ODE=" + driveEvent.odometerEnd;


        logFileService.logMessage("EVNT", logDetails);
    }

    /**
     * Same format as logEventCreated, with a DISABLE prefix; it is called after setActive(false)
     * at each call site here.
     */
    private void logEventDisabled(DriveEvent driveEvent) {

        Timber.d("logEventDisabled");

        if (!driverContextModel.isLogsEnabled()) return;

        String logDetails = "DISABLE" +
                " UID=" + driveEvent.uuid +
                " T=" + driveEvent.occurrence +
                " ET=" + driveEvent.eventType +
                " EC=" + driveEvent.eventCode +
                " SEQ=" + driveEvent.sequenceId +
                " CID=" + (TextUtils.isEmpty(driveEvent.cloudId) ? "" : driveEvent.cloudId) +
                " RO=" + driveEvent.recordOrigin +
                " RS=" + driveEvent.recordStatus +
                " LAT=" + (driveEvent.latitude == null ? "" : driveEvent.latitude) +
                " LONG=" + (driveEvent.longitude == null ? "" : driveEvent.longitude) +
                " LD=" + (TextUtils.isEmpty(driveEvent.location) ? "" : driveEvent.location) +
                " LYF=" + String.valueOf(driveEvent.leapYearFixed).toUpperCase() +
                " SDN=" + (TextUtils.isEmpty(driveEvent.shippingDocNum) ? "" : driveEvent.shippingDocNum) +
                " TR=" + (TextUtils.isEmpty(driveEvent.trailers) ? "" : driveEvent.trailers) +
                " A=" + String.valueOf(driveEvent.isActive).toUpperCase() +
                " SWC=" + String.valueOf(driveEvent.isSyncedWithCloud).toUpperCase() +
                " SO=" + (driveEvent.storageOrigin == null ? "" : String.valueOf(driveEvent.storageOrigin).toUpperCase()) +
                " EHS=" + driveEvent.engineHours +
                " ODS=" + driveEvent.odometer +
                " EHE=" + driveEvent.engineHoursEnd +
                " ODE=" + driveEvent.odometerEnd;


        logFileService.logMessage("EVNT", logDetails);
    }

    @Override
    String getVehicleNameForInsertStatus() {
        // Returns an empty string when no vehicle is selected.
        return vehicleRepository.getSelectedVehicle() == null ? "" : vehicleRepository.getSelectedVehicle().getName();
    }

    @Override
    protected void clean() {
        // Clears this class's range state on top of the base cleanup, so a later insertNewStatuses
        // cannot act on an old range.
        super.clean();

        inactivateDriverStatus.clear();
        rangeContainsDrivingStatus = false;
    }


}
