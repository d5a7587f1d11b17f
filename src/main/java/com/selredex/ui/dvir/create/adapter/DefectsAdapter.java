/*
 * Lists fixed defect names as checkbox rows and keeps a list of the checked names. A tap anywhere
 * on a row flips its checkbox, updates that list and tells the required listener. Each bind
 * restores the box from the list. A non-null list passed to the constructor is used directly, so
 * the caller sees every change.
 */
package com.selredex.ui.dvir.create.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selredex.R;

import java.util.ArrayList;

public class DefectsAdapter extends RecyclerView.Adapter<DefectsAdapter.DefectViewHolder> {
    private String[] defectList;
    /**
     * Membership is by String equality, so two rows with the same name show the same checked
     * state.
     */
    private ArrayList<String> checkedDefects = new ArrayList<>();

    @NonNull
    private OnItemCheckListener onItemCheckListener;

    public DefectsAdapter(String[] defectList, ArrayList<String> checkedDefects, @NonNull OnItemCheckListener onItemCheckListener) {
        this.defectList = defectList;
        this.onItemCheckListener = onItemCheckListener;
        if (checkedDefects != null) {
            this.checkedDefects = checkedDefects;
        }
    }

    @NonNull
    @Override
    public DefectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View messageTemplate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_defects_list, parent, false);
        return new DefectViewHolder(messageTemplate);
    }

    @Override
    public void onBindViewHolder(@NonNull DefectViewHolder viewHolder, int position) {
        viewHolder.setTitle(defectList[position]);

        final String defectName = defectList[position];
        if (checkedDefects.contains(defectName)) {
            viewHolder.cbDefect.setChecked(true);
        } else {
            viewHolder.cbDefect.setChecked(false);
        }

        // The listener is set again on every bind, so a recycled holder acts on its current name,
        // which the lambda captures as defectName.
        viewHolder.setOnClickListener(
                view -> {
                    viewHolder.cbDefect.setChecked(!viewHolder.cbDefect.isChecked());

                    if (viewHolder.cbDefect.isChecked()) {
                        // On check the name is added before the listener runs. On uncheck the
                        // listener runs before removal, so during either call the list still holds
                        // the name.
                        checkedDefects.add(defectName);
                        onItemCheckListener.onItemCheck(defectName);
                    } else {
                        onItemCheckListener.onItemUncheck(defectName);
                        checkedDefects.remove(defectName);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return defectList.length;
    }

    public class DefectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cbDefect)
        CheckBox cbDefect;

        DefectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // With the box itself not clickable, taps fall through to the row's listener, which is
            // the only place the box is toggled.
            cbDefect.setClickable(false);
        }

        public void setTitle(String title) {
            cbDefect.setText(title);
        }

        public void setOnClickListener(View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
        }
    }

    public interface OnItemCheckListener {
        void onItemCheck(String defect);

        void onItemUncheck(String defect);
    }
}
