/*
 * Feeds a list of vehicles into a RecyclerView, one text row per vehicle showing its name. Each
 * row is inflated from item_rv_vehicle, and the holder's constructor binds its TextView through
 * ButterKnife. onBindViewHolder then copies in the name of the vehicle at that position, so
 * recycled rows are overwritten each time.
 */
package com.selredex.ui.paired.device;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selredex.R;
import com.selredex.models.vehicle.TinyVehicle;

import java.util.List;

public class VehiclesRecyclerAdapter extends RecyclerView.Adapter<VehiclesRecyclerAdapter.ViewHolder> {
    /**
     * {@link TinyVehicle} list, without detailed information.
     */
    private List<TinyVehicle> vehicles;

    VehiclesRecyclerAdapter(List<TinyVehicle> vehicles) {
        // Keeps the caller's list reference, so item count and binding always read its current
        // contents.
        this.vehicles = vehicles;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The parent is passed for layout parameters, but attachToRoot is false because the
        // RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.item_rv_vehicle, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The position ranges from zero to getItemCount minus one, which is the size of the list.
        holder.bind(vehicles.get(position));
    }

    @Override
    public int getItemCount() {
        return vehicles.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvVehicle) TextView tvVehicle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(TinyVehicle vehicle) {
            tvVehicle.setText(vehicle.getName());
        }
    }
}
