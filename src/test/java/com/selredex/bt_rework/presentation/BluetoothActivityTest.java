/*
 * Drives BluetoothActivity and the dashboard's firmware prompt under Robolectric, with
 * ShadowEldDevice routing the app's RFCOMM sockets to StubEldBox objects, and WithStubServer
 * giving one server and a fresh component graph per test. Each test installs its boxes before
 * signing in through SessionRun.startDrawer, then opens the screen or picks a vehicle, and moves
 * the main looper on with EldRun.runUntil while the boxes answer from their own threads. The app's
 * side is read back from view text, status colours and the latest dialog, and the box's side from
 * the StubEldBox getters.
 */
package com.selredex.bt_rework.presentation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.selredex.R;
import com.selredex.SessionRun;
import com.selredex.WithStubServer;
import com.selredex.bt_rework.EldRun;
import com.selredex.bt_rework.ShadowEldDevice;
import com.selredex.stub.eld.StubEldBox;

import java.io.InputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The Bluetooth screen and the firmware update, against ELD box stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEldDevice.class)
public class BluetoothActivityTest extends WithStubServer {
    /**
     * Reads a status indicator's colour; the cast holds only while the view's background is a
     * plain ColorDrawable, and throws ClassCastException otherwise.
     */
    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void listsTheTwoBoxesConnectsOnATapAndShowsTheLiveState() {
        // Box 1 gets a 300 ms state interval so its live state reaches the screen quickly; box 2
        // keeps its defaults and is never tapped.
        StubEldBox box1 = new StubEldBox("D8:80:39:F3:98:DC", "SN0101").setStateIntervalMillis(300);
        StubEldBox box2 = new StubEldBox("D8:80:39:F1:5E:B0", "SN0102");
        ShadowEldDevice.install(box1, box2);
        // The location permission is granted before the screen is built, so the screen finds it
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        SessionRun.startDrawer("jdoe", "secret1");
        // setup() takes the activity through create, start and resume, so its device list is
        // filled before the checks below.
        Activity screen = Robolectric.buildActivity(BluetoothActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BluetoothActivity.class)).setup().get();
        TextView device1 = screen.findViewById(R.id.tvDevice1Mac);
        assertEquals("D8:80:39:F3:98:DC", device1.getText().toString());
        assertEquals("D8:80:39:F1:5E:B0", ((TextView) screen.findViewById(R.id.tvDevice2Mac)).getText().toString());
        // 0xffff0000 is opaque red in ARGB, the indicator's colour before any link.
        assertEquals(0xffff0000, color(screen.findViewById(R.id.vDevice1Status)));

        device1.performClick();
        // Robolectric does not start services by itself, so the service the tap asked for is
        // created and started here, before the link can come up.
        EldRun.startRequestedService();
        // 0xff00ff00 is opaque green in ARGB.
        EldRun.runUntil("box 1 connected", () -> color(screen.findViewById(R.id.vDevice1Status)) == 0xff00ff00);
        assertEquals("Connected: D8:80:39:F3:98:DC", ((TextView) screen.findViewById(R.id.tvBtStatus_AB)).getText().toString());
        TextView state = screen.findViewById(R.id.tvDeviceState);
        EldRun.runUntil("the device state shown", () -> state.getText().toString().contains("Engine hours: 1200"));
        assertTrue(state.getText().toString().contains("Mac address: D8:80:39:F3:98:DC"));
        assertTrue(state.getText().toString().contains("Odometer in miles: 123456"));
        // Only box 1 was tapped, so box 2 must still be unlinked.
        assertFalse(box2.isLinked());
    }

    @Test
    public void dashboardPromptAppliesTheFirmwareTheBoxReceivedToTheEnd() throws Exception {
        // The array is sized to the image, 0x56700 bytes; the loop repeats because one read may
        // fill only part of the array.
        byte[] image = new byte[0x56700];
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("C-2018-06-14.OTA")) {
            int read = 0;
            while (read < image.length) {
                read += in.read(image, read, image.length - read);
            }
        }
        // The box got all but the last two pages over an earlier link: the app continues from there.
        StubEldBox box = new StubEldBox("AA:BB:CC:DD:EE:01", "SN0001")
                .setFirmwareVersion(0x5AE1E106L).setFeatures(StubEldBox.FEATURES_NO_FWUP | StubEldBox.FEATURE_FWUP)
                .setPartialImage(0x5B229ABAL, image.length, Arrays.copyOf(image, image.length - 8192));
        // The box is installed before sign-in, so it is already in range when the vehicle is
        // saved.
        ShadowEldDevice.install(box);
        SessionRun.startDrawer("jdoe", "secret1");
        // Saving the vehicle starts the service and the link to the box, which leads on to the
        // firmware transfer.
        EldRun.chooseVehicle("TRK01");

        // The prompt is the latest dialog once it is an AlertDialog that is showing; it is polled
        // because it appears only after the looper has run the transfer.
        EldRun.runUntil("the apply prompt", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // The box held the image minus 8192 bytes, so reaching image.length means the app sent
        // exactly the last 8192.
        assertEquals(image.length, box.getImageReceived());
        // ATFC is among the command lines the box received by the time the prompt showed.
        assertTrue(box.getReceived().contains("ATFC"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the prompt ends with the box reporting the version it was given with the
        // partial image.
        EldRun.runUntil("the firmware applied", () -> box.getFirmwareVersion() == 0x5B229ABAL);
        // The box's stored image matches the asset byte for byte, so the resumed part joined the
        // earlier part without gaps or overlap.
        assertArrayEquals(image, box.getImage());
    }
}
