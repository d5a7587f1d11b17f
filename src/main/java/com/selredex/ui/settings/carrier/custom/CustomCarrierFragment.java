/*
 * Edits a custom carrier's company name and US DOT number. When its view is created, it takes over
 * the host activity's save view and asks the presenter to load. The presenter answers through
 * onCarrierLoaded, userCanChangeCustomCarrier, onLoadFailed and exit. Each text change in either
 * field re-runs the presenter's check to enable or disable save. Save sends both current texts to
 * the presenter's update.
 */
package com.selredex.ui.settings.carrier.custom;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.selredex.R;
import com.selredex.models.driver.CustomCarrier;
import com.selredex.ui.base.BaseFragment;
import com.selredex.ui.context.di.DriverContextComponent;

public class CustomCarrierFragment extends BaseFragment<CustomCarrierPresenter> implements CustomCarrierView {

    /**
     * Not bound with the other views. It is looked up in the activity's layout in setupSignButton,
     * so it is null until onViewCreated and is the same view the activity disabled.
     */
    TextView tvSave;

    @BindView(R.id.etDotNumber)
    protected EditText etDotNumber;

    @BindView(R.id.etCarrier)
    protected EditText etCarrier;

    @BindView(R.id.tvNoPermissionToChangeCustomCarrier)
    protected TextView tvNoPermissionToChangeCustomCarrier;

    @BindView(R.id.btnClearData)
    protected View btnClearData;

    @Override
    protected void injectSelf(DriverContextComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupSignButton();
        // The save view is fetched before loading starts, so it is set by the time load callbacks
        // enable or disable it.
        presenter.loadCarrier();
    }

    private void setupSignButton() {
        tvSave = getActivity().findViewById(R.id.tvSave);
        tvSave.setOnClickListener(view -> {
            // The name comes first, then the DOT number, matching updateCarrier's parameter order.
            // checkFields takes the reverse order.
            presenter.updateCarrier(
                    etCarrier.getText().toString(),
                    etDotNumber.getText().toString());
        });
    }

    private void checkFields() {
        tvSave.setEnabled(presenter.checkFields(
                etDotNumber.getText().toString(),
                etCarrier.getText().toString()));
    }

    /**
     * Fires on each change to either field, including setText from onCarrierLoaded and the clears
     * in onClearDataClicked.
     */
    @OnTextChanged({R.id.etDotNumber, R.id.etCarrier})
    public void ifEditTextChanged() {
        checkFields();
    }

    @OnClick(R.id.btnClearData)
    public void onClearDataClicked() {
        etDotNumber.getText().clear();
        etCarrier.getText().clear();
        // Runs after both clears, so it overrides whatever the change callbacks set. With both
        // fields empty, the check would also give true.
        tvSave.setEnabled(true);
    }

    @Override
    public void onCarrierLoaded(CustomCarrier carrier) {
        etDotNumber.setText(carrier.getUsDotNumber());
        etCarrier.setText(carrier.getCompanyName());
    }

    @Override
    public final void onLoadFailed() {
        Toast.makeText(getContext(), "Failed to load Custom Carrier.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void userCanChangeCustomCarrier(boolean isEditAllowed) {
        // The clear button and the no-permission notice are always shown as opposites.
        btnClearData.setVisibility(isEditAllowed ? View.VISIBLE : View.GONE);
        tvNoPermissionToChangeCustomCarrier.setVisibility(isEditAllowed ? View.GONE : View.VISIBLE);
        etDotNumber.setEnabled(isEditAllowed);
        etCarrier.setEnabled(isEditAllowed);
        tvSave.setEnabled(isEditAllowed);
    }

    @Override
    public void exit() {
        // The activity may already be gone when an update finishes, so it is checked before
        // finishing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_custom_carrier;
    }
}
