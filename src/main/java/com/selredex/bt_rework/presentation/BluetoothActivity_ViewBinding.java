/*
 * Binds a BluetoothActivity's views and click handlers from a view tree, and releases them again.
 * The constructor looks up each required view by id and assigns it to the activity's field. For
 * each clickable view it keeps the view in a private field and attaches a debouncing listener that
 * forwards the click to the activity's handler method. unbind() reverses this: it nulls the
 * activity fields, detaches the four listeners, then lets the base class clear its own bindings,
 * and it can run only once per binding.
 */
package com.selredex.bt_rework.presentation;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selredex.R;
import com.selredex.ui.base.BaseActivity_ViewBinding;

public final class BluetoothActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind(), which uses null here to detect a second call.
   */
  private BluetoothActivity target;

  /**
   * Kept only so unbind() can remove the click listener attached to this view; the same holds for
   * the three view fields below.
   */
  private View view2131362312;

  private View view2131362313;

  private View view2131361851;

  private View view2131362026;

  @UiThread
  public BluetoothActivity_ViewBinding(BluetoothActivity target) {
    // Uses the window's decor view as the root, so every id below is searched for across the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothActivity_ViewBinding(final BluetoothActivity target, View source) {
    // The base class binds its own views first, from the same root.
    super(target, source);

    this.target = target;

    View view;
    // If the id is missing or the view is not of the requested type, the lookup throws an
    // exception that names the quoted field, so a layout change fails at bind time rather than
    // later.
    target.tvBtStatus = Utils.findRequiredViewAsType(source, R.id.tvBtStatus_AB, "field 'tvBtStatus'", TextView.class);
    target.pbBtWorkIndicator = Utils.findRequiredViewAsType(source, R.id.pbBtWorkIndicator_AB, "field 'pbBtWorkIndicator'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tvDevice1Mac, "field 'tvDevice1Mac' and method 'onClickDevice1'");
    target.tvDevice1Mac = Utils.castView(view, R.id.tvDevice1Mac, "field 'tvDevice1Mac'", TextView.class);
    view2131362312 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onClickDevice1
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDevice1();
      }
    });
    target.vDevice1Status = Utils.findRequiredView(source, R.id.vDevice1Status, "field 'vDevice1Status'");
    view = Utils.findRequiredView(source, R.id.tvDevice2Mac, "field 'tvDevice2Mac' and method 'onClickDevice2'");
    target.tvDevice2Mac = Utils.castView(view, R.id.tvDevice2Mac, "field 'tvDevice2Mac'", TextView.class);
    view2131362313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDevice2();
      }
    });
    target.vDevice2Status = Utils.findRequiredView(source, R.id.vDevice2Status, "field 'vDevice2Status'");
    target.tvDeviceState = Utils.findRequiredViewAsType(source, R.id.tvDeviceState, "field 'tvDeviceState'", TextView.class);
    target.rlFirmwareUpdate = Utils.findRequiredViewAsType(source, R.id.rlFirmwareUpdate, "field 'rlFirmwareUpdate'", RelativeLayout.class);
    target.tvFirmwareUpdateProgress = Utils.findRequiredViewAsType(source, R.id.tvFirmwareUpdateProgress, "field 'tvFirmwareUpdateProgress'", TextView.class);
    target.pbFirmwareUpdateProgress = Utils.findRequiredViewAsType(source, R.id.pbFirmwareUpdateProgress, "field 'pbFirmwareUpdateProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btnFirmwareApply, "field 'btnFirmwareApply' and method 'onClickBtnFirmwareApply'");
    target.btnFirmwareApply = Utils.castView(view, R.id.btnFirmwareApply, "field 'btnFirmwareApply'", Button.class);
    view2131361851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnFirmwareApply();
      }
    });
    // This view has no activity field; it is looked up only to attach the disconnect handler, and
    // it is stored so unbind() can detach it.
    view = Utils.findRequiredView(source, R.id.ivDisconnect_AB, "method 'onClickDisconnect'");
    view2131362026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDisconnect();
      }
    });
  }

  @Override
  public void unbind() {
    BluetoothActivity target = this.target;
    // A second unbind() call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding holds no reference to the activity afterwards.
    this.target = null;

    target.tvBtStatus = null;
    target.pbBtWorkIndicator = null;
    target.tvDevice1Mac = null;
    target.vDevice1Status = null;
    target.tvDevice2Mac = null;
    target.vDevice2Status = null;
    target.tvDeviceState = null;
    target.rlFirmwareUpdate = null;
    target.tvFirmwareUpdateProgress = null;
    target.pbFirmwareUpdateProgress = null;
    target.btnFirmwareApply = null;

    // The stored views are still valid here, because only the activity's fields were nulled above.
    view2131362312.setOnClickListener(null);
    view2131362312 = null;
    view2131362313.setOnClickListener(null);
    view2131362313 = null;
    view2131361851.setOnClickListener(null);
    view2131361851 = null;
    view2131362026.setOnClickListener(null);
    view2131362026 = null;

    // Base-class cleanup runs last, after this subclass has released its own views.
    super.unbind();
  }
}
