/*
 * Implements the recap view as a fragment. Durations and settings from the presenter are written
 * into bound text views, and the daily list is handed to a RecyclerView adapter. The fragment is
 * also the adapter's listener: a day tap opens the log screen at that day's start, and a reject
 * tap asks for confirmation before forwarding the event to the presenter. View fields are filled
 * by the binding class and the time formatter arrives through injectSelf. The divider added in
 * onViewCreated is removed again in onDestroyView.
 */
package com.selredex.ui.recap;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selredex.R;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.models.DurationDriveEvent;
import com.selredex.models.driver.DriverSettings;
import com.selredex.ui.base.BaseFragment;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.log.LogActivity;
import com.selredex.ui.recap.adapter.RecapAdapter;
import com.selredex.ui.settings.cycle_rules.CycleRulesActivity;
import com.selredex.ui.widget.DividerItemDecoration;
import com.selredex.utils.TimeFormat;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public final class RecapFragment extends BaseFragment<RecapContract.Presenter> implements RecapContract.View, RecapAdapter.Listener {

    @BindView(R.id.rvRecaps)
    RecyclerView rvRecaps;
    @BindView(R.id.tvCycleRules)
    TextView tvCycleRules;
    @BindView(R.id.tvTotalTitle)
    TextView tvTotalTitle;
    @BindView(R.id.tvAvailableTomorrowValue)
    TextView tvAvailableTomorrowValue;
    @BindView(R.id.tvWorkedTodayValue)
    TextView tvWorkedTodayValue;
    @BindView(R.id.tvAvailableTodayValue)
    TextView tvAvailableTodayValue;
    @BindView(R.id.tvTotalValue)
    TextView tvTotalValue;

    @Inject
    TimeFormat timeFormat;

    /**
     * Kept so onDestroyView can remove exactly the instance that onViewCreated added.
     */
    private DividerItemDecoration decoration;
    /**
     * Created with the fragment rather than with its view, so one adapter outlives view recreation
     * and is attached again to each new RecyclerView in onViewCreated.
     */
    private final RecapAdapter adapter = new RecapAdapter(this);

    @OnClick(R.id.tvCycleRules)
    protected void onCycleRulesClicked() {
        // Opens the cycle rules screen; the text of this view is set by showDriverCycleRules.
        startActivity(new Intent(getActivity(), CycleRulesActivity.class));
    }

    public static RecapFragment newInstance() {
        return new RecapFragment();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the framework does not call onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    protected final void injectSelf(DriverContextComponent component) {
        component.inject(this);
    }

    @Override
    public final void onViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rvRecaps.setLayoutManager(new LinearLayoutManager(getContext()));
        // The assignment inside the call stores the new decoration for later removal.
        rvRecaps.addItemDecoration(decoration = new DividerItemDecoration(getContext(), R.drawable.drawable_grid_list_divider));
        // With nested scrolling off, the list does not pass scroll gestures up to an enclosing
        // scrolling parent.
        rvRecaps.setNestedScrollingEnabled(false);
        rvRecaps.setAdapter(adapter);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        menu.add("");

    }

    @Override
    public final void showCycleDailyLogs(List<DurationDriveEvent> recapList) {
        // Replaces the adapter's contents with the presenter's full recap list.
        adapter.setItems(recapList);
    }

    @Override
    public final void onRejectClicked(DriveEvent driveEvent) {
        // The dialog is cancelable, so dismissing it or pressing cancel does nothing. Only the
        // positive button forwards the event to the presenter.
        new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme)
                .setCancelable(true)
                .setMessage(R.string.msg_reject_cycle_reset)
                .setPositiveButton(R.string.dialog_ok, (di, i) ->
                        presenter.onRejectClicked(driveEvent))
                .setNegativeButton(R.string.dialog_cancel, (di, i) -> {
                })
                .create()
                .show();
    }

    @Override
    public final void onDayClicked(DateTime day) {
        // Truncated to midnight in the DateTime's own zone, so the log screen always receives the
        // start of the tapped day.
        startActivity(LogActivity.getStartIntent(getContext(), day.withTimeAtStartOfDay()));
    }

    @Override
    public final void showDriverCycleRules(DriverSettings driverSettings) {
        tvCycleRules.setText(driverSettings.getDutyCycleFormatted());
        // The title's format string receives the day count built by getCycleDayInterval.
        tvTotalTitle.setText(String.format(getString(R.string.total_hours_last_days), getCycleDayInterval(driverSettings)));
    }

    @Override
    public final void showTotal(Duration totalDuration) {
        // All four show methods run the Duration through the same injected formatter, so they
        // display in one consistent style.
        tvTotalValue.setText(timeFormat.getDurationFormatted(totalDuration));
    }

    @Override
    public final void showToday(Duration todayTotal) {
        tvWorkedTodayValue.setText(timeFormat.getDurationFormatted(todayTotal));
    }

    @Override
    public final void showAvailableToday(Duration todayAvailable) {
        tvAvailableTodayValue.setText(timeFormat.getDurationFormatted(todayAvailable));
    }

    @Override
    public final void showAvailableTomorrow(Duration tomorrowAvailable) {
        tvAvailableTomorrowValue.setText(timeFormat.getDurationFormatted(tomorrowAvailable));
    }

    @Override
    public void onDestroyView() {
        // This runs before super so rvRecaps still points at the view; the binding's unbind sets
        // that field to null.
        rvRecaps.removeItemDecoration(decoration);

        super.onDestroyView();
    }

    private String getCycleDayInterval(DriverSettings driverSettings) {
        // Returns one less than the cycle's day interval, as a string. For example, an interval of
        // 8 gives "7" in the total title.
        return String.valueOf(driverSettings.getDutyCycle().getCycleDayInterval() - 1);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_recap;
    }
}
