package com.selredex.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose touch interception tolerates multi-touch input without crashing.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*
       Ignores multi-touch gestures and swallows any exception thrown by the
       default ViewPager interception, e.g.:
       java.lang.IllegalArgumentException: pointerIndex out of range
    */
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        // Multi-touch events are never intercepted, so children receive them and the pager does
        // not page on them.
        if (ev.getPointerCount() > 1)
            return false;
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
