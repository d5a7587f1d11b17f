/*
 * Looks up the report list and its empty-day text in the fragment's root view and assigns them to
 * the fragment. unbind clears both fields and forgets the fragment, so the fragment no longer
 * references those views.
 */
package com.selredex.ui.dvir.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selredex.R;

/**
 * Binds the report list and its empty-day text.
 */
public class DvirListFragment_ViewBinding implements Unbinder {
  private DvirListFragment target;

  @UiThread
  public DvirListFragment_ViewBinding(DvirListFragment target, View source) {
    this.target = target;

    target.rvDvirList = Utils.findRequiredViewAsType(source, R.id.rvDvirList, "field 'rvDvirList'", RecyclerView.class);
    target.tvDvirEmpty = Utils.findRequiredViewAsType(source, R.id.tvDvirEmpty, "field 'tvDvirEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DvirListFragment target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDvirList = null;
    target.tvDvirEmpty = null;
  }
}
