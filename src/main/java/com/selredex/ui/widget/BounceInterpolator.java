/*
 * Interpolator giving 1 − e^(−v/amplitude)·cos(frequency·v). It is 0 at v = 0, then swings around
 * 1, and the swings die out faster as amplitude gets smaller.
 */
package com.selredex.ui.widget;

import android.view.animation.Interpolator;

public class BounceInterpolator
        implements Interpolator {

    private double mAmplitude = 1.0;
    private double mFrequency = 10;

    public BounceInterpolator(final double amplitude, final double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    public float getInterpolation(final float v) {
        return (float) (-1 * Math.pow(Math.E, -v / mAmplitude) * Math.cos(mFrequency * v) + 1);
    }
}
