/*
 * Looks up SelectVehicleActivity's seven view fields by id in the source view and attaches
 * debounced listeners for save, remove and cancel. The save view is both a field and a click
 * target, so it is fetched once, cast for the field and kept for its listener. unbind reverses
 * every assignment and listener and may run only once. The base binding is set up first and
 * released last.
 */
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

/**
 * Binds views and click handlers of SelectVehicleActivity and releases them in unbind.
 */
public final class SelectVehicleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectVehicleActivity target;

  private View tvSaveView;

  private View btnRemoveVehicleView;

  private View tvCancelView;

  @UiThread
  public SelectVehicleActivity_ViewBinding(SelectVehicleActivity target) {
    // Binds against the decor view, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectVehicleActivity_ViewBinding(final SelectVehicleActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the
    // message names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvTitle'", TextView.class);
    // The description names both uses, so an error for a missing tvSave mentions both the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onSaveClicked'");
    // castView checks the type of the view already found instead of searching again.
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // Taps that arrive before the main thread has handled the previous one are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.tvVehicleName = Utils.findRequiredViewAsType(source, R.id.tvVehicleName, "field 'tvVehicleName'", TextView.class);
    target.tvVehicleEld = Utils.findRequiredViewAsType(source, R.id.tvVehicleEld, "field 'tvVehicleEld'", TextView.class);
    target.rlSelectedVehicleContainer = Utils.findRequiredViewAsType(source, R.id.rlSelectedVehicleContainer, "field 'rlSelectedVehicleContainer'", RelativeLayout.class);
    // The remove and cancel buttons have no fields; only their views are kept, for unbind.
    view = Utils.findRequiredView(source, R.id.btnRemoveVehicle, "method 'onRemoveClicked'");
    btnRemoveVehicleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancelClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectVehicleActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than repeat the teardown on views
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSave = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.tvVehicleName = null;
    target.tvVehicleEld = null;
    target.rlSelectedVehicleContainer = null;

    // Detaching the listeners removes the views' references to the activity, which the anonymous
    // classes captured.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    btnRemoveVehicleView.setOnClickListener(null);
    btnRemoveVehicleView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    // The base bindings are released after this class's own.
    super.unbind();
  }
}
