/*
 * Runs a signed-in driver's daily-log jobs end to end through the real screens, with the stub
 * server and its setup taken from WithStubServer. It covers certifying a day with a drawn
 * signature, saving the log form, and drawing and saving a signature. It also covers the logs
 * list's warnings, a day's sections with unidentified events and a cycle reset rejected, inserting
 * a status, and editing one or claiming unidentified driving. Events are seeded straight into the
 * repository or DAO on an io thread through onWorker; then screens are launched by intent and
 * driven by taps, and rows are read by forcing the RecyclerView to lay out. Saving and sending run
 * off the main thread, so tests poll the database or the server until uploads land.
 */
package com.selredex.ui.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.selredex.SessionRun.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selredex.models.driver.Driver;
import com.selredex.models.event.cloud.dictionary.EventOriginType;
import com.selredex.models.event.cloud.dictionary.EventType;
import com.selredex.models.event.cloud.dictionary.Restart;
import com.selredex.ui.drawer.DrawerActivity;
import com.selredex.ui.event.EventActivity;
import com.selredex.ui.widget.grid.GridView;
import com.selredex.utils.Consts;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.selredex.AppRun;
import com.selredex.R;
import com.selredex.SessionRun;
import com.selredex.WithStubServer;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.models.user.Signature;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.settings.signature.SignatureActivity;
import com.selredex.ui.sign_log.SignLogActivity;
import com.selredex.utils.RxUtils;
import com.simplify.ink.InkView;

import java.util.List;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The daily log jobs of a signed-in driver, through the app's screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LogsJobsTest extends WithStubServer {

    /**
     * Runs after every test, whatever its outcome.
     */
    @After
    public void runTheLooper() {
        // ButterKnife re-enables clicks from the main looper; a later test would get none otherwise.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void certifyingTheDayStoresTheSignatureAndTheCertification() {
        // signedInGraph gives the driver's component graph after sign-in; the log screen is then
        // launched directly for the home-terminal today.
        DriverContextComponent graph = SessionRun.signedInGraph("jdoe", "secret1");
        DateTime today = graph.timeFormat().getHomeTerminalNow();
        Activity log = AppRun.launch(LogActivity.getStartIntent(RuntimeEnvironment.getApplication(), today));

        // The sign-log label starts the signing screen, whose intent is captured and launched by
        // the test.
        log.findViewById(R.id.tvSignLog).performClick();
        Intent signIntent = AppRun.waitForStartedActivity(log);
        assertEquals(SignLogActivity.class.getName(), signIntent.getComponent().getClassName());
        Activity sign = AppRun.launch(signIntent);
        // drawStroke puts ink on the view before Save is tapped.
        SessionRun.drawStroke(sign.findViewById(R.id.inkViewSignature));
        sign.findViewById(R.id.tvSave).performClick();
        AppRun.waitUntil("the signature saved", sign::isFinishing);

        // The signing screen hands back the stored signature's id in its result.
        long signatureId = shadowOf(sign).getResultIntent().getLongExtra("extra_signature_id", -1);
        Signature stored = graph.boxStore().boxFor(Signature.class).get(signatureId);
        // The id is expected from the server's numbering, at least 9001, not from local storage.
        assertTrue("server-assigned id", signatureId >= 9001);
        assertTrue(stored.getData().length() > 0);

        // Feeds the signing result back to the log screen, which then stores and uploads the
        // certification.
        SessionRun.returnResult(log, sign, signIntent);
        AppRun.waitUntil("the certification uploaded", () -> {
            List<DriveEvent> certifications = graph.eventRepository().retrieveCertificationEventsForDay(today).blockingGet();
            // Done only when the day's first certification has a cloud id and points at the
            // signature just saved.
            return !certifications.isEmpty() && certifications.get(0).cloudId != null
                    && certifications.get(0).signatureId == signatureId;
        });
    }

    @Test
    public void logFormIsStoredAsTheDaysLogFormEventAndUploaded() {
        DriverContextComponent graph = SessionRun.signedInGraph("jdoe", "secret1");
        DateTime today = graph.timeFormat().getHomeTerminalNow();
        Activity log = AppRun.launch(LogActivity.getStartIntent(RuntimeEnvironment.getApplication(), today));
        // The form is filled from the session, so the carrier field's text shows that it has
        // loaded.
        log.findViewById(R.id.tvLogForm).performClick();
        AppRun.waitUntil("the form filled", () -> log.findViewById(R.id.etCarrier) != null
                && "Acme Trucking".equals(((EditText) log.findViewById(R.id.etCarrier)).getText().toString()));
        // Save stays off until a field is changed.
        assertFalse("nothing to save yet", log.findViewById(R.id.tvSave).isEnabled());

        ((EditText) log.findViewById(R.id.etShippingDocuments)).setText("BOL-77");
        ((EditText) log.findViewById(R.id.etTrailers)).setText("TR-5");
        assertTrue(log.findViewById(R.id.tvSave).isEnabled());
        log.findViewById(R.id.tvSave).performClick();

        // Until the form is stored the lookup fails ("callable returned null"): not there yet.
        AppRun.waitUntil("the log form event uploaded", () -> graph.eventRepository().getLogFormEvent(today)
                .map(stored -> stored.cloudId != null).onErrorReturnItem(false).blockingGet());
        // Read again once uploaded, to check that the typed fields were stored on the event.
        DriveEvent form = graph.eventRepository().getLogFormEvent(today).blockingGet();
        assertEquals("BOL-77", form.shippingDocNum);
        assertEquals("TR-5", form.trailers);
    }

    @Test
    public void driverSignatureIsDrawnClearedAndSaved() throws Exception {
        DriverContextComponent graph = SessionRun.signedInGraph("jdoe", "secret1");
        // The signature screen is launched on its own, outside any log.
        Activity screen = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), SignatureActivity.class));
        InkView ink = screen.findViewById(R.id.inkViewSignature);
        // The background colour is read from resources, so isBlank compares against the same value
        // the ink view is asked to fill with.
        int white = screen.getResources().getColor(R.color.white_100);
        SessionRun.drawStroke(ink);
        screen.findViewById(R.id.tvClearSignature).performClick();
        // Clear must leave every pixel the background colour.
        assertTrue("cleared", isBlank(ink.getBitmap(white), white));
        // ButterKnife drops a second click until the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        SessionRun.drawStroke(ink);
        // The saved data comes from this second stroke, not from the cleared first, which the
        // bitmap check below confirms.
        screen.findViewById(R.id.tvSave).performClick();

        AppRun.waitUntil("the signature saved", screen::isFinishing);
        // The result extra carries the stored Signature's id.
        long id = shadowOf(screen).getResultIntent().getLongExtra(SignatureActivity.EXTRA_KEY, -1);
        Signature stored = graph.boxStore().boxFor(Signature.class).get(id);
        // The signature is tied to the signed-in driver's id.
        assertEquals(7L, (long) stored.getDriverId());
        // The stored Base64 data is decoded back to a bitmap, which must differ from plain
        // background.
        assertFalse(isBlank(RxUtils.convertBase64ToBitmap().apply(stored.getData()), white));
    }

    @Test
    public void logsListShowsTheCycleDaysWithTheirWarningsAndADayOpensItsLog() {
        // Signs in and selects a vehicle before any event is seeded.
        DriverContextComponent graph = signInWithTruck();
        // Days start in home-terminal time, so yesterday and twoDaysAgo line up with the list's
        // days.
        DateTime today = graph.timeFormat().getHomeTerminalNow().withTimeAtStartOfDay();
        DateTime yesterday = today.minusDays(1);
        DateTime twoDaysAgo = today.minusDays(2);
        onWorker(() -> {
            // Driving from the ELD without a driver leaves yesterday with unidentified events; two
            // days ago gets a log form and a certification.
            graph.eventRepository().insertEventsFromEld(0, Arrays.asList(
                    deviceEvent(EventType.StatusDriving, yesterday.plusHours(10), null),
                    deviceEvent(EventType.ExStopEvent, yesterday.plusHours(11), null)));
            graph.eventRepository().emmitLogFormEvent(twoDaysAgo.plusHours(12), null, "BOL-2", "TR-2").blockingAwait();
            graph.eventRepository().emmitSignLogEvent(1L, "BOL-2", "TR-2", twoDaysAgo.plusHours(23)).blockingAwait();
        });
        Activity drawer = openLogsList();
        RecyclerView days = drawer.findViewById(R.id.rvRoot);
        // Rows run newest first: 0 today, 1 yesterday, 2 two days ago, 3 three days ago, as the
        // asserts and the date opened below show.
        assertEquals(14, days.getAdapter().getItemCount());
        View dayBefore = row(days, 1);
        // Yesterday shows both the error and the unidentified-events warning.
        assertEquals(View.VISIBLE, dayBefore.findViewById(R.id.btnErrorNotification).getVisibility());
        assertEquals(View.VISIBLE, dayBefore.findViewById(R.id.btnUnidentifiedNotification).getVisibility());
        View signedDay = row(days, 2);
        assertEquals("signed, with its log form", View.GONE, signedDay.findViewById(R.id.btnErrorNotification).getVisibility());
        assertEquals(View.GONE, signedDay.findViewById(R.id.btnUnidentifiedNotification).getVisibility());
        assertEquals("unsigned, no log form", View.VISIBLE, row(days, 3).findViewById(R.id.btnErrorNotification).getVisibility());

        row(days, 1).performClick();
        // The day row starts LogActivity with that day's DateTime as a serializable extra.
        Intent opened = AppRun.waitForStartedActivity(drawer);
        assertEquals(LogActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(yesterday, opened.getSerializableExtra(LogActivity.KEY_EXTRA_LOG_DAY_DATE));
    }

    @Test
    public void dailyLogShowsGridSectionsAndViolationsAndRejectsUnidentifiedEventsAndACycleReset() {
        DriverContextComponent graph = signInWithTruck();
        // Three days back, which is row 3 of the logs list opened below.
        DateTime day = graph.timeFormat().getHomeTerminalNow().withTimeAtStartOfDay().minusDays(3);
        Driver driver = graph.driverContextModel().getDriver();
        onWorker(() -> {
            // 35 h off duty (a 34 h restart at 10:00), then 12.5 h driving (over the 11 h limit).
            graph.driveEventDao().saveEntity(deviceEvent(EventType.StatusOff, day.minusDays(1), driver));
            // Driver events go through the DAO with the driver set; the ELD batch below has no
            // driver, so it becomes the day's unidentified driving at 02:00–03:00 and 05:00–06:00.
            graph.driveEventDao().saveEntity(deviceEvent(EventType.StatusDriving, day.plusHours(11), driver));
            graph.driveEventDao().saveEntity(deviceEvent(EventType.StatusOff, day.plusHours(23).plusMinutes(30), driver));
            graph.eventRepository().insertEventsFromEld(0, Arrays.asList(
                    deviceEvent(EventType.StatusDriving, day.plusHours(2), null),
                    deviceEvent(EventType.ExStopEvent, day.plusHours(3), null),
                    deviceEvent(EventType.StatusDriving, day.plusHours(5), null),
                    deviceEvent(EventType.ExStopEvent, day.plusHours(6), null)));
        });
        Activity drawer = openLogsList(); // computes the cycle resets, as the list does on its first start
        // Row 3 is the seeded day; its intent is captured from the drawer and launched.
        row(drawer.<RecyclerView>findViewById(R.id.rvRoot), 3).performClick();
        Activity log = AppRun.launch(AppRun.waitForStartedActivity(drawer));
        RecyclerView events = log.findViewById(R.id.rvDailyLog);
        AppRun.waitUntil("the day's sections", () -> sections(events).contains("Current Log Events"));
        // Sections come in this order: violations first, then unidentified events, then the day's
        // own log.
        assertEquals(Arrays.asList("Violations", "Unidentified Driver Events", "Current Log Events"), sections(events));
        // The violation row comes from the 12.5 hours of driving.
        assertEquals(View.VISIBLE, rowWith(events, R.id.tvDriveViolation).findViewById(R.id.tvDriveViolation).getVisibility());
        // The grid loads apart from the list, so it may come a little later.
        AppRun.waitUntil("the grid has the day's statuses", () -> !((GridView) log.findViewById(R.id.gvLog)).getDataSource().isEmpty());

        // Selects all unidentified events through their section header.
        tap(rowWith(events, R.id.btn_select_all).findViewById(R.id.btn_select_all));
        // The header row is redrawn after "select all"; the click goes to the one on screen now.
        shadowOf(Looper.getMainLooper()).idle();
        // The header row is looked up again after the idle, since the earlier view may no longer
        // be attached.
        rowWith(events, R.id.btn_reject_selected).findViewById(R.id.btn_reject_selected).performClick();
        AppRun.waitUntil("the unidentified events rejected", () -> !sections(events).contains("Unidentified Driver Events"));
        // Once rejected, no unidentified device event may be left in the database for the day.
        onWorker(() -> assertTrue(graph.eventRepository().retrieveUnidentifiedDeviceEventsForDayDb(day).isEmpty()));

        Restart restart = driver.getSettings().getRestart();
        // Exactly one cycle reset that is not rejected falls on the day before the reject, from
        // the 35 hours off.
        onWorker(() -> assertEquals(1, graph.driveEventDao().getNotRejectedCycleResetsAtDayRange(restart, day, day).size()));
        View cycleReset = null;
        // Scans every row; cycleReset ends as the last visible label reading REJECT.
        for (int i = 0; i < events.getAdapter().getItemCount(); i++) {
            TextView label = row(events, i).findViewById(R.id.tvClickableIc);
            if (label != null && label.getVisibility() == View.VISIBLE && isReject(label)) {
                cycleReset = label;
            }
        }
        // The tap opens a confirmation dialog; its positive button below confirms the reject.
        tap(cycleReset);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil("the cycle reset rejected", () -> {
            List<DriveEvent> left = new ArrayList<>();
            // The DAO call refuses the main thread, so the list is filled on a worker and read
            // here after blockingAwait returns.
            onWorker(() -> left.addAll(graph.driveEventDao().getNotRejectedCycleResetsAtDayRange(restart, day, day)));
            return left.isEmpty();
        });
    }

    @Test
    public void insertedStatusIsCheckedStoredSentAndClearsTheDaysCertification() {
        DriverContextComponent graph = signInWithTruck();
        // Five days back: off 00:00–10:00, driving 10:00–14:00, off from 14:00, and a
        // certification at 20:00 that inserting must clear.
        DateTime day = graph.timeFormat().getHomeTerminalNow().withTimeAtStartOfDay().minusDays(5);
        Driver driver = graph.driverContextModel().getDriver();
        onWorker(() -> {
            graph.driveEventDao().saveEntity(deviceEvent(EventType.StatusOff, day, driver));
            graph.driveEventDao().saveEntity(deviceEvent(EventType.StatusDriving, day.plusHours(10), driver));
            graph.driveEventDao().saveEntity(deviceEvent(EventType.StatusOff, day.plusHours(14), driver));
            // emmitSignLogEvent stores the day's certification.
            graph.eventRepository().emmitSignLogEvent(1L, "", "", day.plusHours(20)).blockingAwait();
        });
        Activity log = AppRun.launch(LogActivity.getStartIntent(RuntimeEnvironment.getApplication(), day));
        tap(log.findViewById(R.id.tvInsertStatus));
        Activity insert = AppRun.launch(AppRun.waitForStartedActivity(log));
        TextView save = insert.findViewById(R.id.tvSave);
        // The grid is awaited so the insert screen has the day's statuses before its times are
        // checked.
        AppRun.waitUntil("the day's statuses", () -> !((GridView) insert.findViewById(R.id.gvLog)).getDataSource().isEmpty());
        insert.findViewById(R.id.eivOnDuty).performClick();
        // The screen's default range falls inside the 10:00–14:00 driving, so Save is off.
        assertFalse("11:00-13:00 lies in automatic driving", save.isEnabled());

        // End is moved to 16:00 first, so the 15:00 start is never after the end.
        pickTime(insert, R.id.tvEndTime, 16);
        pickTime(insert, R.id.tvStartTime, 15);
        assertEquals("3:00 PM", ((TextView) insert.findViewById(R.id.tvStartTime)).getText().toString());
        // 15:00–16:00 lies after the driving, so Save turns on.
        assertTrue(save.isEnabled());
        // An end before the 15:00 start is refused with a toast, and the end keeps 4:00 PM.
        pickTime(insert, R.id.tvEndTime, 14);
        assertEquals("Invalid Start/End time selected", ShadowToast.getTextOfLatestToast());
        assertEquals("4:00 PM", ((TextView) insert.findViewById(R.id.tvEndTime)).getText().toString());

        // Saving with no comment sets the field error and keeps the screen open.
        tap(save);
        assertEquals(insert.getString(R.string.error_field_must_not_be_empty),
                String.valueOf(((EditText) insert.findViewById(R.id.etAddComment)).getError()));
        assertFalse(insert.isFinishing());
        ((EditText) insert.findViewById(R.id.etStartLocation)).setText("Joliet, IL");
        ((EditText) insert.findViewById(R.id.etEndLocation)).setText("Chicago, IL");
        ((EditText) insert.findViewById(R.id.etAddComment)).setText("fueling");
        tap(save);

        // The screen finishes with RESULT_OK once the status is stored.
        AppRun.waitUntil("the status saved", insert::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(insert).getResultCode());
        // The upload is found by the comment text in the events the server received.
        AppRun.waitUntil("the status sent", () -> server.events().toString().contains("fueling"));
        onWorker(() -> {
            DriveEvent inserted = null;
            // The inserted status is found by its comment among the day's stored statuses.
            for (DriveEvent event : graph.eventRepository().retrieveStoredStatusEventsForDay(day).blockingGet()) {
                if ("fueling".equals(event.comment)) inserted = event;
            }
            // Its occurrence is the 15:00 start on the day.
            assertEquals(day.plusHours(15), inserted.occurrence);
            assertTrue(inserted.isOnDuty() && inserted.cloudId != null);
            // Inserting a status removes the day's certification.
            assertFalse("certification cleared", graph.eventRepository().hasCertificationEventForDay(day).blockingGet());
        });
    }

    @Test
    public void editedStatusAndClaimedUnidentifiedDrivingAreStoredAndSent() {
        DriverContextComponent graph = signInWithTruck();
        // Six days back: off, on duty 08:00–09:00, off from 09:00, and unidentified ELD driving
        // 12:00–13:00.
        DateTime day = graph.timeFormat().getHomeTerminalNow().withTimeAtStartOfDay().minusDays(6);
        Driver driver = graph.driverContextModel().getDriver();
        onWorker(() -> {
            graph.driveEventDao().saveEntity(deviceEvent(EventType.StatusOff, day, driver));
            graph.driveEventDao().saveEntity(deviceEvent(EventType.StatusOnDutyNotDriving, day.plusHours(8), driver));
            graph.driveEventDao().saveEntity(deviceEvent(EventType.StatusOff, day.plusHours(9), driver));
            graph.eventRepository().insertEventsFromEld(0, Arrays.asList(
                    deviceEvent(EventType.StatusDriving, day.plusHours(12), null),
                    deviceEvent(EventType.ExStopEvent, day.plusHours(13), null)));
        });
        Activity log = AppRun.launch(LogActivity.getStartIntent(RuntimeEnvironment.getApplication(), day));
        RecyclerView events = log.findViewById(R.id.rvDailyLog);
        AppRun.waitUntil("the day's events", () -> sections(events).contains("Current Log Events"));

        // Opens the 08:00 on-duty event for editing.
        row(events, positionOf(events, "8:00")).performClick();
        Intent editIntent = AppRun.waitForStartedActivity(log);
        // The event-type extra tells the edit path from the claim path, asserted here and below.
        assertEquals(3, editIntent.getIntExtra(EventActivity.EXTRA_KEY_EVENT_TYPE, 0));
        Activity edit = AppRun.launch(editIntent);
        AppRun.waitUntil("the day's statuses", () -> !((GridView) edit.findViewById(R.id.gvLog)).getDataSource().isEmpty());
        fillPlaceAndNote(edit, "pre-trip");
        tap(edit.findViewById(R.id.tvSave));
        AppRun.waitUntil("the edit saved", edit::isFinishing);
        AppRun.waitUntil("the edit sent", () -> server.events().toString().contains("pre-trip"));
        // Returns the edit result to the log screen before waiting on its list again.
        SessionRun.returnResult(log, edit, editIntent);

        AppRun.waitUntil("the unidentified driving listed", () -> sections(events).contains("Unidentified Driver Events"));
        // The claim row is the first one after its section header.
        row(events, sections(events).indexOf("Unidentified Driver Events") + 1).performClick();
        Intent claimIntent = AppRun.waitForStartedActivity(log);
        assertEquals(2, claimIntent.getIntExtra(EventActivity.EXTRA_KEY_EVENT_TYPE, 0));
        Activity claim = AppRun.launch(claimIntent);
        AppRun.waitUntil("the day's statuses", () -> !((GridView) claim.findViewById(R.id.gvLog)).getDataSource().isEmpty());
        // Accepts the unidentified driving, then fills the vehicle, an odometer from 1000 to 1040,
        // and the place and note.
        tap(claim.findViewById(R.id.imAccept));
        ((EditText) claim.findViewById(R.id.etVehicle)).setText("TRK01");
        ((EditText) claim.findViewById(R.id.etOdometerStart)).setText("1000");
        ((EditText) claim.findViewById(R.id.etOdometerEnd)).setText("1040");
        fillPlaceAndNote(claim, "my trip");
        tap(claim.findViewById(R.id.tvSave));
        AppRun.waitUntil("the claim saved", claim::isFinishing);
        AppRun.waitUntil("the claim sent", () -> server.events().toString().contains("my trip"));
        // Once claimed, no unidentified device event is left for the day.
        onWorker(() -> assertTrue("no unidentified driving left", graph.eventRepository().retrieveUnidentifiedDeviceEventsForDayDb(day).isEmpty()));
    }

    // ------------------------------------------------------------------ steps

    private static DriverContextComponent signInWithTruck() {
        // Selects the first of the driver's vehicles before any screen opens.
        DriverContextComponent graph = SessionRun.signedInGraph("jdoe", "secret1");
        graph.driverContextModel().setSelectedVehicle(graph.driverContextModel().getDriverVehiclesContext().getVehicles().get(0));
        return graph;
    }

    private static Activity openLogsList() {
        // Opens the drawer straight at the logs list through the menu extra.
        Activity drawer = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), DrawerActivity.class)
                .putExtra(Consts.EXTRA_OPEN_MENU_ITEM, Consts.LOGS));
        // Waits for the list view and at least one row, since the list fills after the screen
        // starts.
        AppRun.waitUntil("the days listed", () -> {
            RecyclerView days = drawer.findViewById(R.id.rvRoot);
            return days != null && days.getAdapter().getItemCount() > 0;
        });
        return drawer;
    }

    /** Opens the time picker of the field and sets hour:00. */
    private static void pickTime(Activity screen, int field, int hour) {
        // The field opens a TimePickerDialog, taken as the latest dialog; updateTime and the
        // positive button then set hour:00 as a user would.
        tap(screen.findViewById(field));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void fillPlaceAndNote(Activity screen, String note) {
        ((EditText) screen.findViewById(R.id.etStartLocation)).setText("Joliet, IL");
        ((EditText) screen.findViewById(R.id.etEndLocation)).setText("Chicago, IL");
        ((EditText) screen.findViewById(R.id.etAddComment)).setText(note);
    }

    /** The position of the event row whose time reads like "8:00". */
    private static int positionOf(RecyclerView list, String time) {
        // Adapter order; the first row whose time text contains the string wins, so "8:00" would
        // also match a time such as 18:00 if that row came first.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView at = row(list, i).findViewById(R.id.tvTimeTerminalTimeZone);
            if (at != null && at.getText().toString().contains(time)) return i;
        }
        // No match fails the test, naming the time asked for.
        throw new AssertionError("no event at " + time);
    }

    /** An event as the ELD box of TRK01 (SN0001) records it; without a driver it is unidentified. */
    private static DriveEvent deviceEvent(EventType type, DateTime at, Driver driver) {
        // The origin is the automatic code and the serial is fixed, so each seeded event looks
        // recorded by the device.
        return DriveEvent.Builder().fromEventType(type).setOccurrence(at).setDriver(driver)
                .setRecordOrigin(EventOriginType.Auto.getCode()).setDeviceSerialNum("SN0001").build();
    }

    /** The app's database calls refuse the main thread. */
    private static void onWorker(Runnable work) {
        // blockingAwait rethrows an AssertionError raised by the work, so assertions inside fail
        // the test.
        Completable.fromAction(work::run).subscribeOn(Schedulers.io()).blockingAwait();
    }

    private static boolean isReject(TextView label) {
        // Case-insensitive, so any casing of the label matches.
        return label.getText().toString().equalsIgnoreCase("REJECT");
    }

    private static List<String> sections(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Every row is laid out in turn; only group headers have the title view, so the result
        // lists section titles in adapter order.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView title = row(list, i).findViewById(R.id.tv_title_group_section);
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    private static View rowWith(RecyclerView list, int viewId) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The first row holding the view wins.
            if (row(list, i).findViewById(viewId) != null) return row(list, i);
        }
        throw new AssertionError("no row with " + viewId);
    }

    /** The row at the position, laid out. */
    static View row(RecyclerView list, int position) {
        // Measures 1080 pixels wide and up to 20000 tall, then lays out, so rows far down the
        // adapter get bound view holders; findViewHolderForAdapterPosition returns null for a
        // position that is still not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** ButterKnife drops a click that follows another before the main looper has run. */
    private static boolean isBlank(Bitmap bitmap, int background) {
        // Scans column by column and stops at the first pixel that differs from the background; a
        // bitmap with no pixels counts as blank.
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) != background) return false;
            }
        }
        return true;
    }
}
