/*
 * Shows the daily reports in a pager and offers three ways to transfer the output file. onCreate
 * runs the base setup, including injection and view binding, then builds the pager anchored at the
 * home-terminal "now" of that moment and opens its last page. The transfer button asks for a mode,
 * stores it in the presenter and starts the transfer screen with a date range that ends at the
 * current home-terminal time.
 */
package com.selredex.ui.roadside.inspection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selredex.R;
import com.selredex.ui.context.DriverContextActivity;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.roadside.adapter.ReportPagerAdapter;
import com.selredex.ui.transfer.Mode;
import com.selredex.ui.transfer.TransferFileActivity;
import com.selredex.utils.TimeFormat;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * The officer's view: one page a day for the last seven days, today last, and the transfer of the
 * ELD output file for those days.
 */
public class RoadsideInspectionMainActivity extends DriverContextActivity<RoadsideInspectionContract.Presenter>
        implements RoadsideInspectionContract.View {

    /**
     * The order must match the items passed to setItems in onTransfer, because the dialog's index
     * which selects from this array.
     */
    private static final int[] TRANSFER_MODES = {Mode.UPLOAD_TO_FMCSA, Mode.VIA_MAIL, Mode.DOWNLOAD_TO_LOCAL_DEVICE};

    @Inject
    TimeFormat timeFormat;

    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.vpReports)
    ViewPager vpReports;

    /**
     * Starts the activity without extras; everything it shows comes from injection and the current
     * time.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RoadsideInspectionMainActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // timeFormat and vpReports must already be set here, so super.onCreate has to inject and
        // bind before these lines.
        vpReports.setAdapter(new ReportPagerAdapter(getSupportFragmentManager(), timeFormat.getHomeTerminalNow()));
        // Example: if DISPLAY_REPORTS_DAYS is 7, the pager opens at index 6, its last page.
        vpReports.setCurrentItem(ReportPagerAdapter.DISPLAY_REPORTS_DAYS - 1);
    }

    @Override
    protected void injectSelf(DriverContextComponent component) {
        component.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_roadside_inspection_main;
    }

    @Override
    protected int getToolbarTitleRes() {
        return R.string.menu_item_dot_reports;
    }

    @Override
    protected void setupToolbar() {
        // Reuses the save slot of the shared toolbar as the transfer button.
        tvToolbarTitle.setText(getToolbarTitleRes());
        tvSave.setText(R.string.roadside_transfer);
    }

    @OnClick(R.id.tvCancel)
    void onCancel() {
        finish();
    }

    /**
     * The file covers the days the pager shows.
     */
    @OnClick(R.id.tvSave)
    void onTransfer() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.roadside_transfer_title)
                .setItems(new String[]{getString(R.string.upload_to_fmcsa), getString(R.string.transfer_via_mail),
                        getString(R.string.download_to_local_device)}, (dialog, which) -> {
                    presenter.setTransferMode(TRANSFER_MODES[which]);
                    // "Now" is read again at click time, so if the screen stays open past midnight
                    // this range ends one day later than the pager's pages.
                    DateTime maximumDate = timeFormat.getHomeTerminalNow();
                    // The start is DISPLAY_REPORTS_DAYS - 1 days before the end, so both ends
                    // count; with 7 the range covers today and the six days before it.
                    TransferFileActivity.start(this, presenter.getTransferMode(),
                            maximumDate.minusDays(ReportPagerAdapter.DISPLAY_REPORTS_DAYS - 1), maximumDate);
                })
                .show();
    }
}
