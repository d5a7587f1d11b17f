/*
 * Describes a header row in the daily log list that carries a title, reports itself as a header
 * and uses that same title as its section type.
 */
package com.selredex.ui.log.daily.adapter.group;

import com.selredex.R;
import com.selredex.ui.log.daily.adapter.BaseItemDH;

public class GroupSectionItemDH extends BaseItemDH {
    public String title;

    public GroupSectionItemDH(String title) {
        this.title = title;
    }

    @Override
    public int getViewTypeRes() {
        return R.layout.item_daily_log_group_section;
    }

    @Override
    public String getSectionType() {
        return title;
    }

    @Override
    public boolean isHeader() {
        return true;
    }
}
