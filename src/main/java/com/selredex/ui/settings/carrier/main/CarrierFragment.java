/*
 * Shows a carrier's DOT number, company name and main-office address, plus its home terminal's
 * address, in ten text fields. On a fresh start it asks the presenter to load both records. The
 * presenter answers through the CarrierView callbacks. Each callback copies model values into its
 * own group of fields, or shows a short toast when loading fails.
 */
package com.selredex.ui.settings.carrier.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.selredex.R;
import com.selredex.models.Carrier;
import com.selredex.models.terminal.HomeTerminal;
import com.selredex.ui.base.BaseFragment;
import com.selredex.ui.context.di.DriverContextComponent;

public class CarrierFragment extends BaseFragment<CarrierPresenter> implements CarrierView {

	@BindView(R.id.etDotNumber)
	protected EditText etDotNumber;

	@BindView(R.id.etCarrier)
	protected EditText etCarrier;

	@BindView(R.id.etMainOfficeAddress)
	protected EditText etMainOfficeAddress;

	@BindView(R.id.etMainOfficeCity)
	protected EditText etMainOfficeCity;

	@BindView(R.id.etMainOfficeState)
	protected EditText etMainOfficeState;

	@BindView(R.id.etMainOfficeZip)
	protected EditText etMainOfficeZip;

	@BindView(R.id.etHomeTerminalAddress)
	protected EditText etHomeTerminalAddress;

	@BindView(R.id.etHomeTerminalCity)
	protected EditText etHomeTerminalCity;

	@BindView(R.id.etHomeTerminalState)
	protected EditText etHomeTerminalState;

	@BindView(R.id.etHomeTerminalZip)
	protected EditText etHomeTerminalZip;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_carrier;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Loading starts only when there is no saved state, so a restored fragment makes no
		// request here.
		if (savedInstanceState == null) {
			presenter.loadCarrier();
		}
	}

	@Override
	protected void injectSelf(DriverContextComponent parentComponent) {
		parentComponent.inject(this);
	}

	@Override
	public final void onCarrierLoaded(Carrier carrier) {
		etDotNumber.setText(carrier.getUsDotNumber());
		etCarrier.setText(carrier.getCompanyName());
		etMainOfficeAddress.setText(carrier.getStreet());
		etMainOfficeCity.setText(carrier.getCity());
		etMainOfficeState.setText(carrier.getState());
		etMainOfficeZip.setText(carrier.getPostalCode());
	}

	@Override
	public final void onLoadFailed() {
		// Covers any load error with one fixed message, and the fields keep whatever text they
		// already held.
		Toast.makeText(getContext(), "Failed to load info.", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onHomeTerminalLoaded(HomeTerminal homeTerminal) {
		etHomeTerminalAddress.setText(homeTerminal.getStreet());
		etHomeTerminalCity.setText(homeTerminal.getCity());
		etHomeTerminalState.setText(homeTerminal.getState());
		etHomeTerminalZip.setText(homeTerminal.getPostalCode());
	}
}
