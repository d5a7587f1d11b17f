/*
 * Hosts the vehicle picker: two tabbed lists, recent and all, filled by the presenter, and a
 * header that shows the chosen vehicle with its ELD serial. Row taps, the remove button and Save
 * are forwarded to the presenter, which calls back to show or hide the header, fill a list, return
 * a result or cancel. The activity handles only presentation. It finishes OK with whatever vehicle
 * the presenter passes to sendVehicleResult, or CANCELED with an empty intent. The current tab
 * survives recreation through the saved state bundle.
 */
package com.selredex.ui.vehicle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selredex.R;
import com.selredex.models.Eld;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.ui.context.DriverContextActivity;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.utils.Consts;

import java.util.List;

/**
 * Screen for picking the vehicle from recent and all lists; saving connects the app to the
 * vehicle's ELD and returns the vehicle (Consts.EXTRA_VEHICLE) to the caller.
 */
public final class SelectVehicleActivity extends DriverContextActivity<SelectVehicleContract.Presenter>
        implements SelectVehicleContract.View {

    /**
     * These fields are filled by SelectVehicleActivity_ViewBinding, which assigns them directly
     * and so needs them non-private.
     */
    @BindView(R.id.tvToolbarTitle) protected TextView tvTitle;
    @BindView(R.id.tvSave) protected TextView tvSave;

    @BindView(R.id.viewpager) protected ViewPager viewPager;
    @BindView(R.id.tabs) protected TabLayout tabLayout;
    @BindView(R.id.tvVehicleName) protected TextView tvVehicleName;
    @BindView(R.id.tvVehicleEld) protected TextView tvVehicleEld;
    @BindView(R.id.rlSelectedVehicleContainer) protected RelativeLayout rlSelectedVehicleContainer;

    /**
     * Created in setUpTabLayout and used by the show methods and onDestroy, so it must exist
     * before presenter.loadData runs.
     */
    private VehiclePageAdapter pageAdapter;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, SelectVehicleActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header stays hidden until the presenter reports a selected vehicle.
        rlSelectedVehicleContainer.setVisibility(android.view.View.GONE);
        setUpTabLayout();
        // The tabs are set up first because the presenter's callbacks write straight into the
        // adapter's pages.
        presenter.loadData();
    }

    @Override
    protected void injectSelf(DriverContextComponent component) {
        component.inject(this);
    }

    @OnClick(R.id.btnRemoveVehicle)
    void onRemoveClicked() {
        presenter.removeVehicle();
    }

    @OnClick(R.id.tvCancel)
    void onCancelClicked() {
        cancel();
    }

    @OnClick(R.id.tvSave)
    void onSaveClicked() {
        // The application context is handed on, not the activity itself.
        presenter.save(getApplicationContext());
    }

    private void setUpTabLayout() {
        pageAdapter = new VehiclePageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pageAdapter);
        // The pager is kept out of the parent's automatic state saving; instead its current tab is
        // saved and restored by hand under SelectedTab below.
        viewPager.setSaveFromParentEnabled(false);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void showAllVehicles(List<TinyVehicle> vehicles) {
        // Page 0 holds the recent vehicles and page 1 all of them, as in VehiclePageAdapter.
        pageAdapter.getItem(1).setVehiclesData(vehicles);
        // The list size is passed to the adapter along with the data.
        pageAdapter.setAll(vehicles.size());
    }

    @Override
    public void showRecentVehicles(List<TinyVehicle> vehicles) {
        pageAdapter.getItem(0).setVehiclesData(vehicles);
        pageAdapter.setRecent(vehicles.size());
    }

    @Override
    public void showSelectedVehicle(TinyVehicle vehicle) {
        rlSelectedVehicleContainer.setVisibility(android.view.View.VISIBLE);
        tvVehicleName.setText(vehicle.getName());
        final Eld eld = vehicle.getEld();
        // A vehicle without an ELD shows an empty line. Otherwise the ELD label and the serial are
        // joined by a space, so a serial of ABC shows as the label, a space, then ABC.
        tvVehicleEld.setText(eld == null ? "" : String.format("%s %s", getString(R.string.eld), eld.getSerialNumber()));
    }

    @Override
    public void showNoSelectedVehicle() {
        rlSelectedVehicleContainer.setVisibility(android.view.View.GONE);
    }

    @Override
    public void selectVehicle(TinyVehicle vehicle) {
        // This only forwards; the header changes when the presenter calls showSelectedVehicle
        // back.
        presenter.selectVehicle(vehicle);
    }

    @Override
    public void sendVehicleResult(TinyVehicle vehicle) {
        Intent intent = new Intent();
        // The caller reads the vehicle under Consts.EXTRA_VEHICLE; after a removal the presenter
        // passes null here, so the result is OK with a null extra.
        intent.putExtra(Consts.EXTRA_VEHICLE, vehicle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void cancel() {
        // The result data is an empty intent rather than null.
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    protected void setupToolbar() {
        tvSave.setVisibility(android.view.View.VISIBLE);
        // The title is read through getToolbarTitleRes, so the overriding resource below is used.
        tvTitle.setText(getString(getToolbarTitleRes()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key is shared with onRestoreInstanceState; renaming one without the other restores
        // tab 0, because that is getInt's default.
        outState.putInt("SelectedTab", viewPager.getCurrentItem());
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate has attached the adapter, so the restored index refers to an
        // existing page.
        viewPager.setCurrentItem(savedInstanceState.getInt("SelectedTab"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is cleared after the base teardown.
        pageAdapter.clearAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_vehicle;
    }

    @Override
    protected int getToolbarTitleRes() {
        return R.string.title_select_vehicle;
    }
}
