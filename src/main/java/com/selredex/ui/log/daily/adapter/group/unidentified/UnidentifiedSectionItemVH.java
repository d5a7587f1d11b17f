/*
 * Renders the unidentified section header and turns its two buttons into listener calls. Binding
 * keeps the item so later clicks read its current state. The selection flag decides whether the
 * reject button is shown and whether the first button selects all or clears the selection.
 */
package com.selredex.ui.log.daily.adapter.group.unidentified;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selredex.R;
import com.selredex.ui.log.daily.adapter.BaseItemVH;
import com.selredex.ui.log.daily.adapter.IEventItemClickListener;

public final class UnidentifiedSectionItemVH
        extends BaseItemVH<UnidentifiedSectionItemDH> {
    @BindView(R.id.tv_title_group_section)
    protected TextView textView;
    @BindView(R.id.btn_select_all)
    protected TextView btnSelectAll;
    @BindView(R.id.btn_reject_selected)
    protected TextView btnRejectSelected;

    private UnidentifiedSectionItemDH data;

    public UnidentifiedSectionItemVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(UnidentifiedSectionItemDH data) {
        this.data = data;

        // With nothing selected, the reject button is removed from the layout (GONE) and the first
        // button reads as select-all.
        btnRejectSelected.setVisibility(this.data.hasSelectedItem() ? View.VISIBLE : View.GONE);
        btnSelectAll.setText(this.data.hasSelectedItem() ? R.string.remove_selection : R.string.select_all);
        textView.setText(data.title);
    }

    @OnClick(R.id.btn_select_all)
    void onSelectAllClicked() {
        IEventItemClickListener eventItemClickListener = data.getEventItemClickListener();
        // Clicks need bindData to have run first, since data is read here; with no listener set,
        // the click is ignored.
        if (null != eventItemClickListener) {
            if (data.hasSelectedItem()) {
                eventItemClickListener.onClearSelectionClicked();
            } else {
                eventItemClickListener.onSelectAllClicked();
            }
        }
    }

    @OnClick(R.id.btn_reject_selected)
    void onRejectSelectedClicked() {
        IEventItemClickListener eventItemClickListener = data.getEventItemClickListener();
        if (null != eventItemClickListener) {
            eventItemClickListener.onRejectSelectedClicked();
        }
    }
}
