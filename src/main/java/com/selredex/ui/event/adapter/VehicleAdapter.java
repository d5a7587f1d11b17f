/*
 * Supplies vehicle suggestions for a dropdown or autocomplete field by matching typed text against
 * vehicle names. The constructor keeps the full list, and a lazily created filter searches it.
 * publishResults copies the matches into filteredVehicles, which getCount, getItem and getView all
 * read, so rows appear only after a filter pass has published. A chosen suggestion is turned back
 * into text as the vehicle's name.
 */
package com.selredex.ui.event.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.selredex.models.vehicle.TinyVehicle;

import java.util.ArrayList;
import java.util.List;

public class VehicleAdapter extends ArrayAdapter<TinyVehicle> {

    private final List<TinyVehicle> tinyVehicleList;
    /**
     * Starts empty, so getCount returns zero until the filter publishes its first results; only
     * publishResults fills it.
     */
    private List<TinyVehicle> filteredVehicles = new ArrayList<>();
    private VehicleAdapterFilter vehicleFilter;


    public VehicleAdapter(@NonNull Context context, @NonNull List<TinyVehicle> tinyEventList) {
        super(context, android.R.layout.simple_dropdown_item_1line, tinyEventList);
        this.tinyVehicleList = tinyEventList;
    }

    @Override
    public @NonNull View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        TinyVehicle tinyVehicle = getItem(position);

        View rowView;
        if (convertView == null) {
            rowView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_dropdown_item_1line,
                    parent, false);
        } else {
            rowView = convertView;
        }

        // The root of the platform simple_dropdown_item_1line layout is itself a TextView, so the
        // cast holds for both inflated and recycled rows.
        TextView text = (TextView) rowView;
        text.setText(tinyVehicle.getName());

        return rowView;
    }

    @Override
    public int getCount() {
        return filteredVehicles.size();
    }

    @Override
    public @Nullable TinyVehicle getItem(int i) {
        return filteredVehicles.get(i);
    }

    @Override
    public @NonNull Filter getFilter() {
        // One filter is created on the first request and returned afterwards, so every pass
        // searches the same full list.
        if (vehicleFilter != null) {
            return vehicleFilter;
        } else {
            vehicleFilter = new VehicleAdapterFilter(this, tinyVehicleList);
            return vehicleFilter;
        }
    }


    private final static class VehicleAdapterFilter extends Filter {
        private VehicleAdapter adapter;
        private List<TinyVehicle> originalList;
        private List<TinyVehicle> filteredList;

        public VehicleAdapterFilter(VehicleAdapter adapter, List<TinyVehicle> originalList) {
            super();
            this.adapter = adapter;
            this.originalList = originalList;
            this.filteredList = new ArrayList<>();
        }

        /**
         * Android's Filter runs this on a worker thread and hands the results to publishResults on
         * the UI thread.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A fresh list object is made for every filtering pass and handed out as
            // results.values.
            filteredList = new ArrayList<>();
            final FilterResults results = new FilterResults();

            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(originalList);
            } else {
                // Matching is a case-insensitive substring test: typing " Van" becomes "van" and
                // matches a vehicle named "Blue Van". A constraint of only spaces trims to an
                // empty pattern, which every name contains, so all vehicles pass.
                final String filterPattern = constraint.toString().toLowerCase().trim();

                for (final TinyVehicle tinyVehicle : originalList) {
                    if (tinyVehicle.getName().toLowerCase().contains(filterPattern)) {
                        filteredList.add(tinyVehicle);
                    }
                }
            }

            results.values = filteredList;
            results.count = filteredList.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Copies into the adapter's own list, since the filter's list is replaced on the next
            // pass.
            adapter.filteredVehicles.clear();
            adapter.filteredVehicles.addAll((List<TinyVehicle>) results.values);
            // This runs on the UI thread, so the adapter's list is changed there before the view
            // is told to redraw.
            adapter.notifyDataSetChanged();
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Gives the text placed in the input field when a suggestion is picked.
            return ((TinyVehicle) resultValue).getName();
        }
    }
}
