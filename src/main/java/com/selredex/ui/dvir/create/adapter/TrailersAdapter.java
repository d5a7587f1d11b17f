/*
 * Shows each Trailer as a row with its id, a popup menu to remove it or to ask for its defects,
 * and a nested list of the trailer's defects with comment fields. Each row holder creates its own
 * CreateDvirDefectsAdapter once and refills it on every bind. Comment edits flow from that inner
 * adapter, through its listener, into the Defect objects of trailerList. addDefects rebuilds a
 * trailer's defects from names while keeping comments, and checkComments verifies that every
 * defect has one. onlyShow hides the menu button and disables comment editing.
 */
package com.selredex.ui.dvir.create.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selredex.R;
import com.selredex.models.inspection.Defect;
import com.selredex.models.inspection.Trailer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TrailersAdapter extends RecyclerView.Adapter<TrailersAdapter.TrailerViewHolder> {
    /**
     * May be replaced, or set to null, through setTrailerList; getItemCount treats null as empty.
     */
    private List<Trailer> trailerList = new LinkedList<>();
    private Context mContext;
    private TrailersListener listener;
    private boolean onlyShow = false;
    /**
     * Shared by all rows and replaced on each menu open, so the menu actions dismiss the most
     * recently opened popup.
     */
    private PopupMenu mMenu;

    public TrailersAdapter(Context context, TrailersListener listener) {
        this.mContext = context;
        this.listener = listener;
    }

    /**
     * Keeps the caller's list and calls no notify, so the caller must refresh the adapter.
     */
    public void setTrailerList(List<Trailer> trailerList) {
        this.trailerList = trailerList;
    }

    public void addTrailer(Trailer trailer) {
        // Any defects already on the passed trailer are replaced by a new empty list, so a new row
        // starts with none.
        trailer.defects = new ArrayList<>();
        trailerList.add(trailer);
        notifyDataSetChanged();
    }

    public void setOnlyShow(boolean onlyShow) {
        this.onlyShow = onlyShow;
    }

    /**
     * List.remove drops the first element equal to trailer.
     */
    public void removeTrailer(Trailer trailer) {
        trailerList.remove(trailer);
        notifyDataSetChanged();
    }

    public List<Trailer> getTrailerList() {
        return trailerList;
    }

    @NonNull
    @Override
    public TrailerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View messageTemplate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trailer_section, parent, false);
        return new TrailerViewHolder(messageTemplate);
    }

    @Override
    public void onBindViewHolder(@NonNull TrailerViewHolder viewHolder, int position) {
        viewHolder.bindItem(trailerList.get(position));
    }

    public class TrailerViewHolder extends RecyclerView.ViewHolder {
        private CreateDvirDefectsAdapter mAdapter;

        @BindView(R.id.etTrailerValue)
        TextView etTrailerValue;
        @BindView(R.id.ibDvirOptionMenuTrailer)
        ImageButton ibTrailerOptionMenu;
        @BindView(R.id.llTrailerDefectsContainer)
        public LinearLayout llTrailerDefectsContainer;
        @BindView(R.id.rvDefectsListTrailer)
        RecyclerView rvDefectsListTrailer;

        TrailerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            setupDefectAdapter();
        }

        public void bindItem(Trailer item) {
            etTrailerValue.setText(item.getTrailerId());

            // INVISIBLE keeps the button's space in the row, unlike GONE.
            ibTrailerOptionMenu.setVisibility(onlyShow ? View.INVISIBLE : View.VISIBLE);
            ibTrailerOptionMenu.setOnClickListener(view -> openMenu(ibTrailerOptionMenu, R.menu.menu_defect_remove_trailer, menuItem -> {
                switch (menuItem.getItemId()) {
                    case R.id.action_remove_trailer:
                        mMenu.dismiss();
                        removeTrailer(item);
                        break;
                    case R.id.action_defects:
                        mMenu.dismiss();
                        // The position is read when the menu item is tapped, not at bind time, so
                        // it follows later moves of the row.
                        listener.onDefectsClicked(getAdapterPosition());
                        break;
                }
                return true;
            }));
            // Rows with no defects clear the recycled holder's inner list and hide the container.
            addDefects(item.defects);
            if (item.defects.isEmpty()) {
                llTrailerDefectsContainer.setVisibility(View.GONE);
            }
        }

        private void setupDefectAdapter() {
            mAdapter = new CreateDvirDefectsAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            rvDefectsListTrailer.setLayoutManager(layoutManager);
            rvDefectsListTrailer.setItemAnimator(new DefaultItemAnimator());
            rvDefectsListTrailer.setAdapter(mAdapter);

            // The outer row's position is read at edit time to find the trailer, and the inner
            // position picks the defect. The inner adapter then stores the same comment on its own
            // list.
            mAdapter.setupListener((position, comment) -> {
                trailerList.get(getAdapterPosition()).defects.get(position).setComment(comment);
            });
        }

        private void openMenu(View v, int menuRes, PopupMenu.OnMenuItemClickListener listener) {
            mMenu = new PopupMenu(v.getContext(), v);
            mMenu.inflate(menuRes);
            mMenu.setOnMenuItemClickListener(listener);
            if (mMenu != null) {
                mMenu.show();
            }
        }

        /**
         * Rebuilds the trailer's defects in the order of defectStrings. Existing Defect objects
         * with a matching name are kept so their comments survive, and new names get blank
         * defects. For example, current defects A (comment "x") and B, given names B and C, become
         * B (kept) and a new C, and A is dropped. If current defects repeat a name, the last one
         * is kept. The holder must have a valid adapter position.
         */
        public void addDefects(ArrayList<String> defectStrings) {
            List<Defect> currentDefects = trailerList.get(getAdapterPosition()).defects;
            List<Defect> defects = new ArrayList<>();
            if (currentDefects == null || currentDefects.isEmpty()) {
                for (String str : defectStrings) {
                    defects.add(new Defect(false, str, ""));
                }
            } else {
                // Reuse already existing defects (with their comments) by name
                Map<String, Defect> defectMap = new HashMap<>(currentDefects.size());
                for (Defect defect : currentDefects) {
                    defectMap.put(defect.getName(), defect);
                }

                for (String defectString : defectStrings) {
                    if (!defectMap.containsKey(defectString)) {
                        defectMap.remove(defectString);
                    }
                }


                for (String str : defectStrings) {
                    if (defectMap.containsKey(str)) {
                        defects.add(defectMap.get(str));
                    } else {
                        defects.add(new Defect(false, str, ""));
                    }
                }
            }


            // Both lists are cleared and refilled with the same Defect objects, and the inner
            // adapter gets the local list, so a comment set on one of those objects shows through
            // all three.
            trailerList.get(getAdapterPosition()).defects.clear();
            trailerList.get(getAdapterPosition()).defectsRelation.clear();

            trailerList.get(getAdapterPosition()).defects.addAll(defects);
            trailerList.get(getAdapterPosition()).defectsRelation.addAll(defects);

            mAdapter.setDefectList(defects);
        }

        /**
         * Hands the given list to the inner adapter's List overload, which shares rather than
         * copies it, so comment edits land in that list's Defect objects. It then enables editing
         * unless onlyShow and shows the container.
         */
        public void addDefects(List<Defect> defects) {
            mAdapter.setDefectList(defects);
            mAdapter.notifyDataSetChanged();
            mAdapter.setEnabled(! onlyShow);
            llTrailerDefectsContainer.setVisibility(View.VISIBLE);
        }

        /**
         * Names come from the inner adapter's current list, in its order.
         */
        public ArrayList<String> getCurrentDefectsArrayList() {
            ArrayList<String> defects = new ArrayList<>();
            for (Defect defect : mAdapter.getDefectList()) {
                defects.add(defect.getName());
            }
            return defects;
        }
    }

    @Override
    public int getItemCount() {
        return trailerList == null ? 0 : trailerList.size();
    }

    /**
     * Returns true when there are no trailers or no defects. A comment that is null or zero-length
     * fails, while one of only spaces passes.
     */
    public boolean checkComments() {
        for (Trailer trailer : getTrailerList()) {
            for (Defect defect : trailer.defects)
                if (defect.getComment() == null || defect.getComment().isEmpty())
                    return false;
        }
        return true;
    }

    public interface TrailersListener {
        void onDefectsClicked(int position);
    }
}
