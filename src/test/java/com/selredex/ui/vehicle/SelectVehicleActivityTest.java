/*
 * Tests vehicle choice and the ELD link it opens, with ShadowEldDevice exposing two StubEldBox
 * instances that differ by address and serial. Each test may first adjust box1 (clock offset, auth
 * key), installs both boxes, signs in and chooses "TRK01" through EldRun. It then runs until a
 * condition holds: the driver context lines the box received, a stored vehicle state, a stored
 * event, or a dropped link. got() is the shared probe, scanning a box's received lines by prefix.
 */
package com.selredex.ui.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import com.selredex.SessionRun;
import com.selredex.WithStubServer;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.bt_rework.EldRun;
import com.selredex.bt_rework.protocol.transport.ProtocolConnection;
import com.selredex.bt_rework.protocol.transport.ProtocolTransport;
import com.selredex.bt_rework.ShadowEldDevice;
import com.selredex.models.vehicle.RecentVehicle;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.models.vehicle.VehicleContext;
import com.selredex.stub.eld.StubEldBox;
import com.selredex.ui.general.TimeDeviationDialogFragment;
import com.selredex.utils.Consts;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Vehicle choice and the ELD link it opens, against the server and ELD box stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEldDevice.class)
public class SelectVehicleActivityTest extends WithStubServer {
    /**
     * Choosing TRK01 links box1, and the first test checks box2 stays unlinked.
     */
    private final StubEldBox box1 = new StubEldBox("AA:BB:CC:DD:EE:01", "SN0001");
    private final StubEldBox box2 = new StubEldBox("AA:BB:CC:DD:EE:02", "SN0002");

    static boolean got(StubEldBox box, String prefix) {
        // Only sees lines received so far, so it is polled inside runUntil rather than checked
        // once.
        return box.getReceived().stream().anyMatch(line -> line.startsWith(prefix));
    }

    @Test
    public void chosenVehicleIsStoredAndItsBoxConnectedWithStateAndEventsStored() {
        // Called before startDrawer so the app finds these boxes when it looks for devices.
        ShadowEldDevice.install(box1, box2);
        Activity dashboard = SessionRun.startDrawer("jdoe", "secret1");

        SelectVehicleActivity screen = EldRun.chooseVehicle("TRK01");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The chosen vehicle returns in the result intent, with id 21.
        TinyVehicle result = (TinyVehicle) shadowOf(screen).getResultIntent().getSerializableExtra(Consts.EXTRA_VEHICLE);
        assertEquals(21L, result.getId());
        assertEquals("TRK01", SessionRun.graph().driverContextModel().getSelectedVehicle().getName());
        RecentVehicle recent = SessionRun.graph().boxStore().boxFor(RecentVehicle.class).getAll().stream()
                .filter(r -> r.getVehicleId() == 21L).findFirst().get();
        // The first choice of a vehicle gives it a recent count of 1.
        assertEquals(1, recent.getRecentCount());

        // The test waits for ATCV, then expects the ATDR and ATAD lines to be already received.
        EldRun.runUntil("the driver context pushed to the box", () -> got(box1, "ATCV "));
        assertTrue(got(box1, "ATDR D1234567 ") && got(box1, "ATAD D1234567 IL jdoe John Doe "));
        // The exact line must match, with the space in the carrier name written as \20.
        assertTrue(got(box1, "ATCV  Acme\\20Trucking 1234567   TRK01 1FTFW1ET5DFC10312 America/Chicago "));
        assertFalse(box2.isLinked());

        EldRun.runUntil("a stored vehicle state",
                () -> !SessionRun.graph().boxStore().boxFor(VehicleContext.class).getAll().isEmpty());
        VehicleContext state = SessionRun.graph().boxStore().boxFor(VehicleContext.class).getAll().get(0);
        assertEquals(1200L, state.getEngineHours());
        assertEquals(123456L, state.getOdometer());

        // Event type 6, code 1, stamped 60 s ago in epoch seconds; both values are checked after
        // storage.
        box1.recordEvent(6, 1, System.currentTimeMillis() / 1000L - 60L);
        EldRun.runUntil("the box's event stored", () -> SessionRun.graph().boxStore().boxFor(DriveEvent.class)
                .getAll().stream().anyMatch(e -> "SN0001".equals(e.deviceSerialNum) && e.sequenceId == 1));
        DriveEvent event = SessionRun.graph().boxStore().boxFor(DriveEvent.class).getAll().stream()
                .filter(e -> "SN0001".equals(e.deviceSerialNum)).findFirst().get();
        assertEquals(6, event.eventType);
        assertEquals(1, event.eventCode);
        assertTrue(SessionRun.graph().protocolConnection().isConnected());
        assertNotNull(dashboard);

        // Two lines sent while the write thread is still busy are both written, in order.
        CountDownLatch busy = new CountDownLatch(1);
        // Blocks the write thread on the latch so both sendBytes calls queue behind this task.
        EldRun.writeThread().execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that await cleared.
                Thread.currentThread().interrupt();
            }
        });
        ProtocolTransport transport = (ProtocolTransport) SessionRun.graph().protocolConnection();
        transport.sendBytes("ATZZ 1\r".getBytes());
        transport.sendBytes("ATZZ 2\r".getBytes());
        busy.countDown();
        EldRun.runUntil("the second line", () -> got(box1, "ATZZ 2"));
        // ATZZ 1 must come directly before ATZZ 2: if ATZZ 2 is at index 9, ATZZ 1 must be at 8.
        assertEquals(box1.getReceived().indexOf("ATZZ 2") - 1, box1.getReceived().indexOf("ATZZ 1"));
    }

    @Test
    public void boxClockMoreThanAMinuteOffIsDroppedAndTheDashboardWarns() {
        // A 300 s offset, more than the one minute the test name allows.
        box1.setClockOffsetSeconds(300);
        ShadowEldDevice.install(box1, box2);
        AppCompatActivity dashboard = (AppCompatActivity) SessionRun.startDrawer("jdoe", "secret1");

        EldRun.chooseVehicle("TRK01");
        EldRun.runUntil("the time-deviation dialog",
                () -> EldRun.shows(dashboard.getSupportFragmentManager(), TimeDeviationDialogFragment.class));
        // After the drop, both the selected vehicle and the link's MAC address are cleared.
        assertNull(SessionRun.graph().driverContextModel().getSelectedVehicle());
        assertNull(SessionRun.graph().protocolConnection().getMacAddress());
        EldRun.runUntil("the link dropped", () -> !box1.isLinked());
    }

    @Test
    public void boxThatNeverConfirmsTheAnswerIsDroppedAfterTenTries() {
        // Set before install so box1 uses this key from its first answer.
        box1.setAuthKey("00000000000000000000000000000000");
        ShadowEldDevice.install(box1, box2);
        SessionRun.startDrawer("jdoe", "secret1");
        List<String> atDisconnect = new ArrayList<>();
        SessionRun.graph().protocolConnection().addConnectionListener(new ProtocolConnection.ConnectionListener() {
            @Override
            public void onConnected(String address) {
            }

            @Override
            public void onDisconnected(String address) {
                // Copies box1's lines only at the first disconnect, so anything received later is
                // not counted.
                if (atDisconnect.isEmpty()) {
                    atDisconnect.addAll(box1.getReceived());
                }
            }
        });

        EldRun.chooseVehicle("TRK01");
        // Each try is written before the clock runs on to the next, as on a phone.
        EldRun.runUntil("the app to give up", () -> {
            // Flushes pending writes on each poll so each try reaches the box before time moves
            // on.
            EldRun.awaitWrites();
            return !atDisconnect.isEmpty();
        });
        // Its answer, then every 5 s alternately an ATI request and the answer again, 10 in all.
        assertEquals(5, atDisconnect.stream().filter(l -> l.startsWith("ATAR ")).count());
        assertEquals(5, atDisconnect.stream().filter(l -> l.equals("ATI")).count());
        assertFalse(atDisconnect.stream().anyMatch(l -> l.startsWith("ATDR ")));
    }
}
