/*
 * Wires SignLogActivity's views to its fields and click handlers, and releases them again. The
 * constructor looks up each view by id in the source view and fails at once if one is absent or
 * has the wrong type. It stores the ink canvas and the signature image on the activity and
 * attaches debounced listeners to the three buttons. The button views are kept only so that unbind
 * can detach their listeners, and a binding can be unbound only once.
 */
package com.selredex.ui.sign_log;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selredex.R;
import com.selredex.ui.base.BaseActivity_ViewBinding;
import com.simplify.ink.InkView;

/**
 * Binds the ink view, the shown signature and the three click handlers, and undoes all of it in
 * unbind().
 */
public class SignLogActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SignLogActivity target;

  private View viewCancel;

  private View viewSave;

  private View viewClearSignature;

  @UiThread
  public SignLogActivity_ViewBinding(SignLogActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignLogActivity_ViewBinding(final SignLogActivity target, View source) {
    // The base binding runs first, so its views are in place before these are bound.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not an
    // InkView, so a layout change fails here rather than later as a null field.
    target.inkViewSignature = Utils.findRequiredViewAsType(source, R.id.inkViewSignature, "field 'inkViewSignature'", InkView.class);
    target.ivSignature = Utils.findRequiredViewAsType(source, R.id.ivSignature, "field 'ivSignature'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancel'");
    viewCancel = view;
    // Taps that arrive before the main thread has handled the first one are dropped, so onCancel
    // is not re-entered by a burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onSave'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClearSignature, "method 'onClearSignature'");
    viewClearSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearSignature();
      }
    });
  }

  @Override
  public void unbind() {
    SignLogActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail with this exception instead
    // of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inkViewSignature = null;
    target.ivSignature = null;

    // Each anonymous listener captures the activity, so detaching it removes the views' path back
    // to the activity.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewClearSignature.setOnClickListener(null);
    viewClearSignature = null;

    // The base part is released last, after this subclass's own views.
    super.unbind();
  }
}
