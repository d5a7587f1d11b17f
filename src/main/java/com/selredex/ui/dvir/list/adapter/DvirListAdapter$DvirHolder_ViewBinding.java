/*
 * Fills a DvirHolder's view fields, colours and strings from its inflated item view when the
 * binding is constructed, and drops the view references on unbind. The source view must come from
 * the matching item layout. unbind can succeed only once per binding.
 */
package com.selredex.ui.dvir.list.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selredex.R;

public class DvirListAdapter$DvirHolder_ViewBinding implements Unbinder {
  private DvirListAdapter.DvirHolder target;

  @UiThread
  public DvirListAdapter$DvirHolder_ViewBinding(DvirListAdapter.DvirHolder target, View source) {
    this.target = target;

    // If the id is missing from the layout or the view has a different type,
    // findRequiredViewAsType throws, and the message names the field.
    target.optionMenu = Utils.findRequiredViewAsType(source, R.id.ibDvirOptionMenu, "field 'optionMenu'", ImageButton.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvDvirTime, "field 'tvTime'", TextView.class);
    target.tvDefects = Utils.findRequiredViewAsType(source, R.id.tvDvirDefectCount, "field 'tvDefects'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvDvirStatus, "field 'tvStatus'", TextView.class);
    // Colours and strings are resolved once per holder from the item view's context, so they
    // follow that context's theme and locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.greenColor = ContextCompat.getColor(context, R.color.app_green);
    target.redColor = ContextCompat.getColor(context, R.color.app_red);
    target.unsatisfactory = res.getString(R.string.dvir_list_condition_unsatisfactory);
    target.satisfactory = res.getString(R.string.dvir_list_condition_satisfactory);
  }

  @Override
  @CallSuper
  public void unbind() {
    DvirListAdapter.DvirHolder target = this.target;
    // target is nulled just below, so a second unbind reaches this check and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared. The colour ints and strings stay on the holder because
    // they hold no view.
    target.optionMenu = null;
    target.tvTime = null;
    target.tvDefects = null;
    target.tvStatus = null;
  }
}
