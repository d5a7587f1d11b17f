/*
 * Shows a vertical list of vehicles with dividers under a toolbar whose title comes from a string
 * resource. The base fragment is given the layout through getLayoutId and the injection hook
 * through injectSelf. Once the view exists, onViewCreated sets the title, builds a two-item
 * vehicle list in place and hands it to VehiclesRecyclerAdapter.
 */
package com.selredex.ui.paired.device;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selredex.R;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.ui.base.BaseFragment;
import com.selredex.ui.base.EmptyPresenter;
import com.selredex.ui.base.EmptyView;
import com.selredex.ui.context.di.DriverContextComponent;

import java.util.ArrayList;

public class PairedDeviceFragment extends BaseFragment<EmptyPresenter> implements EmptyView {
    @BindView(R.id.rvVehicles) RecyclerView rvVehicle;
    @BindView(R.id.toolbar) Toolbar toolbar;
    public PairedDeviceFragment() {}

    /**
     * Sets no arguments bundle, so the fragment needs no input to be created.
     */
    public static PairedDeviceFragment newInstance() {
        return new PairedDeviceFragment();
    }

    @Override
    protected void injectSelf(DriverContextComponent component) {
        component.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_paired_device;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar(view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ArrayList<TinyVehicle> list = new ArrayList<>();
        final TinyVehicle tinyVehicle = new TinyVehicle();
        tinyVehicle.setName("Test truck");
        TinyVehicle tinyVehicle2 = new TinyVehicle();
        tinyVehicle2.setName("Test truck 2");
        list.add(tinyVehicle);
        list.add(tinyVehicle2);
        // The divider uses the layout manager's vertical orientation, so a line is drawn between
        // one row and the next.
        DividerItemDecoration itemDecorator = new DividerItemDecoration(
                rvVehicle.getContext(), layoutManager.getOrientation());
        rvVehicle.addItemDecoration(itemDecorator);
        rvVehicle.setLayoutManager(layoutManager);
        // The adapter keeps this list as given, and it is built anew on each view creation.
        rvVehicle.setAdapter(new VehiclesRecyclerAdapter(list));
    }

    private void setupToolbar(View view) {
        // The title view is looked up in the inflated view and is not a bound field; a layout
        // without it fails here with a NullPointerException.
        TextView name = view.findViewById(R.id.tvToolbarTitle);
        name.setText(getString(R.string.menu_item_paired_device));
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }
}
