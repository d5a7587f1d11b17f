/*
 * Wires an UnidentifiedSectionItemVH to its row: it finds the title view and the two button views
 * by id, stores them in the holder's fields, and routes each button's clicks to the holder's
 * handler methods. It keeps its own references to the button views so that unbind can detach their
 * listeners after clearing the holder's fields.
 */
package com.selredex.ui.log.daily.adapter.group.unidentified;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selredex.R;

public final class UnidentifiedSectionItemVH_ViewBinding implements Unbinder {
  private UnidentifiedSectionItemVH target;

  /**
   * Kept apart from the holder fields because unbind nulls those first and still needs these views
   * to remove their listeners.
   */
  private View viewBtnSelectAll;
  private View viewBtnRejectSelected;

  @UiThread
  public UnidentifiedSectionItemVH_ViewBinding(UnidentifiedSectionItemVH target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_title_group_section, "field 'textView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_select_all, "field 'btnSelectAll' and method 'onSelectAllClicked'");
    target.btnSelectAll = Utils.castView(view, R.id.btn_select_all, "field 'btnSelectAll'", TextView.class);
    viewBtnSelectAll = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread has handled
    // the first one, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSelectAllClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject_selected, "field 'btnRejectSelected' and method 'onRejectSelectedClicked'");
    target.btnRejectSelected = Utils.castView(view, R.id.btn_reject_selected, "field 'btnRejectSelected'", TextView.class);
    viewBtnRejectSelected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRejectSelectedClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UnidentifiedSectionItemVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.btnSelectAll = null;
    target.btnRejectSelected = null;

    viewBtnSelectAll.setOnClickListener(null);
    viewBtnSelectAll = null;
    viewBtnRejectSelected.setOnClickListener(null);
    viewBtnRejectSelected = null;
  }
}
