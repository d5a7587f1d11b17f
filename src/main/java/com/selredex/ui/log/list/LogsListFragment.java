/*
 * Shows one row per logged day in a vertical list under a toolbar, and hands data loading and row
 * taps to the presenter. Each start asks the presenter to fetch items, and the presenter pushes
 * them back through setLogs, which replaces the adapter's contents. A tapped row goes to the
 * presenter, which calls back gotoDayEvents to start the day's activity. The adapter lives as long
 * as the fragment, while its attachment and the divider are undone each time the view is torn
 * down.
 */
package com.selredex.ui.log.list;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selredex.R;
import com.selredex.ui.base.BaseFragment;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.log.LogActivity;
import com.selredex.ui.log.list.adapters.ItemLogDataHolder;
import com.selredex.ui.log.list.adapters.LogsAdapter;

import java.util.List;

import org.joda.time.DateTime;

public final class LogsListFragment
        extends BaseFragment<LogsListContract.Presenter>
        implements LogsListContract.View, LogsAdapter.Listener {

    @BindView(R.id.rvRoot) RecyclerView rvLogs;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tvToolbarTitle) TextView tvTitle;

    private final LogsAdapter adapter = new LogsAdapter(this);
    private DividerItemDecoration decoration;

    public static LogsListFragment newInstance() {
        return new LogsListFragment();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called, where the menu is then emptied.
        setHasOptionsMenu(true);
    }

    @Override
    protected final void injectSelf(DriverContextComponent component) {
        component.inject(this);
    }

    @Override
    public final Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showTitle();
        setupList();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetching on every start rather than once reloads the list each time the screen becomes
        // visible again, for example after returning from a day's activity.
        presenter.fetchLogsForPreviousDays();
    }

    private void showTitle() {
        tvTitle.setText(getString(R.string.menu_item_hos_and_dvir));
    }

    private void setupList() {
        rvLogs.setLayoutManager(new LinearLayoutManager(getContext()));
        decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        rvLogs.addItemDecoration(decoration);
        rvLogs.setAdapter(adapter);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing after the super call leaves the toolbar with no menu items while this fragment
        // is shown.
        menu.clear();
    }

    @Override
    public final void setLogs(List<ItemLogDataHolder> items) {
        adapter.setItems(items);
    }

    @Override
    public final void gotoDayEvents(DateTime dayTime) {
        startActivity(LogActivity.getStartIntent(getContext(), dayTime));
    }

    @Override
    public final void onLogClicked(ItemLogDataHolder item) {
        // Navigation goes through the presenter, which calls back gotoDayEvents on this view.
        presenter.gotoDayEvents(item.getDayDate());
    }

    @Override
    public void onDestroyView() {
        // The adapter is a field that outlives the view, so it and the divider are detached here
        // to release the discarded RecyclerView before the next view reuses the adapter.
        rvLogs.removeItemDecoration(decoration);
        rvLogs.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.view_recycler_with_toolbar;
    }

}
