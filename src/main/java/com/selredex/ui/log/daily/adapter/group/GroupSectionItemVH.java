/*
 * Holds the header row's title view and writes the item's title into it on each bind; the view
 * field is filled by the matching view-binding class.
 */
package com.selredex.ui.log.daily.adapter.group;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selredex.R;
import com.selredex.ui.log.daily.adapter.BaseItemVH;

public class GroupSectionItemVH extends BaseItemVH<GroupSectionItemDH> {
    @BindView(R.id.tv_title_group_section)
    protected TextView textView;

    public GroupSectionItemVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(GroupSectionItemDH data) {
        textView.setText(data.title);
    }
}
