/*
 * Lists stored trailers, one platform single-line row each showing the trailer id, and reports a
 * tapped row's TrailerStored to the listener. The list comes from the constructor or from
 * setTrailerList, which also refreshes the rows.
 */
package com.selredex.ui.dvir.create.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selredex.models.inspection.TrailerStored;

import java.util.List;

public class TrailersInListAdapter extends RecyclerView.Adapter<TrailersInListAdapter.TrailerViewHolder> {
    /**
     * Must not be null once the adapter is attached, since getItemCount calls size on it.
     */
    private List<TrailerStored> trailerList;
    private TrailersListener listener;

    public TrailersInListAdapter(List<TrailerStored> trailers, TrailersListener listener) {
        this.trailerList = trailers;
        this.listener = listener;
    }

    public void setTrailerList(List<TrailerStored> trailerList) {
        this.trailerList = trailerList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TrailerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView adds the row itself.
        View messageTemplate = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new TrailerViewHolder(messageTemplate);
    }

    @Override
    public void onBindViewHolder(@NonNull TrailerViewHolder viewHolder, int position) {
        viewHolder.bindItem(trailerList.get(position));
    }

    public class TrailerViewHolder extends RecyclerView.ViewHolder {

        @BindView(android.R.id.text1)
        TextView tvTitle;

        TrailerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(TrailerStored item) {
            tvTitle.setText(item.getTrailerId());
            // The click listener is replaced on each bind, so a recycled row reports the item it
            // now shows, captured here.
            tvTitle.setOnClickListener(view -> listener.onTrailerItemClicked(item));
        }
    }

    @Override
    public int getItemCount() {
        return trailerList.size();
    }

    public interface TrailersListener {
        void onTrailerItemClicked(TrailerStored trailer);
    }
}
