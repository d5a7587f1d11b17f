package com.selredex;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.selredex.di.ComponentManager;
import com.selredex.stub.server.StubServer;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.drawer.DrawerActivity;
import com.selredex.ui.login.LoginActivity;
import com.selredex.utils.Consts;

import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * A driver's session through the app's own screens (login, loader, drawer), and what an earlier
 * device of the driver left on the server stand-in (events, DVIRs, signatures), posted over its
 * REST API with the driver's own token.
 */
public final class SessionRun {

    private static final OkHttpClient HTTP = new OkHttpClient();

    private SessionRun() {
    }

    /** Fills the form of the login screen and taps Sign in. */
    public static void submitLogin(Activity login, String user, String password, boolean rememberMe) {
        ((EditText) login.findViewById(R.id.login)).setText(user);
        ((EditText) login.findViewById(R.id.pass)).setText(password);
        ((CheckBox) login.findViewById(R.id.cbRememberMe)).setChecked(rememberMe);
        login.findViewById(R.id.signin).performClick();
    }

    /** Signs in on the login screen and answers the loader's intent it sends. */
    public static Intent logIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitLogin(login, user, password, false);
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

    /** Signs in, runs the loader and answers the drawer's intent it sends. */
    public static Intent drawerIntent(String user, String password) {
        return AppRun.waitForStartedActivity(signIn(user, password));
    }

    /** Signs in and starts the drawer (the dashboard) the loader opens. */
    public static Activity startDrawer(String user, String password) {
        return AppRun.launch(drawerIntent(user, password));
    }

    /**
     * With a fresh graph and location allowed on an earlier start (so the drawer asks for
     * nothing), signs in and starts the drawer the loader opens, showing the menu item (Consts).
     */
    public static Activity startDrawer(String user, String password, int menuItem) {
        AppRun.releaseComponents();
        grantLocation();
        return AppRun.launch(drawerIntent(user, password).putExtra(Consts.EXTRA_OPEN_MENU_ITEM, menuItem));
    }

    /** With a fresh graph, signs in and runs the loader until it opens the drawer; answers the driver's graph. */
    public static DriverContextComponent signedInGraph(String user, String password) {
        AppRun.releaseComponents();
        drawerIntent(user, password);
        return graph();
    }

    /** Signs in, follows the loader to the drawer and waits until the dashboard shows. */
    public static DrawerActivity openDrawer(String user, String password) {
        DrawerActivity drawer = (DrawerActivity) startDrawer(user, password);
        AppRun.waitUntil("the dashboard", () -> shown(drawer) != null);
        return drawer;
    }

    /** Grants the location permissions, as an earlier start of the app got them. */
    public static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Taps the view as a person would: ButterKnife's click listeners ignore a tap until the main
     * looper has run after the previous one, so the looper runs first.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Hands the result the finished activity set to the activity that started it. */
    public static void returnResult(Activity from, Activity finished, Intent started) {
        shadowOf(from).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Draws one stroke across the view. */
    public static void drawStroke(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 120, 30, 0));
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

    /** An access token of the user, as the app's OAuth client gets it. */
    public static String token(StubServer server, String user, String password) throws IOException {
        Request request = new Request.Builder().url(server.baseUrl() + "oauth/token")
                .header("Authorization", Credentials.basic("apk", "CLIENT_SECRET_PLACEHOLDER"))
                .post(new FormBody.Builder().add("grant_type", "password").add("username", user)
                        .add("password", password).build())
                .build();
        return call(request).getAsJsonObject().get("access_token").getAsString();
    }

    /** POSTs the JSON with the token and answers the server's JSON answer. */
    public static JsonElement post(StubServer server, String token, String path, String json) throws IOException {
        return call(new Request.Builder().url(server.baseUrl() + path).header("Authorization", "Bearer " + token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build());
    }

    private static JsonElement call(Request request) throws IOException {
        try (Response response = HTTP.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException(request.url() + ": " + response.code());
            }
            return JsonParser.parseString(response.body().string());
        }
    }
}
