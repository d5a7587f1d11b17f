/*
 * Shows a scrollable list of TinyVehicle items and hands a tapped vehicle to the host activity
 * through SelectVehicleContract.View. The adapter exists from construction, so setVehiclesData can
 * feed it before or after the RecyclerView is bound. onActivityCreated then puts the layout
 * manager, a vertical divider and that adapter onto the bound list. The layout comes from
 * getLayoutId, and injection runs through the DriverContextComponent in injectSelf.
 */
package com.selredex.ui.vehicle;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.selredex.R;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.ui.base.BaseFragment;
import com.selredex.ui.base.EmptyPresenter;
import com.selredex.ui.base.EmptyView;
import com.selredex.ui.context.di.DriverContextComponent;

import java.util.List;

public final class VehicleListFragment extends BaseFragment<EmptyPresenter> implements EmptyView,
        VehicleListAdapter.VehicleListener {

    /**
     * Created with the fragment as its click listener. Because it is a field, it keeps its items
     * when the view is recreated and can take data before onActivityCreated.
     */
    private final VehicleListAdapter adapter = new VehicleListAdapter(this);

    private SelectVehicleContract.View selectVehicleView;

    @BindView(R.id.rvRoot)
    protected RecyclerView rvVehicles;

    @Override
    public int getLayoutId() {
        return R.layout.view_recycler_list;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The host must implement SelectVehicleContract.View for onVehicleClicked to reach it;
        // otherwise this field stays null.
        if (context instanceof SelectVehicleContract.View) {
            selectVehicleView = (SelectVehicleContract.View) context;
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedState) {
        super.onCreate(savedState);
        setHasOptionsMenu(true);
    }

    @Override
    protected void injectSelf(final DriverContextComponent component) {
        component.inject(this);
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedState) {
        super.onActivityCreated(savedState);
        rvVehicles.setLayoutManager(new LinearLayoutManager(getContext()));
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                getContext(),
                DividerItemDecoration.VERTICAL
        );
        rvVehicles.addItemDecoration(dividerItemDecoration);
        rvVehicles.setAdapter(adapter);
    }

    public void setVehiclesData(final List<TinyVehicle> data) {
        adapter.setItems(data);
    }

    @Override
    public void onVehicleClicked(final TinyVehicle vehicle) {
        selectVehicleView.selectVehicle(vehicle);
    }
}
