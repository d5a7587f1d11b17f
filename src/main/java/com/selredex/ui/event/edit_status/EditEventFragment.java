/*
 * Shows one saved DriveEvent with fixed start and end times and lets the user change its status,
 * locations, odometers and comment. onCreate loads the event and its duration from the arguments
 * on first creation, or from saved state after recreation, and gives the event to the presenter.
 * onViewStateRestored then builds the icon set, times and grid. Each icon pick rewrites the
 * event's type in place, and every edit calls editStatusChanged. Saving shows a loader and calls
 * prepareAndSaveEditStatus, and the result comes back through onSaveSuccess or onSaveFailed.
 */
package com.selredex.ui.event.edit_status;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selredex.beta.entity.DriveEvent;
import com.selredex.models.event.cloud.dictionary.EventType;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.event.base.BaseEventFragment;
import com.selredex.ui.widget.EventIconView;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.LocalDateTime;
import org.joda.time.Seconds;

/**
 * This Fragment manages editing of an already saved DriveEvent
 */
public final class EditEventFragment extends BaseEventFragment<EditEventContract.Presenter>
        implements EditEventContract.View {

    /**
     * Argument keys under which the caller stores a serializable DriveEvent and Duration; they are
     * read only on first creation.
     */
    public static final String ARG_DRIVER_STATUS = "ARG_DRIVER_STATUS";
    public static final String ARG_EVENT_DURATION = "ARG_EVENT_DURATION";

    /**
     * Saved-state keys; the selected index is written only when a status is selected.
     */
    private static final String SS_SELECTED_STATUS_IDX = "selected_index";
    private static final String SS_STATUS_DURATION = "status_duration";
    private static final String SS_DRIVE_EVENT = "drive_event";
    private static final String SS_SPECIAL_CONDITION = "special_condition";

    /**
     * Length of the event; the end time shown is the occurrence plus this duration.
     */
    private Duration statusDuration;
    /**
     * Decided once from the event as loaded and kept across recreation, so the reduced icon set
     * stays the same even after the user changes the type.
     */
    private boolean hasSpecialConditions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // First creation: hasSpecialConditions below calls methods on deviceEvent, so the event
        // argument is required here.
        if (savedInstanceState == null) {
            Bundle bundle = getArguments();

            if (bundle != null && bundle.containsKey(ARG_DRIVER_STATUS)) {
                deviceEvent = (DriveEvent) bundle.getSerializable(ARG_DRIVER_STATUS);
            }

            if (bundle != null && bundle.containsKey(ARG_EVENT_DURATION)) {
                statusDuration = (Duration) bundle.getSerializable(ARG_EVENT_DURATION);
            }

            //personal conveyance, yard moves and automatic driving events
            //get a reduced set of status icons
            hasSpecialConditions = hasSpecialConditions(deviceEvent);
        } else {
            // After recreation, the saved event is used instead of the arguments because it
            // carries the user's in-place edits.
            deviceEvent = (DriveEvent) savedInstanceState.getSerializable(SS_DRIVE_EVENT);
            statusDuration = (Duration) savedInstanceState.getSerializable(SS_STATUS_DURATION);
            hasSpecialConditions = savedInstanceState.getBoolean(SS_SPECIAL_CONDITION);
        }
        // Passes the same instance that icon selection later changes.
        presenter.setDriveEvent(deviceEvent);
    }

    @Override
    protected void injectSelf(DriverContextComponent driverContextComponent) {
        driverContextComponent.inject(this);
    }

    /**
     * Example: a driving event with isAuto true gives true, while a manual driving event gives
     * false.
     */
    private boolean hasSpecialConditions(DriveEvent deviceEvent) {
        final EventType evType = deviceEvent.determineEventType();

        return evType == EventType.ExStatusOffPersonalConveyance
                || evType == EventType.ExStatusOnYardMoves
                || (evType == EventType.StatusDriving && deviceEvent.isAuto());
    }

    @Override
    public void onViewStateRestored(@Nullable final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Save starts disabled each time the view state is restored.
        setSaveEnabled(false);

        // With special conditions, the OFF, D and ON slots stand for personal conveyance,
        // automatic driving and yard moves; otherwise all four standard statuses show.
        if (hasSpecialConditions) {
            setupEventIcon(POSITION_OFF, EventIconView.TYPE_PERSONAL_CONVEYANCE, false);
            setupEventIcon(POSITION_D, EventIconView.TYPE_AUTOMATIC_DRIVING, false);
            setupEventIcon(POSITION_ON, EventIconView.TYPE_YARD_MOVES, false);

            /** on special condition we don't provide sleeper bed status */
            hideStatusById(POSITION_SB);
        } else {
            setupEventIcon(POSITION_OFF, EventIconView.TYPE_OFF_DUTY, false);
            setupEventIcon(POSITION_SB, EventIconView.TYPE_SLEEPER_BERTH, false);
            setupEventIcon(POSITION_D, EventIconView.TYPE_MANUAL_DRIVING, false);
            setupEventIcon(POSITION_ON, EventIconView.TYPE_ON_DUTY, false);
            showAllStatuses();
        }

        // Only the status and details can be edited here: accept and decline are hidden, and the
        // times are fixed from the event.
        showAcceptDecline(false);
        disableTimePickers();
        selectNoneAcceptNoneDecline();
        showStartEndTime(deviceEvent.occurrence, statusDuration);
        // Runs after the icons are set up; after recreation the restored event's type reflects the
        // user's earlier pick.
        setSelectedStatus(deviceEvent);
        setupGridView();
    }

    @Override
    protected void onEventIconSelectionChanged(int position) {
        switch (position) {
            case POSITION_OFF: {
                // Each non-driving status clears the violation flag, while driving leaves it as it
                // is. With special conditions the type is set twice and the second call wins, so
                // OFF becomes personal conveyance.
                deviceEvent.withEventType(EventType.StatusOff);
                deviceEvent.setHasViolation(false);
                /** an off duty status hides odometer and vehicle fields */
                changeOdometerAndVehicleVisibility(false);

                if (hasSpecialConditions) {
                    deviceEvent.withEventType(EventType.ExStatusOffPersonalConveyance);
                }
                break;
            }
            case POSITION_SB: {
                deviceEvent.withEventType(EventType.StatusSleeperBerth);
                deviceEvent.setHasViolation(false);
                /** a sleeper bed status hides odometer and vehicle fields */
                changeOdometerAndVehicleVisibility(false);
                break;
            }
            case POSITION_D: {
                deviceEvent.withEventType(EventType.StatusDriving);
                changeOdometerAndVehicleVisibility(true);
                break;
            }
            case POSITION_ON: {
                deviceEvent.withEventType(EventType.StatusOnDutyNotDriving);
                deviceEvent.setHasViolation(false);
                changeOdometerAndVehicleVisibility(false);

                // Example: with special conditions, tapping ON first hides the odometer and
                // vehicle fields as on duty, then sets yard moves and shows them again.
                if (hasSpecialConditions) {
                    /** on special conditions the on duty icon stands for yard moves */
                    deviceEvent.withEventType(EventType.ExStatusOnYardMoves);

                    /** yard moves show odometer and vehicle fields */
                    changeOdometerAndVehicleVisibility(true);
                }
                break;
            }
            default:
                break;
        }
        // Recorded after the type change so onSaveInstanceState stores the matching index.
        selectedStatusIndex = position;

        // Called last, so the presenter sees the event already updated.
        presenter.editStatusChanged();
    }

    /**
     * In each text callback the base class handles the text first, then the presenter is told of
     * the change.
     */
    @Override
    protected void onStartLocationChanged(CharSequence text) {
        super.onStartLocationChanged(text);
        presenter.editStatusChanged();
    }

    @Override
    protected void onEndLocationChanged(CharSequence text) {
        super.onEndLocationChanged(text);
        presenter.editStatusChanged();
    }

    @Override
    protected void onOdometerStartChanged(CharSequence text) {
        super.onOdometerStartChanged(text);
        presenter.editStatusChanged();
    }

    @Override
    protected void onOdometerEndChanged(CharSequence text) {
        super.onOdometerEndChanged(text);
        presenter.editStatusChanged();
    }

    @Override
    protected void onCommentChanged(CharSequence text) {
        super.onCommentChanged(text);
        presenter.editStatusChanged();
    }

    /**
     * Example: an occurrence of 08:00 plus a duration of 2h shows 08:00 to 10:00 as local
     * date-times without zone.
     */
    private void showStartEndTime(DateTime eventStart, Duration eventDuration) {
        DateTime eventEnd = eventStart.plus(eventDuration);
        setStartTime(eventStart.toLocalDateTime());
        setEndTime(eventEnd.toLocalDateTime());
    }

    /**
     * Hides time picker buttons and sets labels to disabled
     */
    public void disableTimePickers() {
        // Passing null drawables removes the picker icons from both labels.
        tvStartTime.setCompoundDrawables(null, null, null, null);
        tvEndTime.setCompoundDrawables(null, null, null, null);

        tvStartTime.setEnabled(false);
        tvEndTime.setEnabled(false);
    }

    /**
     * Moves the grid's range bar: the start is converted to home terminal time and the length is
     * the whole seconds between the local times, so 08:00 to 09:30 gives 5400 s.
     */
    @Override
    protected void timeWasChanged(LocalDateTime localStart, LocalDateTime localEnd) {
        super.timeWasChanged(localStart, localEnd);

        mGridView.setRangeBarPosition(
                timeFormat.toHomeTerminalTime(localStart),
                Seconds.secondsBetween(localStart, localEnd)
                        .toStandardDuration());
    }

    /**
     * Uses the safe variant of type determination. Types outside these four groups leave no icon
     * selected.
     */
    private void setSelectedStatus(DriveEvent deviceEvent) {
        switch (deviceEvent.determineEventTypeSafe()) {
            case StatusOff:
            case ExStatusOffPersonalConveyance:
                changeSelectionEventIcon(POSITION_OFF);
                break;
            case StatusSleeperBerth:
                changeSelectionEventIcon(POSITION_SB);
                break;
            case StatusOnDutyNotDriving:
            case ExStatusOnYardMoves:
                changeSelectionEventIcon(POSITION_ON);
                break;
            case StatusDriving:
                changeSelectionEventIcon(POSITION_D);
                break;
            default:
                break;
        }
    }

    /**
     * The grid shows the event's range in edit mode, but the bar cannot be dragged, matching the
     * disabled time pickers.
     */
    private void setupGridView() {
        DateTime start = deviceEvent.occurrence;
        mGridView.setRangeBarPosition(start, statusDuration);

        mGridView.setEditMode(true);
        mGridView.setRangeBarEnabled(false);
    }

    /**
     * Hides the loader shown by onSavePressed before showing the fixed message.
     */
    @Override
    public void onSaveFailed() {
        changeLoaderVisibility(false);
        showToastMessage("Edit status failed");
    }

    @Override
    public void onSaveSuccess() {
        changeLoaderVisibility(false);
        // The saved notice reaches the host event view only when it is present.
        if (getEventView() != null) {
            getEventView().deviceEventSaved();
        }
    }

    @Override
    public void onSavePressed() {
        changeLoaderVisibility(true);
        presenter.prepareAndSaveEditStatus();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // A value of -1 means no status was picked, and the key is then left out.
        if (selectedStatusIndex > -1) {
            outState.putInt(SS_SELECTED_STATUS_IDX, selectedStatusIndex);
        }
        outState.putSerializable(SS_STATUS_DURATION, statusDuration);
        // The event is stored together with the user's in-place edits and is read back in
        // onCreate.
        outState.putSerializable(SS_DRIVE_EVENT, deviceEvent);
        outState.putBoolean(SS_SPECIAL_CONDITION, hasSpecialConditions);
    }
}
