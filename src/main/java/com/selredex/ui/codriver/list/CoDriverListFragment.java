/*
 * Shows one list of co-drivers in a vertical RecyclerView with dividers, fed by setCoDriversData.
 * The fragment is its own adapter listener, so a tapped row's driver goes to the host activity's
 * select co-driver view. That view is taken in onAttach only if the host implements the contract.
 */
package com.selredex.ui.codriver.list;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.selredex.R;
import com.selredex.models.driver.TinyDriver;
import com.selredex.ui.base.BaseFragment;
import com.selredex.ui.base.EmptyPresenter;
import com.selredex.ui.base.EmptyView;
import com.selredex.ui.codriver.select.SelectCoDriverContract;
import com.selredex.ui.context.di.DriverContextComponent;

import java.util.List;

public final class CoDriverListFragment extends BaseFragment<EmptyPresenter>
        implements EmptyView, CoDriverListAdapter.CoDriverListener {
    @BindView(R.id.rvRoot) protected RecyclerView rvCoDrivers;
    /**
     * Created with the fragment, so data set before the view exists is held and shown once
     * onViewCreated attaches it.
     */
    private final CoDriverListAdapter adapter = new CoDriverListAdapter(this);
    private SelectCoDriverContract.View selectCoDriverView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Hosts that don't implement the contract view leave this field null.
        if(context instanceof  SelectCoDriverContract.View) {
            selectCoDriverView = (SelectCoDriverContract.View) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    protected void injectSelf(DriverContextComponent component) {
        // Injection goes through the driver context component, which supplies the presenter the
        // base fragment needs.
        component.inject(CoDriverListFragment.this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_recycler_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = view.getContext();
        rvCoDrivers.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        rvCoDrivers.addItemDecoration(decoration);
        // The adapter is attached only after the layout manager and divider are set on the list.
        rvCoDrivers.setAdapter(adapter);
    }

    public void setCoDriversData(List<TinyDriver> items) {
        adapter.setItems(items);
    }

    @Override
    public void onCoDriverClicked(TinyDriver driver) {
        // Uses the view captured in onAttach.
        selectCoDriverView.selectCoDriver(driver);
    }
}
