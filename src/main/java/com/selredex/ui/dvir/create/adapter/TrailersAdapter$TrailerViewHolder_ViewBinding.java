/*
 * Binds TrailersAdapter.TrailerViewHolder's four view fields to views in the row by id, and clears
 * them all on unbind. Each lookup throws if its view is absent or has another type. Field names
 * need not match ids: ibTrailerOptionMenu is found by ibDvirOptionMenuTrailer, and etTrailerValue
 * is taken as a TextView. A second unbind throws IllegalStateException because target is already
 * null.
 */
package com.selredex.ui.dvir.create.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selredex.R;

public class TrailersAdapter$TrailerViewHolder_ViewBinding implements Unbinder {
  private TrailersAdapter.TrailerViewHolder target;

  @UiThread
  public TrailersAdapter$TrailerViewHolder_ViewBinding(
      TrailersAdapter.TrailerViewHolder target, View source) {
    this.target = target;

    target.etTrailerValue = Utils.findRequiredViewAsType(source, R.id.etTrailerValue, "field 'etTrailerValue'", TextView.class);
    target.ibTrailerOptionMenu = Utils.findRequiredViewAsType(source, R.id.ibDvirOptionMenuTrailer, "field 'ibTrailerOptionMenu'", ImageButton.class);
    target.llTrailerDefectsContainer = Utils.findRequiredViewAsType(source, R.id.llTrailerDefectsContainer, "field 'llTrailerDefectsContainer'", LinearLayout.class);
    target.rvDefectsListTrailer = Utils.findRequiredViewAsType(source, R.id.rvDefectsListTrailer, "field 'rvDefectsListTrailer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrailersAdapter.TrailerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTrailerValue = null;
    target.ibTrailerOptionMenu = null;
    target.llTrailerDefectsContainer = null;
    target.rvDefectsListTrailer = null;
  }
}
