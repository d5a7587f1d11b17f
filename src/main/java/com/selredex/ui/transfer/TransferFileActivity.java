/*
 * Hosts one file-transfer screen, chosen by the Mode code in the launching Intent, with an
 * optional date range shown as the toolbar subtitle. start packs the mode and both dates into
 * extras. onCreate reads them back and sets the toolbar titles. For the mail, FMCSA upload and
 * local download modes, it also places the matching fragment in flFragmentContainer. Public
 * methods let other code register a save listener and change the Save button's text and enabled
 * state. Save passes the button's current text to that listener.
 */
package com.selredex.ui.transfer;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selredex.R;
import com.selredex.ui.base.EmptyPresenter;
import com.selredex.ui.base.EmptyView;
import com.selredex.ui.context.DriverContextActivity;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.transfer.comment.FileCommentFragment;
import com.selredex.ui.transfer.download_local.DownloadLocalFragment;
import com.selredex.utils.TimeFormat;

import org.joda.time.DateTime;

public class TransferFileActivity extends DriverContextActivity<EmptyPresenter> implements EmptyView {

    @BindView(R.id.tvSave)
    protected TextView tvSave;

    @BindView(R.id.tvToolbarTitle)
    protected TextView tvToolbarTitle;

    @BindView(R.id.tvToolbarSubTitle)
    protected TextView tvToolbarSubTitle;

    /**
     * mode is read from the MODE extra in onCreate, where 0 means no mode was supplied.
     */
    @Mode.Transfer
    private int mode;

    public static final String MODE = "MODE";
    private DateTime minimumDate;
    private DateTime maximumDate;
    public static final String MINIMUM_DATE = "minimumDate";
    public static final String MAXIMUM_DATE = "maximumDate";
    /**
     * Only one listener is kept, and a later setListenner call replaces it.
     */
    private OnSaveClickListener onSaveClickListener;

    @OnClick(R.id.tvCancel)
    protected void onCancel() {
        finish();
    }

    @OnClick(R.id.tvSave)
    protected void onSave() {
        // With no listener registered, tapping Save does nothing. Otherwise the listener receives
        // the label currently shown, such as whatever setSaveText last wrote.
        if (onSaveClickListener != null) {
            onSaveClickListener.onSaveClicked(tvSave.getText().toString());
        }
    }

    public static void start(Context context, @Mode.Transfer int mode, DateTime minimumDate, DateTime maximumDate) {
        Intent intent = new Intent(context, TransferFileActivity.class);
        intent.putExtra(MODE, mode);
        // DateTime travels as a Serializable extra and is cast back in onCreate. A null date comes
        // back as null and leaves the subtitle empty.
        intent.putExtra(MINIMUM_DATE, minimumDate);
        intent.putExtra(MAXIMUM_DATE, maximumDate);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_file;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so mode and both dates are already set when
        // the base class runs.
        mode = getIntent().getIntExtra(MODE, 0);
        minimumDate = (DateTime) getIntent().getSerializableExtra(MINIMUM_DATE);
        maximumDate = (DateTime) getIntent().getSerializableExtra(MAXIMUM_DATE);
        super.onCreate(savedInstanceState);
        // A missing mode reads as 0, which matches no Mode constant, so the activity closes at
        // once. For example, start(ctx, Mode.VIA_MAIL, a, b) gives mode 4. That sets the mail
        // title with subtitle "a - b" and shows FileCommentFragment.
        if (mode != 0) {
            // makeToolbarTitles must run after super.onCreate. It writes to tvToolbarTitle and
            // tvToolbarSubTitle, which only the view binding assigns.
            makeToolbarTitles();
            switch (mode) {
                case Mode.VIA_BLUETOOTH:
                case Mode.VIA_USB:
                    // The Bluetooth and USB modes set titles but add no fragment.
                    break;
                case Mode.UPLOAD_TO_FMCSA:
                case Mode.VIA_MAIL:
                    // The fragment is added only on first creation. On recreation the fragment
                    // manager restores the fragment already in the container, and adding it again
                    // would swap it for a fresh one.
                    if (savedInstanceState == null) showEnterFileComment();
                    break;
                case Mode.DOWNLOAD_TO_LOCAL_DEVICE:
                    if (savedInstanceState == null) showDownloadLocalFragment();
                    break;
            }
        } else {
            finish();
        }
    }

    @Override
    protected void setupToolbar() {
        // toolbar comes from the superclass and may be null, in which case no action bar is set.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    @Override
    protected void injectSelf(DriverContextComponent driverContextComponent) {
        driverContextComponent.inject(this);
    }

    public void showEnterFileComment() {
        // replace removes any fragment already in the container before adding the new one. commit
        // schedules the transaction rather than running it immediately.
        getSupportFragmentManager().beginTransaction().replace(R.id.flFragmentContainer, new FileCommentFragment()).commit();
    }

    public void showDownloadLocalFragment() {
        getSupportFragmentManager().beginTransaction().replace(R.id.flFragmentContainer, new DownloadLocalFragment()).commit();
    }

    private String makeSubtitle() {
        return TimeFormat.getDisplayDateForToolbar(minimumDate) + " - " + TimeFormat.getDisplayDateForToolbar(maximumDate);
    }

    /**
     * This overload shows a range other than the one from the Intent. It does not change
     * minimumDate or maximumDate.
     */
    public void makeSubtitle(DateTime minimumDate, DateTime maximumDate) {
        String subtitle = TimeFormat.getDisplayDateForToolbar(minimumDate) + " - " + TimeFormat.getDisplayDateForToolbar(maximumDate);
        tvToolbarSubTitle.setText(subtitle);
    }

    private void makeToolbarTitles() {
        Resources resources = getResources();

        String subtitle = "";
        // Both dates are required. If either is missing, the subtitle stays an empty string
        // instead of showing half a range.
        if (minimumDate != null && maximumDate != null) {
            subtitle = makeSubtitle();
        }
        // An unknown mode leaves both titles unset.
        switch (mode) {
            case Mode.VIA_BLUETOOTH:
                setToolbarTitles(resources.getString(R.string.transfer_via_blouetooth), subtitle);
                break;
            case Mode.VIA_USB:
                setToolbarTitles(resources.getString(R.string.transfer_via_usb), subtitle);
                break;
            case Mode.UPLOAD_TO_FMCSA:
                setToolbarTitles(resources.getString(R.string.upload_to_fmcsa), subtitle);
                break;
            case Mode.VIA_MAIL:
                setToolbarTitles(resources.getString(R.string.transfer_via_mail), subtitle);
                break;
            case Mode.DOWNLOAD_TO_LOCAL_DEVICE:
                setToolbarTitles(resources.getString(R.string.download_to_local_device), subtitle);
                break;
        }
    }

    public void setSaveEnabled(boolean enabled) {
        tvSave.setEnabled(enabled);
    }

    public void setSaveText(String text) {
        tvSave.setText(text);
    }

    private void setToolbarTitles(String title, String subtitle) {
        tvToolbarTitle.setText(title);
        tvToolbarSubTitle.setText(subtitle);
    }

    public void setListenner(OnSaveClickListener onSaveClickListener) {
        this.onSaveClickListener = onSaveClickListener;
    }

    public interface OnSaveClickListener {
        void onSaveClicked(String text);
    }
}
