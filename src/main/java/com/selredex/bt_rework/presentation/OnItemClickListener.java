/*
 * Callback that receives the data item behind a clicked entry.
 */
package com.selredex.bt_rework.presentation;

public interface OnItemClickListener<D> {
    void onClick(D data);

}
