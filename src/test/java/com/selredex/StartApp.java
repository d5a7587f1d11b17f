package com.selredex;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.selredex.stub.server.StubServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher would: TheApp, then the manifest's launcher activity, with the
 * server stand-in running and the app pointed at it; follows the screens the app opens and saves
 * the last one as target/start-screen.png. With -Dstart.user and -Dstart.password it signs in
 * first. Not named *Test, so it runs only when asked for (README, "Start").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = AppRun.startServer();
        try {
            PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
            Intent launcher = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity screen = AppRun.launch(launcher);
            String user = System.getProperty("start.user");
            if (user != null) {
                SessionRun.submitLogin(screen, user, System.getProperty("start.password", ""), true);
            }
            // Follows the screens the app opens by itself, until none opens within a few seconds.
            for (int hop = 0; hop < 5; hop++) {
                // A copy of the current screen, because the lambda below needs a variable that
                // doesn't change; screen moves on with each hop.
                Activity from = screen;
                long end = System.currentTimeMillis() + 5_000;
                // Ends on the first started activity or after 5 s of wall time, whichever comes
                // first, so a screen that opens nothing stops the loop.
                AppRun.waitUntil("the app to settle",
                        () -> shadowOf(from).peekNextStartedActivity() != null || System.currentTimeMillis() > end);
                Intent next = shadowOf(from).getNextStartedActivity();
                if (next == null) {
                    break;
                }
                if (next.getComponent() == null) {
                    // A request to another app (e.g. a system settings screen): noted, not followed.
                    System.out.println("The app asked for: " + next);
                    // Counts as one of the 5 hops and keeps waiting on the same screen.
                    continue;
                }
                screen = AppRun.launch(next);
            }
            File png = new File("target/start-screen.png");
            save(screen.getWindow().getDecorView(), png);
            System.out.println("Screen reached: " + screen.getClass().getName() + "; screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void save(View view, File png) throws Exception {
        // A view that was never laid out has a width and height of 0, and createBitmap rejects 0,
        // so the minimum is a 1×1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Creates target/ when it doesn't exist yet; the path always has a parent.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
