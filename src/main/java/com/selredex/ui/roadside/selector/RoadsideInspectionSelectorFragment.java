/*
 * Shows the roadside inspection selector screen, and its two buttons open either the inspection
 * screen or the instructions screen. Once the view is created, it sets the toolbar title and a
 * selection message built from the presenter's cycle count. Both texts are set in onViewCreated
 * after the superclass call, using the bound views and the injected presenter.
 */
package com.selredex.ui.roadside.selector;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selredex.R;
import com.selredex.ui.base.BaseFragment;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.roadside.inspection.RoadsideInspectionMainActivity;
import com.selredex.ui.roadside.instruction.InstructionsActivity;

public final class RoadsideInspectionSelectorFragment extends BaseFragment<RoadsideInspectionSelectorContract.Presenter> implements RoadsideInspectionSelectorContract.View {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tvToolbarTitle) TextView tvTitle;
    @BindView(R.id.tv_selection_text1) TextView tvSelectionText;

    public static RoadsideInspectionSelectorFragment newInstance() {
        return new RoadsideInspectionSelectorFragment();
    }

    @Override
    protected void injectSelf(DriverContextComponent dcc) {
        // Hands this fragment to the driver context component, which fills the presenter field
        // through the members injector.
        dcc.inject(this);
    }

    @Override
    public void onViewCreated(@NonNull  android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvTitle.setText(getString(R.string.menu_item_dot_reports));
        // Passes the cycle count minus one as the format argument, so an interval of 8 is shown as
        // 7 and an interval of 0 passes -1.
        tvSelectionText.setText(getString(R.string.roadside_selection_text1, presenter.getCycleCount()-1));
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_roadside_inspection_selector;
    }

    @OnClick(R.id.btn_open_roadside)
    void onOpenRoadsideClicked() {
        // Uses the host activity as the context for starting the inspection screen.
        RoadsideInspectionMainActivity.start(getActivity());
    }

    @OnClick(R.id.btn_roadside_help)
    void onOpenRoadsideHelpClicked() {
        // Uses the host activity as the context for starting the instructions screen.
        InstructionsActivity.start(getActivity());
    }
}
