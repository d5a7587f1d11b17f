/*
 * AppBarLayout behavior whose scrolling can be switched on and off at runtime. While the flag is
 * false, it declines every nested scroll and ignores touches, so the app bar stays put. While the
 * flag is true, it defers to the standard behavior. The flag starts false, so scrolling stays off
 * until setScrollBehavior(true) is called.
 */
package com.selredex.utils;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CustomAppBarLayoutBehavior extends AppBarLayout.Behavior {
    private boolean shouldScroll = false;

    public CustomAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(
            CoordinatorLayout parent,
            AppBarLayout child,
            View directTargetChild,
            View target,
            int nestedScrollAxes,
            int type
    ) {
        // Returning false here refuses the nested scroll, so content scrolling cannot collapse or
        // expand the bar.
        return shouldScroll;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        if (shouldScroll) {
            return super.onTouchEvent(parent, child, ev);
        } else {
            return false;
        }
    }

    public void setScrollBehavior(boolean shouldScroll) {
        this.shouldScroll = shouldScroll;
    }

    public boolean isShouldScroll() {
        return shouldScroll;
    }
}
