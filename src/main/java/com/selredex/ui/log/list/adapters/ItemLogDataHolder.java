/*
 * Holds one list row: the day it stands for plus three flags, set after construction, that decide
 * which notification icons the row shows. Items order by day, latest first.
 */
package com.selredex.ui.log.list.adapters;

import android.support.annotation.NonNull;

import com.selredex.utils.TimeFormat;

import org.joda.time.DateTime;

public final class ItemLogDataHolder implements Comparable<ItemLogDataHolder> {

    private final DateTime dayDate;

    /**
     * All three flags start false until a caller sets them.
     */
    private boolean hasError;
    private boolean hasUnidentified;
    private boolean hasSuggestion;

    public ItemLogDataHolder(DateTime dayDate) {
        this.dayDate = dayDate;
    }

    @Override
    public final int compareTo(@NonNull ItemLogDataHolder o) {
        // The operands are reversed, so sorting puts later days first: an item for the 5th sorts
        // before one for the 3rd.
        return o.dayDate.compareTo(dayDate);
    }

    final String getDisplayDate() {
        // Formatting uses a static helper on TimeFormat, so the holder needs no injected
        // formatter.
        return TimeFormat.getDisplayDateForLogsList(dayDate);
    }

    public final boolean hasError() {
        return hasError;
    }

    public final void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public final boolean hasUnidentified() {
        return hasUnidentified;
    }

    public final void setHasUnidentified(boolean hasUnidentified) {
        this.hasUnidentified = hasUnidentified;
    }

    public final boolean hasSuggestion() {
        return hasSuggestion;
    }

    public final void setHasSuggestion(boolean hasSuggestion) {
        this.hasSuggestion = hasSuggestion;
    }

    public final DateTime getDayDate() {
        return dayDate;
    }
}
