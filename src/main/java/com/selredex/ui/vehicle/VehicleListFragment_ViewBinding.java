/*
 * ButterKnife binding that assigns the RecyclerView with id rvRoot to rvVehicles when it is built,
 * and fails if that view is absent or of another type. unbind nulls both the field and the stored
 * target, so a second unbind throws.
 */
package com.selredex.ui.vehicle;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selredex.R;

public final class VehicleListFragment_ViewBinding
        implements Unbinder {

    private VehicleListFragment target;

    @UiThread
    public VehicleListFragment_ViewBinding(final VehicleListFragment target, final View view) {
        this.target = target;
        target.rvVehicles = Utils
                .findRequiredViewAsType(view, R.id.rvRoot, "field 'rvVehicles'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        final VehicleListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rvVehicles = null;
    }
}
