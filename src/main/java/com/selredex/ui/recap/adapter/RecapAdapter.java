/*
 * Shows recap entries in a RecyclerView with two row kinds: entries that carry a cycle-restart
 * event get a row with a reject button, and all others get a day row with a date and accumulated
 * time. setItems copies and reverses the given list, so position 0 shows the last element passed
 * in. The view type chosen for a position decides which holder is created, and onBindViewHolder
 * fills it from the same position. Clicks from either row go to the single Listener given at
 * construction.
 */
package com.selredex.ui.recap.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selredex.R;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.models.DurationDriveEvent;
import com.selredex.utils.TimeFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * Adapter for showing the recap list; items are shown in reverse order.
 */
public final class RecapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and read back in onCreateViewHolder; they only
     * need to differ.
     */
    private final int REJECT_TYPE = 0;
    private final int SIMPLE_TYPE = 1;
    @NonNull
    private final List<DurationDriveEvent> items = new ArrayList<>();

    /**
     * Passed to every holder this adapter creates, so all row clicks reach one receiver.
     */
    private Listener listener;

    @Inject
    public RecapAdapter(final Listener listener){
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Any view type other than REJECT_TYPE falls through to the day row.
        if(viewType == REJECT_TYPE){
            final View reject = inflater.inflate(R.layout.item_recap_reject, parent, false);
            return new RejectHolder(reject, listener);
        }else{
            final View dayDriving = inflater.inflate(R.layout.item_recap, parent, false);
            return new DayDrivingHolder(dayDriving, listener);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Each holder type is checked separately; a holder matching neither is left unbound.
        if(holder instanceof DayDrivingHolder) ((DayDrivingHolder) holder).bindItem(getItemDTO(position));
        if(holder instanceof RejectHolder) ((RejectHolder) holder).bindItem(getItemDTO(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private DurationDriveEvent getItemDTO(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(final int position) {
        // The row kind follows isContainEvent on the entry at that position.
        if(getItemDTO(position).isContainEvent()) return REJECT_TYPE;
        else return SIMPLE_TYPE;
    }

    public void setItems(@NonNull final List<DurationDriveEvent> items) {
        // Copies into the adapter's own list rather than keeping the caller's, then reverses it,
        // so input [A, B, C] shows C, B, A at positions 0 to 2; the full refresh redraws every
        // row.
        this.items.clear();
        this.items.addAll(items);
        Collections.reverse(this.items);
        notifyDataSetChanged();
    }

    /**
     * Holder for a cycle restart item that can be rejected.
     */
    static class RejectHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCycleDay)
        TextView tvCycleDay;
        @BindView(R.id.btnReject)
        Button btnReject;

        final Listener listener;

        RejectHolder(View view, Listener listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.listener = listener;
        }

        void bindItem(@NonNull final DurationDriveEvent itemDTO) {
            final DriveEvent event = itemDTO.getEvent();

            // The text combines the restart hour from the event's cycle reset with its occurrence
            // formatted as a day of week.
            tvCycleDay.setText(String.format("%s Hour Restart on %s", event.restartHourCycleReset.getRestartHour(), TimeFormat.getDayOfWeekFormatted(event.occurrence
                    .toDate())));

            // The click handler is replaced on each bind, so a recycled row reports the event it
            // now shows.
            btnReject.setOnClickListener(v -> listener.onRejectClicked(event));
        }
    }

    /**
     * Holder for a day with its accumulated duty time.
     */
    static class DayDrivingHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCycleDayDate)
        TextView tvDayDate;
        @BindView(R.id.tvCycleDayTime)
        TextView tvCycleTime;

        final Listener listener;

        DayDrivingHolder(View itemView, Listener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        void bindItem(DurationDriveEvent itemDTO) {
            tvDayDate.setText(TimeFormat.getDisplayDateForLogsList(itemDTO.dateTime));
            tvCycleTime.setText(TimeFormat.getDurationFormatted(itemDTO.getLengthOfTime()));

            // The click passes the entry's dateTime, so the receiver gets the day itself rather
            // than a position in the reversed list.
            itemView.setOnClickListener(v -> listener.onDayClicked(itemDTO.dateTime));
        }
    }

    /**
     * Callbacks for clicks on recap items.
     */
    public interface Listener {
        void onRejectClicked(DriveEvent event);

        void onDayClicked(DateTime dateTime);
    }
}
