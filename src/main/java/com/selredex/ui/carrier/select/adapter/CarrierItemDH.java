/*
 * Holds one carrier list entry, either a driver activity or a header hint. Its toString supplies
 * the text the array adapter shows in each row.
 */
package com.selredex.ui.carrier.select.adapter;

import android.support.annotation.Nullable;

import com.selredex.models.driver.TinyDriverActivity;

public final class CarrierItemDH {
    /**
     * Null for header entries; the header constructor sets it to null.
     */
    @Nullable private final TinyDriverActivity data;
    private final String headerHint;

    public CarrierItemDH(String headerHint) {
        this.headerHint = headerHint;
        this.data = null;
    }

    public CarrierItemDH(TinyDriverActivity activity) {
        headerHint = null;
        data = activity;
    }

    @Override
    public String toString() {
        // An entry with data shows the activity name; otherwise it shows the header hint, which is
        // null for data entries.
        if(data != null) {
            return data.getName();
        }

        return headerHint;
    }

    @Nullable
    public TinyDriverActivity getData() {
        return data;
    }
}
