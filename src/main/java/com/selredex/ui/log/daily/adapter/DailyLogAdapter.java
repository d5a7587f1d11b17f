/*
 * Feeds a RecyclerView from a flat list of daily log items, where each item's layout resource
 * doubles as its view type. The adapter inflates that layout, picks one of four holder classes for
 * it, and later casts the item at the same position to the matching item class for binding. Only
 * event holders receive the shared time formatter.
 */
package com.selredex.ui.log.daily.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selredex.R;
import com.selredex.ui.log.daily.adapter.event.EventItemDH;
import com.selredex.ui.log.daily.adapter.event.EventItemVH;
import com.selredex.ui.log.daily.adapter.group.GroupSectionItemDH;
import com.selredex.ui.log.daily.adapter.group.GroupSectionItemVH;
import com.selredex.ui.log.daily.adapter.group.unidentified.UnidentifiedSectionItemDH;
import com.selredex.ui.log.daily.adapter.group.unidentified.UnidentifiedSectionItemVH;
import com.selredex.ui.log.daily.adapter.violation.ViolationItemDH;
import com.selredex.ui.log.daily.adapter.violation.ViolationItemVH;
import com.selredex.utils.TimeFormat;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class DailyLogAdapter extends RecyclerView.Adapter<BaseItemVH> {

    /**
     * Passed to each event holder so their times and durations come from one formatter.
     */
    private final TimeFormat timeFormat;

    private final List<BaseItemDH> dataHolderList = new ArrayList<>();

    @Inject
    public DailyLogAdapter(TimeFormat timeFormat) {
        this.timeFormat = timeFormat;
    }

    /**
     * Replaces all rows at once and redraws everything instead of diffing. The old list is cleared
     * before copying, so a null argument fails after clearing, and an empty one leaves zero rows.
     */
    public void updateData(List<BaseItemDH> list) {
        dataHolderList.clear();
        dataHolderList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public BaseItemVH onCreateViewHolder(ViewGroup parent, @LayoutRes int viewType) {
        BaseItemVH viewHolder;
        // The view type is a layout id, so it is inflated directly; attachToRoot is false so that
        // RecyclerView can add the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

        if (viewType == R.layout.item_daily_log_group_section) {
            viewHolder = new GroupSectionItemVH(view);
        } else if (viewType == R.layout.item_daily_log_violation) {
            viewHolder = new ViolationItemVH(view);
        } else if (viewType == R.layout.item_daily_log_event) {
            viewHolder = new EventItemVH(view, timeFormat);
        } else if (viewType == R.layout.item_daily_log_unidentified_section) {
            viewHolder = new UnidentifiedSectionItemVH(view);
        } else {
            // An item whose getViewTypeRes returns any other layout stops the app here with an
            // Error.
            throw new Error();
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseItemVH holder, int position) {
        // The holder and item casts below hold only because both were chosen from the same layout
        // id at this position.
        int viewType = getItemViewType(position);

        if (viewType == R.layout.item_daily_log_group_section) {
            ((GroupSectionItemVH) holder).bindData((GroupSectionItemDH) dataHolderList.get(position));
        } else if (viewType == R.layout.item_daily_log_violation) {
            ((ViolationItemVH) holder).bindData((ViolationItemDH) dataHolderList.get(position));
        } else if (viewType == R.layout.item_daily_log_event) {
            ((EventItemVH) holder).bindData((EventItemDH) dataHolderList.get(position));
        } else if (viewType == R.layout.item_daily_log_unidentified_section) {
            ((UnidentifiedSectionItemVH) holder).bindData((UnidentifiedSectionItemDH) dataHolderList.get(position));
        }
    }

    @LayoutRes
    @Override
    public int getItemViewType(int position) {
        return dataHolderList.get(position).getViewTypeRes();
    }

    @Override
    public int getItemCount() {
        return dataHolderList.size();
    }
}
