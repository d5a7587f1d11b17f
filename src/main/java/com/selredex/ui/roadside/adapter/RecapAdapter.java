/*
 * Shows one recap row per DurationDriveEvent, giving a date and a formatted length of time. Rows
 * are inflated from the recap grid layout, and ButterKnife fills the holder's two TextViews.
 * setItems replaces the adapter's own list wholesale and redraws everything. Binding then reads
 * that list by position.
 */
package com.selredex.ui.roadside.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selredex.R;
import com.selredex.models.DurationDriveEvent;
import com.selredex.utils.TimeFormat;

import java.util.ArrayList;
import java.util.List;

public class RecapAdapter extends RecyclerView.Adapter<RecapAdapter.DailyRecapHolder> {

    private final List<DurationDriveEvent> items;

    {
        items = new ArrayList<>();
    }

    @NonNull
    @Override
    public DailyRecapHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_recap_grid, parent, false);
        return new DailyRecapHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DailyRecapHolder holder, int position) {
        DurationDriveEvent item = items.get(position);
        holder.bindItem(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies the caller's list into the adapter's own list, so later changes to the caller's list
     * are not seen; a null list throws at addAll.
     */
    public void setItems(List<DurationDriveEvent> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    static class DailyRecapHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCycleDayDate) TextView tvDayDate;
        @BindView(R.id.tvCycleDayTime) TextView tvCycleTime;

        DailyRecapHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindItem(DurationDriveEvent item) {
            // Both helpers are called on the TimeFormat class itself, so this adapter, unlike
            // EventsAdapter, needs no formatter set before binding.
            tvDayDate.setText(TimeFormat.getDisplayDateForLogsList(item.dateTime));
            tvCycleTime.setText(TimeFormat.getDurationFormatted(item.getLengthOfTime()));
        }
    }
}
