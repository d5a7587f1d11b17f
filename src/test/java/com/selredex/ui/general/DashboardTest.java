/*
 * Exercises the dashboard and the duty-status flows of a signed-in driver against a stub server
 * started per test. Events stored straight into the app's database drive the dashboard's status,
 * violations and counters. The status dialog stores, uploads and shows a new status. The driving
 * screen, opened once a connected ELD reports driving, counts down after a stop and either inserts
 * on-duty or restarts its wait, and the recap tab opens a day's log and the cycle rules. The
 * helpers read everything through SessionRun.graph(), so each test opens the drawer, which signs
 * in, before calling them.
 */
package com.selredex.ui.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selredex.AppRun;
import com.selredex.R;
import com.selredex.SessionRun;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.models.EldConnectionStatus;
import com.selredex.models.event.cloud.dictionary.EventType;
import com.selredex.stub.server.StubServer;
import com.selredex.ui.drawer.DrawerActivity;
import com.selredex.ui.driving.DrivingActivity;
import com.selredex.ui.log.LogActivity;
import com.selredex.ui.settings.cycle_rules.CycleRulesActivity;
import com.selredex.ui.status.ChangeStatusFragmentDialog;
import com.selredex.utils.Consts;

import java.util.List;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dashboard, changing the duty status, the driving screen and the recap, through the app's graph. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Per-test server; the status test reads the events it received.
     */
    private StubServer server;
    /**
     * Set by each test when it opens the drawer; the status-dialog helpers read it, so they work
     * only after that.
     */
    private DrawerActivity drawer;

    @Before
    public void startServer() throws Exception {
        AppRun.releaseComponents();
        server = AppRun.startServer();
    }

    @After
    public void stopServer() {
        AppRun.releaseComponents();
        server.stop();
    }

    /**
     * Looks the child up under its parent first, since several counters reuse the same inner ids.
     */
    private static String text(View root, int parent, int id) {
        return ((TextView) root.findViewById(parent).findViewById(id)).getText().toString();
    }

    private static DateTime now() {
        // Home-terminal time, so the hour offsets in the tests fall on the driver's shift clock.
        return SessionRun.graph().timeFormat().getHomeTerminalNow();
    }

    /** Stores a duty-status event of the driver, as the ELD or a status change would. */
    private static void store(EventType type, DateTime at, int origin) {
        // The type, occurrence and origin come from the caller; the driver comes from the
        // signed-in context, so the dashboard counts the event as the driver's own.
        DriveEvent event = DriveEvent.Builder().fromEventType(type).setOccurrence(at).setRecordOrigin(origin)
                .setDriver(SessionRun.graph().driverContextModel().getDriver()).build();
        // blockingGet waits for the store to finish, so the event is in the database before the
        // test starts waiting on the screen.
        SessionRun.graph().driveEventDao().storeEntity(event).blockingGet();
    }

    /** The stored events, in the order stored. */
    private static List<DriveEvent> events() {
        return SessionRun.graph().boxStore().boxFor(DriveEvent.class).getAll();
    }

    private static DriveEvent last() {
        List<DriveEvent> events = events();
        // The newest is the final element of events(); an empty store would throw here, so callers
        // read it only after storing something.
        return events.get(events.size() - 1);
    }

    /** Opens the status dialog from the dashboard's duty button. */
    private ChangeStatusFragmentDialog openStatusDialog() {
        drawer.findViewById(R.id.sbDutyStatusBtn).performClick();
        // Both the fragment and its view must exist, since the click helpers read views from
        // getView().
        AppRun.waitUntil("the status dialog", () -> dialog() != null && dialog().getView() != null);
        return dialog();
    }

    private ChangeStatusFragmentDialog dialog() {
        return find(drawer.getSupportFragmentManager());
    }

    private static ChangeStatusFragmentDialog find(FragmentManager fragments) {
        for (Fragment f : fragments.getFragments()) {
            // Depth-first: a fragment that is not the dialog has its child fragments searched, so
            // a dialog nested in a hosted fragment is found too; null when none is present, which
            // is how the tests see the dialog close.
            ChangeStatusFragmentDialog found = f instanceof ChangeStatusFragmentDialog ? (ChangeStatusFragmentDialog) f : find(f.getChildFragmentManager());
            if (found != null) return found;
        }
        return null;
    }

    /** Taps a view of the dialog; the looper runs after, as between a user's taps (ButterKnife debounces). */
    private static void click(ChangeStatusFragmentDialog dialog, int id) {
        dialog.getView().findViewById(id).performClick();
        AppRun.waitUntil("the tap", () -> true);
    }

    private static boolean shown(ChangeStatusFragmentDialog dialog, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both read as hidden.
        return dialog.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void dashboardFollowsStoredEventsAndStoresSpecialDriving() {
        drawer = SessionRun.openDrawer("jdoe", "secret1");
        assertEquals("Acme Trucking", ((TextView) drawer.findViewById(R.id.tvCarrierName)).getText().toString());
        // Twelve hours of driving: past the 11-hour drive limit.
        store(EventType.StatusDriving, now().minusHours(12), 2);
        AppRun.waitUntil("the driving status", () -> text(drawer.getWindow().getDecorView(), R.id.sbDutyStatusBtn, R.id.tvStatusDetail).equals("DRIVING"));
        AppRun.waitUntil("the drive violation", () -> drawer.findViewById(R.id.tvDriveViolation).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, drawer.findViewById(R.id.ll_root_violation).getVisibility());
        // Hours left on the drive counter: 11 − 12 is below zero and shows as 00.
        assertEquals("00", text(drawer.getWindow().getDecorView(), R.id.ccvDriverCounter, R.id.tvTimeHoursProgress));

        // Chosen through the activity's options menu; the stored event type confirms the choice
        // was saved, not only shown.
        shadowOf(drawer).clickMenuItem(R.id.action_adverse_driving);
        AppRun.waitUntil("the adverse label", () -> drawer.findViewById(R.id.tvAdverseDriving).getVisibility() == View.VISIBLE);
        assertEquals(EventType.ExtensionConditionAdverseDriving, last().determineEventTypeSafe());

        // A 16-hour exemption six hours ago stretches the 14-hour shift: 4 of its 16 hours are left.
        store(EventType.ExtensionCondition16HoursExemption, now().minusHours(6), 2);
        // The shift began with the driving event 12 hours ago, so 16 − 12 = 4 hours remain.
        AppRun.waitUntil("the stretched shift", () -> text(drawer.getWindow().getDecorView(), R.id.ccvShiftCounter, R.id.tvTimeHoursProgress).equals("04"));
    }

    @Test
    public void changeStatusStoresWithPlaceUploadsAndShowsIt() {
        drawer = SessionRun.openDrawer("jdoe", "secret1");
        ChangeStatusFragmentDialog dialog = openStatusDialog();
        // For this account on-duty shows the yard-moves option; the restriction test checks the
        // account where it stays hidden.
        click(dialog, R.id.eivOnDuty);
        assertTrue(shown(dialog, R.id.llYardMovesCont));
        // The phone's location fix; the button looks up the approximate place in locations.json.
        dialog.onNewLocation(41.95, -87.70);
        click(dialog, R.id.ibCheckLocation);
        EditText location = dialog.getView().findViewById(R.id.etLocation);
        AppRun.waitUntil("the place", () -> location.getText().length() > 0);
        // Only the end of the place text is checked; its start holds the distance and direction
        // from the looked-up place.
        assertTrue(location.getText().toString(), location.getText().toString().endsWith("IL Chicago"));
        ((EditText) dialog.getView().findViewById(R.id.etComment)).setText("Loading at dock 4");
        click(dialog, R.id.tvSave);

        // find() returns null once the dialog is dismissed.
        AppRun.waitUntil("the dialog to close", () -> dialog() == null);
        DriveEvent stored = last();
        assertEquals(EventType.StatusOnDutyNotDriving, stored.determineEventTypeSafe());
        assertEquals(location.getText().toString(), stored.location);
        assertEquals("Loading at dock 4", stored.comment);
        // Coordinates are stored as floats, hence the 0.001 tolerance against the doubles passed
        // in.
        assertEquals(41.95f, stored.latitude, 0.001f);
        assertEquals(-87.70f, stored.longitude, 0.001f);
        // The upload is found by the event code string that SessionRun.uploaded matches.
        AppRun.waitUntil("the upload", () -> SessionRun.uploaded(server, "1;4"));
        AppRun.waitUntil("the dashboard status", () -> text(drawer.getWindow().getDecorView(), R.id.sbDutyStatusBtn, R.id.tvStatusDetail).equals("ON DUTY"));
    }

    @Test
    public void statusRestrictionsGateTheSpecialStatuses() {
        // jroe may use personal conveyance but not yard moves; neither driver hauls IOL_GAS (no waiting).
        drawer = SessionRun.openDrawer("jroe", "secret2");
        ChangeStatusFragmentDialog dialog = openStatusDialog();
        click(dialog, R.id.eivOnDuty);
        // The yard-moves row stays hidden for this account even with on-duty chosen.
        assertTrue(!shown(dialog, R.id.llYardMovesCont));
        click(dialog, R.id.eivOffDuty);
        assertTrue(shown(dialog, R.id.llPersonalUseCont));
        assertTrue(!shown(dialog, R.id.llWaitingCont));
        // Personal conveyance needs a note.
        click(dialog, R.id.cbPersonalUse);
        ((EditText) dialog.getView().findViewById(R.id.etLocation)).setText("6mi NNW IL Chicago");
        // Saving with personal use checked and an empty comment must set an error on the comment
        // field, not close the dialog.
        click(dialog, R.id.tvSave);
        AppRun.waitUntil("the note error", () -> ((android.support.design.widget.TextInputLayout)
                dialog.getView().findViewById(R.id.tilComment)).getError() != null);
    }

    /** The ELD is linked and reports motion: EventProcessor opens the driving screen. */
    private DrivingActivity startDriving() {
        // Signs in fresh each time, so both driving tests start from the same state.
        drawer = SessionRun.openDrawer("jdoe", "secret1");
        // The ELD is marked connected as of now before the driving event is stored; the started
        // driving intent is then launched by the test itself.
        SessionRun.graph().actionHandler().publishConnectionStatusChange(EldConnectionStatus.getConnectedStatus(new DateTime()));
        store(EventType.StatusDriving, now().minusMinutes(20), 1);
        return (DrivingActivity) AppRun.launch(SessionRun.waitForStart(DrivingActivity.class));
    }

    @Test
    public void drivingScreenCountsDownAfterAStopThenInsertsOnDutyAndExits() {
        DrivingActivity screen = startDriving();
        screen.findViewById(R.id.btnChangeStatus).performClick();
        // The status dialog is open when the stop comes, so the countdown must show over it.
        AppRun.waitUntil("the status dialog", () -> screen.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        // A stop 5 min 55 s ago leaves 5 s of the one-minute countdown.
        DateTime stop = now().minusSeconds(355);
        store(EventType.ExStopEvent, stop, 1);
        AppRun.waitUntil("the countdown", () -> screen.findViewById(R.id.llAutoChangeWarningCont).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.btnCancelAutoChangeStatus).getVisibility() == View.VISIBLE);

        // When the countdown ends, the screen returns to the drawer at the dashboard.
        Intent back = SessionRun.waitForStart(DrawerActivity.class);
        assertEquals(Consts.DASHBOARD, back.getIntExtra(Consts.EXTRA_OPEN_MENU_ITEM, -1));
        DriveEvent onDuty = last();
        assertTrue(onDuty.isOnDuty());
        // Compared in whole seconds: the inserted on-duty event takes the stop's time, not the
        // time the countdown ended.
        assertEquals(stop.getMillis() / 1000, onDuty.occurrence.getMillis() / 1000);
    }

    @Test
    public void cancelRestartsTheFiveMinuteWait() {
        DrivingActivity screen = startDriving();
        // 330 seconds is 30 seconds into the one-minute countdown, so the cancel button is already
        // shown.
        store(EventType.ExStopEvent, now().minusSeconds(330), 1);
        AppRun.waitUntil("the countdown", () -> screen.findViewById(R.id.btnCancelAutoChangeStatus).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.btnCancelAutoChangeStatus).performClick();
        // Cancel brings back the main counter and hides the cancel button, and the stop stays the
        // newest stored event, so no on-duty was inserted.
        AppRun.waitUntil("the five-minute wait", () -> screen.findViewById(R.id.llMainCounterCont).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.btnCancelAutoChangeStatus).getVisibility() == View.GONE);
        assertTrue(last().isStop());
    }

    @Test
    public void recapListsTheCycleDaysAndOpensADayAndTheRules() {
        drawer = SessionRun.openDrawer("jdoe", "secret1");
        ((ViewPager) drawer.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Page 1 of the view pager holds the recap list.
        RecyclerView days = drawer.findViewById(R.id.rvRecaps);
        // Both the adapter count and laid-out children are awaited, since getChildAt(0) below
        // needs a bound row.
        AppRun.waitUntil("the recap days", () -> days.getAdapter().getItemCount() > 0 && days.getChildCount() > 0);
        // USA 70 h / 8 days: today and the seven days before.
        assertEquals(7, days.getAdapter().getItemCount());
        // Tapping a day starts the log screen; the rules label then starts the cycle-rules screen.
        days.getChildAt(0).performClick();
        SessionRun.waitForStart(LogActivity.class);
        drawer.findViewById(R.id.tvCycleRules).performClick();
        SessionRun.waitForStart(CycleRulesActivity.class);
    }
}
