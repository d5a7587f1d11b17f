/*
 * Shows a list of drivers in a RecyclerView, one inflated row per driver with its name and
 * license. Each tap on a row goes to the listener given at construction, with that row's driver.
 * setItems replaces the list's contents and redraws every row.
 */
package com.selredex.ui.codriver.list;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selredex.R;
import com.selredex.models.driver.TinyDriver;

import java.util.ArrayList;
import java.util.List;

public final class CoDriverListAdapter extends RecyclerView.Adapter<CoDriverListAdapter.CoDriverHolder> {
    /**
     * The adapter owns this list; setItems copies into it rather than keeping the caller's list.
     */
    private List<TinyDriver> items = new ArrayList<>();
    private CoDriverListener listener;

    CoDriverListAdapter( CoDriverListener listener ) {
        this.listener = listener;
    }


    @NonNull
    @Override
    public CoDriverHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tiny_driver, parent, false);
        return new CoDriverHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CoDriverHolder holder, int position) {
        holder.bindItem(items.get(position), listener);
    }

    /**
     * Clears and refills in place, so an empty argument leaves an empty list and getItemCount
     * returns zero.
     */
    public void setItems(List<TinyDriver> items ) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Its two TextView fields are filled by ButterKnife.bind in the constructor from the row
     * view's ids.
     */
    public static class CoDriverHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDriverName) TextView tvDriverName;
        @BindView(R.id.tvDriverLicense) TextView tvDriverLicense;

        CoDriverHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(CoDriverHolder.this, itemView);
        }

        public void bindItem(TinyDriver item, CoDriverListener listener) {
            // Each bind replaces the click listener, so a reused row reports its current driver
            // rather than an earlier one.
            itemView.setOnClickListener( v -> listener.onCoDriverClicked(item) );

            // Joins state and number with a space, for example state "TX" and number "123" give
            // "TX 123"; a null part is printed as "null".
            String driverLicenseText = String.format("%s %s", item.getLicenseState(), item.getLicenseNumber());
            String driverNameText = String.format("%s %s", item.getFirstName(), item.getLastName());

            tvDriverName.setText(driverNameText);
            tvDriverLicense.setText(driverLicenseText);
        }
    }

    public interface CoDriverListener {
        void onCoDriverClicked(TinyDriver driver);
    }
}
