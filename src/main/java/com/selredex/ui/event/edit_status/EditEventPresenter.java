/*
 * Edits one recorded driving-status event and saves it together with its neighbouring statuses.
 * fetchDriveEventInfo loads the stored event plus its previous and next statuses and fills the
 * form, keeping the two neighbours in fields. editStatusChanged then refreshes the status grid and
 * the save button on each edit. prepareAndSaveEditStatus reloads the stored entity, copies the
 * edits onto it and adjusts or deactivates the neighbours. It then persists all changed rows in
 * one batch and inactivates certified records for that day. clean resets the per-edit state so the
 * next edit starts from nothing.
 */
package com.selredex.ui.event.edit_status;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.selredex.beta.db.DriveEventDao;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.event.cloud.dictionary.EventType;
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

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

@ContextScope
public final class EditEventPresenter extends EditEventContract.Presenter {

    private final EventRepository eventRepository;
    private final StatusRepository statusRepository;
    /**
     * Snapshot of the status before editing, against which isStatusEdited decides whether saving
     * is enabled; reassigned on each editStatusChanged call.
     */
    private DriveEvent originalDriverStatus;
    /**
     * Neighbours set only inside fetchDriveEventInfo's zip step; if a save runs before that load
     * completes both are null and no neighbour is adjusted.
     */
    private DriveEvent previousDriveEvent;
    private DriveEvent nextDriveEvent;
    private final DriveEventDao driveEventDao;
    private final DriverContextModel driverContextModel;
    private final ILogFileService logFileService;
    private final TimeFormat timeFormat;

    @Inject
    EditEventPresenter(VehicleRepository vehicleRepository, ActionHandler actionHandler, StatusRepository
            statusRepository, EventRepository eventRepository, DriverRepository driverRepository, GridDataModel
                               gridDataModel, DriveEventDao driveEventDao, DriverContextModel driverContextModel,
                       ILogFileService logFileService, TimeFormat timeFormat) {
        super(vehicleRepository, actionHandler, driverRepository, gridDataModel, timeFormat);
        this.statusRepository = statusRepository;
        this.eventRepository = eventRepository;
        this.driveEventDao = driveEventDao;
        this.driverContextModel = driverContextModel;
        this.logFileService = logFileService;
        this.timeFormat = timeFormat;
    }

    /**
     * Copies vehicle, driver, co-driver and ELD relations from the stored event onto the edited
     * one, skipping null targets so existing relations stay; selectedVehicle set here is what
     * updateEditedFields later writes back on save.
     */
    private void updateCurrentEvent(DriveEvent event){
        if (event == null) return;
        if(event.vehicle.getTarget() != null) {
            selectedVehicle = event.vehicle.getTarget();
            this.driveEvent.setVehicleRelation(selectedVehicle);
        }
        if(event.driver.getTarget() != null) driveEvent.setDriverRelation(event.driver.getTarget());
        if(event.coDriver.getTarget() != null) driveEvent.setCoDriverRelation(event.coDriver.getTarget());
        if(event.eld.getTarget() != null) driveEvent.setEldRelation(event.eld.getTarget());
    }

    @Override
    protected void fetchDriveEventInfo() {
        // The doOnSuccess runs before the zip combiner, so the edited event already carries the
        // stored relations when the form is filled.
        Single<DriveEvent> eventSingle = statusRepository.getDriverStatusById(driveEvent._id).doOnSuccess(this::updateCurrentEvent);

        addDisposable(Single.zip(
                eventSingle,
                statusRepository.getPreviousAndNextStatus(driveEvent),
                (event, pair) -> {
                    previousDriveEvent = pair.first;
                    nextDriveEvent = pair.second;
                    return Pair.create(event, pair.second);
                })
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(pair -> {
                    // -1 marks a missing start or end reading so the distance below is shown empty
                    // rather than computed from absent data.
                    float startOdometer = -1;
                    float endOdometer = -1;
                    if (pair.first != null) {
                        startOdometer = pair.first.odometer;
                        endOdometer = pair.first.odometerEnd;
                        final float startOdometerValue = startOdometer;
                        final float endOdometerValue = endOdometer;
                        processCommand(() -> {
                            getView().showStartOdometer(startOdometerValue);
                            getView().showEndOdometer(endOdometerValue);
                            getView().showStartLocation(pair.first.location);
                            getView().showComment(pair.first.comment);
                            if (pair.first.vehicle != null && pair.first.vehicle.getTarget() != null) {
                                getView().showVehicleName(pair.first.vehicle.getTarget().getName());
                            }
                        });
                    }
                    if (pair.second != null) {
                        processCommand(() -> getView().showEndLocation(pair.second.location));
                    }

                    // Distance is end minus start, shown only when both readings exist and the
                    // result is not negative. Example: start 1200 and end 1250.5 give 50.5 through
                    // formatOdometer, equal readings give "0.0", and start 1300 with end 1250
                    // gives null.
                    if (startOdometer >= 0 && endOdometer >= 0) {
                        final float distanceDifference = endOdometer - startOdometer;
                        if (distanceDifference >= 0) {
                            final String displayValue = (distanceDifference == 0) ? String.valueOf(0f) : formatOdometer(distanceDifference);
                            processCommand(() -> getView().showOdometerDurationDistanceTraveled(displayValue));
                        } else {
                            processCommand(() -> getView().showOdometerDurationDistanceTraveled(null));
                        }
                    } else {
                        processCommand(() -> getView().showOdometerDurationDistanceTraveled(null));
                    }

                }, Timber::e));
    }

    /**
     * Runs on each edit: rebuilds the grid with the edited status substituted for its stored entry
     * and toggles the save button and the required-field error.
     */
    @Override
    public void editStatusChanged() {
        if (originalStatusList == null) {
            return;
        }
        // A driving status keeps the violation flag of its original, so editing it cannot clear or
        // set a violation by itself.
        if(driveEvent.isDriving() && originalDriverStatus != null){
            driveEvent.setHasViolation(originalDriverStatus.hasViolation());
        }
        comment = driveEvent.comment;
        List<DriveEvent> tempDriverStatusList = new ArrayList<>();
        copyDriverStatuses(originalStatusList, tempDriverStatusList);
        int index = indexOf(tempDriverStatusList, driveEvent);
        // The edited status is either in the current day's list or is the previous day's last
        // status, matched by statusesEquals on _id and cloudId.
        if (index != -1 || (statusesEquals(driveEvent, lastStatusOfPreviousDay))) {
            DriveEvent previousDriverStatusCloned = null;
            try {
                previousDriverStatusCloned = lastStatusOfPreviousDay.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            // In the list case the stored entry becomes the original and the edited one takes its
            // slot; otherwise the previous-day entry is the original and a clone of the edited
            // status replaces it in the grid.
            if (index != -1) {
                originalDriverStatus = tempDriverStatusList.get(index);
                tempDriverStatusList.set(index, driveEvent);
            } else {
                try {
                    originalDriverStatus = previousDriverStatusCloned.clone();
                    previousDriverStatusCloned = driveEvent.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
            processCommand(() -> getView().setSaveEnabled(originalDriverStatus != null && isStatusEdited(originalDriverStatus, driveEvent)));

            DriveEvent previousDriverStatusClonedFinal = previousDriverStatusCloned;
            processCommand(() -> {
                getView().showDriverStatuses(previousDriverStatusClonedFinal, tempDriverStatusList, cycleResetEntries);
                EventType eventType = driveEvent.determineEventType();
                // The required-field error is flagged for yard moves and driving, and also when
                // the event type resolves to StatusDriving.
                boolean hasSpecialConditions = hasSpecialConditions(driveEvent) || (eventType == EventType.StatusDriving);
                getView().showErrorOnRequiredField(hasSpecialConditions);
            });
        }
    }

    /**
     * Returns on the first difference, checked in this order: event type, start location, start
     * odometer, comment, a typed end reading larger than the typed start, end location against the
     * next status, and end odometer against the next status. The last check compares text:
     * String.valueOf(1250f) is "1250.0", so a typed "1250" counts as a change.
     */
    private boolean isStatusEdited(DriveEvent originalStatus, DriveEvent statusUnderEdit) {
        if (originalStatus.determineEventTypeSafe() != statusUnderEdit.determineEventTypeSafe()) {
            return true;
        }
        if (!TextUtils.equals(originalStatus.location, statusUnderEdit.location)) {
            return true;
        }
        if (originalStatus.odometer != statusUnderEdit.odometer) {
            return true;
        }
        if (!TextUtils.equals(originalStatus.comment, statusUnderEdit.comment)) {
            return true;
        }
        if (!TextUtils.isEmpty(odometerStart) && !TextUtils.isEmpty(odometerEnd) && Float.parseFloat(odometerEnd) > Float.parseFloat(odometerStart)) {
            return true;
        }
        if (nextDriveEvent != null && !TextUtils.equals(nextDriveEvent.location, endLocation)) {
            return true;
        }
        if (nextDriveEvent != null && !String.valueOf(nextDriveEvent.odometer).equals(odometerEnd)) {
            return true;
        }
        return false;
    }

    /**
     * TextUtils.equals treats two null cloudIds as equal, so two local-only rows with the same _id
     * match.
     */
    private boolean statusesEquals(DriveEvent one, DriveEvent other) {
        return (one != null && other != null) && (one._id == other._id) && TextUtils.equals(one.cloudId, other.cloudId);
    }

    private boolean hasSpecialConditions(DriveEvent driverStatus) {
        return driverStatus.isYardMoves() || driverStatus.isDriving();
    }

    /**
     * Reloads the stored row off the main thread so the edits in this.driveEvent are applied to
     * the persisted entity rather than saved as the form copy.
     */
    @Override
    void prepareAndSaveEditStatus() {
        addDisposable(Single
                .fromCallable(() -> driveEventDao.loadEntity(driveEvent._id))
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(this::saveStatusEdit, Timber::e));

    }

    /**
     * Writes one line per deactivated event to the log file only when driver logs are enabled.
     * Null optional fields are written as empty, and booleans and storage origin are upper-cased.
     */
    private void logEventDisabled(DriveEvent event) {
        Timber.d("logEventDisabled");
        if (!driverContextModel.isLogsEnabled()) {
            return;
        }

        StringBuilder countEventsB = new StringBuilder();
        countEventsB.append("DISABLE")
                .append(" UID=").append(event.uuid)
                .append(" T=").append(event.occurrence)
                .append(" ET=").append(event.eventType)
                .append(" EC=").append(event.eventCode)
                .append(" SEQ=").append(event.sequenceId)
                .append(" CID=").append(TextUtils.isEmpty(event.cloudId) ? "" : event.cloudId)
                .append(" RO=").append(event.recordOrigin)
                .append(" RS=").append(event.recordStatus)
                .append(" LAT=").append(event.latitude == null ? "" : event.latitude)
                .append(" LONG=").append(event.longitude == null ? "" : event.longitude)
                .append(" LD=").append(TextUtils.isEmpty(event.location) ? "" : event.location)
                .append(" LYF=").append(String.valueOf(event.leapYearFixed).toUpperCase())
                .append(" SDN=").append(TextUtils.isEmpty(event.shippingDocNum) ? "" : event.shippingDocNum)
                .append(" TR=").append(TextUtils.isEmpty(event.trailers) ? "" : event.trailers)
                .append(" A=").append(String.valueOf(event.isActive).toUpperCase())
                .append(" SWC=").append(String.valueOf(event.isSyncedWithCloud).toUpperCase())
                .append(" SO=").append( event.storageOrigin == null ? "" : String.valueOf(event.storageOrigin).toUpperCase())
                .append(" EHS=").append(event.engineHours)
                .append(" ODS=").append(event.odometer)
                .append(" EHE=").append(event.engineHoursEnd)
                .append(" ODE=").append(event.odometerEnd);

        String toWrite = countEventsB.toString();
        logFileService.logMessage("EVNT", toWrite);
    }

    /**
     * The parameter is the freshly loaded entity, while this.driveEvent is the edited form copy;
     * the two are kept distinct throughout.
     */
    private void saveStatusEdit(DriveEvent driveEvent) {
        if(driveEvent == null) return;
        DriveEvent disabledClonedEvent = null;
        // An automatic driving record changed to a non-driving status is kept as an inactive clone
        // and saved alongside, so the original driving record stays on file.
        if (driveEvent.isDriving() && driveEvent.isAuto() && !this.driveEvent.isDriving()) {
            try {
                disabledClonedEvent = driveEvent.clone();
                disabledClonedEvent.setActive(false);
                logEventDisabled(disabledClonedEvent);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        updateEditedFields(driveEvent, this.driveEvent);
        boolean hasSpecialConditions = hasSpecialConditions(driveEvent);
        boolean hasEmptyRequiredField = hasEmptyRequiredField(hasSpecialConditions);
        // When a required field is empty the save stops and nothing is persisted.
        if (hasEmptyRequiredField) {
            processCommand(() -> getView().showErrorOnRequiredField(hasSpecialConditions));
            return;
        }
        List<DriveEvent> updatedStatuses = new ArrayList<>();
        if (nextDriveEvent != null) {
            if (!TextUtils.isEmpty(endLocation) && !endLocation.equals(nextDriveEvent.location)) {
                nextDriveEvent.location = endLocation;
                updatedStatuses.add(nextDriveEvent);
            }
            // If the next status has the same type as the edited one, the two would be consecutive
            // duplicates, so the next one is deactivated. The next status is added to the batch
            // whether or not it changed.
            if (driveEvent.determineEventType() == nextDriveEvent.determineEventType()) {
                nextDriveEvent.setActive(false);
                logEventDisabled(nextDriveEvent);
                if (indexOf(updatedStatuses, nextDriveEvent) == -1) {
                    updatedStatuses.add(nextDriveEvent);
                }
            }
            if (indexOf(updatedStatuses, nextDriveEvent) == -1) {
                updatedStatuses.add(nextDriveEvent);
            }
        }
        if (!TextUtils.isEmpty(startLocation) && !startLocation.equals(driveEvent.location)) {
            driveEvent.location = startLocation;
        }
        if (previousDriveEvent != null) {
            if (!TextUtils.isEmpty(odometerStart)) {
                // A start odometer is copied to the previous status only when both use the same
                // vehicle id; otherwise the previous reading is zeroed.
                if (driveEvent.vehicle.getTargetId() == previousDriveEvent.vehicle.getTargetId()) {
                    previousDriveEvent.odometer = Float.parseFloat(odometerStart);
                } else {
                    previousDriveEvent.odometer = 0f;
                }
            }
            // When the previous status has the same type, the edit is merged into it. Start
            // location, a cleared odometer and the comment move over, and the edited status itself
            // is deactivated.
            if (previousDriveEvent.determineEventType() == driveEvent.determineEventType()) {
                if (!TextUtils.isEmpty(startLocation) && !startLocation.equals(previousDriveEvent.location)) {
                    previousDriveEvent.location = startLocation;
                    updatedStatuses.add(previousDriveEvent);
                }
                if (TextUtils.isEmpty(odometerStart) && previousDriveEvent.odometer > 0f) {
                    previousDriveEvent.odometer = 0f;
                    if (indexOf(updatedStatuses, previousDriveEvent) == -1) {
                        updatedStatuses.add(previousDriveEvent);
                    }
                }
                if (!TextUtils.isEmpty(driveEvent.comment) && !driveEvent.comment.equals(previousDriveEvent.comment)) {
                    previousDriveEvent.comment = driveEvent.comment;
                    if (indexOf(updatedStatuses, previousDriveEvent) == -1) {
                        updatedStatuses.add(previousDriveEvent);
                    }
                }
                driveEvent.setActive(false);
                logEventDisabled(driveEvent);
            }

            if (indexOf(updatedStatuses, previousDriveEvent) == -1) {
                updatedStatuses.add(previousDriveEvent);
            }
        }
        // With no previous status, an off-duty status is moved to the start of its day. Example:
        // 06:30 becomes 00:00 on the same date.
        if(previousDriveEvent == null){
            if (driveEvent.determineEventType() == EventType.StatusOff) {
                driveEvent.occurrence = driveEvent.occurrence.withTimeAtStartOfDay();
            }
        }

        if (disabledClonedEvent != null) {
            updatedStatuses.add(disabledClonedEvent);
        }

        // Odometer values are only taken from the neighbours when connected to a vehicle and the
        // status is neither driving nor yard moves. This fills the reloaded entity that is
        // saved.
        if(isConnectedToVehicle()) {
            if(!driveEvent.isDriving() && !driveEvent.isYardMoves()) {
                fillOdometerValues(previousDriveEvent, driveEvent, nextDriveEvent);
            }
        }
        // The edited entity goes last in the batch. Certified records are inactivated for the form
        // copy's occurrence, not the possibly moved one.
        updatedStatuses.add(driveEvent);
        addDisposable(eventRepository.updateEditedStatuses(updatedStatuses)
                .andThen(eventRepository.inactivateCertifiedRecordsForDay(this.driveEvent.occurrence))
                .compose(RxUtils.applyCompletableAsyncSchedulers())
                .subscribe(() -> processCommand(() -> getView().onSaveSuccess()), e -> {
                    processCommand(() -> getView().onSaveFailed());
                    Timber.e(e);
                }));
    }

    /**
     * A zero reading counts as absent. The start comes from the previous odometerEnd, falling back
     * to its odometer; the end comes from the next odometer, falling back to its odometerEnd.
     * Example: previous {odometerEnd 0, odometer 1200} and next {odometer 1250} give start 1200
     * and end 1250. This runs after the previous odometer was set from odometerStart, so a typed
     * start can reach here through it.
     */
    private void fillOdometerValues(DriveEvent previousDriveEvent, DriveEvent currentDriveEvent, DriveEvent nextDriveEvent) {
        if(previousDriveEvent != null && previousDriveEvent.odometerEnd != 0f){
            currentDriveEvent.odometer = previousDriveEvent.odometerEnd;
        } else if(previousDriveEvent != null && previousDriveEvent.odometer != 0f) {
            currentDriveEvent.odometer = previousDriveEvent.odometer;
        }

        if(nextDriveEvent != null && nextDriveEvent.odometer != 0f) {
            currentDriveEvent.odometerEnd = nextDriveEvent.odometer;
        } else if(nextDriveEvent != null && nextDriveEvent.odometerEnd != 0f) {
            currentDriveEvent.odometerEnd = nextDriveEvent.odometerEnd;
        }
    }

    /**
     * Location written here can still be replaced by startLocation later in saveStatusEdit. The
     * vehicle comes from selectedVehicle, not from the source.
     */
    private void updateEditedFields(DriveEvent destination, DriveEvent source) {
        destination.eventType = source.eventType;
        destination.eventCode = source.eventCode;
        destination.location = source.location;
        destination.latitude = source.latitude;
        destination.longitude = source.longitude;
        destination.comment = source.comment;
        destination.odometer = source.odometer;
        destination.odometerEnd = source.odometerEnd;
        destination.setVehicleRelation(selectedVehicle);
    }

    /**
     * Drops the original and both neighbours so a later edit cannot reuse the statuses of a
     * previous one.
     */
    @Override
    protected void clean() {
        super.clean();
        originalDriverStatus = null;
        previousDriveEvent = null;
        nextDriveEvent = null;
    }
}
