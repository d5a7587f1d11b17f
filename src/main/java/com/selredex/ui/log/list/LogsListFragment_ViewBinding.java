/*
 * Butter Knife binding that fills the fragment's list, toolbar and title fields from the inflated
 * layout when constructed, and nulls them on unbind. findRequiredViewAsType throws if an id is
 * missing or the view has another type, naming the quoted field in its message.
 */
package com.selredex.ui.log.list;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selredex.R;

public final class LogsListFragment_ViewBinding implements Unbinder {
  private LogsListFragment target;

  @UiThread
  public LogsListFragment_ViewBinding(LogsListFragment target, View source) {
    this.target = target;

    target.rvLogs = Utils.findRequiredViewAsType(source, R.id.rvRoot, "field 'rvLogs'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LogsListFragment target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLogs = null;
    target.toolbar = null;
    target.tvTitle = null;
  }
}
