/*
 * Describes the header row of the unidentified-events section. Besides its title, it stores
 * whether any item in the section is selected and the listener that the header's buttons forward
 * to. The view holder reads the flag when it binds and again on each click, so the buttons' look
 * only changes after the owner updates the flag and rebinds the row.
 */
package com.selredex.ui.log.daily.adapter.group.unidentified;

import com.selredex.R;
import com.selredex.ui.log.daily.adapter.BaseItemDH;
import com.selredex.ui.log.daily.adapter.IEventItemClickListener;

public final class UnidentifiedSectionItemDH extends BaseItemDH {
    public String title;
    private boolean hasSelectedItem;
    private IEventItemClickListener eventItemClickListener;

    public UnidentifiedSectionItemDH(String title) {
        this.title = title;
    }

    @Override
    public int getViewTypeRes() {
        return R.layout.item_daily_log_unidentified_section;
    }

    @Override
    public String getSectionType() {
        return title;
    }

    public boolean hasSelectedItem() {
        return hasSelectedItem;
    }

    public void setHasSelectedItem(boolean value) {
        hasSelectedItem = value;
    }

    @Override
    public boolean isHeader() {
        return true;
    }

    public IEventItemClickListener getEventItemClickListener() {
        return eventItemClickListener;
    }

    public void setEventItemClickListener(IEventItemClickListener eventItemClickListener) {
        this.eventItemClickListener = eventItemClickListener;
    }
}
