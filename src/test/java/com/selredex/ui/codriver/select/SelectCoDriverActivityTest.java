/*
 * Follows a co-driver choice end to end: a box is installed, the driver signs in and picks a
 * vehicle, then the dashboard's co-driver button opens SelectCoDriverActivity, where the one
 * listed driver is tapped and saved. SessionRun.returnResult hands the result back to the
 * dashboard, and the test then checks the driver context model, the RecentDriver box in ObjectBox,
 * the co-driver fields the box holds and the dashboard label.
 */
package com.selredex.ui.codriver.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selredex.AppRun;
import com.selredex.R;
import com.selredex.SessionRun;
import com.selredex.WithStubServer;
import com.selredex.bt_rework.EldRun;
import com.selredex.bt_rework.ShadowEldDevice;
import com.selredex.models.driver.RecentDriver;
import com.selredex.stub.eld.StubEldBox;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Co-driver choice: stored, shown on the dashboard and pushed to the connected ELD box. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEldDevice.class)
public class SelectCoDriverActivityTest extends WithStubServer {
    @Test
    public void chosenCoDriverIsStoredShownAndPushedToTheBox() {
        StubEldBox box = new StubEldBox("AA:BB:CC:DD:EE:01", "SN0001");
        ShadowEldDevice.install(box);
        Activity dashboard = SessionRun.startDrawer("jdoe", "secret1");
        EldRun.chooseVehicle("TRK01");
        // Waiting for the first ATCV line means the box has had the context push, so its co-driver
        // fields are read after it; three empty strings mean none is set yet.
        EldRun.runUntil("the context pushed to the box", () -> box.getReceived().stream().anyMatch(l -> l.startsWith("ATCV ")));
        assertEquals(Arrays.asList("", "", ""), box.getCoDriver());

        dashboard.findViewById(R.id.btnSelectCoDriver).performClick();
        // The button only asks for an activity; the request is picked up here and launch builds
        // the screen from it.
        Intent request = AppRun.waitForStartedActivity(dashboard);
        SelectCoDriverActivity screen = (SelectCoDriverActivity) AppRun.launch(request);
        // The fragment at index 1 holds the "all" list, as on the vehicle screen.
        RecyclerView all = screen.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rvRoot);
        EldRun.runUntil("the co-driver lists", () -> all.getChildCount() == 1);
        assertEquals("Jane Roe", ((TextView) all.getChildAt(0).findViewById(R.id.tvDriverName)).getText().toString());
        all.getChildAt(0).performClick();
        assertEquals("IL R7654321", ((TextView) screen.findViewById(R.id.tvDriverLicense)).getText().toString());
        screen.findViewById(R.id.tvSave).performClick();
        EldRun.runUntil("the co-driver screen to close", screen::isFinishing);
        // The result goes back to the dashboard with the request that opened the screen, before
        // anything below is checked.
        SessionRun.returnResult(dashboard, screen, request);

        assertEquals("Roe", SessionRun.graph().driverContextModel().getSelectedCoDriver().getLastName());
        // The chosen driver, id 8, is recorded among recent drivers with a count of 1.
        assertTrue(SessionRun.graph().boxStore().boxFor(RecentDriver.class).getAll().stream()
                .anyMatch(r -> r.getId() == 8L && r.getRecentCount() == 1));
        // The box ends up with the new co-driver's login, first name and last name, in that order.
        EldRun.runUntil("the co-driver pushed to the box", () -> Arrays.asList("jroe", "Jane", "Roe").equals(box.getCoDriver()));
        EldRun.runUntil("the dashboard showing the co-driver",
                () -> "Jane Roe".equals(((TextView) dashboard.findViewById(R.id.tvCoDriverName)).getText().toString()));
    }
}
