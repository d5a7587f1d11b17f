/*
 * Drives the drawer screen of a signed-in driver against a fresh stub server for each test. It
 * checks that menu items and the open-menu-item extra pick the shown fragment, that support
 * launches a store page and that the paired-device list fills. Both the logout item and a failed
 * token refresh must end on the login screen with the access token and the session's driver
 * cleared. Each test signs in through SessionRun before it runs, and the component graph is
 * released both before and after, so no test sees another's session.
 */
package com.selredex.ui.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selredex.AppRun;
import com.selredex.R;
import com.selredex.SessionRun;
import com.selredex.repositories.token.TokenDataRepository;
import com.selredex.stub.server.StubServer;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.dashboard.DashboardFragment;
import com.selredex.ui.log.list.LogsListFragment;
import com.selredex.ui.login.LoginActivity;
import com.selredex.ui.paired.device.PairedDeviceFragment;
import com.selredex.ui.roadside.selector.RoadsideInspectionSelectorFragment;
import com.selredex.ui.settings.SettingsFragment;
import com.selredex.ui.support.SupportFragment;
import com.selredex.utils.Consts;

import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The drawer's navigation, log out (by the menu and on a failed token refresh), support and paired devices. */
@RunWith(RobolectricTestRunner.class)
public class DrawerActivityTest {

    /**
     * Started fresh in setup and stopped in teardown; the logout test reads the events it
     * received.
     */
    private StubServer server;
    private DrawerActivity drawer;

    @Before
    public void openDrawer() throws Exception {
        // Released here as well as in teardown, so a graph left by an earlier test is not picked
        // up when this one signs in.
        AppRun.releaseComponents();
        server = AppRun.startServer();
        drawer = SessionRun.openDrawer("jdoe", "secret1");
    }

    @After
    public void stopServer() {
        AppRun.releaseComponents();
        server.stop();
    }

    /** Taps the drawer item; answers the screen shown, once the item is checked. */
    private Object tap(int menuId) {
        // Menu actions go through the NavigationView's own menu, so the drawer's item listener
        // handles them as it would a real tap.
        NavigationView navigation = drawer.findViewById(R.id.navigationView);
        navigation.getMenu().performIdentifierAction(menuId, 0);
        // The logout item never stays checked because the drawer leaves for login, so for it the
        // wait ends at once; any other item must become the checked one before the shown fragment
        // is read.
        AppRun.waitUntil("the screen", () -> menuId == R.id.nav_logout || navigation.getCheckedItem().getItemId() == menuId);
        return SessionRun.shown(drawer);
    }

    @Test
    public void eachItemShowsItsScreen() {
        // Items are tapped one after another on the same drawer, so each check also covers leaving
        // the screen shown before it.
        assertTrue(tap(R.id.nav_logs) instanceof LogsListFragment);
        assertTrue(tap(R.id.nav_roadside) instanceof RoadsideInspectionSelectorFragment);
        assertTrue(tap(R.id.nav_settings) instanceof SettingsFragment);
        assertTrue(tap(R.id.nav_support) instanceof SupportFragment);
        assertTrue(tap(R.id.nav_paired_device) instanceof PairedDeviceFragment);
        assertTrue(tap(R.id.nav_dashboard) instanceof DashboardFragment);
    }

    @Test
    public void openMenuItemExtraOpensTheAskedScreen() {
        // A second drawer is launched with only the extra; it must reach the settings screen
        // without any tap.
        DrawerActivity settings = (DrawerActivity) AppRun.launch(new Intent(drawer, DrawerActivity.class)
                .putExtra(Consts.EXTRA_OPEN_MENU_ITEM, Consts.SETTINGS));
        AppRun.waitUntil("the settings", () -> SessionRun.shown(settings) instanceof SettingsFragment);
    }

    @Test
    public void supportOpensTheStorePage() {
        tap(R.id.nav_support);
        drawer.findViewById(R.id.tv_remoteAssist).performClick();
        // The click must start a view intent at once; getNextStartedActivity takes it off
        // Robolectric's queue of started intents.
        Intent store = shadowOf(drawer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.teamviewer.quicksupport.market", store.getDataString());
    }

    @Test
    public void pairedDevicesListsTheTwoTestTrucks() {
        tap(R.id.nav_paired_device);
        RecyclerView list = drawer.findViewById(R.id.rvVehicles);
        // Rows 0 and 1 are read in adapter order, so the two vehicle names must come back in this
        // order.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Test truck", ((TextView) list.getChildAt(0).findViewById(R.id.tvVehicle)).getText().toString());
        assertEquals("Test truck 2", ((TextView) list.getChildAt(1).findViewById(R.id.tvVehicle)).getText().toString());
    }

    @Test
    public void logoutUploadsTheEventClearsTheSessionAndShowsLogin() {
        // Taken before the tap so the same model instance can be checked for a cleared driver
        // after logout.
        DriverContextModel session = SessionRun.graph().driverContextModel();
        tap(R.id.nav_logout);
        assertLoggedOut(drawer, session);
        // The logout upload is found by the event code string that SessionRun.uploaded matches.
        assertTrue(SessionRun.uploaded(server, "5;2"));
    }

    @Test
    public void failedTokenRefreshLogsOut() {
        // Makes the server refuse the stored tokens; the fetch below is subscribed with an empty
        // error handler so its expected failure does not reach RxJava's global error handler.
        server.forgetTokens(true);
        // Any call now meets a 401 whose refresh fails; NetworkModule then opens the drawer at Logout.
        SessionRun.graph().eventRepository().fetchEventHistoryIdentified()
                .subscribeOn(Schedulers.io()).subscribe(events -> { }, error -> { });
        DriverContextModel session = SessionRun.graph().driverContextModel();
        // The reaction to the failed refresh is seen only as a started intent; its menu extra must
        // ask for logout, and the test then launches that intent itself.
        Intent logout = SessionRun.waitForStart(DrawerActivity.class);
        assertEquals(Consts.LOGOUT, logout.getIntExtra(Consts.EXTRA_OPEN_MENU_ITEM, -1));
        // Without tokens the logout event stays stored for a later upload.
        assertLoggedOut((DrawerActivity) AppRun.launch(logout), session);
    }

    /**
     * Login must have started, the screen must be finishing, and both the access token and the
     * session's driver must be null; the token is read through a new TokenDataRepository on the
     * application context, not through the graph.
     */
    private static void assertLoggedOut(DrawerActivity screen, DriverContextModel session) {
        SessionRun.waitForStart(LoginActivity.class);
        assertTrue(screen.isFinishing());
        assertNull(new TokenDataRepository(RuntimeEnvironment.getApplication()).getAccessToken());
        assertNull(session.getDriver());
    }
}
