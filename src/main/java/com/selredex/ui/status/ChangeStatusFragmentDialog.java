/*
 * Shows a dialog in which the driver picks a new duty status from four icons (off duty, sleeper
 * berth, driving, on duty). The driver may also tick one of the mutually exclusive yard-move,
 * personal-use or waiting boxes, enter a location and a comment, and save. User actions go to the
 * presenter, which calls back through the View methods to preselect the current status, show the
 * ELD and vehicle state, and report validation errors. An optional start time travels in the
 * arguments and reaches the presenter only on first creation. GPS updates run from view creation
 * to view destruction, and each fix is passed to the presenter.
 */
package com.selredex.ui.status;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.selredex.R;
import com.selredex.beta.bt.IBluetoothCompat;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.models.event.cloud.dictionary.EventType;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.ui.base.BaseDialogFragment;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.widget.EventIconView;
import com.selredex.ui.widget.StatusButton;
import com.selredex.ui.widget.StatusIconView;
import com.selredex.utils.GpsLocationTracker;
import com.selredex.utils.UserInputValidation;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * Dialog for changing the driver's duty status.
 */
public final class ChangeStatusFragmentDialog extends BaseDialogFragment<ChangeStatusContract.Presenter> implements View.OnClickListener, ChangeStatusContract.View, GpsLocationTracker.GpsTrackerListener {

    /**
     * Argument key under which newInstance stores the optional start time.
     */
    private static final String DATE_TIME = "date_time";

    /**
     * The list order must match the POSITION_ constants below, and each icon's label sits at the
     * same index in eventIconLabelsList.
     */
    @BindViews({R.id.eivOffDuty, R.id.eivSleeperBerth, R.id.eivDriving, R.id.eivOnDuty})
    List<StatusIconView> eventIconViewsList;

    @BindViews({R.id.tvOffDuty, R.id.tvSleeperBerth, R.id.tvDriving, R.id.tvOnDuty})
    List<TextView> eventIconLabelsList;

    @BindView(R.id.sbVehicleStatusBtn)
    StatusButton vehicleStatusBtn;
    @BindView(R.id.sbDutyStatusBtn)
    StatusButton dutyStatusBtn;
    @BindView(R.id.tilLocation)
    TextInputLayout tilLocation;
    @BindView(R.id.etLocation)
    EditText etLocation;
    @BindView(R.id.llYardMovesCont)
    LinearLayout yardMovesCont;
    @BindView(R.id.cbYardMoves)
    CheckBox cbYardMoves;
    @BindView(R.id.llPersonalUseCont)
    LinearLayout personalUseCont;
    @BindView(R.id.cbPersonalUse)
    CheckBox cbPersonalUse;
    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.llWaitingCont)
    LinearLayout waitingCont;
    @BindView(R.id.cbWaiting)
    CheckBox cbWaiting;
    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.tilComment)
    TextInputLayout tilComment;
    @BindView(R.id.ibCheckLocation)
    ImageButton checkLocationButton;
    @Inject
    protected GpsLocationTracker gpsLocationTracker;
    @Inject
    IBluetoothCompat bluetoothCompat;
    /**
     * Indices into the bound icon and label lists. POSITION_D is also the icon that becomes
     * unclickable while an ELD is connected or syncing.
     */
    public static final int POSITION_OFF = 0;
    public static final int POSITION_SB = 1;
    public static final int POSITION_D = 2;
    public static final int POSITION_ON = 3;

    /**
     * Keeps the three option boxes mutually exclusive. The clicked box reports its new state to
     * the presenter, then the other two are unchecked. setChecked fires no click, so the presenter
     * is not told about those two.
     */
    @OnClick(R.id.cbWaiting)
    protected void onWaitingClicked() {
        presenter.setSelectedWaiting(cbWaiting.isChecked());
        cbYardMoves.setChecked(false);
        cbPersonalUse.setChecked(false);
    }

    @OnClick(R.id.cbPersonalUse)
    protected void onPersonalUseClicked() {
        presenter.setSelectedPersonalUse(cbPersonalUse.isChecked());
        cbYardMoves.setChecked(false);
        cbWaiting.setChecked(false);
    }

    @OnClick(R.id.cbYardMoves)
    protected void onYardMovesClicked() {
        presenter.setSelectedYardMoves(cbYardMoves.isChecked());
        cbWaiting.setChecked(false);
        cbPersonalUse.setChecked(false);
    }

    /**
     * Removes an error set by locationValidationError once the text becomes valid; it never sets
     * an error itself. onLocationTextChanged listens on the same field.
     */
    @OnTextChanged(R.id.etLocation)
    protected void locationChanged(CharSequence location) {
        if (UserInputValidation.isValidLocation(location) && tilLocation.isErrorEnabled()) {
            tilLocation.setError(null);
        }
    }

    @Override
    protected void injectSelf(DriverContextComponent injector) {
        injector.inject(this);
    }

    /**
     * A null dateTime is stored as it is, and onCreate then passes null to the presenter.
     */
    public static ChangeStatusFragmentDialog newInstance(DateTime dateTime) {
        ChangeStatusFragmentDialog fragmentDialog = new ChangeStatusFragmentDialog();
        Bundle arguments = new Bundle();
        arguments.putSerializable(DATE_TIME, dateTime);
        fragmentDialog.setArguments(arguments);
        return fragmentDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_status;
    }

    /**
     * The start time is passed only on first creation. A non-null savedInstanceState means the
     * dialog is being restored, so the argument is not given to the presenter a second time.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ChangeStatusFragmentDialogTheme);

        if (getArguments() != null && savedInstanceState == null) {
            DateTime dateTime = (DateTime) getArguments().getSerializable(DATE_TIME);
            presenter.setDateTime(dateTime);
        }
    }

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both helpers use bound view fields, so they run only after the superclass has built the
        // root view.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        setupToolbar();
        setupStatusClickListeners();
        return rootView;
    }

    /**
     * The listener is registered before updates are requested, so the first fix reaches
     * onNewLocation. onDestroyView undoes both steps.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gpsLocationTracker.setGpsTrackerListener(this);
        gpsLocationTracker.checkLocationSettingsRequest(getActivity());
        gpsLocationTracker.requestLocationUpdates(getContext());
    }

    /**
     * Clearing the listener stops fixes from reaching views that no longer exist, and removing
     * updates stops the tracker once the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        gpsLocationTracker.setGpsTrackerListener(null);
        gpsLocationTracker.removeLocationUpdates();
    }

    private void setupStatusClickListeners() {
        for (StatusIconView eventIconView : eventIconViewsList) {
            eventIconView.setOnClickListener(this);
        }
    }

    /**
     * Sets up the icon and its label at one index. For example, index 1 with TYPE_SLEEPER_BERTH
     * shows the sleeper icon and its description text; selected decides the highlight.
     */
    protected void setupEventIcon(int iconIndex, @EventIconView.Event int eventType, boolean selected) {
        EventIconView eventIcon = eventIconViewsList.get(iconIndex);
        eventIcon.showIconForEventType(eventType);
        eventIcon.setSelection(selected);

        eventIconLabelsList.get(iconIndex).setText(EventIconView.getEventTypeDescription(eventType));
    }

    /**
     * Clicking an icon that is already selected does nothing. Otherwise the option boxes are
     * cleared, every icon is deselected, this icon is selected, and the new choice goes to the
     * presenter. Inside this branch, !selected is always true.
     */
    private void changeSelectionEventIcon(int iconClicked) {
        EventIconView eventIcon = eventIconViewsList.get(iconClicked);
        boolean selected = eventIcon.isSelected();

        if (!selected) {
            clearSpecialOptionSelection();
            deselectEventIcons();
            eventIcon.setSelection(!selected);

            onEventIconSelectionChanged(eventIcon);
        }
    }

    /**
     * Personal use and waiting are offered only for off duty, and yard moves only for on duty. The
     * icon type is then mapped to an EventType (for example, TYPE_MANUAL_DRIVING becomes
     * StatusDriving) and reported to the presenter.
     */
    private void onEventIconSelectionChanged(EventIconView selectedEventIcon) {
        @EventIconView.Event int selectedEventType = selectedEventIcon.getEventType();
        boolean isOffDutySelected = selectedEventType == EventIconView.TYPE_OFF_DUTY;
        boolean isOnDutySelected = selectedEventType == EventIconView.TYPE_ON_DUTY;

        togglePersonalUse(isOffDutySelected);
        toggleYardMove(isOnDutySelected);
        toggleWaiting(isOffDutySelected);

        final EventType eventType;
        switch (selectedEventType) {
            case EventIconView.TYPE_SLEEPER_BERTH:
                eventType = EventType.StatusSleeperBerth;
                break;
            case EventIconView.TYPE_MANUAL_DRIVING:
                eventType = EventType.StatusDriving;
                break;
            case EventIconView.TYPE_ON_DUTY:
                eventType = EventType.StatusOnDutyNotDriving;
                break;
            // Any other type, off duty included, is treated as off duty.
            default:
                eventType = EventType.StatusOff;
        }

        presenter.setSelectedDriverStatusType(eventType);
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        tvSave.setEnabled(enabled);
    }

    private void deselectEventIcons() {
        for (StatusIconView statusIcon : eventIconViewsList) {
            statusIcon.setSelection(false);
        }
    }

    protected void setupToolbar() {
        tvToolbarTitle.setText(getString(R.string.title_change_status));
    }

    /**
     * The icons and option visibility are set first; the boxes and the duty button are then set
     * from the event's own type. Setting them afterwards keeps the toggles from clearing the
     * restored boxes. On-duty and yard-move events restore the yard-move box. Any type not listed
     * restores the personal-use box and then falls into the off-duty branch, which also restores
     * waiting and shows off duty on the button.
     */
    @Override
    public void setSelectedDutyStatus(DriveEvent status) {
        preSelectDutyStatus(status);

        switch (status.determineEventTypeSafe()) {
            case ExStatusOnYardMoves:
            case StatusOnDutyNotDriving:
                cbYardMoves.setChecked(status.isYardMoves());
                dutyStatusBtn.setStatusOnDuty();
                break;
            case StatusDriving:
                dutyStatusBtn.setStatusDriving();
                break;
            case StatusSleeperBerth:
                dutyStatusBtn.setStatusSleeperBerth();
                break;
            default:
                cbPersonalUse.setChecked(status.isPrivateUse());
                // falls through
            case StatusOff:
                cbWaiting.setChecked(status.isWaiting());
                dutyStatusBtn.setStatusOffDuty();
        }
    }

    /**
     * Off duty is highlighted for both off-duty and waiting events. Personal use and waiting
     * follow that same condition, while yard moves follow on duty.
     */
    private void preSelectDutyStatus(DriveEvent status) {
        setupEventIcon(POSITION_OFF, EventIconView.TYPE_OFF_DUTY, status.isOffDuty() || status.isWaiting());
        setupEventIcon(POSITION_SB, EventIconView.TYPE_SLEEPER_BERTH, status.isSleeperBerth());
        setupEventIcon(POSITION_D, EventIconView.TYPE_MANUAL_DRIVING, status.isDriving());
        setupEventIcon(POSITION_ON, EventIconView.TYPE_ON_DUTY, status.isOnDuty());

        togglePersonalUse(status.isOffDuty() || status.isWaiting());
        toggleYardMove(status.isOnDuty());
        toggleWaiting(status.isOffDuty() || status.isWaiting());
    }

    @Override
    public void setDriverLocation(String address) {
        etLocation.setText(address);
    }

    /**
     * The vehicle counts as connected only when both the vehicle and its ELD are non-null. A null
     * vehicle, or one without an ELD, shows the disconnected state.
     */
    @Override
    public void setSelectedVehicle(TinyVehicle vehicleWithEld) {
        if (vehicleWithEld != null && vehicleWithEld.getEld() != null) {
            vehicleStatusBtn.setConnectedVehicleStatus(vehicleWithEld.getName());
        } else {
            vehicleStatusBtn.setDisconnectedVehicleStatus();
        }
    }

    /**
     * The box is visible only when the presenter permits it and on duty is selected. Whenever it
     * is hidden it is also unchecked, so a hidden option is never sent on save.
     */
    @Override
    public void toggleYardMove(boolean isOnDutyEventSelected) {
        if (presenter.canShowYardMoves()) {
            yardMovesCont.setVisibility(isOnDutyEventSelected ? View.VISIBLE : View.GONE);
            if (!isOnDutyEventSelected) {
                cbYardMoves.setChecked(false);
            }
        } else {
            // Always hide if not permitted
            yardMovesCont.setVisibility(View.GONE);
            cbYardMoves.setChecked(false);
        }
    }

    /**
     * Follows the same rule as toggleYardMove, based on the off-duty selection and the presenter's
     * personal-use permission.
     */
    @Override
    public void togglePersonalUse(boolean isOffDutyEventSelected) {
        if (presenter.canShowPersonalUse()) {
            personalUseCont.setVisibility(isOffDutyEventSelected ? View.VISIBLE : View.GONE);
            if (!isOffDutyEventSelected) {
                cbPersonalUse.setChecked(false);
            }
        } else {
            // Always hide if not permitted
            personalUseCont.setVisibility(View.GONE);
            cbPersonalUse.setChecked(false);
        }
    }

    /**
     * Follows the same rule again, based on the off-duty selection and the presenter's waiting
     * permission.
     */
    @Override
    public void toggleWaiting(boolean isOffDutyEventSelected) {
        if (presenter.canShowWaitingStatus()) {
            waitingCont.setVisibility(isOffDutyEventSelected ? View.VISIBLE : View.GONE);
            if (!isOffDutyEventSelected) {
                cbWaiting.setChecked(false);
            }
        } else {
            // Always hide if not permitted
            waitingCont.setVisibility(View.GONE);
            cbWaiting.setChecked(false);
        }
    }

    @OnClick(R.id.ibCheckLocation)
    protected void onLocationClicked() {
        presenter.findMyLocation();
    }

    @OnClick(R.id.tvCancel)
    protected void onCancelClicked() {
        exit();
    }

    /**
     * Sends the raw field texts and all three box states without validating them. The presenter
     * answers through the error methods or exit.
     */
    @OnClick(R.id.tvSave)
    protected void onSaveClicked() {
        presenter.sendSelectedDriverStatus(etLocation.getText().toString(), etComment.getText().toString(),
                cbYardMoves.isChecked(), cbPersonalUse.isChecked(), cbWaiting.isChecked());
    }

    /**
     * Unchecks all three boxes without telling the presenter; it runs just before a newly clicked
     * status icon is selected.
     */
    private void clearSpecialOptionSelection() {
        cbWaiting.setChecked(false);
        cbPersonalUse.setChecked(false);
        cbYardMoves.setChecked(false);
    }

    @Override
    public void exit() {
        dismiss();
    }

    @Override
    public void locationValidationError() {
        tilLocation.setErrorEnabled(true);
        tilLocation.setError(getString(R.string.err_invalid_location_entered));
    }

    @Override
    public void commentValidationError() {
        tilComment.setErrorEnabled(true);
        tilComment.setError(getString(R.string.error_not_input_comment));
    }

    /**
     * Turning error mode off hides both field errors at once; the next validation error turns it
     * back on.
     */
    @Override
    public void clearErrors() {
        tilLocation.setErrorEnabled(false);
        tilComment.setErrorEnabled(false);
    }

    @Override
    public void hideLocationButton(boolean hide) {
        checkLocationButton.setVisibility(hide ? View.GONE : View.VISIBLE);
    }


    /**
     * While an ELD is connected or syncing, the driving icon cannot be clicked, so driving cannot
     * be chosen by hand. setDisconnectedEld makes it clickable again.
     */
    @Override
    public void setConnectedEld() {
        vehicleStatusBtn.setConnectedEldStatus();
        eventIconViewsList.get(POSITION_D).setClickable(false);
    }

    @Override
    public void setSyncStateEld() {
        vehicleStatusBtn.setSyncEldState();
        eventIconViewsList.get(POSITION_D).setClickable(false);
    }

    @Override
    public void setDisconnectedEld() {
        vehicleStatusBtn.setDisconnectedEldStatus();
        eventIconViewsList.get(POSITION_D).setClickable(true);
    }

    /**
     * The view only forwards the event to the Bluetooth helper.
     */
    @Override
    public void addStatusToUploadQueue(DriveEvent event) {
        bluetoothCompat.addStatusToUploadQueue(event);
    }

    /**
     * Every edit reaches the presenter, including text set by setDriverLocation, because setText
     * also fires text-change listeners.
     */
    @OnTextChanged(R.id.etLocation)
    public void onLocationTextChanged(CharSequence location) {
        presenter.setLocationText(location.toString());
    }

    /**
     * Only the four status icons are handled; any other view id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.eivOffDuty:
                changeSelectionEventIcon(POSITION_OFF);
                break;
            case R.id.eivSleeperBerth:
                changeSelectionEventIcon(POSITION_SB);
                break;
            case R.id.eivDriving:
                changeSelectionEventIcon(POSITION_D);
                break;
            case R.id.eivOnDuty:
                changeSelectionEventIcon(POSITION_ON);
                break;
        }
    }

    /**
     * The tracker calls this for each fix while this dialog is its listener.
     */
    @Override
    public void onNewLocation(double latitude, double longitude) {
        presenter.onMobileGpsAvailable(latitude, longitude);
    }

}
