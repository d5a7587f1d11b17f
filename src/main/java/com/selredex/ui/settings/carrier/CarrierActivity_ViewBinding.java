/*
 * Binds CarrierActivity's views by id from a root view and wires the cancel view's click to
 * onCancel through a debouncing listener; unbind reverses this. A required lookup throws if the
 * view is missing or has the wrong type, and the quoted description goes into the message.
 */
package com.selredex.ui.settings.carrier;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selredex.R;
import com.selredex.ui.base.BaseActivity_ViewBinding;

public class CarrierActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CarrierActivity target;

  private View tvCancelView;

  @UiThread
  public CarrierActivity_ViewBinding(CarrierActivity target) {
    // The one-argument form uses the window's decor view as root, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarrierActivity_ViewBinding(final CarrierActivity target, View source) {
    // The parent binds its own fields first, from the same root.
    super(target, source);

    this.target = target;

    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onCancel'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    // The cancel view is also kept here, so unbind can detach its listener after the target's
    // field has been cleared.
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    target.tlCarrierTabs = Utils.findRequiredViewAsType(source, R.id.tlCarrierTabs, "field 'tlCarrierTabs'", TabLayout.class);
    target.vpCarrierTabs = Utils.findRequiredViewAsType(source, R.id.vpCarrierTabs, "field 'vpCarrierTabs'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CarrierActivity target = this.target;
    // Target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;
    target.tvCancel = null;
    target.tlCarrierTabs = null;
    target.vpCarrierTabs = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    // Parent bindings are cleared last, after this class's own.
    super.unbind();
  }
}
