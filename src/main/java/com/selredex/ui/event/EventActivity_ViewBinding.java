/*
 * A Butter Knife binding that connects EventActivity's views and click handlers to the layout
 * under a source view. The constructor finds tvSave, tvToolbarTitle and tvToolbarSubTitle and
 * fails with the given description if a required view is missing or has the wrong type. It wires
 * Save to onSave and Cancel to onCancel through debouncing listeners. It keeps the two clicked
 * views so that unbind can remove their listeners and null the activity fields before it releases
 * the base binding.
 */
package com.selredex.ui.event;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selredex.R;
import com.selredex.ui.base.BaseActivity_ViewBinding;

public final class EventActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EventActivity target;

  private View tvSaveView;

  private View tvCancelView;

  @UiThread
  public EventActivity_ViewBinding(EventActivity target) {
    // Searches from the window's decor view, so every view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventActivity_ViewBinding(final EventActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // tvSave is both a field and a click target, so one lookup serves the field assignment and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onSave'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    tvSaveView = view;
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
    EventActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;
    target.tvToolbarTitle = null;
    target.tvToolbarSubTitle = null;

    // Listeners are removed so the views no longer hold a reference to the activity after
    // unbinding.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    super.unbind();
  }
}
