/*
 * Item decoration that paints a divider drawable under every visible row of a RecyclerView,
 * stretched across the list's width inside its horizontal padding. The drawable comes from the
 * theme's listDivider attribute or from a given resource id, and its intrinsic height sets the
 * line's thickness.
 */
package com.selredex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration
        extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = {android.R.attr.listDivider};
    private Drawable divider;

    /**
     * Default divider will be used
     */
    public DividerItemDecoration(final Context context) {
        // The styled-attribute array must be recycled after index 0, the single listDivider entry,
        // has been read.
        final TypedArray areas = context.obtainStyledAttributes(ATTRS);
        divider = areas.getDrawable(0);
        areas.recycle();
    }

    /**
     * Custom divider will be used
     */
    public DividerItemDecoration(final Context context, final int resId) {
        divider = ContextCompat.getDrawable(context, resId);
    }

    @Override
    public void onDraw(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts right below the child's bottom margin. For example, a child
            // ending at 200 px with a margin of 4 and a 2 px drawable gets the band from 204 to
            // 206.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
