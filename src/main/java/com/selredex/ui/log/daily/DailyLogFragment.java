/*
 * Shows one driver-log day: a list of event rows, a status grid, and an app-bar calendar limited
 * to recent days, while the presenter loads data and chooses where to navigate. The day is chosen
 * in onCreate from saved state, then from arguments, then from the home-terminal current time, and
 * every reload and editor launch passes it on. onViewCreated builds the adapter before
 * applyDateTime asks the presenter for data, so fillLogEventDataList and showDriverStatuses render
 * into views that are ready. An inner listener attached to event and unidentified-section rows
 * keeps selectedItemList in step with check, select-all and clear taps, and hands rejections to
 * the presenter. Results from the sign screen and the event editor come back through
 * onActivityResult.
 */
package com.selredex.ui.log.daily;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selredex.R;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.ui.base.BaseFragment;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.dvir.VehicleInspectionActivity;
import com.selredex.ui.event.EventActivity;
import com.selredex.ui.event.State;
import com.selredex.ui.log.daily.adapter.BaseItemDH;
import com.selredex.ui.log.daily.adapter.DailyLogAdapter;
import com.selredex.ui.log.daily.adapter.IEventItemClickListener;
import com.selredex.ui.log.daily.adapter.event.EventItemDH;
import com.selredex.ui.log.daily.adapter.group.unidentified.UnidentifiedSectionItemDH;
import com.selredex.ui.log.form.LogFormFragment;
import com.selredex.ui.sign_log.SignLogActivity;
import com.selredex.ui.widget.grid.GridView;
import com.selredex.utils.TimeFormat;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

public final class DailyLogFragment extends BaseFragment<DailyLogContract.Presenter> implements DailyLogContract.View {

    /**
     * Bundle key that onSaveInstanceState writes and onCreate reads before it looks at the
     * arguments.
     */
    private static final String KEY_SELECTED_DATE_TIME = "selected_date_time";
    /**
     * Days before today that the calendar allows: with today the 14th, the minimum date is the
     * 1st, so 14 days can be picked, both ends included.
     */
    private static final int CALENDAR_DAY_COUNT = 13;

    @BindView(R.id.rvDailyLog)
    protected RecyclerView rvDailyLog;
    @BindView(R.id.gvLog)
    protected GridView mGridView;
    @BindView(R.id.app_bar_layout)
    protected AppBarLayout appBarLayout;
    @BindView(R.id.calendar)
    protected MaterialCalendarView calendarView;
    @BindView(R.id.tv_date_picker)
    protected TextView datePickerView;
    @BindView(R.id.tvLogForm)
    protected TextView tvLogForm;
    @BindView(R.id.ibLogFormWarning)
    protected ImageButton ibLogFormWarning;
    @BindView(R.id.tvSignLog)
    protected TextView tvSignLog;

    @Inject
    TimeFormat timeFormat;

    /**
     * Set in setupList during onViewCreated; every notify call below relies on it already
     * existing.
     */
    private DailyLogAdapter adapter;
    /**
     * Day on display; a calendar pick sets it to the start of the picked date on the home-terminal
     * clock.
     */
    private DateTime selectedDateTime;
    /**
     * Flipped by onCalendarClick and passed to setExpanded, so it only tracks toggles made through
     * that method.
     */
    private boolean isExpanded = true;
    /**
     * Checked unidentified-driver events waiting to be rejected; emptied on each new list and
     * after a reject request.
     */
    private final List<BaseItemDH> selectedItemList = new ArrayList<>();
    /**
     * One instance shared by all event and unidentified-section rows; fillLogEventDataList
     * attaches it each time data arrives.
     */
    private final IEventItemClickListener eventItemClickListener = new IEventItemClickListener() {

        @Override
        public void onItemClicked(EventItemDH item) {
            // Which screen or message follows is left to the presenter.
            presenter.handleEventItemClick(item);
        }

        @Override
        public void onStatusClicked(EventItemDH item) {
            Toast.makeText(getContext(), "onStatusClicked | TBD", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onRejectClicked(EventItemDH item) {
            // Asks for confirmation first: only OK forwards the item, and Cancel or a tap outside
            // just dismisses.
            new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme)
                    .setCancelable(true)
                    .setMessage(R.string.msg_reject_cycle_reset)
                    .setPositiveButton(R.string.dialog_ok, (dialog, which) -> presenter.onRejectClicked(item))
                    .setNegativeButton(R.string.dialog_cancel, (dialog, which) -> {})
                    .create()
                    .show();
        }

        @Override
        public void onEventChecked(EventItemDH item, boolean selected) {

            List<BaseItemDH> dailyLogList = presenter.getDailyLogList();
            // Checking adds the item and unchecking removes it; removal relies on the item's
            // equals.
            if (selected) {
                selectedItemList.add(item);
            } else {
                selectedItemList.remove(item);
            }

            // The section header only changes when switching between "none selected" and "some selected"
            if (selectedItemList.size() > 1) {
                return;
            }

            // Only the first UnidentifiedSectionItemDH matters, because the loop breaks on it in
            // both branches.
            for (int i = 0; i < dailyLogList.size(); i++) {
                BaseItemDH dailyLogItem = dailyLogList.get(i);

                if (dailyLogItem instanceof UnidentifiedSectionItemDH) {

                    UnidentifiedSectionItemDH sectionItem = (UnidentifiedSectionItemDH) dailyLogItem;

                    // Skips a redraw when the header flag already matches; e.g. the first check
                    // makes the size 1, the flag false differs from true, so the header is set and
                    // redrawn once.
                    if (sectionItem.hasSelectedItem() == (selectedItemList.size() > 0)) {
                        break;
                    }

                    sectionItem.setHasSelectedItem(selectedItemList.size() > 0);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        @Override
        public void onSelectAllClicked() {
            List<BaseItemDH> dailyLogList = presenter.getDailyLogList();
            int itemCount = 0;
            int firstItem = -1;

            // Checks and collects every event row in the "Unidentified Driver Events" section, and
            // marks the section header as having a selection.
            for (int i = 0; i < dailyLogList.size(); i++) {
                BaseItemDH dailyLogItem = dailyLogList.get(i);

                if (dailyLogItem instanceof EventItemDH
                    && dailyLogItem.getSectionType().equals("Unidentified Driver Events")) {

                    // firstItem and itemCount give the range for a single notifyItemRangeChanged;
                    // e.g. a header at 3 and events at 4 and 5 give firstItem 3 and itemCount 3.
                    if (firstItem == -1) {
                        firstItem = i;
                    }

                    itemCount++;
                    EventItemDH item = (EventItemDH) dailyLogItem;
                    item.setChecked(true);
                    // Items already checked are skipped, so repeated select-all keeps one entry
                    // per event.
                    if (!selectedItemList.contains(item)) {
                        selectedItemList.add(item);
                    }
                }

                if (dailyLogItem instanceof UnidentifiedSectionItemDH) {
                    ((UnidentifiedSectionItemDH) dailyLogItem).setHasSelectedItem(true);
                    if (firstItem == -1) {
                        firstItem = i;
                        itemCount++;
                    }
                }
            }

            // Nothing is notified when the list has no unidentified rows.
            if (firstItem >= 0) {
                adapter.notifyItemRangeChanged(firstItem, itemCount);
            }
        }

        @Override
        public void onClearSelectionClicked() {
            List<BaseItemDH> dailyLogList = presenter.getDailyLogList();
            int itemCount = 0;
            int firstItem = -1;

            // Mirrors select-all: it unchecks the same rows, drops them from the selection and
            // clears the header flag.
            for (int i = 0; i < dailyLogList.size(); i++) {
                BaseItemDH dailyLogItem = dailyLogList.get(i);

                if (dailyLogItem instanceof EventItemDH
                        && dailyLogItem.getSectionType().equals("Unidentified Driver Events")) {

                    if (firstItem == -1) {
                        firstItem = i;
                    }

                    itemCount++;
                    EventItemDH item = (EventItemDH) dailyLogItem;
                    item.setChecked(false);
                    // Removing an item that was never selected leaves the list unchanged.
                    selectedItemList.remove(item);
                }

                if (dailyLogItem instanceof UnidentifiedSectionItemDH) {
                    ((UnidentifiedSectionItemDH) dailyLogItem).setHasSelectedItem(false);
                    if (firstItem == -1) {
                        firstItem = i;
                        itemCount++;
                    }
                }
            }

            if (firstItem >= 0) {
                adapter.notifyItemRangeChanged(firstItem, itemCount);
            }
        }

        @Override
        public void onRejectSelectedClicked() {
            // The selection is reset straight after it is handed to the presenter.
            presenter.rejectItems(selectedItemList);
            selectedItemList.clear();
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over arguments, so a recreated fragment keeps the day picked last
        // rather than the day it was opened with.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_SELECTED_DATE_TIME)) {
            selectedDateTime = (DateTime) savedInstanceState.getSerializable(KEY_SELECTED_DATE_TIME);
        } else {
            Bundle arguments = getArguments();
            if (arguments != null && arguments.containsKey("KEY_EXTRA_LOG_DAY_DATE")) {
                selectedDateTime = (DateTime) arguments.getSerializable("KEY_EXTRA_LOG_DAY_DATE");
            } else {
                // Used when neither source holds a date: the current moment on the home-terminal
                // clock.
                selectedDateTime = timeFormat.getHomeTerminalNow();
            }
        }
    }

    @Override
    protected void injectSelf(DriverContextComponent component) {
        component.inject(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created first so it exists when the presenter fills the list.
        setupList();
        // true only when restoring from saved state; the flag goes to the presenter as skipCall.
        applyDateTime(savedInstanceState != null);
        setupCalendarView();
    }


    private void setupList() {
        rvDailyLog.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DailyLogAdapter(timeFormat);
        rvDailyLog.setAdapter(adapter);
        // Turned off so the list's scrolling is not passed on as nested scrolling to its parent.
        rvDailyLog.setNestedScrollingEnabled(false);
    }


    private void setupCalendarView() {
        DateTime today = timeFormat.getHomeTerminalNow();
        DateTime firstCalendarDay = today.minusDays(CALENDAR_DAY_COUNT);

        // Joda months run 1 to 12 and CalendarDay.from here takes them from 0, hence the -1:
        // March, 3, becomes 2.
        calendarView.state().edit()
            .setMinimumDate(CalendarDay.from(firstCalendarDay.getYear(),
                firstCalendarDay.getMonthOfYear() - 1,
                firstCalendarDay.getDayOfMonth()))
            .setMaximumDate(CalendarDay.from(today.getYear(),
                today.getMonthOfYear() - 1,
                today.getDayOfMonth()))
            .commit();

        calendarView.setSelectedDate(CalendarDay.from(selectedDateTime.getYear(),
            selectedDateTime.getMonthOfYear() - 1,
            selectedDateTime.getDayOfMonth()));

        // Goes back from 0-based to Joda months with +1 and drops the time of day, so the new day
        // starts at midnight.
        calendarView.setOnDateChangedListener((widget, date, selected) -> {
            selectedDateTime = timeFormat.getHomeTerminalNow()
                .withDate(date.getYear(), date.getMonth() + 1, date.getDay())
                .withTimeAtStartOfDay();
            // Reloads the new day without skipping, then toggles the app bar through
            // onCalendarClick.
            applyDateTime(false);
            onCalendarClick();
        });
    }

    private void applyDateTime(boolean skipCall) {
        datePickerView.setText(TimeFormat.getDisplayDateForToolbar(selectedDateTime));
        // The date label is updated before the presenter is told about the day.
        presenter.onEventDateSet(selectedDateTime, skipCall);
    }

    @Override
    public int getLayoutId() {
        return R.layout.calendar_appbar;
    }

    @Override
    public void setLogFormWarning(boolean showWarning) {
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when the
        // warning changes.
        ibLogFormWarning.setVisibility(showWarning ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void navigateToInsertStatus() {
        EventActivity.start(this, State.EVENT_INSERT_STATUS, selectedDateTime);
    }

    @Override
    public void navigateToLogForm() {
        // Added to the back stack, so Back returns from the form to this daily log.
        getActivity().getSupportFragmentManager().beginTransaction()
            .replace(R.id.flFragmentContainer, LogFormFragment.newInstance(selectedDateTime))
            .addToBackStack(null)
            .commit();
    }

    @Override
    public void navigateToDvir() {
        VehicleInspectionActivity.start(getContext(), selectedDateTime);
    }

    @Override
    public void fillLogEventDataList(List<BaseItemDH> dailyLogList) {
        // The old selection is dropped because its items do not belong to the new list; header
        // event rows get no listener.
        selectedItemList.clear();
        for (BaseItemDH itemDH : dailyLogList) {
            if (!itemDH.isHeader() && itemDH instanceof EventItemDH) {
                ((EventItemDH) itemDH).setEventItemClickListener(eventItemClickListener);
            }
            if (itemDH instanceof UnidentifiedSectionItemDH) {
                ((UnidentifiedSectionItemDH) itemDH).setEventItemClickListener(eventItemClickListener);
            }
        }
        adapter.updateData(dailyLogList);
    }

    @Override
    public void showDriverStatuses(DriveEvent current, List<DriveEvent> heldStatuses,
                                   List<DriveEvent> unidentifiedStatuses) {
        // Waiting shows if the current event or any held status is waiting; the loop stops at the
        // first match.
        boolean showWaitingStatus = current != null && current.isWaiting();

        if (!showWaitingStatus) {
            for (DriveEvent event : heldStatuses) {
                if (event.isWaiting()) {
                    showWaitingStatus = true;
                    break;
                }
            }
        }

        mGridView.setTimeFormat(timeFormat);
        mGridView.setDateTime(selectedDateTime);
        mGridView.setWithWaitingStatus(showWaitingStatus);
        // The last argument is true for any day other than today.
        mGridView.setDataSource(current, heldStatuses, unidentifiedStatuses, !isTodaySelected());
    }

    @Override
    public void showSignLogScreen(Long signatureId) {
        Intent signLogIntent = new Intent(getContext(), SignLogActivity.class);
        // With no id, the sign screen opens without the extra.
        if (signatureId != null) {
            signLogIntent.putExtra("extra_signature_id", signatureId);
        }
        // Request code 201 is matched in onActivityResult.
        startActivityForResult(signLogIntent, 201);
    }

    @Override
    public void showSignLogWarning(boolean showWarning) {
        // Puts the error icon in the right-hand drawable slot; 0 removes it.
        tvSignLog.setCompoundDrawablesWithIntrinsicBounds(0, 0,
            showWarning ? R.drawable.ic_error_small : 0, 0);
    }

    private boolean isTodaySelected() {
        return timeFormat.isToday(selectedDateTime);
    }

    @OnClick(R.id.date_title_cont)
    void onCalendarClick() {
        isExpanded = !isExpanded;
        // Animates the app bar to the new state.
        appBarLayout.setExpanded(isExpanded, true);
    }

    @OnClick(R.id.tvSignLog)
    void onSignLogClick() {
        presenter.onSignLogClicked();
    }

    @OnClick(R.id.ib_back)
    void onNavigationBackClick() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.tvInsertStatus)
    public void onInsertStatusClicked() {
        presenter.onInsertStatusClicked();
    }

    @OnClick(R.id.tvLogForm)
    public void onLogFormClicked() {
        presenter.onLogFormClicked();
    }

    @OnClick(R.id.tvDvir)
    public void onDvirClicked() {
        presenter.onDvirClicked();
    }

    @Override
    public void openSuggestedEventEditor(EventItemDH item) {
        // Each editor opener starts EventActivity in its own State with the selected day and what
        // the row carries; an OK result reloads the day in onActivityResult.
        EventActivity.start(this, State.EVENT_SUGGESTED,
            selectedDateTime, item.getDeviceDrivingEvent(), item.getDuration());
    }

    @Override
    public void openUnidentifiedEventEditor(EventItemDH item) {
        EventActivity.start(this, State.EVENT_UNIDENTIFIED_DRIVER,
            selectedDateTime, item.getDeviceDrivingEvent(), item.getDeviceStopEvent(), item.getDuration());
    }

    @Override
    public void openIdentifiedEventEditor(EventItemDH item) {
        EventActivity.start(this, State.EVENT_EDIT_STATUS,
            selectedDateTime, item.getDriverStatus(), item.getDuration());
    }

    @Override
    public void openInsertEvent(EventItemDH item) {
        EventActivity.start(
            this,
            State.EVENT_INSERT_STATUS,
            selectedDateTime,
            item.getDriverStatus(),
            item.getDuration());
    }

    @Override
    public void editOngoingEventFailed() {
        Toast.makeText(getContext(), "Ongoing Events Cannot Be Edited", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void cycleRuleRejected(BaseItemDH itemToReject) {
        // Removes the rejected row from the presenter's list in place and notifies only that
        // position, so the rest of the list is not rebound.
        List<BaseItemDH> dailyLogList = presenter.getDailyLogList();
        if (dailyLogList == null) {
            return;
        }
        final int rejectedItemIndex = dailyLogList.indexOf(itemToReject);
        dailyLogList.remove(rejectedItemIndex);
        adapter.notifyItemRemoved(rejectedItemIndex);
    }

    @Override
    public void onRejectSelectedSuccess(List<BaseItemDH> updatedList) {
        // Replaces every row; selectedItemList is not touched here.
        adapter.updateData(updatedList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are acted on; cancelled screens change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 201:
                    // -1 marks a missing id, so a sign event is sent only when an id came back.
                    long signatureId = data.getLongExtra("extra_signature_id", -1);
                    if (signatureId != -1) {
                        presenter.emitSignLogEvent(signatureId, selectedDateTime);
                    }
                    break;
                case EventActivity.REQUEST_CODE:
                    // After an editor returns OK, the same day is reloaded in full so edits show.
                    presenter.onEventDateSet(selectedDateTime, false);
                    break;
            }
        }
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as a Serializable so onCreate can restore it before it falls back to the
        // arguments.
        outState.putSerializable(KEY_SELECTED_DATE_TIME, selectedDateTime);
    }

}
