/*
 * Binds the roadside inspection screen's views to the activity's fields and sends taps on cancel
 * and save to onCancel and onTransfer. The base binding is set up first, then the toolbar title,
 * save label and report pager are looked up in the given root view. A missing id or a view of the
 * wrong type throws at bind time. unbind can succeed only once: it clears the fields and
 * listeners, and a second call throws IllegalStateException.
 */
package com.selredex.ui.roadside.inspection;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selredex.R;
import com.selredex.ui.base.BaseActivity_ViewBinding;

public class RoadsideInspectionMainActivity_ViewBinding extends BaseActivity_ViewBinding {
	private RoadsideInspectionMainActivity target;

	private View viewCancel;
	private View viewSave;

	@UiThread
	public RoadsideInspectionMainActivity_ViewBinding(RoadsideInspectionMainActivity target) {
		// With no root given, the activity's whole window decor view is searched.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public RoadsideInspectionMainActivity_ViewBinding(final RoadsideInspectionMainActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
		target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
		target.vpReports = Utils.findRequiredViewAsType(source, R.id.vpReports, "field 'vpReports'", ViewPager.class);
		view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancel'");
		viewCancel = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onCancel();
			}
		});
		// tvSave is looked up a second time as a plain View so the click listener can be attached.
		// The same view serves as both the field and the save button.
		view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onTransfer'");
		viewSave = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onTransfer();
			}
		});
	}

	@Override
	public void unbind() {
		RoadsideInspectionMainActivity target = this.target;
		// Because this.target is nulled before anything else, a repeated unbind fails here instead
		// of clearing the fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvToolbarTitle = null;
		target.tvSave = null;
		target.vpReports = null;

		viewCancel.setOnClickListener(null);
		viewCancel = null;
		viewSave.setOnClickListener(null);
		viewSave = null;

		// The base class is unbound last, after this class has released its own views.
		super.unbind();
	}
}
