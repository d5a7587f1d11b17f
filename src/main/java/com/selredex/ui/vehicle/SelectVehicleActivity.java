package com.selredex.ui.vehicle;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selredex.R;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.ui.context.DriverContextActivity;
import com.selredex.ui.context.di.DriverContextComponent;

import java.util.List;

/**
 * Screen for picking the driver's vehicle from recent and all lists; saving connects the app to
 * that vehicle's ELD.
 */
public final class SelectVehicleActivity extends DriverContextActivity<SelectVehicleContract.Presenter>
        implements SelectVehicleContract.View {

    @BindView(R.id.tvToolbarTitle) protected TextView tvTitle;
    @BindView(R.id.viewpager) protected ViewPager viewPager;
    @BindView(R.id.tabs) protected TabLayout tabLayout;
    @BindView(R.id.tvDriverName) protected TextView tvVehicleName;
    @BindView(R.id.tvDriverLicense) protected TextView tvVehicleEld;
    @BindView(R.id.rlSelectedCoDriverContainer) protected RelativeLayout rlSelectedVehicleContainer;

    private VehiclePageAdapter pageAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageAdapter = new VehiclePageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pageAdapter);
        viewPager.setSaveFromParentEnabled(false);
        tabLayout.setupWithViewPager(viewPager);
        presenter.loadData();
    }

    @Override
    protected void injectSelf(DriverContextComponent component) {
        component.inject(this);
    }

    @OnClick(R.id.btnRemoveCoDriver)
    void onRemoveClicked() {
        presenter.removeVehicle();
    }

    @OnClick(R.id.tvCancel)
    void onCancelClicked() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.tvSave)
    void onSaveClicked() {
        presenter.save(this);
    }

    @Override
    public void showAllVehicles(List<TinyVehicle> vehicleList) {
        pageAdapter.getItem(1).setVehiclesData(vehicleList);
        pageAdapter.setAll(vehicleList.size());
    }

    @Override
    public void showRecentVehicles(List<TinyVehicle> vehicleList) {
        pageAdapter.getItem(0).setVehiclesData(vehicleList);
        pageAdapter.setRecent(vehicleList.size());
    }

    @Override
    public void showSelectedVehicle(TinyVehicle vehicle) {
        rlSelectedVehicleContainer.setVisibility(android.view.View.VISIBLE);
        tvVehicleName.setText(vehicle.getName());
        tvVehicleEld.setText(vehicle.getEld() != null ? vehicle.getEld().getName() : null);
    }

    @Override
    public void showNoSelectedVehicle() {
        rlSelectedVehicleContainer.setVisibility(android.view.View.GONE);
    }

    @Override
    public void selectVehicle(TinyVehicle vehicle) {
        presenter.selectVehicle(vehicle);
    }

    @Override
    public void save() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void setupToolbar() {
        tvTitle.setText(getString(getToolbarTitleRes()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_codriver;
    }

    @Override
    protected int getToolbarTitleRes() {
        return R.string.title_select_vehicle;
    }
}
