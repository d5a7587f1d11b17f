/*
 * Connects a BaseEventFragment to the views of its layout and forwards clicks, focus changes and
 * text edits on those views to the fragment's handler methods. The constructor looks up each view
 * by id in the source view, casts it to the field's type, assigns it to the target, and attaches
 * listeners. Views that carry listeners, and their text watchers, are also kept in this object's
 * own fields so that unbind can detach exactly those listeners later. unbind is meant to run once
 * after construction: it clears the target's view fields, detaches every listener attached here,
 * and throws on a second call.
 */
package com.selredex.ui.event.base;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selredex.R;
import com.selredex.ui.widget.EventIconView;
import com.selredex.ui.widget.grid.GridView;

public class BaseEventFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; set to null by unbind, and that null is how a repeated unbind is
   * detected.
   */
  private BaseEventFragment target;

  /**
   * These references duplicate some of the target's fields because unbind clears the target's
   * fields first and still needs the views afterwards to detach their listeners.
   */
  private View startTimeView;
  private View endTimeView;
  private View startLocationView;
  /**
   * Each watcher is stored because removeTextChangedListener only removes the exact instance that
   * was added.
   */
  private TextWatcher startLocationTextWatcher;
  private View endLocationView;
  private TextWatcher endLocationTextWatcher;
  private View odometerStartView;
  private TextWatcher odometerStartTextWatcher;
  private View odometerEndView;
  private TextWatcher odometerEndTextWatcher;
  private View vehicleView;
  private TextWatcher vehicleTextWatcher;
  private View commentView;
  private TextWatcher commentTextWatcher;

  /**
   * Runs on the UI thread. Each required lookup throws if the id is missing from the source view,
   * and the quoted description names the field and methods involved in that error.
   */
  @UiThread
  public BaseEventFragment_ViewBinding(final BaseEventFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onPickStartTime'");
    // castView checks the found view against TextView and fails with the given description if the
    // layout holds a different type under this id.
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    startTimeView = view;
    // The debouncing listener drops taps that arrive before it re-enables itself, so a quick
    // double tap calls onPickStartTime once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPickStartTime();
      }
    });
    // Bound without listeners, so no reference is kept here and unbind only clears the target
    // field.
    target.odometerContainer = Utils.findRequiredViewAsType(source, R.id.ll_odometer_container, "field 'odometerContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onPickEndTime'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPickEndTime();
      }
    });
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gvLog, "field 'mGridView'", GridView.class);
    target.imDecline = Utils.findRequiredViewAsType(source, R.id.imDecline, "field 'imDecline'", ImageView.class);
    target.imAccept = Utils.findRequiredViewAsType(source, R.id.imAccept, "field 'imAccept'", ImageView.class);
    target.llAcceptDeclineContainer = Utils.findRequiredViewAsType(source, R.id.ll_accept_decline_container, "field 'llAcceptDeclineContainer'", LinearLayout.class);
    target.tilStartLocation = Utils.findRequiredViewAsType(source, R.id.tilStartLocation, "field 'tilStartLocation'", TextInputLayout.class);
    // One view serves three members: the etStartLocation field, a focus handler and a text
    // handler, so it is found once and reused for all of them.
    view = Utils.findRequiredView(source, R.id.etStartLocation, "field 'etStartLocation', method 'onStartLocationFocusChanged', and method 'onStartLocationChanged'");
    target.etStartLocation = Utils.castView(view, R.id.etStartLocation, "field 'etStartLocation'", EditText.class);
    startLocationView = view;
    // Forwards only the new focus state; the focused view itself is not passed on.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onStartLocationFocusChanged(hasFocus);
      }
    });
    // Only onTextChanged forwards anything. Its text is the whole current content after the edit,
    // so typing "A" then "B" calls onStartLocationChanged with "A" and then "AB". Text set from
    // code also fires this watcher.
    startLocationTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onStartLocationChanged(text);
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(startLocationTextWatcher);
    // Each TextInputLayout is bound by itself, separately from the EditText that follows it.
    target.tilEndLocation = Utils.findRequiredViewAsType(source, R.id.tilEndLocation, "field 'tilEndLocation'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.etEndLocation, "field 'etEndLocation', method 'onEndLocationFocusChanged', and method 'onEndLocationChanged'");
    target.etEndLocation = Utils.castView(view, R.id.etEndLocation, "field 'etEndLocation'", EditText.class);
    endLocationView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onEndLocationFocusChanged(hasFocus);
      }
    });
    // Same pattern as the start location watcher: each change passes the full current text to
    // onEndLocationChanged.
    endLocationTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onEndLocationChanged(text);
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(endLocationTextWatcher);
    // The odometer start and end fields are wired the same way as the location fields.
    target.tilOdometerStart = Utils.findRequiredViewAsType(source, R.id.tilOdometerStart, "field 'tilOdometerStart'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.etOdometerStart, "field 'etOdometerStart', method 'onOdometerStartFocusChanged', and method 'onOdometerStartChanged'");
    target.etOdometerStart = Utils.castView(view, R.id.etOdometerStart, "field 'etOdometerStart'", EditText.class);
    odometerStartView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onOdometerStartFocusChanged(hasFocus);
      }
    });
    // Every keystroke in the start odometer field calls onOdometerStartChanged with the complete
    // text, not just the changed characters.
    odometerStartTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onOdometerStartChanged(text);
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(odometerStartTextWatcher);
    target.tilOdometerEnd = Utils.findRequiredViewAsType(source, R.id.tilOdometerEnd, "field 'tilOdometerEnd'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.etOdometerEnd, "field 'etOdometerEnd', method 'onOdometerEndFocusChanged', and method 'onOdometerEndChanged'");
    target.etOdometerEnd = Utils.castView(view, R.id.etOdometerEnd, "field 'etOdometerEnd'", EditText.class);
    odometerEndView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onOdometerEndFocusChanged(hasFocus);
      }
    });
    // Same as the start watcher, but forwards to onOdometerEndChanged.
    odometerEndTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onOdometerEndChanged(text);
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(odometerEndTextWatcher);
    // etDistance gets no listeners, so edits to it reach the fragment only if the fragment reads
    // the field.
    target.etDistance = Utils.findRequiredViewAsType(source, R.id.etDistance, "field 'etDistance'", EditText.class);
    target.tilVehicle = Utils.findRequiredViewAsType(source, R.id.tilVehicle, "field 'tilVehicle'", TextInputLayout.class);
    // The handler name here is onVehicleIdChanged, not a name matching the field.
    view = Utils.findRequiredView(source, R.id.etVehicle, "field 'etVehicle', method 'onVehicleFocusChanged', and method 'onVehicleIdChanged'");
    // This view is cast to the auto-complete type. Choosing a suggestion replaces its text, which
    // also runs vehicleTextWatcher.
    target.etVehicle = Utils.castView(view, R.id.etVehicle, "field 'etVehicle'", AppCompatAutoCompleteTextView.class);
    vehicleView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onVehicleFocusChanged(hasFocus);
      }
    });
    vehicleTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onVehicleIdChanged(text);
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(vehicleTextWatcher);
    // The layout id is etAddComment while the field is etComment; the cast on the next line must
    // use the same id.
    view = Utils.findRequiredView(source, R.id.etAddComment, "field 'etComment', method 'onCommentFocusChanged', and method 'onCommentChanged'");
    target.etComment = Utils.castView(view, R.id.etAddComment, "field 'etComment'", EditText.class);
    commentView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onCommentFocusChanged(hasFocus);
      }
    });
    commentTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onCommentChanged(text);
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(commentTextWatcher);
    // The four icons go into the list in the order off duty, sleeper berth, driving, on duty. The
    // label and container lists use the same order, so one index picks matching entries. For
    // example, index 2 gives the driving icon, the driving label and the third container.
    target.eventIconViewsList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.eivOffDuty, "field 'eventIconViewsList'", EventIconView.class), 
        Utils.findRequiredViewAsType(source, R.id.eivSleeperBerth, "field 'eventIconViewsList'", EventIconView.class), 
        Utils.findRequiredViewAsType(source, R.id.eivDriving, "field 'eventIconViewsList'", EventIconView.class), 
        Utils.findRequiredViewAsType(source, R.id.eivOnDuty, "field 'eventIconViewsList'", EventIconView.class));
    target.eventIconLabelsList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tvOffDuty, "field 'eventIconLabelsList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvSleeperBerth, "field 'eventIconLabelsList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvDriving, "field 'eventIconLabelsList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvOnDuty, "field 'eventIconLabelsList'", TextView.class));
    target.eventIconContainersList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.rl_event_ic_container_one, "field 'eventIconContainersList'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_event_ic_container_two, "field 'eventIconContainersList'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_event_ic_container_three, "field 'eventIconContainersList'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_event_ic_container_four, "field 'eventIconContainersList'", RelativeLayout.class));

    // Resources come from the source view's context, so the dimension follows that context's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dimension to whole pixels, e.g. 4dp at density 2.0 gives
    // 8. A nonzero value never rounds down to 0.
    target.dropDownOffset = res.getDimensionPixelSize(R.dimen.dropDownOffset);
  }

  /**
   * CallSuper requires any override to call this method so the listeners below are still detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseEventFragment target = this.target;
    // A second unbind fails here instead of running into null listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a later call hits the check above.
    this.target = null;

    // Clearing these fields lets the fragment outlive its view hierarchy without keeping the old
    // views reachable.
    target.tvStartTime = null;
    target.odometerContainer = null;
    target.tvEndTime = null;
    target.tvDuration = null;
    target.mGridView = null;
    target.imDecline = null;
    target.imAccept = null;
    target.llAcceptDeclineContainer = null;
    target.tilStartLocation = null;
    target.etStartLocation = null;
    target.tilEndLocation = null;
    target.etEndLocation = null;
    target.tilOdometerStart = null;
    target.etOdometerStart = null;
    target.tilOdometerEnd = null;
    target.etOdometerEnd = null;
    target.etDistance = null;
    target.tilVehicle = null;
    target.etVehicle = null;
    target.etComment = null;
    target.eventIconViewsList = null;
    target.eventIconLabelsList = null;
    target.eventIconContainersList = null;

    // Detaching listeners matters because each anonymous listener holds the target; leaving them
    // attached would keep the fragment reachable from the old views.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    startLocationView.setOnFocusChangeListener(null);
    ((TextView) startLocationView).removeTextChangedListener(startLocationTextWatcher);
    // Watcher and view are cleared only after removal, since removal needs both references.
    startLocationTextWatcher = null;
    startLocationView = null;
    endLocationView.setOnFocusChangeListener(null);
    ((TextView) endLocationView).removeTextChangedListener(endLocationTextWatcher);
    endLocationTextWatcher = null;
    endLocationView = null;
    odometerStartView.setOnFocusChangeListener(null);
    ((TextView) odometerStartView).removeTextChangedListener(odometerStartTextWatcher);
    odometerStartTextWatcher = null;
    odometerStartView = null;
    odometerEndView.setOnFocusChangeListener(null);
    ((TextView) odometerEndView).removeTextChangedListener(odometerEndTextWatcher);
    odometerEndTextWatcher = null;
    odometerEndView = null;
    vehicleView.setOnFocusChangeListener(null);
    ((TextView) vehicleView).removeTextChangedListener(vehicleTextWatcher);
    vehicleTextWatcher = null;
    vehicleView = null;
    // The comment field is detached last, matching the order in which it was bound.
    commentView.setOnFocusChangeListener(null);
    ((TextView) commentView).removeTextChangedListener(commentTextWatcher);
    commentTextWatcher = null;
    commentView = null;
  }
}
