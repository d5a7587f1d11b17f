/*
 * Shows TinyInspection rows in a RecyclerView, with each row's time, defect count and a green or
 * red status text. Taps on a row or its option button are passed to one listener. The adapter owns
 * a mutable list: setItems replaces its contents and deleteItem removes one entry, and both notify
 * the RecyclerView so rows are rebound. Holder fields are filled by ButterKnife when a holder is
 * created.
 */
package com.selredex.ui.dvir.list.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.selredex.R;
import com.selredex.repositories.inspection.TinyInspection;

import java.util.ArrayList;
import java.util.List;

public class DvirListAdapter extends RecyclerView.Adapter<DvirListAdapter.DvirHolder> {

    /**
     * Receives both kinds of tap through the click lambdas set in bindItem.
     */
    private InspectionClickListener listener;
    /**
     * Starts empty, so getItemCount is zero before setItems. getItems hands out this same list, so
     * a caller that changes it sends no change notice.
     */
    private List<TinyInspection> items = new ArrayList<>();

    public interface InspectionClickListener {
        void onItemClicked(View view, int position, TinyInspection item);
        void onOptionClicked(View view, int position, TinyInspection item);
    }

    /**
     * Инициализация адаптера
     * @param listener слушатель нажатий
     */
    public DvirListAdapter(InspectionClickListener listener) {
        this.listener = listener;
    }


    /**
     * Элемент списка отчетов
     */
    class DvirHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ibDvirOptionMenu) ImageButton optionMenu;
        @BindView(R.id.tvDvirTime) TextView tvTime;
        @BindView(R.id.tvDvirDefectCount) TextView tvDefects;
        @BindView(R.id.tvDvirStatus) TextView tvStatus;

        @BindColor(R.color.app_green) int greenColor;
        @BindColor(R.color.app_red) int redColor;

        @BindString(R.string.dvir_list_condition_unsatisfactory) String unsatisfactory;
        @BindString(R.string.dvir_list_condition_satisfactory) String satisfactory;

        /**
         * Инициализация элемента списка
         */
        public DvirHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Заполнение данных на вьюхах вью
         */
        void bindItem(final TinyInspection inspection) {
            // The position is read with getAdapterPosition when the click happens, not captured at
            // bind time, so it stays correct after deletions shift rows. During removal it can be
            // -1. Both callbacks receive optionMenu as the view.
            itemView.setOnClickListener(view -> listener.onItemClicked(optionMenu, getAdapterPosition(), inspection));
            optionMenu.setOnClickListener(view -> listener.onOptionClicked(optionMenu, getAdapterPosition(), inspection));

            tvDefects.setText(String.valueOf(inspection.getDefectCount()));
            // Falls back to the timestamp text when the date-time text is null.
            tvTime.setText(inspection.getDateTimeHHmm() != null ? inspection.getDateTimeHHmm() : inspection.getTimeStampHHmm());
            // The row is green when the condition flag is set or there are no defects. For
            // example, condition false with 0 defects shows satisfactory, while condition false
            // with 2 defects shows unsatisfactory in red.
            if (inspection.isCondition() || inspection.getDefectCount() < 1) {
                tvStatus.setText(satisfactory);
                tvStatus.setTextColor(greenColor);
            } else {
                tvStatus.setText(unsatisfactory);
                tvStatus.setTextColor(redColor);
            }
        }
    }

    @Override
    @NonNull
    public DvirHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches rows itself. The parent is still
        // passed so the row gets correct layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vehicle_inspection, parent, false);
        return new DvirHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DvirHolder holder, final int position) {
        holder.bindItem(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Заменяет список элементов на новый
     */
    public void setItems(List<TinyInspection> newItems) {
        // The same list object is cleared and refilled rather than replaced, so a list returned
        // earlier by getItems sees the new contents.
        this.items.clear();
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Удаление элемента
     */
    public void deleteItem(int position) {
        // position must be within the list or remove throws IndexOutOfBoundsException.
        items.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows from position onward, which moved up by one, so they are redrawn from
        // the shortened list.
        notifyItemRangeChanged(position, items.size());
    }

    /**
     * Возвращает список с элементами
     */
    public List<TinyInspection> getItems() {
        return items;
    }
}
