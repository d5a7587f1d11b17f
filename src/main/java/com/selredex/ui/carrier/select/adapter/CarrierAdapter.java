/*
 * Wraps an ArrayAdapter over carrier list items, so each row's text comes from the item's
 * toString.
 */
package com.selredex.ui.carrier.select.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ArrayAdapter;

import java.util.List;

public final class CarrierAdapter extends ArrayAdapter<CarrierItemDH> {
    /**
     * Both layout ids pass straight to ArrayAdapter; the second names the TextView inside the row
     * layout that receives the text.
     */
    public CarrierAdapter(@NonNull Context context, int listLayoutResId, int textLayoutResId,
                          @NonNull List<CarrierItemDH> objects) {
        super(context, listLayoutResId, textLayoutResId, objects);
    }
}
