package com.selredex.ui.vehicle;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
        return new VehicleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_vehicle, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VehicleHolder holder, int position) {
        TinyVehicle item = items.get(position);
        holder.itemView.setOnClickListener(v -> listener.onVehicleClicked(item));
        holder.tvVehicle.setText(item.getName());
    }

    public void setItems(List<TinyVehicle> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class VehicleHolder extends RecyclerView.ViewHolder {
        final TextView tvVehicle;

        VehicleHolder(View itemView) {
            super(itemView);
            tvVehicle = itemView.findViewById(R.id.tvVehicle);
        }
    }

    public interface VehicleListener {
        void onVehicleClicked(TinyVehicle vehicle);
    }
}
