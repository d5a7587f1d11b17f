package com.selredex.ui.vehicle;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selredex.R;
import com.selredex.ui.base.BaseActivity_ViewBinding;

public class SelectVehicleActivity_ViewBinding extends BaseActivity_ViewBinding {
	private SelectVehicleActivity target;

	private View viewRemove;
	private View viewCancel;
	private View viewSave;

	@UiThread
	public SelectVehicleActivity_ViewBinding(SelectVehicleActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SelectVehicleActivity_ViewBinding(final SelectVehicleActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvTitle'", TextView.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
		target.tvVehicleName = Utils.findRequiredViewAsType(source, R.id.tvDriverName, "field 'tvVehicleName'", TextView.class);
		target.tvVehicleEld = Utils.findRequiredViewAsType(source, R.id.tvDriverLicense, "field 'tvVehicleEld'", TextView.class);
		target.rlSelectedVehicleContainer = Utils.findRequiredViewAsType(source, R.id.rlSelectedCoDriverContainer, "field 'rlSelectedVehicleContainer'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.btnRemoveCoDriver, "method 'onRemoveClicked'");
		viewRemove = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onRemoveClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancelClicked'");
		viewCancel = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onCancelClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.tvSave, "method 'onSaveClicked'");
		viewSave = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onSaveClicked();
			}
		});
	}

	@Override
	public void unbind() {
		SelectVehicleActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.viewPager = null;
		target.tabLayout = null;
		target.tvVehicleName = null;
		target.tvVehicleEld = null;
		target.rlSelectedVehicleContainer = null;

		viewRemove.setOnClickListener(null);
		viewRemove = null;
		viewCancel.setOnClickListener(null);
		viewCancel = null;
		viewSave.setOnClickListener(null);
		viewSave = null;

		super.unbind();
	}
}
