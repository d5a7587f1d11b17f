/*
 * Binds the ten EditText fields of CarrierFragment to views found under a given root, and clears
 * them on unbind. The constructor looks up each id and assigns the matching field. Unbind first
 * drops its target reference, so a second call fails, and then nulls every field so the fragment
 * holds no views afterward.
 */
package com.selredex.ui.settings.carrier.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selredex.R;

public class CarrierFragment_ViewBinding implements Unbinder {

	private CarrierFragment target;

	@UiThread
	public CarrierFragment_ViewBinding(CarrierFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType fails, naming the quoted field, when the id is missing or the
		// view is not an EditText, so a mismatched layout shows up at bind time.
		target.etDotNumber = Utils.findRequiredViewAsType(source, R.id.etDotNumber, "field 'etDotNumber'", EditText.class);
		target.etCarrier = Utils.findRequiredViewAsType(source, R.id.etCarrier, "field 'etCarrier'", EditText.class);
		target.etMainOfficeAddress = Utils.findRequiredViewAsType(source, R.id.etMainOfficeAddress, "field 'etMainOfficeAddress'", EditText.class);
		target.etMainOfficeCity = Utils.findRequiredViewAsType(source, R.id.etMainOfficeCity, "field 'etMainOfficeCity'", EditText.class);
		target.etMainOfficeState = Utils.findRequiredViewAsType(source, R.id.etMainOfficeState, "field 'etMainOfficeState'", EditText.class);
		target.etMainOfficeZip = Utils.findRequiredViewAsType(source, R.id.etMainOfficeZip, "field 'etMainOfficeZip'", EditText.class);
		target.etHomeTerminalAddress = Utils.findRequiredViewAsType(source, R.id.etHomeTerminalAddress, "field 'etHomeTerminalAddress'", EditText.class);
		target.etHomeTerminalCity = Utils.findRequiredViewAsType(source, R.id.etHomeTerminalCity, "field 'etHomeTerminalCity'", EditText.class);
		target.etHomeTerminalState = Utils.findRequiredViewAsType(source, R.id.etHomeTerminalState, "field 'etHomeTerminalState'", EditText.class);
		target.etHomeTerminalZip = Utils.findRequiredViewAsType(source, R.id.etHomeTerminalZip, "field 'etHomeTerminalZip'", EditText.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		CarrierFragment target = this.target;
		// The target is null only after an earlier unbind, so a second call throws instead of
		// quietly doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etDotNumber = null;
		target.etCarrier = null;
		target.etMainOfficeAddress = null;
		target.etMainOfficeCity = null;
		target.etMainOfficeState = null;
		target.etMainOfficeZip = null;
		target.etHomeTerminalAddress = null;
		target.etHomeTerminalCity = null;
		target.etHomeTerminalState = null;
		target.etHomeTerminalZip = null;
	}
}
