package com.selredex;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.selredex.stub.server.StubServer;
import com.selredex.ui.login.LoginActivity;
import com.selredex.utils.Consts;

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

/**
 * A driver signed in through the login screen and the context loader, as the app does, and what an
 * earlier device of the driver left on the server stand-in (events, DVIRs, signatures), posted
 * over its REST API with the driver's own token.
 */
public final class SignedInDriver {

    private static final OkHttpClient HTTP = new OkHttpClient();

    private SignedInDriver() {
    }

    /** Signs in and answers the drawer the loader opens, showing the menu item (Consts). */
    public static Activity signIn(String user, String password, int menuItem) {
        AppRun.releaseComponents();
        // Location was allowed on an earlier start, so the drawer asks for nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login)).setText(user);
        ((EditText) login.findViewById(R.id.pass)).setText(password);
        login.findViewById(R.id.signin).performClick();
        Activity loader = AppRun.launch(AppRun.waitForStartedActivity(login));
        Intent drawer = AppRun.waitForStartedActivity(loader);
        return AppRun.launch(drawer.putExtra(Consts.EXTRA_OPEN_MENU_ITEM, menuItem));
    }

    /**
     * Taps the view as a person would: ButterKnife's click listeners ignore a tap until the main
     * looper has run after the previous one, so the looper runs first.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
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
