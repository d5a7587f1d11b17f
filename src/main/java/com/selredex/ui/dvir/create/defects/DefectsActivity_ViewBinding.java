/*
 * Wires the defects screen's views and click handlers into a DefectsActivity. The constructor
 * looks up the defect list and the two toolbar titles by id and attaches debounced cancel and save
 * listeners that call back into the activity. unbind undoes this and then hands off to the base
 * binding, which runs first in the constructor, so the base views are bound before these.
 */
package com.selredex.ui.dvir.create.defects;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selredex.R;
import com.selredex.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the defect list, the toolbar titles and the cancel and save handlers.
 */
public class DefectsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DefectsActivity target;

  private View viewCancel;

  private View viewSave;

  @UiThread
  public DefectsActivity_ViewBinding(DefectsActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DefectsActivity_ViewBinding(final DefectsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rvDefects = Utils.findRequiredViewAsType(source, R.id.rvDefects, "field 'rvDefects'", RecyclerView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.tvToolbarSubTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarSubTitle, "field 'tvToolbarSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancelClick'");
    // Kept so unbind can detach the listener, because the activity has no field for this view.
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onSaveClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    DefectsActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDefects = null;
    target.tvToolbarTitle = null;
    target.tvToolbarSubTitle = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSave.setOnClickListener(null);
    viewSave = null;

    // The base bindings are cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
