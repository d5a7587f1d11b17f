/*
 * Shows DefectDTO rows in a RecyclerView, each inflated from the inspection grid layout and filled
 * with vehicle id, comment and defect name. setItems copies the given list into the adapter's own
 * list and redraws every row. onBindViewHolder and getItemCount both read that one list, so they
 * stay in step.
 */
package com.selredex.ui.roadside.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selredex.R;
import com.selredex.repositories.inspection.DefectDTO;

import java.util.ArrayList;
import java.util.List;

public class DefectsAdapter extends RecyclerView.Adapter<DefectsAdapter.DefectHolder> {

    private final List<DefectDTO> items;

    {
        items = new ArrayList<>();
    }

    @Override
    public DefectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_inspection_grid, parent, false);
        return new DefectHolder(view);
    }

    @Override
    public void onBindViewHolder(DefectHolder holder, int position) {
        DefectDTO item = items.get(position);
        holder.bindItem(item);
    }

    public void setItems(List<DefectDTO> items) {
        // The caller's list is copied, not kept, so later changes to it do not reach the adapter
        // until setItems runs again; a null list throws at addAll.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class DefectHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvVehicle) TextView tvVehicle;
        @BindView(R.id.tvComment) TextView tvComment;
        @BindView(R.id.tvDefect) TextView tvDefect;

        DefectHolder(View itemView) {
            super(itemView);
            // Fills the three TextView fields through DefectsAdapter$DefectHolder_ViewBinding;
            // without this call bindItem would hit null views.
            ButterKnife.bind(this, itemView);
        }

        void bindItem(DefectDTO item) {
            tvVehicle.setText(item.getVehicleId());
            tvComment.setText(item.getComment());
            tvDefect.setText(item.getName());
        }
    }

}
