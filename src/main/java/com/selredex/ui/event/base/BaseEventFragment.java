/*
 * A shared screen for editing one driver duty-status event: four status icons, start and end time
 * pickers, locations, vehicle, odometers and a comment, plus a log grid. User input travels from
 * ButterKnife-bound listeners into the presenter P. The presenter then pushes formatted values
 * back through the view-contract show and update methods. The log date currentDateTime is fixed in
 * onCreate and passed to the presenter before any view exists. Later it is used to build picked
 * times, to feed the grid and to decide whether the "not after now" limit applies. Subclasses
 * supply onEventIconSelectionChanged and onSavePressed.
 */
package com.selredex.ui.event.base;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.selredex.R;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.ui.base.BaseFragment;
import com.selredex.ui.event.EventContract;
import com.selredex.ui.event.adapter.VehicleAdapter;
import com.selredex.ui.widget.EventIconView;
import com.selredex.ui.widget.TimePickerDialog;
import com.selredex.ui.widget.grid.GridView;
import com.selredex.utils.TimeFormat;
import com.selredex.utils.UserInputValidation;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

public abstract class BaseEventFragment<P extends BaseEventContract.Presenter> extends BaseFragment<P> implements BaseEventContract.View<P>, View.OnClickListener {

    /**
     * Bundle keys a creator can put in the fragment arguments; in the code shown, only
     * ARG_CURRENT_DATE_TIME is read.
     */
    public static final String ARG_DRIVER_STATUS = "ARG_DRIVER_STATUS";
    public static final String ARG_DRIVING_DEVICE_EVENT = "ARG_DRIVING_DEVICE_EVENT";
    public static final String ARG_STOP_DEVICE_EVENT = "ARG_STOP_DEVICE_EVENT";
    public static final String ARG_EVENT_DURATION = "ARG_EVENT_DURATION";
    public static final String ARG_CURRENT_DATE_TIME = "ARG_CURRENT_DATE_TIME";
    /**
     * This key holds the same string as ARG_CURRENT_DATE_TIME, so both constants read and write
     * the same bundle entry.
     */
    public static final String ARG_LOG_DAY_DATE = "ARG_CURRENT_DATE_TIME";

    /**
     * Keys for the values written in onSaveInstanceState and read back in onCreate.
     */
    private static final String SS_SELECTED_STATUS_IDX = "selected_index";
    private static final String SS_CURRENT_DATE_TIME = "current_date_time";

    public static final int POSITION_OFF = 0;
    public static final int POSITION_SB = 1;
    public static final int POSITION_D = 2;
    public static final int POSITION_ON = 3;

    @BindView(R.id.tvStartTime)
    protected TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    protected TextView tvEndTime;
    @BindView(R.id.tvDuration)
    protected TextView tvDuration;

    /**
     * Applied negated as the vehicle dropdown's vertical offset, which lifts the list by this
     * amount.
     */
    @BindDimen(R.dimen.dropDownOffset)
    protected int dropDownOffset;

    //region VIEWS
    //region EVENT ICON CONTAINERS(containing eventIcons)
    @BindViews({R.id.rl_event_ic_container_one,
            R.id.rl_event_ic_container_two,
            R.id.rl_event_ic_container_three,
            R.id.rl_event_ic_container_four})
    protected List<RelativeLayout> eventIconContainersList;

    @BindViews({R.id.eivOffDuty,
            R.id.eivSleeperBerth,
            R.id.eivDriving,
            R.id.eivOnDuty})
    protected List<EventIconView> eventIconViewsList;

    @BindViews({R.id.tvOffDuty,
            R.id.tvSleeperBerth,
            R.id.tvDriving,
            R.id.tvOnDuty})
    protected List<TextView> eventIconLabelsList;
    //endregion

    @BindView(R.id.etStartLocation)
    protected EditText etStartLocation;
    @BindView(R.id.etEndLocation)
    protected EditText etEndLocation;

    @BindView(R.id.tilStartLocation)
    protected TextInputLayout tilStartLocation;

    @BindView(R.id.tilEndLocation)
    protected TextInputLayout tilEndLocation;

    @BindView(R.id.tilVehicle)
    protected TextInputLayout tilVehicle;

    @BindView(R.id.etVehicle)
    protected AppCompatAutoCompleteTextView etVehicle;
    private VehicleAdapter vehicleAdapter;

    @BindView(R.id.etOdometerStart)
    protected EditText etOdometerStart;
    @BindView(R.id.etOdometerEnd)
    protected EditText etOdometerEnd;
    @BindView(R.id.tilOdometerStart)
    protected TextInputLayout tilOdometerStart;

    @BindView(R.id.tilOdometerEnd)
    protected TextInputLayout tilOdometerEnd;

    @BindView(R.id.etDistance)
    protected EditText etDistance;

    @BindView(R.id.etAddComment)
    protected EditText etComment;


    @BindView(R.id.ll_odometer_container)
    protected LinearLayout odometerContainer;

    @BindView(R.id.gvLog)
    protected GridView mGridView;


    @BindView(R.id.imAccept)
    protected ImageView imAccept;

    @BindView(R.id.imDecline)
    protected ImageView imDecline;

    @BindView(R.id.ll_accept_decline_container)
    protected LinearLayout llAcceptDeclineContainer;
    //endregion

    @Inject
    protected TimeFormat timeFormat;

    /**
     * -1 means no status is selected; onViewCreated reselects an icon only when the value is 0 or
     * more.
     */
    protected int selectedStatusIndex = -1;
    protected DateTime currentDateTime;
    /**
     * The start-location and comment text callbacks write straight into this event, so it must be
     * set before those fields change, including changes made by setText.
     */
    protected DriveEvent deviceEvent;

    /**
     * Created lazily and reused by showToastMessage.
     */
    protected Toast toastMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the date comes only from the arguments and stays null if the key is
        // absent; on recreation it comes from saved state, or falls back to the home-terminal
        // current time.
        if (savedInstanceState == null) {
            Bundle args = getArguments();
            if (args != null && args.containsKey(ARG_CURRENT_DATE_TIME)) {
                currentDateTime = (DateTime) args.getSerializable(ARG_CURRENT_DATE_TIME);
            }
        } else {
            if (savedInstanceState.containsKey(SS_CURRENT_DATE_TIME)) {
                currentDateTime = (DateTime) savedInstanceState.getSerializable(SS_CURRENT_DATE_TIME);
            } else {
                currentDateTime = timeFormat.getHomeTerminalNow();
            }
            // The selected index is restored only from saved state; a fresh fragment keeps -1.
            selectedStatusIndex = savedInstanceState.getInt(SS_SELECTED_STATUS_IDX);
        }
        // The presenter gets the date even when it is null.
        presenter.setDateTime(currentDateTime);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reapplies a restored selection; this also fires onEventIconSelectionChanged through
        // changeSelectionEventIcon.
        if (selectedStatusIndex >= 0) {
            changeSelectionEventIcon(selectedStatusIndex);
        }
        // Routes icon taps to onClick.
        for (EventIconView eventIconView : eventIconViewsList) {
            eventIconView.setOnClickListener(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_event_detail_base;
    }

    @Override
    public void setVehicles(List<TinyVehicle> vehicles) {
        // A new adapter is built on each call; the item-click lambda reads the field, so it always
        // uses the latest adapter.
        vehicleAdapter = new VehicleAdapter(getContext(), vehicles);
        etVehicle.setAdapter(vehicleAdapter);
        etVehicle.setDropDownVerticalOffset(-dropDownOffset);
        etVehicle.setOnItemClickListener((parent, view, position, id) -> {
            TinyVehicle vehicle = vehicleAdapter.getItem(position);
            presenter.setSelectedVehicle(vehicle);
        });
    }

    @Override
    public void setRangeBarEnabled(boolean enabled) {

    }

    //region CALLBACKS
    @OnClick(R.id.tvStartTime)
    protected void onPickStartTime() {
        // The picked hour and minute are placed on the log date by getCalendarTime, with seconds
        // set to 0. The dialog opens preset to hour 12, minute 0.
        TimePickerDialog dialog = new TimePickerDialog(getActivity(), R.style.TimePickerDialogTheme,
                (timePicker, hourOfDay, minute) -> {
                    setStartTime(LocalDateTime.fromCalendarFields(getCalendarTime(hourOfDay, minute, 0)));
                    // timeWasChanged runs only when the presenter holds both ends. It reads the
                    // presenter's range, so it also runs when setStartTime rejected the new time
                    // and the range is unchanged.
                    if (presenter.getRangeStart() != null && presenter.getRangeEnd() != null) {
                        timeWasChanged(presenter.getRangeStart(), presenter.getRangeEnd());
                    }
                }, 12, 0, false);
        dialog.show();
    }

    @OnClick(R.id.tvEndTime)
    protected void onPickEndTime() {
        TimePickerDialog dialog = new TimePickerDialog(getActivity(), R.style.TimePickerDialogTheme,
                (timePicker, hourOfDay, minute) -> {
                    setEndTime(LocalDateTime.fromCalendarFields(getCalendarTime(hourOfDay, minute, 0)));
                    if (presenter.getRangeStart() != null && presenter.getRangeEnd() != null) {
                        timeWasChanged(presenter.getRangeStart(), presenter.getRangeEnd());
                    }
                }, 12, 0, false);
        dialog.show();
    }

    /**
     * Empty hook that subclasses override to react to a new start or end time.
     */
    protected void timeWasChanged(LocalDateTime startTime, LocalDateTime endTime) {
    }

    @OnFocusChange(R.id.etStartLocation)
    void onStartLocationFocusChanged(boolean hasFocus) {
        // Clears the error only when focus leaves a non-empty field; an empty field keeps any
        // error it already shows.
        if (!hasFocus && !TextUtils.isEmpty(etStartLocation.getText())) {
            tilStartLocation.setError(null);
        }
    }

    @OnFocusChange(R.id.etEndLocation)
    void onEndLocationFocusChanged(boolean hasFocus) {
        if (!hasFocus && !TextUtils.isEmpty(etEndLocation.getText())) {
            tilEndLocation.setError(null);
        }
    }

    @OnFocusChange(R.id.etVehicle)
    void onVehicleFocusChanged(boolean hasFocus) {
        if (!hasFocus && !TextUtils.isEmpty(etVehicle.getText())) {
            tilVehicle.setError(null);
        }
    }

    @OnFocusChange(R.id.etOdometerStart)
    void onOdometerStartFocusChanged(boolean hasFocus) {
        if (!hasFocus && !TextUtils.isEmpty(etOdometerStart.getText())) {
            tilOdometerStart.setError(null);
        }
    }

    @OnFocusChange(R.id.etOdometerEnd)
    void onOdometerEndFocusChanged(boolean hasFocus) {
        if (!hasFocus && !TextUtils.isEmpty(etOdometerEnd.getText())) {
            tilOdometerEnd.setError(null);
        }
    }

    @OnFocusChange(R.id.etAddComment)
    void onCommentFocusChanged(boolean hasFocus) {
        if (!hasFocus && !TextUtils.isEmpty(etComment.getText())) {
            etComment.setError(null);
        }
    }

    @OnTextChanged(R.id.etStartLocation)
    @CallSuper
    protected void onStartLocationChanged(CharSequence location) {
        // The location goes both into deviceEvent and to the presenter. @CallSuper requires
        // overrides to keep these updates.
        deviceEvent.location = location.toString();
        presenter.setStartLocation(location.toString());
        tilStartLocation.setError(null);
    }

    @OnTextChanged(R.id.etEndLocation)
    @CallSuper
    protected void onEndLocationChanged(CharSequence location) {
        presenter.setEndLocation(location.toString());
        tilEndLocation.setError(null);
    }

    @OnTextChanged(R.id.etOdometerStart)
    @CallSuper
    protected void onOdometerStartChanged(CharSequence odometer) {
        presenter.setOdometerStart(odometer.toString());
        tilOdometerStart.setError(null);
    }

    @OnTextChanged(R.id.etOdometerEnd)
    @CallSuper
    protected void onOdometerEndChanged(CharSequence odometer) {
        presenter.setOdometerEnd(odometer.toString());
        tilOdometerEnd.setError(null);
    }

    @OnTextChanged(R.id.etVehicle)
    @CallSuper
    void onVehicleIdChanged(CharSequence vehicleId) {
        presenter.setVehicleId(vehicleId.toString());
        tilVehicle.setError(null);
    }

    @OnTextChanged(R.id.etAddComment)
    @CallSuper
    protected void onCommentChanged(CharSequence comment) {
        // The comment is stored as a String on the event, but the presenter gets the raw
        // CharSequence.
        deviceEvent.comment = comment.toString();
        presenter.setComment(comment);
        etComment.setError(null);
    }

    protected void setStartTime(LocalDateTime startTime) {
        // The start is rejected unless it is strictly before an existing end. With end 10:00, a
        // start of 10:00 shows the error, while 09:59 is stored and the duration recomputed. With
        // no end set, any start is accepted.
        if (presenter.getRangeEnd() != null && !presenter.getRangeEnd().isAfter(startTime)) {
            showInvalidStartEndTimeError();
        } else {
            presenter.setRangeStart(startTime);
            presenter.updateDuration();
        }
    }

    protected void setEndTime(LocalDateTime endTime) {
        // Same strict rule mirrored for the end. In addition, on today's log an end later than the
        // home-terminal current time is rejected: at 14:30 now, an end of 15:00 shows the error.
        if (presenter.getRangeStart() != null && !presenter.getRangeStart().isBefore(endTime)) {
            showInvalidStartEndTimeError();
        } else if (isTodaySelected() && timeFormat.getHomeTerminalNow().toLocalDateTime().isBefore(endTime)) {
            showInvalidStartEndTimeError();
        } else {
            presenter.setRangeEnd(endTime);
            presenter.updateDuration();
        }
    }
    //endregion

    //region EventIconClickListener
    @Override
    @CallSuper
    public void onClick(View view) {
        // Maps icon ids to slot positions. The accept and decline images also reach this listener
        // after showAcceptDecline(true), but match no case here, so subclasses handle them in
        // overrides that call super.
        switch (view.getId()) {
            case R.id.eivOnDuty:
                changeSelectionEventIcon(POSITION_ON);
                break;
            case R.id.eivSleeperBerth:
                changeSelectionEventIcon(POSITION_SB);
                break;
            case R.id.eivOffDuty:
                changeSelectionEventIcon(POSITION_OFF);
                break;
            case R.id.eivDriving:
                changeSelectionEventIcon(POSITION_D);
                break;
        }
    }
    //endregion

    //region PUBLIC METHODS

    @Override
    public void showStartLocation(String location) {
        etStartLocation.setText(location);
    }

    @Override
    public void showEndLocation(String location) {
        etEndLocation.setText(location);
    }

    @Override
    public void updateDuration(String duration) {
        tvDuration.setText(duration);
    }

    @Override
    public void showStartTime(String startTime) {
        tvStartTime.setText(startTime);
    }

    @Override
    public void showEndTime(String endTime) {
        tvEndTime.setText(endTime);
    }

    @Override
    public void updateStartTime(LocalTime time) {
    }

    @Override
    public void updateEndTime(LocalTime time) {
    }

    @Override
    public void showErrorOnRequiredField(boolean isPersonalConveyance) {
        // Hides the loader first, since this runs after a save attempt that failed validation.
        changeLoaderVisibility(false);
        if (!UserInputValidation.isValidLocation(etStartLocation.getText())) {
            tilStartLocation.setError(getString(R.string.err_invalid_location_entered));
        } else {
            tilStartLocation.setError(null);
        }
        if (!UserInputValidation.isValidLocation(etEndLocation.getText())) {
            tilEndLocation.setError(getString(R.string.err_invalid_location_entered));
        } else {
            tilEndLocation.setError(null);
        }
        // For personal conveyance or a connected vehicle, the vehicle and both odometers are
        // mandatory.
        if (isPersonalConveyance || presenter.isConnectedToVehicle()) {
            if (!TextUtils.isEmpty(etVehicle.getText())) {
                tilVehicle.setError(null);
            } else {
                tilVehicle.setError(getString(R.string.error_field_must_not_be_empty));
            }
            // This check runs after the empty-text check, so the vehicle error that remains
            // depends only on whether the presenter holds a selected vehicle.
            if (presenter.getSelectedVehicle() == null) {
                tilVehicle.setError(getString(R.string.error_vehicle_not_exists));
            } else {
                tilVehicle.setError(null);
            }
            if (!TextUtils.isEmpty(etOdometerStart.getText())) {
                tilOdometerStart.setError(null);
            } else {
                tilOdometerStart.setError(getString(R.string.error_field_must_not_be_empty));
            }
            if (!TextUtils.isEmpty(etOdometerEnd.getText())) {
                tilOdometerEnd.setError(null);
            } else {
                tilOdometerEnd.setError(getString(R.string.error_field_must_not_be_empty));
            }
        } else {
            // Otherwise the vehicle may be omitted only when both odometers are empty, or it
            // passes when the presenter has a vehicle and the field has text. For example, a
            // filled start odometer with no vehicle gives error_select_vehicle. The odometer
            // errors are always cleared on this branch.
            if (TextUtils.isEmpty(etOdometerStart.getText()) && TextUtils.isEmpty(etOdometerEnd.getText())
                    || presenter.getSelectedVehicle() != null && !TextUtils.isEmpty(etVehicle.getText())) {
                tilVehicle.setError(null);
            } else {
                tilVehicle.setError(getString(R.string.error_select_vehicle));
            }
            tilOdometerStart.setError(null);
            tilOdometerEnd.setError(null);
        }
        // The comment is required in every case.
        if (!TextUtils.isEmpty(etComment.getText())) {
            etComment.setError(null);
        } else {
            etComment.setError(getString(R.string.error_field_must_not_be_empty));
        }
    }

    @Override
    public void showStartOdometer(float odometer) {
        String formattedOdometer = presenter.formatOdometer(odometer);
        // An empty formatted result leaves the field's current text untouched.
        if (!formattedOdometer.isEmpty()) {
            etOdometerStart.setText(formattedOdometer);
        }
    }

    @Override
    public void showEndOdometer(float odometer) {
        String formattedOdometer = presenter.formatOdometer(odometer);
        if (!formattedOdometer.isEmpty()) {
            etOdometerEnd.setText(formattedOdometer);
        }
    }

    @Override
    public void showOdometerDurationDistanceTraveled(String distanceTraveled) {
        // Null or empty input is shown as "unknown".
        etDistance.setText(TextUtils.isEmpty(distanceTraveled) ? "unknown" : distanceTraveled);
    }

    @Override
    public void showComment(String comment) {
        etComment.setText(comment);
    }

    @Override
    public void showVehicleName(String selectedVehicle) {
        // A null or empty name leaves the field's current text untouched.
        if (selectedVehicle != null && !selectedVehicle.isEmpty()) {
            etVehicle.setText(selectedVehicle);
        }
    }

    @Override
    public void showInvalidStartEndTimeError() {
        showToastMessage("Invalid Start/End time selected");
    }

    protected Calendar getCalendarTime(int hourOfDay, int minute, int seconds) {
        // Starts from the log date's calendar in the default locale and replaces only hour, minute
        // and second; the date and milliseconds carry over. For example, a log date with time
        // 08:15:42 plus (13, 5, 0) gives 13:05:00 on the same day. currentDateTime must not be
        // null.
        Calendar calendar = currentDateTime.toCalendar(Locale.getDefault());
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, seconds);
        return calendar;
    }

    protected void changeSelectionEventIcon(int idx) {
        EventIconView eventIcon = eventIconViewsList.get(idx);
        boolean isSelected = eventIcon.isSelected();
        // Tapping the already selected icon does nothing and fires no callback.
        if (isSelected) {
            return;
        } else {
            // All icons are cleared first, so at most one stays selected.
            deselectEventIcons();
            eventIcon.setSelection(!isSelected);
        }
        // Subclasses are notified only when the selection actually moves to idx.
        onEventIconSelectionChanged(idx);
    }

    protected abstract void onEventIconSelectionChanged(int position);

    protected void deselectEventIcons() {
        for (EventIconView eventIconView : eventIconViewsList) {
            eventIconView.setSelection(false);
        }
    }

    public abstract void onSavePressed();

    @Override
    public void selectNoneAcceptNoneDecline() {
        // Outlined circles with gray tint show that neither accept nor decline is chosen.
        imDecline.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_red_circle_stroke));
        imAccept.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_green_circle_stroke));

        imAccept.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.app_gray)));
        imDecline.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.app_gray)));
    }

    @Override
    public void showAllStatuses() {
        for (RelativeLayout iconContainer : eventIconContainersList) {
            iconContainer.setVisibility(View.VISIBLE);
        }
    }

    protected final void changeOdometerAndVehicleVisibility(boolean show) {
        odometerContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        tilVehicle.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideStatusById(int statusId) {
        // statusId is used as a container index in POSITION order. The method hides that one
        // container and makes every other one visible, which undoes any earlier hide; an id
        // outside 0..3 leaves all four visible.
        for (int i = 0; i < eventIconContainersList.size(); i++) {
            if (i == statusId) {
                eventIconContainersList.get(i).setVisibility(View.GONE);
            } else {
                eventIconContainersList.get(i).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showAcceptDecline(boolean show) {
        if (show) {
            // The listeners are detached when hidden, so taps on the hidden images reach no
            // handler.
            imAccept.setOnClickListener(this);
            imDecline.setOnClickListener(this);
        } else {
            imAccept.setOnClickListener(null);
            imDecline.setOnClickListener(null);
        }
        llAcceptDeclineContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        // Save lives in the host activity; the call is ignored when the activity does not
        // implement EventContract.View.
        EventContract.View eventView = getEventView();
        if (eventView != null) {
            eventView.setSaveEnabled(enabled);
        }
    }

    @Nullable
    protected EventContract.View getEventView() {
        return getActivity() instanceof EventContract.View ? (EventContract.View) getActivity() : null;
    }

    /**
     * eventIndex picks the slot, while eventType picks the icon and label text, so any type can be
     * shown in any slot.
     */
    protected void setupEventIcon(int eventIndex, @EventIconView.Event int eventType, boolean selected) {
        EventIconView iconView = eventIconViewsList.get(eventIndex);
        iconView.showIconForEventType(eventType);
        iconView.setSelection(selected);
        eventIconLabelsList.get(eventIndex).setText(EventIconView.getEventTypeDescription(eventType));
    }

    protected void setupEventIconHours(int eventIndex, int hours) {
        EventIconView iconView = eventIconViewsList.get(eventIndex);
        iconView.setHours(hours);
    }

    protected void setupEventIconConnection(int eventIndex, boolean connected) {
        EventIconView iconView = eventIconViewsList.get(eventIndex);
        iconView.showConnectionSubIcon(connected);
    }

    @Override
    public void showDriverStatuses(DriveEvent latestOnDuty, List<DriveEvent> events, List<DriveEvent> extraMovements) {

        // Null events leave the grid unchanged.
        if (events == null) {
            return;
        }

        // The grid shows a waiting row if latestOnDuty or any event is waiting; the assignment
        // inside the loop condition stops the loop at the first waiting event.
        boolean containsWaitingType = (latestOnDuty != null && latestOnDuty.isWaiting());
        if (!containsWaitingType) {
            for (DriveEvent event : events) {
                if (containsWaitingType = event.isWaiting()) {
                    break;
                }
            }
        }

        // Format, date and waiting flag are set before setDataSource hands over the data. The last
        // argument is true for any day other than today.
        mGridView.setTimeFormat(timeFormat);
        mGridView.setDateTime(currentDateTime);
        mGridView.setWithWaitingStatus(containsWaitingType);
        mGridView.setDataSource(latestOnDuty, events, extraMovements, !isTodaySelected());
    }

    private boolean isTodaySelected() {
        return timeFormat.isToday(currentDateTime);
    }

    @Override
    public void showToastMessage(String errorMessage) {
        // A single Toast is reused, so a new message replaces the shown text instead of queueing
        // another toast.
        if (toastMessage == null) {
            toastMessage = Toast.makeText(getContext(), "", Toast.LENGTH_SHORT);
        }
        toastMessage.setText(errorMessage);
        toastMessage.show();
    }
    //endregion

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Mirrors the restore in onCreate.
        outState.putSerializable(SS_CURRENT_DATE_TIME, currentDateTime);
        outState.putInt(SS_SELECTED_STATUS_IDX, selectedStatusIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Activity activity = getActivity();
        // The presenter is cleaned only when the activity is finishing; a destroy while the
        // activity continues, such as a configuration change, keeps presenter state.
        if (presenter != null && activity != null && activity.isFinishing()) {
            presenter.clean();
        }
    }
}
