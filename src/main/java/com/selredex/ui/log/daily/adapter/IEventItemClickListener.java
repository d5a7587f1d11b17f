/*
 * Callbacks a screen implements to hear row taps, rejects, status badge taps and checkbox changes
 * on event rows, plus bulk selection actions.
 */
package com.selredex.ui.log.daily.adapter;

import com.selredex.ui.log.daily.adapter.event.EventItemDH;

public interface IEventItemClickListener {
    void onRejectClicked(EventItemDH data);

    void onEventChecked(EventItemDH data, boolean checked);

    void onSelectAllClicked();

    void onClearSelectionClicked();

    void onItemClicked(EventItemDH data);

    void onStatusClicked(EventItemDH data);

    void onRejectSelectedClicked();
}
