package com.selredex.ui.log.list.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selredex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds day items to a RecyclerView, one inflated row per item, and reports row taps to a
 * listener. The adapter keeps its own list, which setItems replaces wholesale before redrawing
 * every row; each bound row sets its date text, shows or hides three notification icons from the
 * item's flags and installs a click handler for that item.
 */
public final class LogsAdapter extends RecyclerView.Adapter<LogsAdapter.LogHolder> {

    private final List<ItemLogDataHolder> logs = new ArrayList<>();
    private final Listener listener;

    public LogsAdapter(Listener listener) {
        this.listener = listener;
    }

    @Override
    public final LogHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rv_logs_day, parent, false);
        return new LogHolder(view, listener);
    }

    @Override
    public final void onBindViewHolder(LogHolder holder, int position) {
        final ItemLogDataHolder item = logs.get(position);
        holder.bindItem(item);
    }

    @Override
    public final int getItemCount() {
        return logs.size();
    }

    public final void setItems(List<ItemLogDataHolder> items) {
        // Items are copied into the adapter's own list, so later changes to the caller's list do
        // not change the rows; an empty list clears them.
        logs.clear();
        logs.addAll(items);
        notifyDataSetChanged();
    }

    public interface Listener {

        void onLogClicked(ItemLogDataHolder item);
    }

    static class LogHolder extends RecyclerView.ViewHolder {

        final Listener listener;

        @BindView(R.id.tvLogDay) TextView tvLogDay;
        @BindView(R.id.btnErrorNotification) ImageButton notifyError;
        @BindView(R.id.btnUnidentifiedNotification) Button notifyUnidentified;
        @BindView(R.id.btnSuggestionNotification) Button notifySuggestion;

        LogHolder(View itemView, Listener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
        }

        void bindItem(ItemLogDataHolder item) {
            // Replaced on every bind, since a recycled holder would otherwise report the item it
            // showed before.
            itemView.setOnClickListener(v -> listener.onLogClicked(item));
            tvLogDay.setText(item.getDisplayDate());
            // GONE rather than INVISIBLE, so hidden icons take no space in the row.
            notifyError.setVisibility(item.hasError() ? View.VISIBLE : View.GONE);
            notifyUnidentified.setVisibility(item.hasUnidentified() ? View.VISIBLE : View.GONE);
            notifySuggestion.setVisibility(item.hasSuggestion() ? View.VISIBLE : View.GONE);
        }

    }
}
