package com.selredex.ui.vehicle;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selredex.R;
import com.selredex.models.vehicle.TinyVehicle;

import java.util.ArrayList;
import java.util.List;

public final class VehicleListAdapter extends RecyclerView.Adapter<VehicleListAdapter.VehicleHolder> {
    private final List<TinyVehicle> items = new ArrayList<>();
    private final VehicleListener listener;

    VehicleListAdapter(VehicleListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public VehicleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rv_vehicle, parent, false);
        return new VehicleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VehicleHolder holder, int position) {
        holder.bindItem(items.get(position), listener);
    }

    /**
     * Copies into the adapter's own list; an empty list clears the rows.
     */
    public void setItems(List<TinyVehicle> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class VehicleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvVehicle) TextView tvVehicle;

        VehicleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(VehicleHolder.this, itemView);
        }

        public void bindItem(TinyVehicle item, VehicleListener listener) {
            itemView.setOnClickListener(v -> listener.onVehicleClicked(item));
            tvVehicle.setText(item.getName());
        }
    }

    public interface VehicleListener {
        void onVehicleClicked(TinyVehicle vehicle);
    }
}
