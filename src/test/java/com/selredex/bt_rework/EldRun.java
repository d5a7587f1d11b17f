package com.selredex.bt_rework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selredex.R;
import com.selredex.SessionRun;
import com.selredex.bt_rework.presentation.BtReworkService;
import com.selredex.ui.vehicle.SelectVehicleActivity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.List;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** Test helpers for the ELD link: the system's part in starting the service, the vehicle choice, time. */
public final class EldRun {

    private EldRun() {
    }

    /**
     * Runs the main looper with its clock moving on in 10 ms steps (the protocol's timeouts run on
     * it) while the box answers in real time, until the condition holds.
     */
    public static void runUntil(String what, BooleanSupplier condition) {
        final long end = System.currentTimeMillis() + 90_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.yield();
        }
    }

    /**
     * Waits (at most a second) until the transport's single write thread has sent what the app gave
     * it, as it would long before a protocol timeout on a phone; the looper clock outruns it.
     */
    public static void awaitWrites() {
        final CountDownLatch written = new CountDownLatch(1);
        writeThread().execute(written::countDown);
        try {
            written.await(1, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The transport's single write thread, on which every send runs in turn. */
    public static Executor writeThread() {
        return (Executor) ReflectionHelpers.getField(SessionRun.graph().protocolConnection(), "mWriteExecutor");
    }

    /** Does the system's part when the app has asked for BtReworkService: creates and starts it. */
    public static BtReworkService startRequestedService() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (intent != null && !BtReworkService.class.getName().equals(intent.getComponent().getClassName()));
        if (intent == null) {
            fail("BtReworkService was not started");
        }
        return Robolectric.buildService(BtReworkService.class, intent).create().startCommand(0, 1).get();
    }

    /** Whether a fragment of the type is shown anywhere under the fragment manager. */
    public static boolean shows(FragmentManager fragments, Class<? extends Fragment> type) {
        for (Fragment f : fragments.getFragments()) {
            if (type.isInstance(f) || shows(f.getChildFragmentManager(), type)) {
                return true;
            }
        }
        return false;
    }

    private static TextView row(RecyclerView list, int position) {
        return (TextView) list.getChildAt(position).findViewById(R.id.tvVehicle);
    }

    /**
     * Opens the vehicle screen, taps the vehicle in the "all" list and saves; the service the save
     * asks for is started at once, before the link is up, as the system does on a phone.
     */
    public static SelectVehicleActivity chooseVehicle(String name) {
        SelectVehicleActivity screen = Robolectric.buildActivity(SelectVehicleActivity.class).setup().get();
        List<Fragment> pages = screen.getSupportFragmentManager().getFragments();
        RecyclerView all = pages.get(1).getView().findViewById(R.id.rvRoot);
        runUntil("the vehicle lists", () -> all.getChildCount() == 2);
        RecyclerView recent = pages.get(0).getView().findViewById(R.id.rvRoot);
        assertEquals(2, recent.getAdapter().getItemCount());
        int position = name.equals(row(all, 0).getText().toString()) ? 0 : 1;
        assertEquals(name, row(all, position).getText().toString());
        all.getChildAt(position).performClick();
        assertEquals(name, ((TextView) screen.findViewById(R.id.tvVehicleName)).getText().toString());
        screen.findViewById(R.id.tvSave).performClick();
        startRequestedService();
        runUntil("the vehicle screen to close", screen::isFinishing);
        return screen;
    }

}
