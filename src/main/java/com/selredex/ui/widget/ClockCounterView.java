/*
 * Compound view that shows a score as two-digit hours and minutes with a blinking colon, plus an
 * optional reset counter with its own blinking colon. init inflates the layout into this frame and
 * caches the child views. update writes the numbers and decides whether the reset block shows. A
 * one-second Rx interval, alive only while the view is attached to a window, drives the blinking.
 */
package com.selredex.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selredex.R;
import com.selredex.repositories.TimeEstimation;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ClockCounterView
        extends FrameLayout {

    private TextView tvTimeHoursProgress;
    private TextView tvDoubleDotTick;
    private TextView tvTimeMinutesProgress;

    private TextView typeOfTime;
    private TextView resetTitle;
    private LinearLayout resetTimeContainer;
    private TextView resetTimeHours;
    private TextView tvTimeResetDoubleDotTick;
    private TextView resetTimeMinutes;

    /**
     * Subscription for the blink timer. It is replaced on each attach and disposed on detach, so
     * the timer stops for a detached view.
     */
    private Disposable counterDisposable;

    /**
     * Read only by update, so changing it has no visible effect until the next update call.
     */
    private boolean hasResetTimer = true;

    public ClockCounterView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ClockCounterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClockCounterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ClockCounterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(@NonNull Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.widget_clock_counter, this, true);
        tvTimeHoursProgress = root.findViewById(R.id.tvTimeHoursProgress);
        tvDoubleDotTick = root.findViewById(R.id.tvDoubleDotTick);
        tvTimeMinutesProgress = root.findViewById(R.id.tvTimeMinutesProgress);

        typeOfTime = root.findViewById(R.id.tvTimeType);
        resetTitle = root.findViewById(R.id.tvResetTitle);
        resetTimeContainer = root.findViewById(R.id.llTimeResetContainer);
        resetTimeHours = root.findViewById(R.id.tvTimeResetHours);
        tvTimeResetDoubleDotTick = root.findViewById(R.id.tvTimeResetDoubleDotTick);
        resetTimeMinutes = root.findViewById(R.id.tvTimeResetMinutes);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The interval emits on an Rx background scheduler, and observeOn moves tick onto the main
        // thread, where view visibility may be changed. The first emission comes one second after
        // attach.
        counterDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> tick());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (counterDisposable != null && !counterDisposable.isDisposed()) {
            counterDisposable.dispose();
        }
    }

    @SuppressLint("DefaultLocale")
    public void update(@NonNull TimeEstimation.Counter counter) {
        // The score is split by 60. For example, 135 shows "02" and "15", and %02d pads single
        // digits with a leading zero.
        tvTimeHoursProgress.setText(String.format("%02d", counter.getMainScore() / 60));
        tvTimeMinutesProgress.setText(String.format("%02d", counter.getMainScore() % 60));

        // The reset block shows only when the counter reports an active reset and the widget
        // allows it. Otherwise the title and the container both become GONE and free their layout
        // space.
        if (counter.isResetActive() && hasResetTimer) {
            resetTitle.setVisibility(View.VISIBLE);
            resetTimeContainer.setVisibility(View.VISIBLE);
            resetTimeHours.setText(String.format("%02d", counter.getResetScore() / 60));
            resetTimeMinutes.setText(String.format("%02d", counter.getResetScore() % 60));
        } else {
            resetTitle.setVisibility(View.GONE);
            resetTimeContainer.setVisibility(View.GONE);
        }
    }

    public void scaleToBig() {
        // Sizes are in scaled pixels, so they follow the user's font-size setting.
        tvTimeHoursProgress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 56);
        tvTimeMinutesProgress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 56);
        tvDoubleDotTick.setTextSize(TypedValue.COMPLEX_UNIT_SP, 56);
        typeOfTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
    }

    public void setTypeOfTime(String text) {
        typeOfTime.setText(text);
    }

    /**
     * Passing false keeps the reset block hidden for this widget even when counters report an
     * active reset.
     */
    public void setTypeOfTime(String text, boolean showResetTimer) {
        hasResetTimer = showResetTimer;
        setTypeOfTime(text);
    }

    private void tick() {

        // Toggling between VISIBLE and INVISIBLE makes the colon blink while it keeps its width,
        // so the digits do not shift.
        if (tvDoubleDotTick.getVisibility() != View.VISIBLE) {
            tvDoubleDotTick.setVisibility(View.VISIBLE);
        } else {
            tvDoubleDotTick.setVisibility(View.INVISIBLE);
        }

        // The reset colon blinks only while update has made the reset container visible.
        if (resetTimeContainer.getVisibility() == View.VISIBLE) {
            if (tvTimeResetDoubleDotTick.getVisibility() != View.VISIBLE) {
                tvTimeResetDoubleDotTick.setVisibility(View.VISIBLE);
            } else {
                tvTimeResetDoubleDotTick.setVisibility(View.INVISIBLE);
            }
        }
    }

    private String tick(String s) {
        if (s.contains(":"))
            return s.replace(":", " ");
        else return s.replace(" ", ":");
    }



}
