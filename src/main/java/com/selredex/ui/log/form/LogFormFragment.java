/*
 * Shows and edits the log form for one day. The day comes from the saved state, the creation
 * arguments or the home terminal's current time, and is kept across recreation under one bundle
 * key. Once the view is built, saving is disabled and the presenter is asked to load that day's
 * data, which it writes back through the view setters. User actions are forwarded to the
 * presenter: cancel, save, choosing or removing a co-driver, and edits to shipping documents and
 * trailers. Co-driver choice runs in another activity whose result returns through
 * onActivityResult.
 */
package com.selredex.ui.log.form;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.selredex.R;
import com.selredex.models.driver.TinyDriver;
import com.selredex.ui.base.BaseFragment;
import com.selredex.ui.codriver.select.SelectCoDriverActivity;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.utils.TimeFormat;

import javax.inject.Inject;

import org.joda.time.DateTime;

import timber.log.Timber;

public final class LogFormFragment extends BaseFragment<LogFormContract.Presenter> implements LogFormContract.View {
    /**
     * One key serves both the creation arguments and the saved instance state, so both read paths
     * find the date.
     */
    private static final String DATE_TIME = "date_time";
    /**
     * Marks the co-driver picker's result; results with other request codes go to the superclass.
     */
    private static final int SELECT_CO_DRIVER_REQUEST_CODE = 1002;

    @BindView(R.id.etCarrier) EditText etCarrier;

    @BindView(R.id.etHomeTerminalAddress) EditText etHomeTerminalAddress;

    @BindView(R.id.etMainOfficeAddress) EditText etMainOfficeAddress;

    @BindView(R.id.etDotNumber) EditText etDotNumber;

    @BindView(R.id.etVehicles) EditText etVehicles;

    @BindView(R.id.etTrailers) EditText etTrailers;

    @BindView(R.id.etFirstName) EditText etFirstName;

    @BindView(R.id.etLastName) EditText etLastName;

    @BindView(R.id.etUsername) EditText etUsername;

    @BindView(R.id.etCoDriverFirstName) EditText etCoDriverFirstName;

    @BindView(R.id.etCoDriverLastName) EditText etCoDriverLastName;

    @BindView(R.id.etDistance) EditText etDistance;

    @BindView(R.id.etOdometers) EditText etOdometers;

    @BindView(R.id.etShippingDocuments) EditText etShippingDocuments;

    @BindView(R.id.etOrigin) EditText etOrigin;

    @BindView(R.id.etDestination) EditText etDestination;

    @BindView(R.id.btnSelectCoDriver) Button btnSelectCoDriver;

    @BindView(R.id.llCoDriverCont) LinearLayout llCoDriverCont;

    @BindView(R.id.btnRemoveCoDriver) ImageButton btnRemoveCoDriver;

    @BindView(R.id.tvSave) TextView tvSave;

    @BindView(R.id.tvToolbarTitle) TextView title;

    @BindView(R.id.tvToolbarSubTitle) TextView subtitle;

    /**
     * The day being edited; set in onCreate and passed to both the fetch and the save.
     */
    private DateTime dateTime;

    @Inject TimeFormat timeFormat;

    /**
     * Stores the date in the arguments bundle, so it is still there when the framework recreates
     * the fragment.
     */
    public static LogFormFragment newInstance(DateTime dateTime) {
        LogFormFragment fragment = new LogFormFragment();
        Bundle args = new Bundle();
        args.putSerializable(DATE_TIME, dateTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over arguments, so after recreation the date restored from
        // onSaveInstanceState is used.
        if (savedInstanceState == null) {
            if (getArguments() != null && getArguments().containsKey(DATE_TIME)) {
                dateTime = (DateTime) getArguments().getSerializable(DATE_TIME);
            } else {
                // Falls back to the current home terminal time; this requires timeFormat to be
                // injected before onCreate reaches this line.
                dateTime = timeFormat.getHomeTerminalNow();
            }
        } else {
            dateTime = (DateTime) savedInstanceState.getSerializable(DATE_TIME);
        }
    }

    @Override protected void injectSelf(DriverContextComponent component) {
        component.inject(this);
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_log_form;
    }

    @Override public void onViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Save starts disabled and stays that way until setSaveAvailable is called, so it cannot
        // be pressed before data has been requested.
        setSaveDisable();
        title.setText(getString(R.string.title_form_log));
        subtitle.setText(TimeFormat.getDisplayDateForToolbar(dateTime));
        // Runs after the views are bound, because the presenter's reply writes straight into the
        // EditTexts.
        presenter.fetchLogFormData(dateTime);
    }

    @OnClick(R.id.tvCancel) void onCancelClicked() {
        presenter.cancelClicked();
    }

    @OnClick(R.id.tvSave) void onSaveClicked() {
        save();
    }

    @OnClick(R.id.btnSelectCoDriver) void onSelectCoDriverClicked() {
        openSelectCoDriverScreen();
    }

    @OnClick(R.id.btnRemoveCoDriver) void onRemoveCoDriverClicked() {
        presenter.removeCoDriver();
    }

    /**
     * Text-change callbacks also fire for text set by setShipping and setTrailers, so values the
     * presenter pushes in are echoed back to it.
     */
    @OnTextChanged(R.id.etShippingDocuments) void onShippingDocChanged(CharSequence value) {
        presenter.setShippingDocuments(value.toString());
    }

    @OnTextChanged(R.id.etTrailers) void onTrailersChanged(CharSequence value) {
        presenter.setTrailers(value.toString());
    }

    @Override public void openSelectCoDriverScreen() {
        startActivityForResult(SelectCoDriverActivity.getStartResultIntent(getContext()), SELECT_CO_DRIVER_REQUEST_CODE);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other requests are left to the superclass.
        if (requestCode != SELECT_CO_DRIVER_REQUEST_CODE) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            // Reads the driver the picker returned under this extra key; a result other than
            // RESULT_OK leaves the co-driver unchanged.
            TinyDriver selectedDriver = (TinyDriver) data.getSerializableExtra("com.selredex.driver");
            presenter.setCoDriver(selectedDriver);
        }
    }

    @Override public void setCarrierName(String name) {
        etCarrier.setText(name);
    }

    @Override public void setHomeTerminal(String address) {
        etHomeTerminalAddress.setText(address);
    }

    @Override public void setMainOffice(String address) {
        etMainOfficeAddress.setText(address);
    }

    @Override public void setDotNumber(String dotNumber) {
        etDotNumber.setText(dotNumber);
    }

    @Override public void setVehicles(String vehicles) {
        etVehicles.setText(vehicles);
    }

    @Override public void setTrailers(String trailers) {
        etTrailers.setText(trailers);
    }

    @Override public void setShipping(String shipping) {
        this.etShippingDocuments.setText(shipping);
    }

    @Override public void setDistanceAndOdometer(String distance, String odometers) {
        this.etDistance.setText(distance);
        this.etOdometers.setText(odometers);
    }

    @Override public void setDriverNickName(String nickName) {
        this.etUsername.setText(nickName);
    }

    @Override public void setDriverName(String firstName, String lastName) {
        etFirstName.setText(firstName);
        etLastName.setText(lastName);
    }

    @Override public void setCoDriverName(String firstName, String lastName) {
        etCoDriverFirstName.setText(firstName);
        etCoDriverLastName.setText(lastName);
    }

    @Override public void saveFailed(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override public void setSaveAvailable() {
        tvSave.setEnabled(true);
    }

    @Override public void setSaveDisable() {
        tvSave.setEnabled(false);
    }

    @Override public void setVisibilityCoDriverView(boolean visibility) {
        // The co-driver block and the select button are never shown together: true shows the block
        // and hides the button, false does the reverse.
        llCoDriverCont.setVisibility(visibility ? View.VISIBLE : View.GONE);
        btnSelectCoDriver.setVisibility(visibility ? View.GONE : View.VISIBLE);
    }

    @Override public void setOrigin(String origin) {
        this.etOrigin.setText(origin);
    }

    @Override public void setDestination(String destination) {
        this.etDestination.setText(destination);
    }

    /**
     * Passes the fragment's stored day, so the form is saved for the day it was opened with.
     */
    @Override public void save() {
        presenter.saveClicked(dateTime);
    }

    @Override public void exit() {
        // A detached fragment has no activity, so nothing happens. An IllegalStateException from
        // the back press is logged rather than thrown.
        try {
            Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        } catch (IllegalStateException e) {
            Timber.e(e);
        }
    }

    @Override public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the date so that onCreate can restore it when savedInstanceState is not null.
        outState.putSerializable(DATE_TIME, dateTime);
    }
}
