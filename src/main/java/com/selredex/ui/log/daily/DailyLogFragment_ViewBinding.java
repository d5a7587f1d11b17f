/*
 * Links DailyLogFragment's view fields and click handlers to the views of an inflated layout, and
 * later undoes that link. The constructor finds each required view by id, casts it to the field's
 * type, and connects six clickable views to the fragment's @OnClick methods through
 * DebouncingOnClickListener. unbind sets the fragment's fields to null, detaches the listeners,
 * and can run only once per binding.
 */
package com.selredex.ui.log.daily;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selredex.R;
import com.selredex.ui.widget.grid.GridView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class DailyLogFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fragment; null means the bindings were already cleared.
   */
  private DailyLogFragment target;

  /**
   * Clickable views are kept so unbind can detach their listeners; four of them have no field on
   * the fragment.
   */
  private View logFormView;

  private View signLogView;

  private View dateTitleView;

  private View backView;

  private View insertStatusView;

  private View dvirView;

  @UiThread
  public DailyLogFragment_ViewBinding(final DailyLogFragment target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view fails here, and the quoted text names the field in that
    // error.
    target.rvDailyLog = Utils.findRequiredViewAsType(source, R.id.rvDailyLog, "field 'rvDailyLog'", RecyclerView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gvLog, "field 'mGridView'", GridView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendarView'", MaterialCalendarView.class);
    target.datePickerView = Utils.findRequiredViewAsType(source, R.id.tv_date_picker, "field 'datePickerView'", TextView.class);
    // tvLogForm is both a field and a click target, so it is found once, cast, and then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tvLogForm, "field 'tvLogForm' and method 'onLogFormClicked'");
    target.tvLogForm = Utils.castView(view, R.id.tvLogForm, "field 'tvLogForm'", TextView.class);
    logFormView = view;
    // The debouncing listener suppresses rapid repeated clicks before it calls the fragment
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogFormClicked();
      }
    });
    target.ibLogFormWarning = Utils.findRequiredViewAsType(source, R.id.ibLogFormWarning, "field 'ibLogFormWarning'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.tvSignLog, "field 'tvSignLog' and method 'onSignLogClick'");
    target.tvSignLog = Utils.castView(view, R.id.tvSignLog, "field 'tvSignLog'", TextView.class);
    signLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignLogClick();
      }
    });
    // No fragment field here; only the click handler is connected.
    view = Utils.findRequiredView(source, R.id.date_title_cont, "method 'onCalendarClick'");
    dateTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCalendarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onNavigationBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInsertStatus, "method 'onInsertStatusClicked'");
    insertStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInsertStatusClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDvir, "method 'onDvirClicked'");
    dvirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDvirClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DailyLogFragment target = this.target;
    // A second unbind throws instead of acting on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields so they no longer point to the old view tree.
    target.rvDailyLog = null;
    target.mGridView = null;
    target.appBarLayout = null;
    target.calendarView = null;
    target.datePickerView = null;
    target.tvLogForm = null;
    target.ibLogFormWarning = null;
    target.tvSignLog = null;

    // Each listener is removed before its reference is dropped, so the views stop pointing back to
    // the fragment.
    logFormView.setOnClickListener(null);
    logFormView = null;
    signLogView.setOnClickListener(null);
    signLogView = null;
    dateTitleView.setOnClickListener(null);
    dateTitleView = null;
    backView.setOnClickListener(null);
    backView = null;
    insertStatusView.setOnClickListener(null);
    insertStatusView = null;
    dvirView.setOnClickListener(null);
    dvirView = null;
  }
}
