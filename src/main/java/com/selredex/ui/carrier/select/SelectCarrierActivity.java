/*
 * Screen where the driver picks a carrier from a spinner and confirms it. The presenter pushes the
 * list in through fillCarriers, and the spinner listener reports each choice back to the
 * presenter. Continue is enabled only while a row with data is selected. Pressing Continue asks
 * the presenter to activate the choice, and on success startDashboard moves to the drawer screen.
 */
package com.selredex.ui.carrier.select;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selredex.R;
import com.selredex.di.ComponentManager;
import com.selredex.ui.carrier.select.adapter.CarrierAdapter;
import com.selredex.ui.carrier.select.adapter.CarrierItemDH;
import com.selredex.ui.context.DriverContextActivity;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.drawer.DrawerActivity;

import java.util.List;

public final class SelectCarrierActivity extends DriverContextActivity<SelectCarrierContract.Presenter> implements SelectCarrierContract.View {

    @BindView(R.id.spinnerCarrier)
    protected Spinner spinnerCarrier;
    @BindView(R.id.bntContinue)
    protected Button bntContinue;

    @Override
    protected void injectSelf(DriverContextComponent driverContextComponent) {
        // Hands this activity to the driver-context component so its injected fields are filled.
        driverContextComponent.inject(this);
    }

    @OnClick(R.id.bntContinue)
    protected void onClickContinue() {
        presenter.activateDriverActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_carrier;
    }

    @Override
    public void fillCarriers(List<CarrierItemDH> carrierItems) {
        // Each call builds a new adapter, replacing any list shown before.
        CarrierAdapter carrierAdapter = new CarrierAdapter(this, R.layout.item_spinner_carrier_select, R.id.tvCarrier, carrierItems);
        spinnerCarrier.setAdapter(carrierAdapter);

        spinnerCarrier.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Every item comes from the CarrierAdapter built above, so the cast to
                // CarrierItemDH holds.
                CarrierItemDH carrierItem = (CarrierItemDH) adapterView.getItemAtPosition(position);
                // A row without data counts as no choice: the presenter's selection is cleared and
                // Continue is disabled so it cannot be submitted.
                if (carrierItem.getData() != null) {
                    presenter.onCarrierSelected(carrierItem.getData());
                    bntContinue.setEnabled(true);
                } else {
                    presenter.clearSelectedCarrier();
                    bntContinue.setEnabled(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                presenter.clearSelectedCarrier();
                bntContinue.setEnabled(false);
            }
        });
    }

    @Override
    public void startDashboard() {
        // Drops the authorization component held by ComponentManager before switching screens.
        ComponentManager.getInstance().releaseAuthorizationComponent();
        startActivity(new Intent(this, DrawerActivity.class));
        // Finishing removes this screen from the back stack, so Back from the dashboard does not
        // return here.
        finish();
    }

    @Override
    public void showError(String errorMessage) {
        // Short toast, used both for the presenter's "Choose carrier" prompt and for failed
        // requests.
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        getProgressManager().showLoader();
    }

    @Override
    public void hideLoading() {
        getProgressManager().hideLoader();
    }
}
