package com.selredex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.selredex.di.ComponentManager;
import com.selredex.stub.server.StubServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app under Robolectric against the server stand-in: TheApp (the manifest's application)
 * is created by Robolectric; the app's base URLs point at the stand-in through selredex.server.
 */
public final class AppRun {

    private AppRun() {
    }

    /** Starts the stand-in on a free port of 127.0.0.1 and points the app at it. */
    public static StubServer startServer() throws IOException {
        StubServer server = new StubServer();
        System.setProperty("selredex.server", server.start(0));
        return server;
    }

    /**
     * The component graphs live in a process-wide holder: drop those of an earlier test so each
     * test's app builds its own.
     */
    public static void releaseComponents() {
        ComponentManager.getInstance().releaseServiceComponent();
        ComponentManager.getInstance().releaseAuthorizationComponent();
        ComponentManager.getInstance().releaseDriverContextComponent();
    }

    /** Runs the main looper (where Rx results arrive from the io threads) until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits until the activity has started another one, and answers that intent. */
    public static Intent waitForStartedActivity(Activity from) {
        waitUntil("an activity started from " + from.getClass().getSimpleName(),
                () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Creates, starts and resumes the activity the intent names, as the system would. */
    public static Activity launch(Intent intent) {
        return start(intent).get();
    }

    /** Creates, starts and resumes the activity the intent names; answers its controller. */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            return controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
