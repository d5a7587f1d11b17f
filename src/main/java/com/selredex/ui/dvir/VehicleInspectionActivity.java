/*
 * Hosts the vehicle inspection screens. It takes an inspection date from its launching Intent,
 * shows a DvirListFragment first, and lets fragments drive the toolbar, loader, fragment swaps and
 * current inspection id through VehicleInspectionContract.View. showFragment always resets both
 * the title and the date subtitle. The toolbar texts survive recreation through the saved instance
 * state.
 */
package com.selredex.ui.dvir;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selredex.R;
import com.selredex.ui.base.BaseFragment;
import com.selredex.ui.base.EmptyPresenter;
import com.selredex.ui.context.DriverContextActivity;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.dvir.list.DvirListFragment;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class VehicleInspectionActivity
        extends DriverContextActivity<EmptyPresenter> implements VehicleInspectionContract.View {
    /**
     * Intent extra key for the inspection date, stored as a Serializable Joda DateTime and read
     * back in onCreate and showFragment.
     */
    public static final String EXTRA_KEY_INSPECTION_DATE = "DVIR_Date";
    private long currentInspectionId;

    /**
     * Nullable because the binding looks this view up as optional, so the layout may lack it.
     */
    @Nullable
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.tvSave)
    protected TextView tvSave;

    @BindView(R.id.tvCancel)
    protected TextView tvCancel;

    @BindView(R.id.tvToolbarTitle)
    protected TextView tvToolbarTitle;

    @BindView(R.id.tvToolbarSubTitle)
    protected TextView tvToolbarSubTitle;

    public static void start(Context context, DateTime dvirDate) {
        Intent intent = new Intent(context, VehicleInspectionActivity.class);
        intent.putExtra(EXTRA_KEY_INSPECTION_DATE, dvirDate);
        context.startActivity(intent);
    }

    @Inject
    public VehicleInspectionActivity() {
    }

    @Override
    protected void setupToolbar() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only on first creation. After recreation the fragment manager restores the previous
        // fragment and back stack, and a new transaction here would replace them.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            DateTime dvirDate = (DateTime) intent.getSerializableExtra(EXTRA_KEY_INSPECTION_DATE);
            showFragment(DvirListFragment.newInstance(dvirDate), getString(R.string.title_dvir_list), false);
        }

    }

    @Override
    protected void injectSelf(DriverContextComponent presentationComponent) {
        presentationComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vehicle_inspection;
    }

    @OnClick(R.id.tvCancel)
    void onCancelClick() {
        // Cancel goes through the same back handling as the system back key instead of finishing
        // directly.
        onBackPressed();
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        tvSave.setEnabled(enabled);
    }

    @Override
    public void setSaveVisibility(boolean visible) {
        // INVISIBLE rather than GONE keeps the Save view's space, so the toolbar layout does not
        // shift.
        tvSave.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setTitle(String title, String subTitle) {
        tvToolbarTitle.setText(title);
        tvToolbarSubTitle.setText(subTitle);
    }

    @Override
    public void setBackCancelText(String text) {
        // Null or empty text restores the default cancel string, so callers can reset the label by
        // passing null.
        if (text == null || text.isEmpty()) {
            tvCancel.setText(R.string.cancel);
        } else {
            tvCancel.setText(text);
        }
    }

    @Override
    public void showFragment(BaseFragment f, String title, boolean isBackStack) {
        // The date is read from the Intent again on every call instead of being cached, and it
        // stays null when the extra is absent.
        Intent intent = getIntent();
        DateTime dvirDate = null;
        if (intent.hasExtra(EXTRA_KEY_INSPECTION_DATE)) {
            dvirDate = (DateTime) intent.getSerializableExtra(EXTRA_KEY_INSPECTION_DATE);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .replace(R.id.flFragmentContainer, f);

        if (isBackStack) {
            // With a null back-stack name, pressing back reverses this replace and shows the
            // previous fragment again.
            transaction.addToBackStack(null);
        }
        transaction.commit();
        // The pattern gives an abbreviated weekday, an abbreviated month and an unpadded day of
        // month. Without a date, the subtitle is the literal text "-date here-".
        setTitle(title, dvirDate!=null ? dvirDate.toString("EEE MMM d") : "-date here-");
    }

    @Override
    public long getCurrentInspectionId() {
        return currentInspectionId;
    }

    @Override
    public void setCurrentInspectionId(long currentInspectionId) {
        this.currentInspectionId = currentInspectionId;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("Title", tvToolbarTitle.getText().toString());
        outState.putString("SubTitle", tvToolbarSubTitle.getText().toString());
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this after onCreate and only with a non-null bundle, so the saved "Title"
        // and "SubTitle" override any text set during recreation.
        tvToolbarTitle.setText(savedInstanceState.getString("Title"));
        tvToolbarSubTitle.setText(savedInstanceState.getString("SubTitle"));
    }

    @Override
    public void showLoader() {
        getProgressManager().showLoader();
    }

    @Override
    public void hideLoader() {
        getProgressManager().hideLoader();
    }
}
