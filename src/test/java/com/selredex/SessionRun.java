package com.selredex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.selredex.di.ComponentManager;
import com.selredex.stub.server.StubServer;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.drawer.DrawerActivity;
import com.selredex.ui.login.LoginActivity;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/** A driver's session through the app's own screens (login, loader, drawer), for the drawer-area tests. */
public final class SessionRun {

    private SessionRun() {
    }

    /** Signs in on the login screen and answers the loader's intent it sends. */
    public static Intent logIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login)).setText(user);
        ((EditText) login.findViewById(R.id.pass)).setText(password);
        login.findViewById(R.id.signin).performClick();
        return AppRun.waitForStartedActivity(login);
    }

    /** Signs in and starts the loader. */
    public static Activity signIn(String user, String password) {
        return AppRun.launch(logIn(user, password));
    }

    /** Waits until the app starts the activity, from any context, and answers its intent. */
    public static Intent waitForStart(Class<?> activity) {
        Intent[] found = new Intent[1];
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        AppRun.waitUntil(activity.getSimpleName() + " to start", () -> {
            for (Intent next; found[0] == null && (next = app.getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(activity.getName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Signs in, follows the loader to the drawer and waits until the dashboard shows. */
    public static DrawerActivity openDrawer(String user, String password) {
        Intent next = AppRun.waitForStartedActivity(signIn(user, password));
        DrawerActivity drawer = (DrawerActivity) AppRun.launch(next);
        AppRun.waitUntil("the dashboard", () -> shown(drawer) != null);
        return drawer;
    }

    /** The fragment the drawer shows. */
    public static Fragment shown(DrawerActivity drawer) {
        return drawer.getSupportFragmentManager().findFragmentById(R.id.flContainer);
    }

    /** Waits for an alert dialog with a title and answers the title. */
    public static String alertTitle() {
        AppRun.waitUntil("an alert dialog", () -> text(android.support.v7.appcompat.R.id.alertTitle) != null);
        return text(android.support.v7.appcompat.R.id.alertTitle);
    }

    /** The message of the latest dialog, or null. */
    public static String alertMessage() {
        return text(android.R.id.message);
    }

    private static String text(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView view = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
        return view == null || view.getText().length() == 0 ? null : view.getText().toString();
    }

    /** Whether the server got an uploaded event of the type, "eventType;eventCode" as the app sends it. */
    public static boolean uploaded(StubServer server, String type) {
        return server.events().stream().anyMatch(e -> e.has("type") && type.equals(e.get("type").getAsString()));
    }

    /** The screen graph of the signed-in driver. */
    public static DriverContextComponent graph() {
        return ComponentManager.getInstance().getDriverContextActivityComponent();
    }
}
