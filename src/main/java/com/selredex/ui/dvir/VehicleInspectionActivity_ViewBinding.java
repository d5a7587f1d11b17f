/*
 * Butter Knife binding for VehicleInspectionActivity. The constructor finds the toolbar views
 * under a root view, assigns them to the activity's fields and wires the cancel click to
 * onCancelClick; unbind reverses all of it. The one-argument constructor uses the window's decor
 * view as the root, so it must run after the content view is set.
 */
package com.selredex.ui.dvir;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selredex.R;
import com.selredex.ui.base.BaseActivity_ViewBinding;

public class VehicleInspectionActivity_ViewBinding extends BaseActivity_ViewBinding {
    private VehicleInspectionActivity target;

    private View cancelView;

    @UiThread
    public VehicleInspectionActivity_ViewBinding(VehicleInspectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VehicleInspectionActivity_ViewBinding(final VehicleInspectionActivity target, View source) {
        super(target, source);

        this.target = target;

        // The optional lookup leaves toolbar null when the layout lacks it, while the required
        // lookups below throw instead.
        target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onCancelClick'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        // Kept so that unbind can detach the listener after the activity's field is cleared.
        cancelView = view;
        // Debounced, so rapid repeated taps collapse into one onCancelClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCancelClick();
            }
        });
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
        target.tvToolbarSubTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarSubTitle, "field 'tvToolbarSubTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        VehicleInspectionActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvSave = null;
        target.tvCancel = null;
        target.tvToolbarTitle = null;
        target.tvToolbarSubTitle = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        super.unbind();
    }
}
