/*
 * Shows a two-tab screen of co-drivers, recent and all, plus a panel for the chosen one. It sends
 * taps to the presenter and carries out the view commands the presenter sends back. getStartIntent
 * opens it to save the pick into the model. getStartResultIntent opens it to hand the pick back to
 * the caller under the extra "com.selredex.driver". onCreate sets the mode before setting up the
 * tabs and calling loadData, because the mode decides the starting pick and whether the current
 * co-driver is shown.
 */
package com.selredex.ui.codriver.select;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selredex.R;
import com.selredex.models.driver.TinyDriver;
import com.selredex.ui.codriver.list.CoDriverPageAdapter;
import com.selredex.ui.context.DriverContextActivity;
import com.selredex.ui.context.di.DriverContextComponent;

import java.util.List;

public final class SelectCoDriverActivity extends DriverContextActivity<SelectCoDriverContract.Presenter>
        implements SelectCoDriverContract.View {

  /**
   * Intent extra key. Only a true value under it puts the presenter into result mode.
   */
  private static final String FOR_RESULT_SELECTION = "isForResultSelection";

  @Nullable @BindView(R.id.toolbar) protected Toolbar toolbar;
  @BindView(R.id.tvToolbarTitle) protected TextView tvTitle;
  @BindView(R.id.tvSave)protected TextView tvSave;

  @BindView(R.id.viewpager) protected ViewPager viewPager;
  @BindView(R.id.tabs) protected TabLayout tableLayout;
  @BindView(R.id.tvDriverName) protected TextView tvCoDriverName;
  @BindView(R.id.tvDriverLicense) protected TextView tvCoDriverLicense;
  @BindView(R.id.rlSelectedCoDriverContainer) protected RelativeLayout rlSelectedCoDriverContainer;

  private CoDriverPageAdapter pageAdapter;

  /**
   * Without the extra, the presenter stays out of result mode, so Save writes the pick to the
   * model and finishes without a driver in the result.
   */
  public static Intent getStartIntent(Context context) {
    return new Intent(context, SelectCoDriverActivity.class);
  }

  public static Intent getStartResultIntent(Context context) {
    Intent intent = new Intent(context, SelectCoDriverActivity.class);
    intent.putExtra(FOR_RESULT_SELECTION, true);
    return intent;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setWithResultReturn is only called when the intent has extras, and getBooleanExtra defaults
    // to false. With no extras the presenter keeps its constructor state: not in result mode,
    // starting from the model's current co-driver.
    if (getIntent().getExtras() != null) {
      presenter.setWithResultReturn(getIntent().getBooleanExtra(FOR_RESULT_SELECTION, false));
    }
    // The panel starts hidden until the presenter reports a valid pick. The tabs must exist before
    // loadData, because the show methods write into pageAdapter.
    clearSelectedCoDriver();
    setUpTabLayout();
    presenter.loadData();
  }

  @Override protected void injectSelf(DriverContextComponent component) {
    component.inject(this);
  }

  @OnClick(R.id.btnRemoveCoDriver) void onRemoveClicked() {
    presenter.removeDriver();
  }

  @OnClick(R.id.tvCancel) void onCancelClicked() {
    cancel();
  }

  @OnClick(R.id.tvSave) void onSaveClicked() {
    presenter.save();
  }

  private void clearSelectedCoDriver() {
    rlSelectedCoDriverContainer.setVisibility(android.view.View.GONE);
  }

  private void setUpTabLayout() {
    pageAdapter = new CoDriverPageAdapter(getSupportFragmentManager());
    viewPager.setAdapter(pageAdapter);
    // The pager's own state is not saved along with its parent's. The selected page is stored
    // separately under "SelectedTab" in onSaveInstanceState.
    viewPager.setSaveFromParentEnabled(false);
    tableLayout.setupWithViewPager(viewPager);
  }

  @Override public void showAllCoDrivers(List<TinyDriver> driverList) {
    // Page index 1 receives the full list and setAll receives its size, so this index must match
    // the adapter's page order.
    pageAdapter.getItem(1).setCoDriversData(driverList);
    pageAdapter.setAll(driverList.size());
  }

  @Override public void showRecentCoDrivers(List<TinyDriver> driverList) {
    // Page index 0 is the recent list, and setRecent receives its count.
    pageAdapter.getItem(0).setCoDriversData(driverList);
    pageAdapter.setRecent(driverList.size());
  }

  @Override public void showSelectedCoDriver(TinyDriver driver) {
    // A null driver, or one whose id is 0, leaves the panel as it was. Name and licence are each
    // two parts joined by a space, so state "TX" and number "123" show as "TX 123". A null part
    // prints as "null".
    if (driver != null && driver.getId() != 0L) {
      rlSelectedCoDriverContainer.setVisibility(android.view.View.VISIBLE);
      String license = String.format("%s %s", driver.getLicenseState(), driver.getLicenseNumber());
      String name = String.format("%s %s", driver.getFirstName(), driver.getLastName());
      tvCoDriverName.setText(name);
      tvCoDriverLicense.setText(license);
    }
  }

  @Override public void showNoSelectedCoDriver() {
    rlSelectedCoDriverContainer.setVisibility(android.view.View.GONE);
  }

  @Override public void selectCoDriver(TinyDriver driver) {
    // Only records the pick in the presenter. Nothing reaches the model or the caller until Save.
    presenter.selectDriver(driver);
  }

  @Override public void sendDriverResult(TinyDriver driver) {
    // Result-mode exit. The driver goes under "com.selredex.driver" with RESULT_OK. After a
    // removal the presenter passes null here.
    Intent intent = new Intent();
    intent.putExtra("com.selredex.driver", driver);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override public void cancel() {
    // The model is left as it was, because changes are only applied in the presenter's save.
    setResult(RESULT_CANCELED, new Intent());
    finish();
  }

  @Override public void save() {
    // Reached after the presenter has written to the model. The caller gets RESULT_OK with an
    // empty intent.
    setResult(RESULT_OK, new Intent());
    finish();
  }

  @Override protected void setupToolbar() {
    // The Save action is hidden by default in the layout this toolbar uses, so it is made visible
    // here.
    tvSave.setVisibility(android.view.View.VISIBLE);
    tvTitle.setText(getString(getToolbarTitleRes()));
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Keeps the open tab across recreation.
    outState.putInt("SelectedTab", viewPager.getCurrentItem());
  }

  @Override public void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // getInt returns 0 when the key is missing, which opens the recent tab.
    viewPager.setCurrentItem(savedInstanceState.getInt("SelectedTab"));
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Clears the adapter after the base teardown.
    pageAdapter.clearAdapter();
  }

  @Override public int getLayoutId() {
    return R.layout.activity_select_codriver;
  }

  @Override protected int getToolbarTitleRes() {
    return R.string.title_select_co_driver;
  }
}
