/*
 * Connects TransferFileActivity to its layout. It finds tvSave, tvToolbarTitle and
 * tvToolbarSubTitle under the source view, assigns them to the activity's fields, and routes Save
 * and Cancel clicks to onSave and onCancel. unbind reverses all of this and may be called only
 * once per binding.
 */
package com.selredex.ui.transfer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selredex.R;
import com.selredex.ui.base.BaseActivity_ViewBinding;

public class TransferFileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TransferFileActivity target;

  private View tvSaveView;

  private View tvCancelView;

  @UiThread
  public TransferFileActivity_ViewBinding(TransferFileActivity target) {
    // This one-argument form searches the window's decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferFileActivity_ViewBinding(final TransferFileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, so the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onSave'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls onSave only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.tvToolbarSubTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarSubTitle, "field 'tvToolbarSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancel'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    TransferFileActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;
    target.tvToolbarTitle = null;
    target.tvToolbarSubTitle = null;

    // The clicked views are kept in fields only so their listeners can be cleared here before the
    // base binding is released.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    super.unbind();
  }
}
