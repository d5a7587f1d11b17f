/*
 * Binds TrailersInListAdapter.TrailerViewHolder's title field to the platform view
 * android.R.id.text1 in the row, and clears it on unbind. The lookup throws if that view is absent
 * or is not a TextView. A second unbind throws IllegalStateException because target is already
 * null.
 */
package com.selredex.ui.dvir.create.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TrailersInListAdapter$TrailerViewHolder_ViewBinding implements Unbinder {
  private TrailersInListAdapter.TrailerViewHolder target;

  @UiThread
  public TrailersInListAdapter$TrailerViewHolder_ViewBinding(
      TrailersInListAdapter.TrailerViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrailersInListAdapter.TrailerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
