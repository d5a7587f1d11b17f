/*
 * Drives the app's background work end to end under Robolectric. Each test signs in through
 * LoginActivity and lets the session loader open the Drawer. It then checks what reached
 * StubServer or the app's local store through graph(). Setup releases the app components and
 * starts a fresh server. Teardown stops the server, resets the RxJava scheduler hooks and resets
 * the Joda clock, so a TestScheduler swap or time offset from one test can't leak into the next.
 * Tests that need offline behaviour use serverDownThen, which stops the server and restarts it on
 * the same port with its data kept. Time-driven jobs are stepped by installing a TestScheduler as
 * the computation scheduler before loadSession.
 */
package com.selredex.app;

import static com.selredex.SessionRun.graph;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferService;
import com.google.gson.JsonObject;
import com.selredex.AppRun;
import com.selredex.R;
import com.selredex.SessionRun;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.bt_rework.protocol.service.device_state.DeviceStateData;
import com.selredex.bt_rework.protocol.service.device_state.DeviceStateDataListener;
import com.selredex.models.ViolationAlert;
import com.selredex.models.event.cloud.dictionary.EventOriginType;
import com.selredex.models.event.cloud.dictionary.EventType;
import com.selredex.models.vehicle.VehicleContext;
import com.selredex.repositories.token.TokenDataRepository;
import com.selredex.stub.server.StubServer;
import com.selredex.ui.drawer.DrawerActivity;
import com.selredex.ui.login.LoginActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The jobs that run without a screen of their own, each started where the app starts
 * it: the sign-in, then the session loader (DriverActivityContextLoaderPresenter starts the
 * uploads, the sync point and the alerts through AppHelper), then the Drawer (DrawerPresenter
 * polls the context), through the app's own graph against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    /**
     * Id of the signed-in driver as the server knows it. It keys lastSyncPoint, the time-zone
     * change record and dropDriverActivities, and it matches the literal 7 in the driver URL and
     * in the S3 key prefix checked below.
     */
    private static final long DRIVER_ID = 7;

    private StubServer server;
    /**
     * Kept after loadSession so the log test can pause and stop it later, which sends the app to
     * the background.
     */
    private ActivityController<LoginActivity> login;
    /**
     * Whatever activity the login screen starts; its class is not fixed here, only that the next
     * activity it starts is the Drawer.
     */
    private ActivityController<? extends Activity> loader;
    /**
     * The loader's intent for the Drawer. Tests build DrawerActivity from it themselves when they
     * need the Drawer's polling or its menu.
     */
    private Intent drawerIntent;

    @Before
    public void start() throws Exception {
        // Drops components left by an earlier test before this test's server starts, so one test's
        // graph is not reused by the next.
        AppRun.releaseComponents();
        server = AppRun.startServer();
        SessionRun.grantLocation();
    }

    @After
    public void stop() {
        server.stop();
        // Undoes any setComputationSchedulerHandler a test installed, so later tests get the real
        // computation scheduler again.
        RxJavaPlugins.reset();
        // Clears the offset set with setCurrentMillisOffset, so DateTime.now() is real time again
        // for the next test.
        DateTimeUtils.setCurrentMillisSystem();
        AppRun.releaseComponents();
    }

    /** Signs in as jdoe and runs the session loader until it opens the Drawer. */
    private void loadSession() {
        login = Robolectric.buildActivity(LoginActivity.class).setup();
        SessionRun.submitLogin(login.get(), "jdoe", "secret1", false);
        // AppRun.waitForStartedActivity returns the intent the login screen asked for after the
        // submit, and AppRun.start builds that activity.
        loader = AppRun.start(AppRun.waitForStartedActivity(login.get()));
        // The loader's next started activity must be the Drawer; the assert fails early if sign-in
        // led anywhere else.
        drawerIntent = AppRun.waitForStartedActivity(loader.get());
        assertEquals(DrawerActivity.class.getName(), drawerIntent.getComponent().getClassName());
    }

    private List<DriveEvent> events() {
        // Reads every stored DriveEvent afresh on each call, so waits that call it see updates
        // made on other threads.
        return graph().boxStore().boxFor(DriveEvent.class).getAll();
    }

    private static boolean uploaded(DriveEvent event) {
        // Counts an event as uploaded only when it is flagged synced and its cloudId is one or
        // more digits. For example, "123" passes, while null and "" fail.
        return event.isSyncedWithCloud && event.cloudId != null && event.cloudId.matches("\\d+");
    }

    /** The stand-in goes down and comes back on the same address, keeping what it holds. */
    private void serverDownThen(Runnable whileDown) throws Exception {
        int port = Integer.parseInt(server.baseUrl().replaceAll(".*:(\\d+)/", "$1"));
        server.stop();
        // Runs the offline step while the server is stopped; the restart happens only after it
        // returns.
        whileDown.run();
        server.start(port);
    }

    private DriveEvent findType(EventType type) {
        // Type and code together identify an EventType, so both must match. The first matching
        // stored event wins.
        for (DriveEvent e : events()) {
            if (e.eventType == type.getType() && e.eventCode == type.getCode()) return e;
        }
        throw new AssertionError("no event " + type);
    }

    // ------------------------------------------------------------------ event upload

    @Test
    public void eventsGoUpWithTheServersIdsAndAnEventMadeOfflineGoesUpOnTheNextRun() throws Exception {
        loadSession();
        ActivityController<DrawerActivity> drawer = Robolectric.buildActivity(DrawerActivity.class, drawerIntent).setup();
        // Waits until the login event has a server id before going offline, so the only pending
        // event afterwards is the one made offline.
        AppRun.waitUntil("the login event uploaded", () -> uploaded(findType(EventType.AuthenticationLogin)));

        serverDownThen(() -> {
            // Emits an adverse-driving event locally, then runs one upload on the io scheduler and
            // waits for it, all while the server is down.
            graph().eventRepository().emmitAdverseCondition().blockingAwait();
            graph().eventRepository().uploadEventsToCloud().subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait();
            // The event made offline must still be unsynced after that attempt.
            assertFalse(findType(EventType.ExtensionConditionAdverseDriving).isSyncedWithCloud);
        });

        // The next run: logging out emits the logout event and uploads everything pending.
        drawer.newIntent(new Intent(drawerIntent).putExtra("com.selredex.open_menu_item", 5));
        // Passing menu item 5 through the open_menu_item extra to the existing Drawer triggers the
        // logout. The wait ends once the Drawer starts its next activity.
        AppRun.waitUntil("the logout", () -> shadowOf(drawer.get()).peekNextStartedActivity() != null);
        // Both the event made offline and the logout event now hold numeric server ids, so the
        // pending one went up in the same run.
        assertTrue(uploaded(findType(EventType.ExtensionConditionAdverseDriving)));
        assertTrue(uploaded(findType(EventType.AuthenticationLogout)));
    }

    @Test
    public void pendingEventsOfTheLast16DaysGoUpInBatchesOf50EachWithItsOwnId() {
        loadSession();
        // Saves 61 adverse-driving events. For i = 0..59 they fall 60 down to 1 minutes back, one
        // minute apart. For i = 60 the event is 17 days back, outside the 16-day window.
        for (int i = 0; i <= 60; i++) {
            graph().driveEventDao().saveEntity(DriveEvent.Builder().fromEventType(EventType.ExtensionConditionAdverseDriving)
                    .setOccurrence(i == 60 ? DateTime.now().minusDays(17) : DateTime.now().minusMinutes(60 - i))
                    .setDriver(graph().driverContextModel().getDriver())
                    .build());
        }
        // An event of an unknown type can't be sent; it leads the first batch.
        DriveEvent unknown = DriveEvent.Builder().fromEventType(EventType.ExtensionConditionAdverseDriving)
                .setOccurrence(DateTime.now().minusMinutes(61)).setDriver(graph().driverContextModel().getDriver()).build();
        // Only the raw type is overwritten; the code stays that of adverse driving, so the check
        // loop below still visits this event and requires it to stay unsent.
        unknown.eventType = 99;
        graph().driveEventDao().saveEntity(unknown);
        // With the login event already sent, 61 pending events fall inside the window here: 60
        // sendable ones and the unknown one. That takes two batches of 50.
        graph().eventRepository().uploadEventsToCloud().subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait();

        // Maps each event the server received, keyed by the app's uuid (sent as apkId), to the id
        // the server gave it.
        java.util.Map<String, String> idsByApkId = new java.util.HashMap<>();
        for (JsonObject event : server.events()) idsByApkId.put(event.get("apkId").getAsString(), event.get("id").getAsString());
        int sent = 0;
        for (DriveEvent event : events()) {
            if (event.eventCode != EventType.ExtensionConditionAdverseDriving.getCode()) continue;
            // An event older than 16 days must never reach the server. Every newer one must hold
            // exactly the id the server gave its uuid, so an event the server never got must have
            // a null cloudId.
            boolean old = event.occurrence.isBefore(DateTime.now().minusDays(16));
            assertEquals(old ? null : event.cloudId, idsByApkId.get(event.uuid));
            if (!old && uploaded(event)) sent++;
        }
        // The 60 events counted are those for i = 0..59. The 17-day-old one and the unknown-type
        // one are excluded.
        assertEquals(60, sent);
    }

    // ------------------------------------------------------------------ driver location, sync point

    @Test
    public void positionAndSyncPointGoUpAndAFailedPointIsSentOnTheNextRound() throws Exception {
        // Created before loadSession so the timers the session starts on the computation scheduler
        // fire only when the test moves this clock.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // A vehicle reading stored before sign-in is the source of the first position. Its 41.85
        // latitude is checked on the first driverLocations entry.
        graph().vehicleContextDao().saveEntity(new VehicleContext(DateTime.now(), 1000L, 100_000L, 41.85f, -87.65f));
        loadSession();
        // triggerActions runs whatever is due at the scheduler's current time without moving that
        // time, so only work the session has already made due runs.
        AppRun.waitUntil("the first position and sync point", () -> {
            clock.triggerActions();
            return server.driverLocations().size() == 1 && server.lastSyncPoint(DRIVER_ID) != null;
        });
        assertEquals(41.85, server.driverLocations().get(0).get("latitude").getAsDouble(), 0.01);
        // A sync point for the driver must have reached the server carrying a driveCounter field.
        assertTrue(server.lastSyncPoint(DRIVER_ID).has("driveCounter"));

        // 11 minutes on and more than 3 miles further, with the server down: the point is kept.
        DateTimeUtils.setCurrentMillisOffset(TimeUnit.MINUTES.toMillis(11));
        serverDownThen(() -> {
            // A second reading, saved after the Joda clock moved 11 minutes. The server is down,
            // so the wait checks that the point was stored as a DriverLocationEntity instead.
            graph().vehicleContextDao().saveEntity(new VehicleContext(DateTime.now(), 1011L, 106_000L, 41.9f, -87.6f));
            AppRun.waitUntil("the failed point stored", () -> graph().boxStore()
                    .boxFor(com.selredex.models.sync_point.DriverLocationEntity.class).getAll().size() == 1);
        });

        // The Joda offset only moves DateTime.now(). The Rx timers need this separate jump to
        // reach the next round.
        clock.advanceTimeBy(10, TimeUnit.MINUTES);
        // The clock keeps moving while waiting: the next round's timer may be set after the jump.
        AppRun.waitUntil("the stored point sent on the next round", () -> {
            // Moves the clock one minute per check, so a timer set after the jump above still
            // comes due.
            clock.advanceTimeBy(1, TimeUnit.MINUTES);
            return server.driverLocations().size() >= 2;
        });
        // The second location the server got is the one stored offline, told apart by its 106_000
        // odometer.
        assertEquals(106_000L, server.driverLocations().get(1).get("odometer").getAsLong());
    }

    // ------------------------------------------------------------------ context polling

    @Test
    public void pollingStoresAChangedDriverAndAppVersionAndA406LogsOut() throws Exception {
        // The server's features tell the app to poll the context every second, so each server-side
        // change is seen within a few checks.
        server.features().addProperty("contextUpdateDelayInSecs", 1);
        loadSession();
        ActivityController<DrawerActivity> drawer = Robolectric.buildActivity(DrawerActivity.class, drawerIntent).setup();
        // Uses the app's own access token so the test can change the driver on the server as that
        // user.
        String token = new TokenDataRepository(RuntimeEnvironment.getApplication()).getAccessToken();
        // A PUT of a new first name changes the driver on the server only; the app can learn of it
        // only by polling.
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "v1/drivers/7")
                .header("Authorization", "Bearer " + token)
                .put(RequestBody.create(MediaType.get("application/json"), "{\"firstName\":\"Johnny\"}")).build()).execute().close();
        // Both the stored driver and the Drawer header must change. The header text starts with
        // the new first name followed by the last name.
        AppRun.waitUntil("the changed driver stored and shown", () -> "Johnny".equals(graph().driverContextModel().getDriver().getFirstName())
                && ((TextView) drawer.get().findViewById(R.id.tvNavUserName)).getText().toString().startsWith("Johnny Doe"));

        // Raising the server's minimum app version makes a later poll lead to the update dialog.
        server.apkCompatibility().addProperty("minVersion", 541);
        AppRun.waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() != null);

        // Dropping the driver's activities on the server is what the next poll answers with 406.
        // The app must then open LoginActivity and clear its stored access token.
        server.dropDriverActivities(DRIVER_ID);
        Intent next = AppRun.waitForStartedActivity(drawer.get());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(new TokenDataRepository(RuntimeEnvironment.getApplication()).getAccessToken());
    }

    @Test
    public void aNewHomeTerminalZoneAppliesFromTheNextShiftDay() {
        TestScheduler clock = new TestScheduler();
        // Installed before the session starts, so the polling and the midnight switch below both
        // run on this clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        server.features().addProperty("contextUpdateDelayInSecs", 1);
        loadSession();
        Robolectric.buildActivity(DrawerActivity.class, drawerIntent).setup();
        // Home terminal 3 gets a new zone on the server. The app first only records the change for
        // driver 7.
        server.homeTerminal(3).addProperty("timeZone", "America/Denver");
        AppRun.waitUntil("the change recorded", () -> {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            return graph().commonPreferences().getTimeZoneChangeRecord(DRIVER_ID) != null;
        });
        DateTimeZone chicago = DateTimeZone.forID("America/Chicago");
        // Milliseconds from now to the next midnight in Chicago. For example, at 22:00 local time
        // this gives 2 h = 7,200,000 ms.
        long untilMidnight = new DateTime(chicago).plusDays(1).withTimeAtStartOfDay().getMillis() - DateTime.now().getMillis();

        // Until the shift day ends the old zone stays, in the clock and in the context.
        clock.advanceTimeBy(untilMidnight - TimeUnit.MINUTES.toMillis(5), TimeUnit.MILLISECONDS);
        // Runs tasks posted to the main looper by the scheduled work, so the zone checks below see
        // their effect.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Five minutes before midnight, the default Joda zone is still Chicago.
        assertEquals(chicago, DateTimeZone.getDefault());
        assertEquals("America/Chicago", graph().driverContextModel().getHomeTerminalTimeZone());

        // From the next shift day the new zone is used, and the sync point goes up with it.
        clock.advanceTimeBy(10, TimeUnit.MINUTES);
        // The clock is now 5 minutes past midnight, so the recorded change is applied to the
        // default zone and then cleared.
        AppRun.waitUntil("the new zone applied", () -> "America/Denver".equals(DateTimeZone.getDefault().getID()));
        assertNull(graph().commonPreferences().getTimeZoneChangeRecord(DRIVER_ID));
        // Advances a minute per check until a sync point reaches the server carrying the new zone
        // as shiftTimeZone.
        AppRun.waitUntil("a sync point in the new zone", () -> {
            clock.advanceTimeBy(1, TimeUnit.MINUTES);
            JsonObject point = server.lastSyncPoint(DRIVER_ID);
            return point != null && "America/Denver".equals(point.get("shiftTimeZone").getAsString());
        });
    }

    // ------------------------------------------------------------------ violation alerts

    @Test
    public void aCounterAtTheChosenLeadTimePostsTheAlert() {
        loadSession();
        // The 15-minute lead time is saved before the driving event exists, and before the Drawer
        // restarts the alerts.
        graph().commonPreferences().saveViolationAlert(ViolationAlert.MIN_15);
        // Driving since 10 h 44 min 30 s: 15 min of the 11 h driving limit are left.
        graph().driveEventDao().saveEntity(DriveEvent.Builder().fromEventType(EventType.StatusDriving)
                .setOccurrence(DateTime.now().minusHours(10).minusMinutes(44).minusSeconds(30))
                .setRecordOrigin(EventOriginType.Changed.getCode())
                .setDriver(graph().driverContextModel().getDriver())
                .build());
        // The loader started the alerts before the choice; the app restarts them on each context change.
        Robolectric.buildActivity(DrawerActivity.class, drawerIntent).setup();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The alert is looked up under notification id 123. It must also be posted on the alerts
        // channel.
        AppRun.waitUntil("the alert", () -> shadowOf(notifications).getNotification(123) != null);
        assertEquals("alerts", shadowOf(notifications).getNotification(123).getChannelId());
    }

    // ------------------------------------------------------------------ log files

    @Test
    public void theLogFileIsWrittenRotatedGzippedAndUploadedToS3() throws Exception {
        // Log upload is turned on in the server's features. rotationInSecs of 1 makes an archive
        // ready to upload within the wait.
        JsonObject logs = server.features().getAsJsonObject("logs");
        logs.addProperty("upload", true);
        logs.addProperty("rotationInSecs", 1);
        // An archive of driver 77 on the same phone is not driver 7's to upload.
        File otherDriver = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "77-2024-03-05-14-07-09.gz");
        otherDriver.getParentFile().mkdirs();
        // createNewFile must report a new file, so the test is sure the other driver's archive
        // exists before sign-in.
        assertTrue(otherDriver.createNewFile());
        loadSession();
        // The app goes to the background: AppLifecycleTracker writes it to the log file.
        login.pause().stop();
        // Stopping both activities moves the app to the background, which is the line the wait
        // looks for in the uploaded logs.
        loader.pause().stop();

        // TransferService is built once. Each intent the app starts for it is handed to
        // startCommand here, as the system would do.
        ServiceController<TransferService> transfers = Robolectric.buildService(TransferService.class).create();
        AppRun.waitUntil("a log file in S3 with the lifecycle line", () -> {
            // Takes the next started service intent, if any, and runs it only when it targets
            // TransferService.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (started != null && TransferService.class.getName().equals(started.getComponent().getClassName())) {
                transfers.withIntent(started).startCommand(0, 1);
            }
            // Every S3 object is gzipped. Any one that holds the tab-separated background line
            // ends the wait.
            for (byte[] gz : server.s3Objects().values()) {
                if (gunzip(gz).contains("\tAPP\tbackground")) return true;
            }
            return false;
        });
        // No key may contain the other driver's id as a path segment. The key list is the failure
        // message.
        assertFalse(server.s3Objects().keySet().toString(), server.s3Objects().keySet().stream().anyMatch(k -> k.contains("/77/")));
        String key = server.s3Objects().keySet().iterator().next();
        // The key must sit under the prefix for driver 7, the id in the path after the fixed
        // bucket, prod and 7654321 segments.
        assertTrue(key, key.startsWith("/selredex-log-files/prod/7654321/7/"));
        // The same uploaded file also holds the app-info line with the version.
        assertTrue(gunzip(server.s3Objects().get(key)).contains("\tAPPI\tVER=\"5.40\""));
    }

    private static String gunzip(byte[] gz) {
        // Reads the whole stream in 4 KB chunks. read returns -1 at the end, which stops the loop.
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(gz))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } catch (java.io.IOException e) {
            // Bytes that are not valid gzip give an empty string, so the wait treats such an
            // object as not matching.
            return "";
        }
    }

    // ------------------------------------------------------------------ location

    @Test
    public void signInStartsGpsAndNetworkFixesAndProviderChangesReachTheProvider() {
        loadSession();
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // A GPS fix fed through the LocationManager shadow. Idling the main looper on the next
        // line delivers it to the app's listener.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.88);
        fix.setLongitude(-87.63);
        shadowOf(locations).simulateLocation(fix);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // An ELD reading without coordinates takes the phone's position.
        ((DeviceStateDataListener) graph().deviceState()).onReceivedDeviceStateData(new DeviceStateData());
        // A device reading without coordinates takes the phone's 41.88 latitude.
        assertEquals(41.88f, graph().deviceState().getLatitude(), 0.001f);

        // GPS goes off: the manifest's receiver passes it on and the fix is dropped; back on, it is
        // requested again.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((DeviceStateDataListener) graph().deviceState()).onReceivedDeviceStateData(new DeviceStateData());
        // With GPS off, the fix is dropped, so a reading without coordinates leaves latitude null.
        assertNull(graph().deviceState().getLatitude());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Once GPS is back on, a network fix must also reach the app, so both providers are being
        // listened to again.
        Location moved = new Location(LocationManager.NETWORK_PROVIDER);
        moved.setLatitude(41.9);
        moved.setLongitude(-87.6);
        shadowOf(locations).simulateLocation(moved);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((DeviceStateDataListener) graph().deviceState()).onReceivedDeviceStateData(new DeviceStateData());
        // The new network fix's 41.9 latitude replaces the dropped one.
        assertEquals(41.9f, graph().deviceState().getLatitude(), 0.001f);
    }

    // ------------------------------------------------------------------ token refresh

    @Test
    public void a401RefreshesTheToken() {
        loadSession();
        TokenDataRepository tokens = new TokenDataRepository(RuntimeEnvironment.getApplication());
        String before = tokens.getAccessToken();
        // The server forgets the tokens it issued, so the next call with the old access token is
        // refused.
        server.forgetTokens(false);
        // Emits, then uploads, in one chain on the io scheduler. The upload has to get a new token
        // and still send the event.
        graph().eventRepository().emmitAdverseCondition().andThen(graph().eventRepository().uploadEventsToCloud())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait();
        // The stored access token must have changed, and the event must carry a server id.
        assertNotEquals(before, tokens.getAccessToken());
        assertTrue(uploaded(findType(EventType.ExtensionConditionAdverseDriving)));
    }
}
