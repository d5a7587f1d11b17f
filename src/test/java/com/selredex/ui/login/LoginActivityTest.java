/*
 * Tests the launcher screen by running the real activities under Robolectric against the stub
 * server inherited from WithStubServer. Each test builds LoginActivity, drives it through
 * SessionRun or a button click, then waits on AppRun for the activity it starts. Success, a
 * rejected password, a session kept from an earlier sign-in, and the password-recovery link each
 * end in a different next screen. Tests that start a second LoginActivity rely on state the first
 * run left behind, so the order of steps inside a test matters.
 */
package com.selredex.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.selredex.AppRun;
import com.selredex.R;
import com.selredex.SessionRun;
import com.selredex.WithStubServer;
import com.selredex.repositories.token.TokenDataRepository;
import com.selredex.ui.drawer.DrawerActivity;
import com.selredex.ui.driver_activity.DriverActivityContextLoader;
import com.selredex.ui.password.PasswordRecoveryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The launcher screen through the app's own graph (TheApp, Dagger) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends WithStubServer {

    /**
     * Builds the activity through create, start and resume before submitting, because the form
     * views only exist once setup has run; callers get the controller back so they can take it
     * through its later lifecycle steps.
     */
    private static ActivityController<LoginActivity> signIn(String user, String password, boolean rememberMe) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        SessionRun.submitLogin(controller.get(), user, password, rememberMe);
        return controller;
    }

    @Test
    public void signInStoresTokensOpensTheLoaderAndRemembersTheName() {
        ActivityController<LoginActivity> login = signIn("jdoe", "secret1", true);

        // The sign-in reply arrives asynchronously, so the test blocks until an activity is
        // started rather than checking at once.
        Intent next = AppRun.waitForStartedActivity(login.get());
        assertEquals(DriverActivityContextLoader.class.getName(), next.getComponent().getClassName());
        // A fresh repository reads the token from application storage, which shows the token was
        // persisted and not just held in the activity.
        assertNotNull(new TokenDataRepository(RuntimeEnvironment.getApplication()).getAccessToken());

        // The form goes away; the next start of the launcher shows the remembered name.
        login.pause().stop().destroy();
        // The second instance is built from scratch, so the name in the field can only come from
        // what was stored when rememberMe was true.
        LoginActivity nextStart = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("jdoe", ((EditText) nextStart.findViewById(R.id.login)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsAccountNotActivated() {
        LoginActivity login = signIn("jdoe", "wrong", false).get();

        // The dialog appears after the server's rejection comes back, so the test polls for the
        // latest dialog to become an AlertDialog before reading it.
        AppRun.waitUntil("an alert", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("Account is not activated", title.getText().toString());
        // Null here means the rejection left the user on the form and no next screen was
        // requested.
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void cachedSessionSkipsTheForm() {
        LoginActivity login = signIn("jroe", "secret2", false).get();
        // Signing in without rememberMe still opens the loader, which is launched in turn so it
        // can go on to the drawer.
        Activity loader = AppRun.launch(AppRun.waitForStartedActivity(login));
        Intent dashboard = AppRun.waitForStartedActivity(loader);
        assertEquals(DrawerActivity.class.getName(), dashboard.getComponent().getClassName());

        // By this point the session from the first sign-in is already cached, so the new launcher
        // instance forwards straight to the drawer.
        LoginActivity nextStart = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent skipped = AppRun.waitForStartedActivity(nextStart);
        assertEquals(DrawerActivity.class.getName(), skipped.getComponent().getClassName());
        // Finishing the launcher keeps the form out of the back stack once the drawer has opened.
        assertTrue(nextStart.isFinishing());
    }

    @Test
    public void forgotPasswordOpensTheRecoveryPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnForgotPassword).performClick();

        Intent next = AppRun.waitForStartedActivity(login);
        assertEquals(PasswordRecoveryActivity.class.getName(), next.getComponent().getClassName());
        PasswordRecoveryActivity recovery = (PasswordRecoveryActivity) AppRun.launch(next);
        // The recovery page URL is built from the server's base URL, so the expected value follows
        // whatever port the stub server was given.
        assertEquals(server.baseUrl() + "forgot-password",
                shadowOf((WebView) recovery.findViewById(R.id.recoveryWebView)).getLastLoadedUrl());
    }
}
