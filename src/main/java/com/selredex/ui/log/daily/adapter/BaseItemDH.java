/*
 * Base for daily log list items: header flag, layout used as view type, and section name.
 */
package com.selredex.ui.log.daily.adapter;

import android.support.annotation.LayoutRes;

public abstract class BaseItemDH {

    public abstract boolean isHeader();

    @LayoutRes
    public abstract int getViewTypeRes();

    public abstract String getSectionType();
}
