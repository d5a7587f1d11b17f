package com.selredex.di.modules;

import android.app.Application;
import android.content.Intent;

import com.selredex.api.AuthApiService;
import com.selredex.api.CommonApiService;
import com.selredex.repositories.auth.AuthRepository;
import com.selredex.repositories.auth.AuthRepositoryImpl;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.repositories.token.TokenRepository;
import com.selredex.stub.server.StubServer;
import com.selredex.ui.drawer.DrawerActivity;
import com.selredex.utils.AuthPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login, token refresh and logout through AuthRepositoryImpl and the Retrofit clients NetworkModule
 * builds, against the server stand-in that the selredex.server setting points them at. A plain
 * Application: these calls need no app graph.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkModuleServerTest {

    private final StubServer server = new StubServer();
    private final AuthPreferences authPreferences = new AuthPreferences();
    private Application app;
    private TokenRepository tokens;
    private CommonApiService api;
    private AuthRepository authRepository;

    @Before
    public void setUp() throws Exception {
        System.setProperty("selredex.server", server.start(0));
        app = RuntimeEnvironment.getApplication();
        NetworkModule module = new NetworkModule();
        ILogFileService noLogFile = new ILogFileService() {
            @Override public void startLogService() { }
            @Override public void logMessage(String tag, String message) { }
            @Override public void stopLogService() { }
        };
        tokens = NetworkModule_ProvidesTokenRepositoryFactory.proxyProvidesTokenRepository(module, app);
        AuthApiService authApi = NetworkModule_ProvidesAuthApiFactory.proxyProvidesAuthApi(module, tokens);
        api = NetworkModule_ProvidesCommonApiFactory.proxyProvidesCommonApi(module, app, authApi, tokens, noLogFile);
        authRepository = new AuthRepositoryImpl(authApi, authPreferences);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("selredex.server");
    }

    @Test
    public void loginStoresTokensAndLoginAndTheApiAnswersForThatDriver() {
        authRepository.getToken("jdoe", "secret1").blockingGet();

        assertNotNull(tokens.getAccessToken());
        assertNotNull(tokens.getRefreshToken());
        assertEquals("jdoe", authPreferences.getLogin());
        assertEquals("Doe", api.getDriver(null).blockingGet().getLastName());
    }

    @Test
    public void wrongPasswordAnswers401AndStoresNothing() {
        try {
            authRepository.getToken("jdoe", "wrong").blockingGet();
            fail();
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
        assertNull(tokens.getAccessToken());
        assertNull(authPreferences.getLogin());
    }

    @Test
    public void forgottenAccessTokenIsRenewedAndTheCallRetried() {
        authRepository.getToken("jroe", "secret2").blockingGet();
        String oldToken = tokens.getAccessToken();
        server.forgetTokens(false);

        assertEquals("jroe", api.getUser().blockingGet().getUsername());
        assertNotEquals(oldToken, tokens.getAccessToken());
    }

    @Test
    public void unknownRefreshTokenLogsOutAndOpensTheLoginMenu() {
        authRepository.getToken("jdoe", "secret1").blockingGet();
        server.forgetTokens(true);

        try {
            api.getUser().blockingGet();
            fail();
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
        assertNull(tokens.getAccessToken());
        assertNull(tokens.getRefreshToken());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DrawerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(5, intent.getIntExtra("com.selredex.open_menu_item", 0));
    }
}
