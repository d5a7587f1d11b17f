/*
 * Binds a DefectViewHolder's title and comment fields to the views with matching ids in the row,
 * and clears them on unbind. The constructor throws if either view is missing or has another type.
 * unbind works only once: a second call finds target null and throws IllegalStateException.
 */
package com.selredex.ui.dvir.create.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selredex.R;

public class CreateDvirDefectsAdapter$DefectViewHolder_ViewBinding implements Unbinder {
  private CreateDvirDefectsAdapter.DefectViewHolder target;

  @UiThread
  public CreateDvirDefectsAdapter$DefectViewHolder_ViewBinding(
      CreateDvirDefectsAdapter.DefectViewHolder target, View source) {
    this.target = target;

    target.tvDefectTitle = Utils.findRequiredViewAsType(source, R.id.tvDefectTitle, "field 'tvDefectTitle'", TextView.class);
    target.etDefectComment = Utils.findRequiredViewAsType(source, R.id.etDefectComment, "field 'etDefectComment'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateDvirDefectsAdapter.DefectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDefectTitle = null;
    target.etDefectComment = null;
  }
}
