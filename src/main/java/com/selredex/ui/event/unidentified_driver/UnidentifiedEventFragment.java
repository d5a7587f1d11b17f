/*
 * Fragment that lets the user relabel one device driving event and then accept or decline it.
 * onCreate takes the driving event, optional stop event and duration from the arguments on a fresh
 * start, or from saved state after recreation, and hands the events to the presenter.
 * onViewStateRestored then builds the icons, the accept/decline state and the grid range from
 * those fields, so it needs onCreate to have set deviceEvent first. Icon taps rewrite the event
 * type and ask the presenter to recompute. Save stays disabled until accept or decline is picked,
 * and it then routes to the matching presenter call.
 */
package com.selredex.ui.event.unidentified_driver;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.selredex.R;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.models.AcceptanceStatus;
import com.selredex.models.event.cloud.dictionary.EventType;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.event.base.BaseEventFragment;
import com.selredex.ui.widget.EventIconView;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public final class UnidentifiedEventFragment extends BaseEventFragment<UnidentifiedEventContract.Presenter> implements UnidentifiedEventContract.View {

    /**
     * Keys a caller puts in the fragment's arguments Bundle; onCreate reads them only when there
     * is no saved state.
     */
    public static final String ARG_DRIVING_DEVICE_EVENT = "ARG_DRIVING_DEVICE_EVENT";
    public static final String ARG_STOP_DEVICE_EVENT = "ARG_STOP_DEVICE_EVENT";
    public static final String ARG_EVENT_DURATION = "ARG_EVENT_DURATION";

    /**
     * Keys for this fragment's own saved-state Bundle, written in onSaveInstanceState and read in
     * onCreate and onViewStateRestored.
     */
    private static final String SS_DRIVING_DEVICE_EVENT = "driving_device_event";
    private static final String SS_STOP_DEVICE_EVENT = "stop_device_event";
    private static final String SS_STATUS_DURATION = "status_duration";
    private static final String SS_SELECTED_STATUS_IDX = "selected_index";
    private static final String SS_ACCEPTANCE_STATUS = "acceptance_status";

    private Duration eventDuration;
    /**
     * Makes the first showDriverStatuses callback ask the presenter for unidentifiedStatusChanged
     * instead of rendering; later callbacks render normally.
     */
    private boolean firstInitialization = true;
    private DriveEvent stopDeviceEvent;
    /**
     * Starts UNKNOWN so Save stays off until a choice is made; it is persisted by ordinal.
     */
    private AcceptanceStatus acceptanceStatus = AcceptanceStatus.UNKNOWN;

    @Override
    protected void injectSelf(DriverContextComponent dccDriverContextComponent) {
        dccDriverContextComponent.inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are used only on a fresh creation; after recreation the saved Bundle is read
        // instead, holding the values as they stood when state was saved.
        if (savedInstanceState == null) {
            Bundle extras = getArguments();
            if (extras != null && extras.containsKey(ARG_DRIVING_DEVICE_EVENT)) {
                deviceEvent = (DriveEvent) extras.getSerializable(ARG_DRIVING_DEVICE_EVENT);
                presenter.setDriveEvent(deviceEvent);
            }
            if (extras != null && extras.containsKey(ARG_STOP_DEVICE_EVENT)) {
                stopDeviceEvent = (DriveEvent) extras.getSerializable(ARG_STOP_DEVICE_EVENT);
                presenter.setStopEvent(stopDeviceEvent);
            }
            if (extras != null && extras.containsKey(ARG_EVENT_DURATION)) {
                // The duration is kept only in this fragment and reaches the presenter later
                // through setRange and unidentifiedStatusChanged.
                eventDuration = ((Duration) extras.getSerializable(ARG_EVENT_DURATION));

            }
        } else {
            if (savedInstanceState.containsKey(SS_DRIVING_DEVICE_EVENT)) {
                deviceEvent = (DriveEvent) savedInstanceState.getSerializable(SS_DRIVING_DEVICE_EVENT);
                presenter.setDriveEvent(deviceEvent);
            }
            if (savedInstanceState.containsKey(SS_STOP_DEVICE_EVENT)) {
                stopDeviceEvent = (DriveEvent) savedInstanceState.getSerializable(SS_STOP_DEVICE_EVENT);
                presenter.setStopEvent(stopDeviceEvent);
            }
            if (savedInstanceState.containsKey(SS_STATUS_DURATION)) {
                eventDuration = ((Duration) savedInstanceState.getSerializable(SS_STATUS_DURATION));
            }
            if (savedInstanceState.containsKey(SS_SELECTED_STATUS_IDX)) {
                selectedStatusIndex = savedInstanceState.getInt(SS_SELECTED_STATUS_IDX);
            }
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Save starts disabled; only selectAccept or selectDecline turn it back on.
        setSaveEnabled(false);

        /**
         * Init status selection
         */
        if (selectedStatusIndex >= 0) {
            // Re-highlights an icon restored from saved state; a negative index means no restored
            // choice.
            changeSelectionEventIcon(selectedStatusIndex);
        }
        /**
         *  Init status icons
         */
        hideStatusById(POSITION_SB);
        setupEventIcon(POSITION_OFF, EventIconView.TYPE_PERSONAL_CONVEYANCE, false);
        setupEventIcon(POSITION_D, EventIconView.TYPE_AUTOMATIC_DRIVING, false);
        setupEventIcon(POSITION_ON, EventIconView.TYPE_YARD_MOVES, false);

        /**
         * Show accept - decline buttons
         */
        showAcceptDecline(true);

        /**
         * Load acceptance status from savedInstanceState
         */
        if (savedInstanceState != null) {
            // Maps the stored ordinal back through values(), so AcceptanceStatus must keep the
            // same constant order between save and restore; a missing key reads as 0.
            acceptanceStatus = AcceptanceStatus.values()[savedInstanceState.getInt(SS_ACCEPTANCE_STATUS)];
            restoreAcceptDeclineSelection();
        } else {
            selectNoneAcceptNoneDecline();
        }
        /**
         * Disable date selection
         */
        disableDateSelection();

        /**
         * Load range
         */
        presenter.setRange(deviceEvent.occurrence.toLocalDateTime(), deviceEvent.occurrence.plus(eventDuration).toLocalDateTime());

        // Runs after the range is set and after the restored index above, so for a matched type
        // the icon for the event's own type is applied last.
        setSelectedStatus(deviceEvent);
        setupGridView();
        showDeviceEventData();
    }

    /**
     * Reapplies the visuals for the restored choice; ACCEPTED and DECLINED also re-enable Save
     * through the select methods.
     */
    private void restoreAcceptDeclineSelection() {
        switch (acceptanceStatus) {
            case UNKNOWN:
                selectNoneAcceptNoneDecline();
                break;
            case ACCEPTED:
                selectAccept();
                break;
            case DECLINED:
                selectDecline();
                break;
        }
    }

    /**
     * Fills the accept circle in white-on-green, outlines decline in gray, records ACCEPTED and
     * enables Save; selectDecline is the mirror image.
     */
    private void selectAccept() {
        acceptanceStatus = AcceptanceStatus.ACCEPTED;
        imAccept.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_green_circle));
        imAccept.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white_100)));
        imDecline.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_red_circle_stroke));
        imDecline.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.app_gray)));
        setSaveEnabled(true);
    }

    private void selectDecline() {
        acceptanceStatus = AcceptanceStatus.DECLINED;
        imAccept.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_green_circle_stroke));
        imAccept.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.app_gray)));
        imDecline.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_red_circle));
        imDecline.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white_100)));
        setSaveEnabled(true);
    }

    /**
     * Start and end time labels stop responding to taps, so the range stays fixed at the event's
     * occurrence plus its duration.
     */
    private void disableDateSelection() {
        tvStartTime.setClickable(false);
        tvEndTime.setClickable(false);
    }

    @Override
    public void showDriverStatuses(DriveEvent lastEventForToday, List<DriveEvent> driverStatuses, List<DriveEvent> gridStatuses) {
        // The first status load is turned into a request for the unidentified event's statuses;
        // only the answers that follow are drawn by the base class.
        if (firstInitialization) {
            firstInitialization = false;
            presenter.unidentifiedStatusChanged(deviceEvent, eventDuration);
        } else {
            super.showDriverStatuses(lastEventForToday, driverStatuses, gridStatuses);
        }
    }

    /**
     * On-duty and yard moves both select POSITION_ON, and off and personal conveyance both select
     * POSITION_OFF; any other type leaves the selection unchanged.
     */
    private void setSelectedStatus(DriveEvent deviceEvent) {
        switch (deviceEvent.determineEventTypeSafe()) {
            case StatusDriving:
                changeSelectionEventIcon(POSITION_D);
                break;
            case StatusOnDutyNotDriving:
            case ExStatusOnYardMoves:
                changeSelectionEventIcon(POSITION_ON);
                break;
            case StatusOff:
            case ExStatusOffPersonalConveyance:
                changeSelectionEventIcon(POSITION_OFF);
                break;
        }
    }

    /**
     * Places the range bar at the event start spanning eventDuration; edit mode is on, but the bar
     * itself cannot be dragged.
     */
    private void setupGridView() {
        DateTime from = deviceEvent.occurrence;
        mGridView.setRangeBarPosition(from, eventDuration);
        mGridView.setEditMode(true);
        mGridView.setRangeBarEnabled(false);
    }

    private void showDeviceEventData() {
    }

    @Override
    protected void onEventIconSelectionChanged(int eventIndex) {
        // OFF and ON write the special-use types (personal conveyance, yard moves), not plain off
        // or on duty; SB changes nothing, since that icon is hidden.
        switch (eventIndex) {
            case POSITION_OFF:
                deviceEvent.withEventType(EventType.ExStatusOffPersonalConveyance);
                break;
            case POSITION_SB:
                break;
            case POSITION_D:
                deviceEvent.withEventType(EventType.StatusDriving);
                break;
            case POSITION_ON:
                deviceEvent.withEventType(EventType.ExStatusOnYardMoves);
                break;
        }
        // The index is stored before the presenter is notified, so it is kept by
        // onSaveInstanceState.
        selectedStatusIndex = eventIndex;
        presenter.unidentifiedStatusChanged(deviceEvent, eventDuration);
    }

    @Override
    public void onSavePressed() {
        // With UNKNOWN neither branch runs, so nothing is sent and the loader stays hidden.
        if (acceptanceStatus == AcceptanceStatus.ACCEPTED) {
            changeLoaderVisibility(true);
            presenter.acceptEvent(deviceEvent, stopDeviceEvent);
        } else if (acceptanceStatus == AcceptanceStatus.DECLINED) {
            changeLoaderVisibility(true);
            presenter.declineEvent(deviceEvent, stopDeviceEvent);
        }
    }

    @Override
    public void onSaveFailed() {
        changeLoaderVisibility(false);
        // Only this message is shown on failure; the loader is hidden so the user can change the
        // selection and retry.
        showToastMessage("The selected range already contains driving event");
    }

    @Override
    public void onSaveSuccess() {
        changeLoaderVisibility(false);
        // If no event view is attached, success only hides the loader.
        if (getEventView() != null) {
            getEventView().deviceEventSaved();
        }
    }

    @Override
    public void onClick(View v) {
        // Base click handling runs first; the accept and decline buttons are then handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imAccept:
                selectAccept();
                break;
            case R.id.imDecline:
                selectDecline();
                break;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Optional values are written only when set, so onCreate's containsKey checks skip absent
        // ones; the acceptance status is always written, as an ordinal.
        if (selectedStatusIndex > -1) {
            outState.putInt(SS_SELECTED_STATUS_IDX, selectedStatusIndex);
        }
        if (eventDuration != null) {
            outState.putSerializable(SS_STATUS_DURATION, eventDuration);
        }
        if (deviceEvent != null) {
            outState.putSerializable(SS_DRIVING_DEVICE_EVENT, deviceEvent);
        }
        if (stopDeviceEvent != null) {
            outState.putSerializable(SS_STOP_DEVICE_EVENT, stopDeviceEvent);
        }
        outState.putInt(SS_ACCEPTANCE_STATUS, acceptanceStatus.ordinal());
    }

}
