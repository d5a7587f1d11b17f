/*
 * Base presenter for screens that create or edit a driver's drive event (duty status entry). When
 * the view first attaches, it loads the day's status grid asynchronously and asks the subclass to
 * load the event being edited. After that, the view pushes user input through the setters: time
 * range, locations, odometers, vehicle and comment. The presenter keeps that input in protected
 * fields and answers with formatted text such as times, durations and distance travelled.
 * Subclasses use the range predicates, relation helpers and list helpers when they build and save
 * statuses, and clean() resets all input state.
 */
package com.selredex.ui.event.base;

import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.selredex.beta.entity.DriveEvent;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.repositories.driver.DriverRepository;
import com.selredex.repositories.vehicle.VehicleRepository;
import com.selredex.ui.context.model.GridDataHolder;
import com.selredex.ui.context.model.GridDataModel;
import com.selredex.ui.event_handling.ActionHandler;
import com.selredex.utils.DistanceUtil;
import com.selredex.utils.RxUtils;
import com.selredex.utils.TimeFormat;
import com.selredex.utils.UserInputValidation;
import com.selredex.utils.comparators.OccurrenceDateTimeDriveEventComparator;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.LocalDateTime;
import org.joda.time.ReadablePartial;
import org.joda.time.Seconds;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

import timber.log.Timber;

public abstract class BaseEventPresenter<V extends BaseEventContract.View> extends BaseEventContract.Presenter<V> {

    private final VehicleRepository vehicleRepository;

    private final ActionHandler actionHandler;

    private final DriverRepository driverRepository;

    private final GridDataModel gridDataModel;

    private final TimeFormat timeFormat;

    protected DateTime selectedDateTime;
    protected String vehicleId;
    /**
     * Odometer values are kept in the internal format: meters as a decimal string. They are set to
     * "" when the field is cleared and to null after clean().
     */
    protected String odometerStart;
    protected String odometerEnd;
    protected String startLocation;
    protected String endLocation;
    protected TinyVehicle selectedVehicle;
    protected String comment;

    protected DriveEvent driveEvent;

    /**
     * The range start and end are truncated to whole seconds by their setters, so comparisons and
     * durations ignore milliseconds.
     */
    protected LocalDateTime rangeStart;
    protected LocalDateTime rangeEnd;

    /**
     * Zero fields are left out, and each printed field keeps its trailing space: a range of
     * 08:00:00 to 09:30:15 prints "1h 30m 15s ", and 08:00 to 09:00 prints "1h ".
     */
    private final PeriodFormatter periodFormatter = new PeriodFormatterBuilder()
            .appendDays().appendSuffix("d ")
            .appendHours().appendSuffix("h ")
            .appendMinutes().appendSuffix("m ")
            .appendSeconds().appendSuffix("s ")
            .toFormatter();

    /**
     * Prints 14:05 as "2:05 PM".
     */
    private final DateTimeFormatter amPmFormatter = DateTimeFormat.forPattern("h:mm a");

    private Disposable gridDataDisposable;

    protected List<DriveEvent> originalStatusList;
    protected List<DriveEvent> cycleResetEntries;
    protected DriveEvent lastStatusOfPreviousDay;


    public BaseEventPresenter(VehicleRepository vehicleRepository,
                              ActionHandler actionHandler,
                              DriverRepository driverRepository,
                              GridDataModel gridDataModel,
                              TimeFormat timeFormat) {
        this.vehicleRepository = vehicleRepository;
        this.actionHandler = actionHandler;
        this.driverRepository = driverRepository;
        this.gridDataModel = gridDataModel;
        this.timeFormat = timeFormat;
    }

    @CallSuper
    @Override
    protected void onMvpViewAttach(boolean firstAttach) {
        // The grid and the event info are loaded only on the first attach, so they are not fetched
        // again on later attaches. The vehicle list is pushed to the view on every attach.
        if (firstAttach) {
            fetchGridData();
            fetchDriveEventInfo();
        }

        processCommand(() -> getView().setVehicles(vehicleRepository.getDriverVehiclesContext()));
    }

    protected abstract void fetchDriveEventInfo();

    @Override
    protected final void setDateTime(DateTime selectedDateTime) {
        this.selectedDateTime = selectedDateTime;
    }

    @CallSuper
    @Override
    public void setDriveEvent(DriveEvent driveEvent) {
        this.driveEvent = driveEvent;
    }

    @Override
    protected final void setSelectedVehicle(TinyVehicle selectedVehicle) {
        this.selectedVehicle = selectedVehicle;
    }

    private void fetchGridData() {
        // For today the grid is built up to the home terminal's current time. For any other day it
        // runs to the last millisecond of that day, 23:59:59.999. selectedDateTime must already be
        // set before the first attach.
        DateTime dateTime = timeFormat.isToday(selectedDateTime)
                ? timeFormat.getHomeTerminalNow()
                : selectedDateTime.withTime(23, 59, 59, 999);

        gridDataDisposable = gridDataModel.fetchGridData(dateTime)
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(gridDataHolderConsumer, Timber::e);

        // The subscription is also kept in gridDataDisposable so detachView() can remove it.
        addDisposable(gridDataDisposable);
    }

    private final Consumer<GridDataHolder> gridDataHolderConsumer = gridDataHolder -> {
        lastStatusOfPreviousDay = gridDataHolder.getLastStatusOfPreviousDay();
        originalStatusList = gridDataHolder.getDriverStatusList();
        cycleResetEntries = gridDataHolder.getCycleResetList();

        // With no statuses for the day, the view is not updated at all.
        if (originalStatusList.isEmpty()) return;

        DriveEvent firstStatus = originalStatusList.get(0);
        // A first status at exactly midnight is treated as the status carried over from the
        // previous day. If it is the only status, a copy of it becomes lastStatusOfPreviousDay and
        // the list keeps the original. Otherwise it is removed from the list and becomes
        // lastStatusOfPreviousDay itself.
        if (isDriverStatusStartsAtMidnight(firstStatus)) {
            if (originalStatusList.size() == 1) {
                DriveEvent clone = firstStatus.clone();
                clone.occurrence = firstStatus.occurrence.withTimeAtStartOfDay();
                lastStatusOfPreviousDay = clone;
            } else {
                originalStatusList = originalStatusList.subList(1, originalStatusList.size());
                lastStatusOfPreviousDay = firstStatus;
            }
        }

        processCommand(() -> getView().showDriverStatuses(lastStatusOfPreviousDay, originalStatusList, cycleResetEntries));
    };

    private boolean isDriverStatusStartsAtMidnight(DriveEvent firstDriverStatus) {
        return firstDriverStatus.occurrence.getMillisOfDay() == 0;
    }

    @Override
    public final void setRange(LocalDateTime start, LocalDateTime end) {
        setRangeStart(start);
        setRangeEnd(end);
        setDuration(start, end);
    }

    /**
     * Unlike updateDuration(), this does no order check, so a start later than the end passes a
     * negative second count to the formatter.
     */
    private void setDuration(LocalDateTime start, LocalDateTime end) {
        Duration duration = Seconds.secondsBetween(start, end).toStandardDuration();
        getView().updateDuration(periodFormatter.print(duration.toPeriod()));
    }

    @Override
    protected final LocalDateTime getRangeEnd() {
        return rangeEnd;
    }

    @Override
    protected final LocalDateTime getRangeStart() {
        return rangeStart;
    }

    @Override
    protected final void setRangeStart(LocalDateTime start) {
        this.rangeStart = start.withMillisOfSecond(0);
        processCommand(() -> getView().showStartTime(getTimeAsString(rangeStart)));
    }

    private String getTimeAsString(LocalDateTime time) {
        return amPmFormatter.print(time);
    }

    @Override
    protected final void setRangeEnd(LocalDateTime end) {
        this.rangeEnd = end.withMillisOfSecond(0);
        processCommand(() -> getView().showEndTime(getTimeAsString(rangeEnd)));
    }

    @Override
    public final void updateDuration() {
        // Only a range with start at or before end is formatted. When both ends are set but
        // reversed, an error is shown. When either end is still null, nothing happens.
        if (isValidDuration()) {
            String formattedDuration = formatDuration(rangeStart, rangeEnd);
            processCommand(() -> getView().updateDuration(formattedDuration));
        } else if (rangeEnd != null && rangeStart != null) {
            processCommand(() -> getView().showInvalidStartEndTimeError());
        }
    }

    private boolean isValidDuration() {
        return rangeEnd != null && rangeStart != null && rangeStart.compareTo(rangeEnd) <= 0;
    }

    private String formatDuration(ReadablePartial startTime, ReadablePartial endTime) {
        Duration duration = Seconds.secondsBetween(startTime, endTime).toStandardDuration();
        return periodFormatter.print(duration.toPeriod());
    }

    @Override
    public final TinyVehicle getSelectedVehicle() {
        return selectedVehicle;
    }

    @Override
    protected final String formatOdometer(final float newOdometerValue) {
        // Units follow the vehicle currently selected in the repository, not the selectedVehicle
        // field.
        return convertOdometerForUi(getCurrentlyConnectedVehicle(), newOdometerValue);
    }

    @Override
    protected final TinyVehicle getCurrentlyConnectedVehicle() {
        return vehicleRepository.getSelectedVehicle();
    }

    @Override
    public final void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    @Override
    public final void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
        // driveEvent must have been set through setDriveEvent() before this is called.
        driveEvent.location = startLocation;
    }

    @Override
    public final void setOdometerStart(String odometerStartString) {
        // A value that is not numeric makes Float.parseFloat throw NumberFormatException. The
        // exception is logged, and the stored state keeps whatever was set before the throw.
        try {
            if (TextUtils.isEmpty(odometerStartString)) {
                odometerStart = "";
                driveEvent.odometer = 0;
            } else {
                //convert to internal format
                odometerStart = convertOdometerFromUi(getCurrentlyConnectedVehicle(), odometerStartString);
                driveEvent.odometer = Float.parseFloat(odometerStart);
            }
            updateOdometerChanges(odometerStart, odometerEnd);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public final void setOdometerEnd(String odometerEndString) {
        try {
            if (TextUtils.isEmpty(odometerEndString)) {
                odometerEnd = "";
                driveEvent.odometerEnd = 0;
            } else {
                //convert to internal format
                odometerEnd = convertOdometerFromUi(getCurrentlyConnectedVehicle(), odometerEndString);
                driveEvent.odometerEnd = Float.parseFloat(odometerEnd);
            }
            updateOdometerChanges(odometerStart, odometerEnd);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private String convertOdometerForUi(TinyVehicle vehicle, float odometerInMeters) {
        // A null vehicle falls back to miles. Locale.US keeps a dot as the decimal separator. Zero
        // or negative meters give "", which callers treat as no value.
        if (vehicle != null && vehicle.isDisplayTypeKilometers()) {
            return odometerInMeters > 0 ? String.format(Locale.US, "%.02f", DistanceUtil.metersToKm(odometerInMeters)) : "";
        } else {
            return odometerInMeters > 0 ? String.format(Locale.US, "%.02f", DistanceUtil.metersToMiles(odometerInMeters)) : "";
        }
    }

    private String convertOdometerFromUi(TinyVehicle vehicle, String odometerValue) {
        if (vehicle != null && vehicle.isDisplayTypeKilometers()) {
            return String.valueOf(DistanceUtil.kmToMeters(Float.parseFloat(odometerValue)));
        } else {
            return String.valueOf(DistanceUtil.milesToMeters(Float.parseFloat(odometerValue)));
        }
    }

    /**
     * Both arguments are meter strings. If either is empty, or the end is below the start, "0.0"
     * is shown. Example: 1000 to 2609.344 meters gives a difference of 1609.344, shown as "1.00"
     * in miles. An equal start and end formats to "", so "0.0" is shown then too.
     */
    private void updateOdometerChanges(CharSequence odometerStart, CharSequence odometerEnd) {
        if (TextUtils.isEmpty(odometerEnd) || TextUtils.isEmpty(odometerStart)) {
            processCommand(() -> getView().showOdometerDurationDistanceTraveled(String.valueOf(0.0F)));
            return;
        }

        float stringToNewOdometerStart = Float.parseFloat(odometerStart.toString());
        float stringToNewOdometerEnd = Float.parseFloat(odometerEnd.toString());
        if (stringToNewOdometerEnd < stringToNewOdometerStart) {
            processCommand(() -> getView().showOdometerDurationDistanceTraveled(String.valueOf(0.0F)));
        } else {
            String distanceTraveled = formatOdometer((stringToNewOdometerEnd - stringToNewOdometerStart));
            processCommand(() -> getView().showOdometerDurationDistanceTraveled(TextUtils.isEmpty(distanceTraveled) ? String.valueOf(0.0F) : distanceTraveled));
        }
    }

    @Override
    public final void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;

        // Each vehicle that does not match clears selectedVehicle, and the first name match sets
        // it and stops the loop. With an empty vehicle list, selectedVehicle keeps its previous
        // value.
        for (TinyVehicle vehicle : vehicleRepository.getDriverVehiclesContext()) {
            if (vehicle.getName().equals(this.vehicleId)) {
                this.selectedVehicle = vehicle;
                break;
            } else {
                this.selectedVehicle = null;
            }
        }
    }

    @Override
    public final void setComment(CharSequence comment) {
        // comment must not be null.
        this.comment = comment.toString();
    }

    protected final DriveEvent setStatusRelations(DriveEvent driveEvent) {
        // Driver and co-driver relations are set only when the repository has them. The ELD
        // relation is set only together with a selected vehicle.
        if (driverRepository.getDriver() != null) driveEvent.setDriverRelation(driverRepository.getDriver());
        if (driverRepository.getCoDriver() != null) driveEvent.setCoDriverRelation(driverRepository.getCoDriver());
        if (vehicleRepository.getSelectedVehicle() != null) {
            driveEvent.setVehicleRelation(vehicleRepository.getSelectedVehicle());
            driveEvent.setEldRelation(vehicleRepository.getSelectedEld());
        }
        return driveEvent;
    }

    /**
     * Copies the four relation targets of an existing event onto the status to be saved, without
     * checking for null targets.
     */
    protected final void setStatusRelations(DriveEvent driveEvent, DriveEvent statusToSave) {
        statusToSave.setDriverRelation(driveEvent.driver.getTarget());
        statusToSave.setCoDriverRelation(driveEvent.coDriver.getTarget());
        statusToSave.setVehicleRelation(driveEvent.vehicle.getTarget());
        statusToSave.setEldRelation(driveEvent.eld.getTarget());
    }

    /**
     * True when the status covers the whole range, with equal ends counting as covered. Example:
     * range 10:00 to 12:00 and status 09:00 to 12:00 gives true.
     */
    protected final boolean isStatusBetweenRange(DateTime startDateTime, DateTime endDateTime, DateTime rangeStart, DateTime rangeEnd) {
        return (startDateTime.isBefore(rangeStart) || startDateTime.isEqual(rangeStart)) && (endDateTime.isAfter(rangeEnd) || endDateTime.isEqual(rangeEnd));
    }

    /**
     * True when the status starts strictly inside the range and ends after it. Example: range
     * 10:00 to 12:00 and status 11:00 to 13:00 gives true.
     */
    protected final boolean isStatusRightPartOfTheRange(DateTime startDateTime, DateTime endDateTime, DateTime rangeStart, DateTime rangeEnd) {
        return endDateTime.isAfter(rangeEnd) && startDateTime.isAfter(rangeStart) && startDateTime.isBefore(rangeEnd);
    }

    /**
     * True when the status starts before or exactly at the range start and ends strictly inside
     * the range. Example: range 10:00 to 12:00 and status 09:00 to 11:00 gives true.
     */
    protected final boolean isStatusLeftPartOfTheRange(DateTime startDateTime, DateTime endDateTime, DateTime rangeStart, DateTime rangeEnd) {
        return startDateTime.isBefore(rangeStart) && endDateTime.isBefore(rangeEnd) && endDateTime.isAfter(rangeStart) ||
                startDateTime.isEqual(rangeStart) && endDateTime.isBefore(rangeEnd) && endDateTime.isAfter(rangeStart);
    }

    /**
     * Checks that the status lies strictly inside the range. Example: range 10:00 to 12:00 and
     * status 10:30 to 11:00 gives true, and a status starting at 10:00 gives false.
     */
    protected final boolean isRangeInMiddleOfStatus(DateTime startDateTime, DateTime endDateTime, DateTime rangeStart, DateTime rangeEnd) {
        return startDateTime.isAfter(rangeStart) && endDateTime.isBefore(rangeEnd);
    }

    protected final boolean hasEmptyRequiredField(boolean isFleetVehicle) {

        // A fleet vehicle needs every field: both locations, vehicle id, a matched vehicle, both
        // odometers and a comment. Otherwise, if both odometers are empty or a vehicle id has a
        // matched vehicle, only the locations and the comment are checked. Any other mix, such as
        // odometers without a matched vehicle, counts as missing.
        if (isFleetVehicle) {
            return !UserInputValidation.isValidLocation(startLocation) || !UserInputValidation.isValidLocation(endLocation) || TextUtils.isEmpty(vehicleId) || selectedVehicle == null || TextUtils.isEmpty(odometerStart) || TextUtils.isEmpty(odometerEnd) || TextUtils.isEmpty(comment);
        } else if (TextUtils.isEmpty(odometerStart) && TextUtils.isEmpty(odometerEnd) || (!TextUtils.isEmpty(vehicleId) && (selectedVehicle != null))) {
            return !UserInputValidation.isValidLocation(startLocation) || !UserInputValidation.isValidLocation(endLocation) || TextUtils.isEmpty(comment);
        } else {
            return true;
        }
    }

    @Override
    protected boolean isConnectedToVehicle() {
        // Returns false until the connection status subject has received a value.
        return actionHandler.getConnectionStatusBehavior().hasValue() && actionHandler.getConnectionStatusBehavior().getValue().checkIsConnected();
    }

    /**
     * Returns the position of the first element whose _id matches statusEvent's _id, skipping null
     * elements. It returns -1 for a null statusEvent or when nothing matches.
     */
    protected final int indexOf(List<DriveEvent> list, @Nullable DriveEvent statusEvent) {
        if (statusEvent == null)
            return -1;

        final int listSize = list.size();
        for (int i = 0; i < listSize; i++) {
            DriveEvent status = list.get(i);
            if (status != null && status._id == statusEvent._id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Appends clones, so edits to the target leave the source events untouched. A status that
     * fails to clone is skipped. The whole target, including entries it already held, is then
     * sorted by occurrence. A null source leaves the target unchanged and unsorted.
     */
    protected final void copyDriverStatuses(List<DriveEvent> source, List<DriveEvent> target) {
        if (source == null) return;
        for (final DriveEvent status : source) {
            try {
                target.add(status.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        Collections.sort(target, new OccurrenceDateTimeDriveEventComparator());
    }

    @CallSuper
    @Override
    public void detachView() {
        super.detachView();
        // gridDataDisposable stays null when the view never had a first attach.
        if (gridDataDisposable == null) return;
        removeDisposable(gridDataDisposable);
    }

    @CallSuper
    @Override
    protected void clean() {
        comment = null;
        // After clean(), driveEvent is null, so the location and odometer setters need
        // setDriveEvent() to be called again before use.
        driveEvent = null;
        rangeStart = null;
        rangeEnd = null;
        selectedDateTime = null;
        odometerStart = null;
        odometerEnd = null;
        endLocation = null;
        startLocation = null;
        vehicleId = null;
        selectedVehicle = null;
        originalStatusList = null;
        lastStatusOfPreviousDay = null;
        cycleResetEntries = null;
    }
}
