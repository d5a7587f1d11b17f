/*
 * Settings screen that shows the driver's home terminal time zone and carrier and lets the user
 * pick a violation alert from a spinner. In onCreate the spinner is filled from the presenter's
 * fixed alert list and set to the stored alert. Each selection is then passed to the presenter.
 * Save asks the presenter to store the alert and close, while Cancel finishes without storing
 * anything. The text fields are filled when the presenter calls setTimeZone and setCarrierType.
 */
package com.selredex.ui.settings.general;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.selredex.R;
import com.selredex.models.ViolationAlert;
import com.selredex.ui.context.DriverContextActivity;
import com.selredex.ui.context.di.DriverContextComponent;

public final class GeneralActivity extends DriverContextActivity<GeneralPresenter> implements GeneralView {

    @BindView(R.id.tvHomeTerminalTimeZoneValue)
    protected TextView tvHomeTerminalTimeZoneValue;
    @BindView(R.id.tvOdometerValue)             protected TextView tvOdometerValue;
    @BindView(R.id.tvCarrierValue)              protected TextView tvCarrier;
    @BindView(R.id.spViolationAlert)            protected Spinner  spViolation;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it uses presenter and spViolation, which must already
        // be injected and bound by that point.
        onViolationLoaded();
    }

    @Override
    protected void injectSelf(final DriverContextComponent driverContextComponent) {
        driverContextComponent.inject(this);
    }

    @OnClick (R.id.tvCancel)
    public void onCancel() {
        exit();
    }

    @OnClick (R.id.tvSave)
    public void onSave() {
        presenter.save();
    }

    @Override
    public void exit() {
        finish();
    }

    @OnItemSelected (R.id.spViolationAlert)
    public void onViolationSelect(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The adapter holds only ViolationAlert items, so this cast holds; this is the only shown
        // path that sets the pending alert that the presenter's save writes.
        presenter.setSelectedViolationAlert((ViolationAlert) parent.getAdapter().getItem(position));
    }

    @Override
    public void onViolationLoaded() {
        final ArrayAdapter<ViolationAlert> violationArrayAdapter = new ArrayAdapter<>(this,
                R.layout.item_spinner_violation, presenter.getViolationData());
        violationArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spViolation.setAdapter(violationArrayAdapter);
        spViolation.setPrompt("Violation");
        // Finds the stored alert by equality in the adapter's list, so MIN_30 maps to position 2.
        // The selection callback that follows passes that alert back to the presenter.
        spViolation.setSelection(violationArrayAdapter.getPosition(presenter.getSelectedViolationAlert()));
    }

    @Override
    public void setTimeZone(final String text) {
        this.tvHomeTerminalTimeZoneValue.setText(text);
    }

    @Override
    public void setCarrierType(final String carrier) {
        this.tvCarrier.setText(carrier);
    }

    @Override
    protected void setupToolbar() {
        if (toolbar != null) {
            final TextView tvToolbarTitle = toolbar.findViewById(R.id.tvToolbarTitle);
            tvToolbarTitle.setText(getString(getToolbarTitleRes()));
        }
    }

    @Override
    protected int getToolbarTitleRes() {
        return R.string.title_general;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_general;
    }

}
