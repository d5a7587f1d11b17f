/*
 * Checks what happens between signing in and the first screen, against a stub server started fresh
 * for each test. The loader fills the driver context and home-terminal time zone and opens the
 * dashboard. A too-high minimum version stops it at an update dialog, and a refused session with
 * no renewal shows the not-activated alert. With more than one inactive activity the driver must
 * pick a carrier before the drawer opens. Tests change the server's data before signing in, since
 * the loader reads it during sign-in.
 */
package com.selredex.ui.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selredex.AppRun;
import com.selredex.R;
import com.selredex.SessionRun;
import com.selredex.repositories.token.TokenDataRepository;
import com.selredex.stub.server.StubServer;
import com.selredex.ui.carrier.select.SelectCarrierActivity;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.dashboard.DashboardFragment;
import com.selredex.ui.driver_activity.DriverActivityContextLoader;
import com.selredex.utils.TimeFormat;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Loading the session after login, and choosing a carrier, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /**
     * Per-test server; tests edit its data through its methods before signing in.
     */
    private StubServer server;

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

    @Test
    public void loaderStoresTheSessionStartsUploadsAndOpensTheDashboard() {
        DrawerActivity drawer = SessionRun.openDrawer("jdoe", "secret1");

        DriverContextModel session = SessionRun.graph().driverContextModel();
        assertEquals("Doe", session.getDriver().getLastName());
        assertEquals("jdoe", session.getUser().getUsername());
        assertEquals(11L, session.getActiveDriverActivity().getId());
        assertEquals("America/Chicago", session.getDriverActivityContext().getHomeTerminalTimeZone());
        // The loader also switches Joda's default zone to the home terminal's, which the epoch-day
        // check below depends on.
        assertEquals("America/Chicago", DateTimeZone.getDefault().getID());
        // Shift days follow the home terminal's calendar: 20:00 in Chicago is already 02:00 UTC next day.
        assertEquals(TimeFormat.getEpochDays(new DateTime(2026, 12, 13, 12, 0, DateTimeZone.UTC)),
                TimeFormat.getEpochDays(new DateTime(2026, 12, 13, 20, 0, DateTimeZone.forID("America/Chicago"))));
        assertTrue(SessionRun.shown(drawer) instanceof DashboardFragment);
        TextView header = drawer.findViewById(R.id.navigationView).findViewById(R.id.tvNavUserName);
        // The header shows the driver's full name followed by the username in parentheses.
        assertEquals("John Doe (jdoe)", header.getText().toString());
        // The background upload sends the login event the loader stored.
        AppRun.waitUntil("the login event upload", () -> !server.events().isEmpty());
    }

    @Test
    public void minimumVersionAboveTheAppsShowsTheUpdateDialog() {
        // Raises the server's required minimum version so the loader's compatibility check fails
        // for this build.
        server.apkCompatibility().addProperty("minVersion", 541);
        Activity loader = SessionRun.signIn("jdoe", "secret1");

        // The dialog comes asynchronously, so the test waits for any alert message before reading
        // how it starts.
        AppRun.waitUntil("the update dialog", () -> SessionRun.alertMessage() != null);
        assertTrue(SessionRun.alertMessage().startsWith("Get the latest RoadBook App"));
        // peekNextStartedActivity leaves the queue untouched; null means the loader started no
        // next screen.
        assertNull(shadowOf(loader).peekNextStartedActivity());
    }

    @Test
    public void revokedSessionShowsNotActivated() {
        // The server refuses the session (401) and no refresh token renews it. The reads fall back
        // to what jroe's first load stored; activating the stored inactive activity meets the 401.
        DrawerActivity drawer = SessionRun.openDrawer("jroe", "secret2");
        // Both the server-side tokens and the stored refresh token are dropped after the first
        // load, so no renewal can succeed when the loader runs again.
        server.forgetTokens(true);
        new TokenDataRepository(RuntimeEnvironment.getApplication()).saveRefreshToken("");
        // Runs the context loader again on top of the drawer, as a fresh load would.
        AppRun.launch(new Intent(drawer, DriverActivityContextLoader.class));

        assertEquals("Account is not activated", SessionRun.alertTitle());
    }

    @Test
    public void carrierChoiceListsActivitiesAndActivatesTheChosenOne() {
        // jroe's seed activity is inactive; a second inactive one keeps the loader from activating it.
        JsonObject second = server.addDriverActivity(8, false);
        // signIn returns the loader screen; its next started intent shows where the loader went.
        Intent next = AppRun.waitForStartedActivity(SessionRun.signIn("jroe", "secret2"));
        assertEquals(SelectCarrierActivity.class.getName(), next.getComponent().getClassName());
        SelectCarrierActivity carriers = (SelectCarrierActivity) AppRun.launch(next);
        Spinner spinner = carriers.findViewById(R.id.spinnerCarrier);
        // The spinner gets its adapter only after the carriers load, so reading it earlier would
        // find null.
        AppRun.waitUntil("the carriers", () -> spinner.getAdapter() != null);
        // Position 0 holds the prompt text, so carriers start at position 1.
        assertEquals(3, spinner.getAdapter().getCount());
        assertEquals("Choose carrier", spinner.getAdapter().getItem(0).toString());
        assertEquals("Acme Trucking", spinner.getAdapter().getItem(2).toString());

        // Nothing chosen: Continue is off, and a tap only asks to choose.
        AppRun.waitUntil("Continue disabled", () -> !carriers.findViewById(R.id.bntContinue).isEnabled());
        carriers.findViewById(R.id.bntContinue).performClick();
        assertEquals("Choose carrier", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(carriers).peekNextStartedActivity());

        // Selects position 2, the carrier whose activity is expected to become active.
        spinner.setSelection(2);
        AppRun.waitUntil("Continue enabled", () -> carriers.findViewById(R.id.bntContinue).isEnabled());
        carriers.findViewById(R.id.bntContinue).performClick();
        Intent drawer = AppRun.waitForStartedActivity(carriers);
        assertEquals(DrawerActivity.class.getName(), drawer.getComponent().getClassName());
        // The JsonObject returned by addDriverActivity is read after Continue, so the activation
        // the app asked for must show in that object's active flag.
        assertTrue(second.get("active").getAsBoolean());
        // The carrier screen finishes once the drawer is started.
        assertTrue(carriers.isFinishing());
    }
}
