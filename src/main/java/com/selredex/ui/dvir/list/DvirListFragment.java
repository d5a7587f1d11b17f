/*
 * Shows the inspection reports for one date and routes the driver to the create, edit or repair
 * screens hosted by the activity. The date comes from the arguments, or else from the home
 * terminal's current time. Once the view is built, the fragment turns the host's save button into
 * an add button and asks the presenter to observe that date; the presenter pushes each list back
 * through showInspections. Edit and repair first store the chosen report's id on the host, then
 * ask it to show the next fragment. Each host call is skipped when the activity does not implement
 * the inspection contract.
 */
package com.selredex.ui.dvir.list;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;

import com.selredex.R;
import com.selredex.repositories.inspection.TinyInspection;
import com.selredex.ui.base.BaseFragment;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.dvir.VehicleInspectionContract;
import com.selredex.ui.dvir.create.CreateDvirFragment;
import com.selredex.ui.dvir.list.adapter.DvirListAdapter;
import com.selredex.ui.dvir.repair.RepairFragment;
import com.selredex.utils.TimeFormat;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * The day's inspection reports. The host toolbar's save button adds a report; a tap edits one,
 * and the row menu edits, repairs (when it has defects) or deletes it.
 */
public class DvirListFragment extends BaseFragment<DvirListPresenter>
        implements DvirListView, DvirListAdapter.InspectionClickListener {

    /**
     * Argument key under which newInstance stores the date as a Serializable.
     */
    private static final String KEY_DATE = "DVIR_Date";
    /**
     * Item ids for the row's popup menu; the click listener in onOptionClicked switches on them.
     */
    private static final int MENU_EDIT = 1;
    private static final int MENU_REPAIR = 2;
    private static final int MENU_DELETE = 3;

    @BindView(R.id.rvDvirList) RecyclerView rvDvirList;

    @BindView(R.id.tvDvirEmpty) TextView tvDvirEmpty;

    @Inject TimeFormat timeFormat;

    private final DvirListAdapter adapter = new DvirListAdapter(this);
    private DateTime date;

    public static DvirListFragment newInstance(DateTime date) {
        DvirListFragment fragment = new DvirListFragment();
        Bundle args = new Bundle();
        // The DateTime is stored serialized, so onCreate casts it back. A null date is allowed and
        // replaced there.
        args.putSerializable(KEY_DATE, date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a date the list shows the home terminal's today.
        date = getArguments() != null ? (DateTime) getArguments().getSerializable(KEY_DATE) : null;
        if (date == null) {
            date = timeFormat.getHomeTerminalNow();
        }
    }

    @Override
    protected void injectSelf(DriverContextComponent component) {
        component.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dvir_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvDvirList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDvirList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rvDvirList.setAdapter(adapter);
        setupAddButton();
        // Each call starts a new observation for this date, and the presenter drops any earlier
        // one first.
        presenter.observeInspections(date);
    }

    /**
     * The create and repair screens turn the host's save button into "Sign"; back on the list it
     * becomes "Add" again.
     */
    private void setupAddButton() {
        VehicleInspectionContract.View dvirView = getDvirView();
        if (dvirView == null) {
            return;
        }
        // The subtitle is the date as a short weekday name, short month name and day of month.
        dvirView.setTitle(getString(R.string.title_dvir_list), date.toString("EEE MMM d"));
        dvirView.setBackCancelText(null);
        dvirView.setSaveVisibility(true);
        dvirView.setSaveEnabled(true);
        // The save view belongs to the activity layout, not this fragment's, so it is found
        // through the activity. Setting a listener here replaces whichever one the previous screen
        // set.
        TextView save = getActivity().findViewById(R.id.tvSave);
        save.setText(R.string.dvir_list_add);
        // Opens the create screen in create mode for the list's date.
        save.setOnClickListener(v -> dvirView.showFragment(
                CreateDvirFragment.newInstance(date, CreateDvirFragment.MODE_CREATE),
                getString(R.string.title_dvir_create), true));
    }

    @Override
    public void showInspections(List<TinyInspection> inspections) {
        adapter.setItems(inspections);
        // The empty-day text is visible only when the list has no items.
        tvDvirEmpty.setVisibility(inspections.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClicked(View view, int position, TinyInspection item) {
        openEdit(item);
    }

    @Override
    public void onOptionClicked(View view, int position, TinyInspection item) {
        PopupMenu menu = new PopupMenu(view.getContext(), view);
        menu.getMenu().add(Menu.NONE, MENU_EDIT, Menu.NONE, R.string.dvir_list_edit);
        // A defect count of zero leaves two items, edit and delete; one or more defects adds
        // repair between them.
        if (item.getDefectCount() > 0) {
            menu.getMenu().add(Menu.NONE, MENU_REPAIR, Menu.NONE, R.string.dvir_list_repair);
        }
        menu.getMenu().add(Menu.NONE, MENU_DELETE, Menu.NONE, R.string.dvir_list_delete);
        menu.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case MENU_EDIT:
                    openEdit(item);
                    break;
                case MENU_REPAIR:
                    openRepair(item);
                    break;
                case MENU_DELETE:
                    // The date is passed so the presenter can reload the same day's list once the
                    // delete settles.
                    presenter.deleteInspection(item, date);
                    break;
            }
            // Returning true marks every menu click as handled, including ids not matched above.
            return true;
        });
        menu.show();
    }

    private void openEdit(TinyInspection item) {
        VehicleInspectionContract.View dvirView = getDvirView();
        if (dvirView != null) {
            // The id is set on the host before the fragment is shown, because the edit screen
            // receives only the date and the mode.
            dvirView.setCurrentInspectionId(item.getId());
            dvirView.showFragment(CreateDvirFragment.newInstance(date, CreateDvirFragment.MODE_EDIT),
                    getString(R.string.title_dvir_edit), true);
        }
    }

    private void openRepair(TinyInspection item) {
        VehicleInspectionContract.View dvirView = getDvirView();
        if (dvirView != null) {
            dvirView.setCurrentInspectionId(item.getId());
            // The repair screen takes no arguments; the report is identified only through the id
            // stored on the host just before.
            dvirView.showFragment(new RepairFragment(), getString(R.string.title_dvir_repair), true);
        }
    }

    @Nullable
    private VehicleInspectionContract.View getDvirView() {
        // instanceof is false for null, so a fragment without an activity also gets null.
        if (getActivity() instanceof VehicleInspectionContract.View) {
            return (VehicleInspectionContract.View) getActivity();
        }
        return null;
    }
}
