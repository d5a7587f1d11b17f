/*
 * Drives the settings screens end to end under Robolectric. Each test signs in as "jdoe" with the
 * drawer opened on Consts.SETTINGS, then taps a settings item and launches the activity that tap
 * starts. It edits fields and checks both the views and the driver record held by StubServer.
 * Setup starts a server for each test and teardown stops it and releases the app components.
 * Several tests reopen a screen after saving, to show the value is read back rather than only held
 * by the finished activity.
 */
package com.selredex.ui.settings;

import static com.selredex.SessionRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.selredex.AppRun;
import com.selredex.R;
import com.selredex.SessionRun;
import com.selredex.models.ViolationAlert;
import com.selredex.models.driver.DriverSettings;
import com.selredex.stub.server.StubServer;
import com.selredex.ui.drawer.DrawerActivity;
import com.selredex.ui.login.LoginActivity;
import com.selredex.ui.settings.carrier.ViewPagerAdapter;
import com.selredex.ui.settings.account.AccountActivity;
import com.selredex.ui.settings.signature.SignatureActivity;
import com.selredex.utils.Consts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The settings screens, opened from drawer item 3, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Tests read stored driver records from this server directly, to see what a save actually
     * sent.
     */
    private StubServer server;
    /**
     * open() taps this activity's items, and the password test logs out through its navigation
     * menu.
     */
    private Activity drawer;

    @Before
    public void signIn() throws Exception {
        // Started before startDrawer, because that call signs in with these credentials.
        server = AppRun.startServer();
        drawer = SessionRun.startDrawer("jdoe", "secret1", Consts.SETTINGS);
    }

    @After
    public void stop() {
        server.stop();
        // Runs after the server is stopped, so the next test builds its components and its server
        // from scratch.
        AppRun.releaseComponents();
    }

    /** Taps the settings item and answers the screen it opens. */
    private Activity open(int item) {
        // The tap only records an intent. waitForStartedActivity returns the intent the drawer
        // started, and launch builds that activity. Every call therefore gives a new instance,
        // which is how tests check values stored by an earlier save.
        tap(drawer.findViewById(item));
        return AppRun.launch(AppRun.waitForStartedActivity(drawer));
    }

    private static String text(Activity activity, int id) {
        // Casts to TextView, so an id for another kind of view fails with ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * setText fires the screen's text listeners, which the password test relies on to enable Save.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void accountShowsTheDetailsAndSavesANewDefaultSignature() {
        AccountActivity account = (AccountActivity) open(R.id.account);
        // The account details arrive asynchronously, so the test waits for the email before
        // asserting on any field.
        AppRun.waitUntil("the user", () -> !text(account, R.id.tvEmail).isEmpty());
        assertEquals("jdoe", text(account, R.id.tvUserName));
        assertEquals("jdoe@acme.example", text(account, R.id.tvEmail));
        assertEquals("3125550100", text(account, R.id.tvPhone));
        assertEquals("John Doe", text(account, R.id.tvDriverName));
        assertEquals("D1234567", text(account, R.id.tvLicense));
        // No signature has been drawn yet, so no drawable is shown.
        assertNull(((ImageView) account.findViewById(R.id.ivSignature)).getDrawable());

        tap(account.findViewById(R.id.tvChangeSignature));
        Intent started = AppRun.waitForStartedActivity(account);
        Activity signature = AppRun.launch(started);
        View ink = signature.findViewById(R.id.inkViewSignature);
        // One stroke: down, move and up share downTime t, at times t, t+20 and t+40, so the ink
        // view has a line to save.
        long t = SystemClock.uptimeMillis();
        ink.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ink.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60, 40, 0));
        ink.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 120, 30, 0));
        tap(signature.findViewById(R.id.tvSave));
        AppRun.waitUntil("the signature stored", signature::isFinishing);
        // Robolectric does not deliver the result of a finished activity, so its code and intent
        // are handed to account here as onActivityResult would receive them.
        shadowOf(account).receiveResult(started, shadowOf(signature).getResultCode(), shadowOf(signature).getResultIntent());

        AppRun.waitUntil("the new default shown", () -> ((ImageView) account.findViewById(R.id.ivSignature)).getDrawable() != null);
        // Saving set the driver's defaultSignatureId on the server and left its version at 2.
        assertFalse(server.driver(7).get("defaultSignatureId").isJsonNull());
        assertEquals(2, server.driver(7).get("version").getAsInt());
        // A fresh account screen must load the stored default signature again.
        Activity again = open(R.id.account);
        AppRun.waitUntil("the default signature", () -> ((ImageView) again.findViewById(R.id.ivSignature)).getDrawable() != null);
    }

    @Test
    public void changePasswordChecksTheRepeatThenTheNewPasswordSignsIn() {
        Activity change = open(R.id.change_password);
        View save = change.findViewById(R.id.tvSave);
        // Save stays disabled until all three fields have text. With two filled it is still off.
        assertFalse(save.isEnabled());
        type(change, R.id.etCurrentPassword, "secret1");
        type(change, R.id.etNewPassword, "n3wSecret");
        assertFalse(save.isEnabled());
        // The repeat differs only in the case of its last letter. Save is enabled anyway, and the
        // mismatch is caught only when Save is tapped.
        type(change, R.id.etConfirmPassword, "n3wSecreT");
        assertTrue(save.isEnabled());
        tap(save);
        TextInputLayout repeat = change.findViewById(R.id.layoutConfirmPassword);
        // String.valueOf is needed because getError returns a CharSequence.
        assertEquals("Passwords do not match", String.valueOf(repeat.getError()));
        assertFalse(change.isFinishing());

        type(change, R.id.etConfirmPassword, "n3wSecret");
        // Editing the repeat field clears the earlier error.
        assertNull(repeat.getError());
        tap(save);
        AppRun.waitUntil("the password changed", change::isFinishing);
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());

        ((android.support.design.widget.NavigationView) drawer.findViewById(R.id.navigationView)).getMenu()
                .performIdentifierAction(R.id.nav_logout, 0);
        // Logout starts LoginActivity from the drawer.
        Intent login = AppRun.waitForStartedActivity(drawer);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Signing in with the new password reaches DrawerActivity, which shows the server stored
        // the change.
        assertEquals(DrawerActivity.class, SessionRun.startDrawer("jdoe", "n3wSecret", Consts.SETTINGS).getClass());
    }

    @Test
    public void changePasswordWithAWrongCurrentPasswordOrRefusedByTheServerStaysOpen() throws Exception {
        Activity change = open(R.id.change_password);
        type(change, R.id.etCurrentPassword, "guess");
        type(change, R.id.etNewPassword, "n3wSecret");
        type(change, R.id.etConfirmPassword, "n3wSecret");
        tap(change.findViewById(R.id.tvSave));
        // A wrong current password produces a toast with 401 and the screen stays open.
        AppRun.waitUntil("the wrong current password refused", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("401"));
        assertFalse(change.isFinishing());
        // The old password still yields a token, so nothing was changed on the server.
        assertNotNull(SessionRun.token(server, "jdoe", "secret1"));

        // Without the reset, the wait below would see the stale 401 toast at once.
        ShadowToast.reset();
        type(change, R.id.etCurrentPassword, "secret1");
        // Blank but matching passwords get past the screen's checks, and the server answers 400.
        type(change, R.id.etNewPassword, "   ");
        type(change, R.id.etConfirmPassword, "   ");
        tap(change.findViewById(R.id.tvSave));
        AppRun.waitUntil("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("400"));
        assertFalse(change.isFinishing());
    }

    @Test
    public void generalKeepsTheAlertLeadTimeAndShowsZoneAndCarrierType() {
        Activity general = open(R.id.general);
        assertEquals("America/Chicago", text(general, R.id.tvHomeTerminalTimeZoneValue));
        assertEquals("USA Property", text(general, R.id.tvCarrierValue));
        Spinner alert = general.findViewById(R.id.spViolationAlert);
        // Six lead-time choices. Index 2 must be read back as ViolationAlert.MIN_30.
        assertEquals(6, alert.getCount());
        alert.setSelection(2);
        // Idling the main looper runs the spinner's selection callback before Save reads the
        // choice.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(general.findViewById(R.id.tvSave));
        // This save finishes at once, so no wait is needed.
        assertTrue(general.isFinishing());

        Activity again = open(R.id.general);
        assertEquals(ViolationAlert.MIN_30, ((Spinner) again.findViewById(R.id.spViolationAlert)).getSelectedItem());
    }

    @Test
    public void carrierShowsTheServersAndSavesTheCustomCarrier() {
        Activity carrier = open(R.id.carrier);
        // The carrier fields load asynchronously, and the home terminal city is used as the sign
        // they are filled.
        AppRun.waitUntil("the home terminal", () -> !text(carrier, R.id.etHomeTerminalCity).isEmpty());
        assertEquals("Acme Trucking", text(carrier, R.id.etCarrier));
        assertEquals("1234567", text(carrier, R.id.etDotNumber));
        // The four fields are joined with single spaces, so each part is checked in one compare.
        assertEquals("100 Lake Shore Dr Chicago IL 60601", text(carrier, R.id.etMainOfficeAddress) + " "
                + text(carrier, R.id.etMainOfficeCity) + " " + text(carrier, R.id.etMainOfficeState) + " " + text(carrier, R.id.etMainOfficeZip));
        assertEquals("2500 S Halsted St Chicago IL 60608", text(carrier, R.id.etHomeTerminalAddress) + " "
                + text(carrier, R.id.etHomeTerminalCity) + " " + text(carrier, R.id.etHomeTerminalState) + " " + text(carrier, R.id.etHomeTerminalZip));

        View custom = customTab(carrier);
        View save = carrier.findViewById(R.id.tvSave);
        // The Clear button on the custom tab becoming visible marks its fragment as loaded.
        AppRun.waitUntil("the custom carrier", () -> custom.findViewById(R.id.btnClearData).getVisibility() == View.VISIBLE);
        assertEquals("", ((EditText) custom.findViewById(R.id.etCarrier)).getText().toString());
        ((EditText) custom.findViewById(R.id.etDotNumber)).setText("7654321");
        // A DOT number alone does not enable Save. The carrier name is needed too.
        assertFalse(save.isEnabled());
        ((EditText) custom.findViewById(R.id.etCarrier)).setText("Own Authority LLC");
        assertTrue(save.isEnabled());
        tap(save);
        AppRun.waitUntil("the custom carrier saved", carrier::isFinishing);

        // The reopened screen must show the custom carrier on its Custom tab.
        View again = customTab(open(R.id.carrier));
        AppRun.waitUntil("the saved custom carrier", () ->
                ((EditText) again.findViewById(R.id.etCarrier)).getText().toString().equals("Own Authority LLC"));
        assertEquals("7654321", ((EditText) again.findViewById(R.id.etDotNumber)).getText().toString());
    }

    /**
     * Checks that page 1 is titled "Custom", selects it and returns that fragment's view. This
     * needs getItem(1) to return the fragment the pager attached, because a new fragment has no
     * view.
     */
    private static View customTab(Activity carrier) {
        ViewPager tabs = carrier.findViewById(R.id.vpCarrierTabs);
        assertEquals("Custom", String.valueOf(tabs.getAdapter().getPageTitle(1)));
        tabs.setCurrentItem(1);
        return ((ViewPagerAdapter) tabs.getAdapter()).getItem(1).getView();
    }

    @Test
    public void cycleRulesAndSystemInformationShowTheDriversSettings() {
        Activity rules = open(R.id.cycle_rules);
        // shown[i] is the text expected for ids[i], so both arrays must keep the same length and
        // order.
        String[] shown = {"USA Property Carrier: 70 hr / 8 day Cycle", "Enabled", "11h", "14h", "10h", "34h", "Enabled", "Enabled", "Disabled"};
        int[] ids = {R.id.tvCycleSubtitle, R.id.tvRestBreakSubtitle, R.id.tvDrivingTimeSubtitle, R.id.tvOnDutySubtitle,
                R.id.tvShiftResetSubtitle, R.id.tvCycleResetSubtitle, R.id.tvYardMoveSubtitle,
                R.id.tvPersonalConveyanceSubtitle, R.id.tvDrivingWindowSubtitle};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], text(rules, ids[i]));
        }
        // Save is invisible, so this screen has nothing to store.
        assertEquals(View.INVISIBLE, rules.findViewById(R.id.tvSave).getVisibility());
        // Changing the duty cycle on the in-memory driver settings changes the subtitle on the
        // next open, so the screen reads the settings each time it opens.
        SessionRun.graph().driverContextModel().getDriver().getSettings().setDutyCycle(DriverSettings.DutyCycle.CANADA_NORTH_CYCLE2_120_14);
        assertEquals("CanadaNorthCycle2 Property Carrier: 120 hr / 14 day Cycle", text(open(R.id.cycle_rules), R.id.tvCycleSubtitle));

        // No ELD has reported its firmware, so the version bundled with the app is shown.
        Activity info = open(R.id.system_information);
        // The app's version and the firmware version bundled with it.
        assertEquals("5.40", text(info, R.id.tvSelreDexSubtitle));
        assertEquals("5B229ABA", text(info, R.id.tvFirmwareSubtitle));
        // Under Robolectric this is the emulated SDK's release string.
        assertEquals(Build.VERSION.RELEASE, text(info, R.id.tvAndroidVersionSubtitle));
    }
}
