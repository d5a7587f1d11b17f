/*
 * Connects SystemInformationActivity's layout to its five text view fields and routes clicks on
 * the cancel view to onCancel. unbind clears these fields and the listener, and it may run only
 * once.
 */
package com.selredex.ui.settings.system_info;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selredex.R;
import com.selredex.ui.base.BaseActivity_ViewBinding;

public final class SystemInformationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SystemInformationActivity target;

  private View view2131362287;

  @UiThread
  public SystemInformationActivity_ViewBinding(SystemInformationActivity target) {
    // With no root view given, views are looked up under the window's decor view, so the
    // activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemInformationActivity_ViewBinding(final SystemInformationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field or method when the id is missing
    // or is not a TextView, instead of leaving a null.
    target.tvSelreDexValue = Utils.findRequiredViewAsType(source, R.id.tvSelreDexSubtitle, "field 'tvSelreDexValue'", TextView.class);
    target.tvFirmwareValue = Utils.findRequiredViewAsType(source, R.id.tvFirmwareSubtitle, "field 'tvFirmwareValue'", TextView.class);
    target.tvAndroidVersionValue = Utils.findRequiredViewAsType(source, R.id.tvAndroidVersionSubtitle, "field 'tvAndroidVersionValue'", TextView.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'saveButton'", TextView.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'titleToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancel'");
    // Kept so that unbind can detach the listener later. The save view is bound only as a field,
    // so it gets no click handler.
    view2131362287 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    SystemInformationActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelreDexValue = null;
    target.tvFirmwareValue = null;
    target.tvAndroidVersionValue = null;
    target.saveButton = null;
    target.titleToolbar = null;

    // Removing the listener drops the reference that leads from the view back to the activity.
    view2131362287.setOnClickListener(null);
    view2131362287 = null;

    // The base class's bindings are released last.
    super.unbind();
  }
}
