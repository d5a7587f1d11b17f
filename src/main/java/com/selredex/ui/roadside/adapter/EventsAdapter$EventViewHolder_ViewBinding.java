/*
 * Binds an EventsAdapter.EventViewHolder to its item view. The constructor stores nine required
 * TextViews in the holder. It also resolves four colour ints from the item view's context, so each
 * holder carries its own copy of those colours. unbind clears only the view fields and the target
 * reference, and a second unbind throws.
 */
package com.selredex.ui.roadside.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selredex.R;

public class EventsAdapter$EventViewHolder_ViewBinding implements Unbinder {
  private EventsAdapter.EventViewHolder target;

  @UiThread
  public EventsAdapter$EventViewHolder_ViewBinding(EventsAdapter.EventViewHolder target, View source) {
    this.target = target;

    target.tvStatusNumber = Utils.findRequiredViewAsType(source, R.id.tvStatusNumber, "field 'tvStatusNumber'", TextView.class);
    target.tvStatusName = Utils.findRequiredViewAsType(source, R.id.tvStatusName, "field 'tvStatusName'", TextView.class);
    target.tvStatusOrigin = Utils.findRequiredViewAsType(source, R.id.tvStatusOrigin, "field 'tvStatusOrigin'", TextView.class);
    target.tvTimeActivateStatus = Utils.findRequiredViewAsType(source, R.id.tvTimeActivateStatus, "field 'tvTimeActivateStatus'", TextView.class);
    // The field name and the view id differ: tvDuringTimeInStatus is filled from
    // R.id.tvTimeDuration.
    target.tvDuringTimeInStatus = Utils.findRequiredViewAsType(source, R.id.tvTimeDuration, "field 'tvDuringTimeInStatus'", TextView.class);
    target.tvOdometerValue = Utils.findRequiredViewAsType(source, R.id.tvOdometerValue, "field 'tvOdometerValue'", TextView.class);
    target.tvEngineHours = Utils.findRequiredViewAsType(source, R.id.tvEngineHours, "field 'tvEngineHours'", TextView.class);
    target.tvStatusLocation = Utils.findRequiredViewAsType(source, R.id.tvStatusLocation, "field 'tvStatusLocation'", TextView.class);
    target.tvStatusComment = Utils.findRequiredViewAsType(source, R.id.tvStatusComment, "field 'tvStatusComment'", TextView.class);

    // The colours are read once per holder, at bind time, through ContextCompat.getColor on the
    // item view's context.
    Context context = source.getContext();
    target.redSecond = ContextCompat.getColor(context, R.color.app_red_second);
    target.green = ContextCompat.getColor(context, R.color.app_green);
    target.blue = ContextCompat.getColor(context, R.color.app_blue);
    target.orange = ContextCompat.getColor(context, R.color.app_orange);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventsAdapter.EventViewHolder target = this.target;
    // The null check makes a repeated unbind fail at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The colour fields are primitives and keep their values after unbind.
    target.tvStatusNumber = null;
    target.tvStatusName = null;
    target.tvStatusOrigin = null;
    target.tvTimeActivateStatus = null;
    target.tvDuringTimeInStatus = null;
    target.tvOdometerValue = null;
    target.tvEngineHours = null;
    target.tvStatusLocation = null;
    target.tvStatusComment = null;
  }
}
