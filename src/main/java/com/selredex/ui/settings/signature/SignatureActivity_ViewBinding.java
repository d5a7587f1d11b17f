/*
 * Connects SignatureActivity's layout to its fields and click handlers. The constructor looks up
 * the ink view and the three text buttons and routes their clicks to onCancel, onSave and
 * onClearSignature. unbind undoes all of this, exactly once.
 */
package com.selredex.ui.settings.signature;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selredex.R;
import com.selredex.ui.base.BaseActivity_ViewBinding;
import com.simplify.ink.InkView;

public class SignatureActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SignatureActivity target;

  private View view2131362287;

  private View view2131362370;

  private View view2131362291;

  @UiThread
  public SignatureActivity_ViewBinding(SignatureActivity target) {
    // With no root view given, views are looked up under the window's decor view, so the
    // activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field or method when the id is missing
    // or has the wrong type, instead of leaving a null.
    target.inkViewSignature = Utils.findRequiredViewAsType(source, R.id.inkViewSignature, "field 'inkViewSignature'", InkView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancel'");
    // Kept so that unbind can detach the listener later.
    view2131362287 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // which guards against a fast double tap on Save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onSave'");
    view2131362370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClearSignature, "method 'onClearSignature'");
    view2131362291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearSignature();
      }
    });
  }

  @Override
  public void unbind() {
    SignatureActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inkViewSignature = null;

    // Removing the listeners drops the references that lead from the views back to the activity.
    view2131362287.setOnClickListener(null);
    view2131362287 = null;
    view2131362370.setOnClickListener(null);
    view2131362370 = null;
    view2131362291.setOnClickListener(null);
    view2131362291 = null;

    // The base class's bindings are released last.
    super.unbind();
  }
}
