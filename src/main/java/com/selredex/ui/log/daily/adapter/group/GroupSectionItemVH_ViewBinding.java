/*
 * Connects a GroupSectionItemVH to its row by looking up the title view by id, and later clears
 * that reference so the holder no longer points at the view.
 */
package com.selredex.ui.log.daily.adapter.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selredex.R;

public class GroupSectionItemVH_ViewBinding implements Unbinder {
  private GroupSectionItemVH target;

  @UiThread
  public GroupSectionItemVH_ViewBinding(GroupSectionItemVH target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_title_group_section, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupSectionItemVH target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
