package com.selredex.ui.log;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.selredex.AppRun;
import com.selredex.R;
import com.selredex.di.ComponentManager;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.login.LoginActivity;

import org.robolectric.Robolectric;

/** Signs a driver in through the login screen and the context loader, as the app does. */
final class DriverSession {

    private DriverSession() {
    }

    static DriverContextComponent signIn(String user, String password) {
        AppRun.releaseComponents();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login)).setText(user);
        ((EditText) login.findViewById(R.id.pass)).setText(password);
        login.findViewById(R.id.signin).performClick();
        Activity loader = AppRun.launch(AppRun.waitForStartedActivity(login));
        AppRun.waitForStartedActivity(loader);
        return ComponentManager.getInstance().getDriverContextActivityComponent();
    }

    /** Hands the result the finished activity set to the activity that started it. */
    static void returnResult(Activity from, Activity finished, Intent started) {
        shadowOf(from).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Draws one stroke across the view. */
    static void drawStroke(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 120, 30, 0));
    }
}
