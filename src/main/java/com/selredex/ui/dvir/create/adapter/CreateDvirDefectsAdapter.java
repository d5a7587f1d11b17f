/*
 * Shows one row per Defect with its name and an editable comment, and writes each edit back into
 * the held Defect list by adapter position, telling a listener first when one is set. Whether the
 * held list is shared with the caller or copied into depends on which setDefectList overload Java
 * picks. isAllCommentsExists then checks the edited comments, and setEnabled decides whether
 * comment fields take input.
 */
package com.selredex.ui.dvir.create.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selredex.R;
import com.selredex.models.inspection.Defect;
import com.selredex.utils.TextWatcherSimple;

import java.util.ArrayList;
import java.util.List;

public class CreateDvirDefectsAdapter extends RecyclerView.Adapter<CreateDvirDefectsAdapter.DefectViewHolder> {
    /**
     * Starts empty so getItemCount and isAllCommentsExists work before any list is set.
     */
    private List<Defect> defectList = new ArrayList<>();
    private OnCommentAddedListener listener = null;
    private boolean isEnabled = true;

    /**
     * Keeps the caller's list itself, so edits made in rows change that list, and the caller's own
     * changes show after the next notify.
     */
    public void setDefectList(List<Defect> defectList) {
        this.defectList = defectList;
        notifyDataSetChanged();
    }

    /**
     * Calls no notify, so only rows bound after this call pick up the new enabled state.
     */
    public void setEnabled(boolean enabled) {
        this.isEnabled = enabled;
    }

    /**
     * Java picks this overload when the argument's static type is ArrayList. It copies the
     * elements into the held list, which may be a caller's list shared earlier through the List
     * overload, and so changes that list too.
     */
    public void setDefectList(ArrayList<Defect> defectList) {
        this.defectList.clear();
        this.defectList.addAll(defectList);
        notifyDataSetChanged();
    }

    /**
     * Returns true for an empty list. A null or zero-length comment fails, while a comment of only
     * spaces passes.
     */
    public boolean isAllCommentsExists() {
        for (Defect defect : defectList) {
            if (defect.getComment() == null || defect.getComment().isEmpty()) {
                return false;
            }
        }

        return true;
    }

    public void setupListener(OnCommentAddedListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<Defect> getDefectList() {
        return defectList;
    }

    @NonNull
    @Override
    public DefectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View messageTemplate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_added_defects, parent, false);
        return new DefectViewHolder(messageTemplate);
    }

    @Override
    public void onBindViewHolder(@NonNull DefectViewHolder viewHolder, int position) {
        viewHolder.bindItem(defectList.get(position));
    }

    @Override
    public int getItemCount() {
        return defectList.size();
    }

    public class DefectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDefectTitle)
        TextView tvDefectTitle;
        @BindView(R.id.etDefectComment)
        EditText etDefectComment;
        private TextWatcherSimple commentWatcher;

        DefectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(Defect item) {
            tvDefectTitle.setText(item.getName());
            etDefectComment.setEnabled(isEnabled);
            // The previous watcher is removed before the text is set, so a recycled holder keeps
            // only one watcher and setText does not notify it.
            etDefectComment.removeTextChangedListener(commentWatcher);
            etDefectComment.setText(item.getComment());
            commentWatcher = new TextWatcherSimple() {
                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // NO_POSITION means the holder is no longer tied to an item, for example after
                    // removal, so the edit is dropped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (listener == null) {
                        // getAdapterPosition() is not NO_POSITION here, as that case returns above.
                        defectList.get(getAdapterPosition()).setComment(etDefectComment.getText().toString());
                    } else {
                        // The listener hears of the edit before the comment is stored in the held
                        // list.
                        listener.onCommentAdded(getAdapterPosition(), etDefectComment.getText().toString());
                        defectList.get(getAdapterPosition()).setComment(etDefectComment.getText().toString());
                    }
                }
            };
            etDefectComment.addTextChangedListener(commentWatcher);
        }

        /**
         * The position must be a valid index into the held list; the field's current text becomes
         * that Defect's comment.
         */
        public void setupComment(int position) {
            defectList.get(position).setComment(etDefectComment.getText().toString());
        }
    }

    public interface OnCommentAddedListener {
        void onCommentAdded(int position, String comment);
    }
}
