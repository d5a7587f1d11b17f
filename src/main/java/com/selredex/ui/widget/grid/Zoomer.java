package com.selredex.ui.widget.grid;

import android.content.Context;
import android.os.SystemClock;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Animates a zoom amount from 0 to the requested value over the short animation time, in the
 * manner of a Scroller: startZoom begins, computeZoom advances, getZoomBy reads the current amount.
 */
final class Zoomer {

    private final Interpolator interpolator = new DecelerateInterpolator();
    private final int animationDurationMillis;

    private boolean finished = true;
    private float currentZoom;
    private float endZoom;
    private long startRtc;

    Zoomer(Context context) {
        animationDurationMillis = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    /**
     * Ends (true) or resumes (false) the animation where it is.
     */
    void forceFinished(boolean finished) {
        this.finished = finished;
    }

    void startZoom(float endZoom) {
        startRtc = SystemClock.elapsedRealtime();
        this.endZoom = endZoom;
        finished = false;
        currentZoom = 0f;
    }

    /**
     * Advances the animation. Returns true while it is running; the last step sets the final
     * amount and returns true once more so the caller applies it.
     */
    boolean computeZoom() {
        if (finished) {
            return false;
        }
        long elapsed = SystemClock.elapsedRealtime() - startRtc;
        if (elapsed >= animationDurationMillis) {
            finished = true;
            currentZoom = endZoom;
            return true;
        }
        float t = elapsed * 1f / animationDurationMillis;
        currentZoom = endZoom * interpolator.getInterpolation(t);
        return true;
    }

    float getZoomBy() {
        return currentZoom;
    }
}
