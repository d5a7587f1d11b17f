/*
 * Tests the roadside inspection screens and the ELD output transfer, with data seeded through the
 * stub server's REST endpoints before each test. The seed posts a signature image, a shift of
 * events built by event() and versioned(), and a DVIR, all placed on the day two days before today
 * in America/Chicago. Each test then signs in to the drawer, opens the roadside screen and either
 * walks its seven daily pages or sends the report by web service, e-mail or local file. Nearly
 * every UI check waits through AppRun.waitUntil, because loading and transfer both finish
 * asynchronously.
 */
package com.selredex.ui.roadside;

import static com.selredex.SessionRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selredex.AppRun;
import com.selredex.R;
import com.selredex.SessionRun;
import com.selredex.stub.server.StubServer;
import com.selredex.ui.roadside.inspection.DriverDailyFragment;
import com.selredex.ui.roadside.inspection.RoadsideInspectionMainActivity;
import com.selredex.ui.roadside.instruction.InstructionsActivity;
import com.selredex.ui.transfer.TransferFileActivity;
import com.selredex.ui.widget.grid.GridView;
import com.selredex.ui.widget.report.TwoFieldView;
import com.selredex.utils.Consts;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The roadside inspection (DOT reports) and the ELD output file, through the app's own
 * graph against the server stand-in. Two days before today the driver's earlier device left a
 * shift (login, on duty, driving, on duty, off duty, certification with a signature) and a DVIR.
 */
@RunWith(RobolectricTestRunner.class)
public class RoadsideJobsTest {

    /**
     * Every timestamp and shift day in the seed is computed in this zone, and the same ID is
     * asserted on the report pages and sent with the DVIR.
     */
    private static final DateTimeZone ZONE = DateTimeZone.forID("America/Chicago");

    private StubServer server;
    private LocalDate day;

    @Before
    public void seed() throws Exception {
        // A new server is started for each test and stopped in stop(), so seeded data does not
        // carry over from one test to the next.
        server = AppRun.startServer();
        String token = SessionRun.token(server, "jdoe", "secret1");
        // The id the server returns for the signature is reused both by the certification event
        // and by the DVIR's driverSignatureId.
        long signatureId = SessionRun.post(server, token, "v1/signatures",
                "{\"driverId\":7,\"data\":\"" + png() + "\"}").getAsJsonObject().get("id").getAsLong();
        // With day two days back, page 4 of the seven-page pager shows day and page 6 shows today,
        // which the date check in the page loop relies on.
        day = LocalDate.now(ZONE).minusDays(2);
        JsonArray events = new JsonArray();
        // The odometer and engine-minute values are chosen so the report shows 100.00/300.00 and
        // 10/20 for shift start and end, and a 200-mile, 4-hour drive.
        events.add(event("5;1", 6, 50, 0, 0));
        events.add(event("1;4", 7, 0, 160_934, 600));
        events.add(event("1;3", 8, 0, 160_934, 660));
        events.add(event("1;4", 12, 0, 482_803, 900));
        events.add(event("1;1", 17, 0, 482_803, 1200));
        JsonObject certification = event("4;1", 17, 30, 0, 0);
        // As the app certifies: occurrence is the day certified, date the moment it was done.
        certification.addProperty("date", at(17, 30));
        certification.addProperty("signatureId", signatureId);
        events.add(certification);
        SessionRun.post(server, token, "v2/events/identified", events.toString());
        // The DVIR is placed at 16:45 on the same shift day, so it appears on page 4 with the one
        // vehicle defect that the test counts.
        SessionRun.post(server, token, "v1/dvirs", "{\"occurrence\":" + at(16, 45) + ",\"location\":\"Joliet, IL\","
                + "\"odometer\":482803,\"driverSignatureId\":" + signatureId + ",\"shiftTimeZone\":\"America/Chicago\","
                + "\"shiftDay\":" + epochDay() + ",\"driver\":{\"id\":7,\"version\":1},\"homeTerminal\":{\"id\":3,\"version\":1},"
                + "\"carrier\":{\"id\":5,\"version\":1},\"vehicle\":{\"id\":21,\"version\":1},"
                + "\"defects\":{\"vehicleDefects\":{\"Brakes\":\"worn pads\"},\"trailersDefects\":{}}}");
    }

    @After
    public void stop() {
        // The server is stopped before the app components are released, which matches the order in
        // which they were set up.
        server.stop();
        AppRun.releaseComponents();
    }

    private long at(int hour, int minute) {
        // Turns a wall-clock time on the seeded day into epoch milliseconds in Chicago time, for
        // example 07:00 on that day becomes that instant in milliseconds.
        return day.toDateTime(new org.joda.time.LocalTime(hour, minute), ZONE).getMillis();
    }

    private int epochDay() {
        // Counts whole days from 1970-01-01 to the seeded day; both the events and the DVIR use
        // this number as their shift day.
        return org.joda.time.Days.daysBetween(new LocalDate(1970, 1, 1), day).getDays();
    }

    /** An event as the app uploads it, with the shift day the stand-in lists it under. */
    private JsonObject event(String type, int hour, int minute, long odometer, int engineMinutes) {
        JsonObject event = new JsonObject();
        event.addProperty("type", type);
        event.addProperty("occurrence", at(hour, minute));
        event.addProperty("day", epochDay());
        event.addProperty("locationDescription", "Joliet, IL");
        event.addProperty("odometer", odometer);
        event.addProperty("engineMinutes", engineMinutes);
        // The sequence id is the minute of the day, for example 07:00 gives 420 and 17:30 gives
        // 1050, and these values come back as hex in the output file.
        event.addProperty("sequenceId", hour * 60 + minute);
        JsonObject identification = new JsonObject();
        identification.add("driverInfo", versioned(7));
        identification.add("coDriverInfo", versioned(8));
        identification.add("trailers", new JsonArray());
        identification.addProperty("shippingDocument", "BOL-77");
        event.add("identificationInfo", identification);
        event.add("vehicleInfo", versioned(21));
        event.add("eldInfo", versioned(31));
        return event;
    }

    /**
     * Wraps an id with version 1 under an "object" key, which is the shape used for the driver,
     * co-driver, vehicle and ELD references in each event.
     */
    private static JsonObject versioned(long id) {
        JsonObject object = new JsonObject();
        object.addProperty("id", id);
        object.addProperty("version", 1);
        JsonObject info = new JsonObject();
        info.add("object", object);
        return info;
    }

    private static String png() throws Exception {
        // A small 40 by 20 image with one line drawn on it gives the signature a real, decodable
        // PNG, so the page can show a drawable for it.
        BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().drawLine(2, 10, 38, 5);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static String field(View page, int id) {
        // A TwoFieldView holds a label and a value, and the value is read from its second child.
        return ((TextView) ((TwoFieldView) page.findViewById(id)).getChildAt(1)).getText().toString();
    }

    private RoadsideInspectionMainActivity openRoadside(Activity drawer) {
        tap(drawer.findViewById(R.id.btn_open_roadside));
        // The drawer starts the roadside activity through an intent, and AppRun.launch runs the
        // activity that intent describes.
        Intent next = AppRun.waitForStartedActivity(drawer);
        return (RoadsideInspectionMainActivity) AppRun.launch(next);
    }

    @Test
    public void roadsideViewShowsSevenDaysFromTheStoredData() {
        Activity drawer = SessionRun.startDrawer("jdoe", "secret1", Consts.ROADSIDE);
        RoadsideInspectionMainActivity roadside = openRoadside(drawer);
        ViewPager pager = roadside.findViewById(R.id.vpReports);
        assertEquals(7, pager.getAdapter().getCount());
        // The pager opens on its last page, which is today.
        assertEquals(6, pager.getCurrentItem());

        for (int i = 0; i < 7; i++) {
            pager.setCurrentItem(i);
            // Pages load asynchronously, so the wait requires the driver field to be filled, the
            // daily log to have an adapter (count returns -1 until it does) and the grid to have
            // data.
            AppRun.waitUntil("page " + i, () -> {
                View view = pager.getChildAt(0) == null ? null : currentPage(roadside, pager);
                return view != null && !field(view, R.id.tfDriver).isEmpty() && count(view, R.id.rvDailyLog) >= 0
                        && ((GridView) view.findViewById(R.id.gvLog)).getDataSource() != null;
            });
            View view = currentPage(roadside, pager);
            assertEquals("John Doe jdoe", field(view, R.id.tfDriver));
            assertEquals("IL D1234567", field(view, R.id.tfDriverLicense));
            assertEquals("Acme Trucking", field(view, R.id.tfCarrier));
            assertEquals("1234567", field(view, R.id.tfCarrierDot));
            assertEquals("America/Chicago", field(view, R.id.tfTimeZone));
            assertEquals("SLRDX1", field(view, R.id.tfEldId));
            // Page i shows the day i-4 days from the seeded day, so page 4 shows the seeded day
            // itself.
            assertEquals(day.plusDays(i - 4).toString("MMMM dd, yyyy", java.util.Locale.US),
                    ((TextView) view.findViewById(R.id.tvPerDateReport)).getText().toString());
            assertEquals(7, count(view, R.id.rvRecaps));
            if (i == 4) {
                assertEquals("TRK01", field(view, R.id.tfVehicles));
                assertEquals("1FTFW1ET5DFC10312", field(view, R.id.tfVehicleVin));
                assertEquals("Jane Roe", field(view, R.id.tfCoDriver));
                assertEquals("IL R7654321", field(view, R.id.tfCoDriverLicense));
                // The odometer readings 160934 and 482803 are shown as 100.00 and 300.00.
                assertEquals("100.00/300.00", field(view, R.id.tfShiftStartEnd));
                // Engine minutes 600 and 1200 are shown as 10 and 20 hours.
                assertEquals("10/20", field(view, R.id.tfEngineHour));
                assertEquals("BOL-77", field(view, R.id.tfDocs));
                // The day's six events after the status carried in at midnight.
                assertEquals(7, count(view, R.id.rvDailyLog));
                // On duty from 07:00 until off duty at 17:00 adds up to 10 hours of work.
                assertEquals("10:00:00", ((TextView) view.findViewById(R.id.tvWorkedTodayValue)).getText().toString());
                assertTrue(((GridView) view.findViewById(R.id.gvLog)).getDataSource().stream()
                        .anyMatch(e -> e.isDriving() && e.occurrence.getHourOfDay() == 8));
            } else if (i < 4) {
                // Days before the shift have no vehicle and show only a single daily log row.
                assertEquals("", field(view, R.id.tfVehicles));
                assertEquals(1, count(view, R.id.rvDailyLog));
            }
        }

        pager.setCurrentItem(4);
        View shift = currentPage(roadside, pager);
        // The DVIR rows and the signature image load after the page text, so they get their own
        // wait.
        AppRun.waitUntil("the DVIR and the signature", () ->
                ((android.view.ViewGroup) shift.findViewById(R.id.llInspectionCont)).getChildCount() > 0
                        && ((ImageView) shift.findViewById(R.id.ivDriverSignature)).getDrawable() != null);
        View dvir = ((android.view.ViewGroup) shift.findViewById(R.id.llInspectionCont)).getChildAt(0);
        assertEquals("Joliet, IL", field(dvir, R.id.tfLocation));
        assertEquals(1, count(dvir, R.id.rvDefectsListVehicle));

        // The help button is on the drawer, and pressing it starts the instructions screen from
        // the drawer rather than from the roadside activity.
        tap(drawer.findViewById(R.id.btn_roadside_help));
        Intent help = AppRun.waitForStartedActivity(drawer);
        assertEquals(InstructionsActivity.class.getName(), help.getComponent().getClassName());
        assertNotNull(AppRun.launch(help));
    }

    private static int count(View page, int id) {
        android.support.v7.widget.RecyclerView list = page.findViewById(id);
        // -1 tells a list without an adapter apart from an empty list, which is what the page wait
        // depends on.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Chooses the transfer mode in Send's list and opens the transfer screen it starts. */
    private static TransferFileActivity transfer(RoadsideInspectionMainActivity roadside, int item) {
        tap(roadside.findViewById(R.id.tvSave));
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 is used for the web-service send, 1 for e-mail and 2 for saving a local file.
        dialog.getListView().performItemClick(null, item, item);
        return (TransferFileActivity) AppRun.launch(AppRun.waitForStartedActivity(roadside));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void sendToFmcsaByWebServiceThenResendAfterAFailure() throws Exception {
        RoadsideInspectionMainActivity roadside = openRoadside(SessionRun.startDrawer("jdoe", "secret1", Consts.ROADSIDE));
        TransferFileActivity send = transfer(roadside, 0);
        assertEquals("Upload to FMCSA", text(send, R.id.tvToolbarTitle));
        ((EditText) send.findViewById(R.id.et_enterComment)).setText("Officer 12");
        assertEquals("Send", text(send, R.id.tvSave));

        int port = Integer.parseInt(server.baseUrl().replaceAll(".*:(\\d+)/", "$1"));
        // Stopping the server first makes the first send fail, which puts the screen into its
        // ERROR state with a Resend button.
        server.stop();
        tap(send.findViewById(R.id.tvSave));
        AppRun.waitUntil("the error", () -> text(send, R.id.valueStatus).equals("ERROR"));
        assertEquals("Resend", text(send, R.id.tvSave));

        server.start(port);
        tap(send.findViewById(R.id.tvSave));
        AppRun.waitUntil("the success", () -> text(send, R.id.valueStatus).equals("SUCCESS"));
        assertEquals("OK", text(send, R.id.tvSave));
        // Only one file has been received at this point, so the first value is the one that was
        // sent.
        StubServer.ReceivedFile file = server.receivedFiles().values().iterator().next();
        assertEquals("web-services", file.endpoint);
        assertEquals("Officer 12", file.comment);
        // The file's lines are split on carriage returns, and the second-to-last line is the
        // end-of-file marker.
        List<String> lines = Arrays.asList(new String(file.data, StandardCharsets.UTF_8).split("\r"));
        String date = day.toString("MMddyy");
        // The driver and co-driver of the events, the vehicle with its VIN, then each event of the
        // day with its sequence id, status, type and code, date and time, CMV and user order.
        assertTrue(lines.get(1).startsWith("Doe,John,jdoe,IL,D1234567,"));
        assertTrue(lines.contains("User List:"));
        assertTrue(lines.stream().anyMatch(l -> l.startsWith("1,D,Doe,John,")));
        assertTrue(lines.stream().anyMatch(l -> l.startsWith("2,D,Roe,Jane,")));
        assertTrue(lines.stream().anyMatch(l -> l.startsWith("3,TRK01,-1FTFW1ET5DFC10312,")));
        // Each row holds the hex sequence id, the status code from the event type and the time;
        // for example 08:00 gives 480, which is 1e0.
        String[][] statuses = {{"1a4", "4", "070000"}, {"1e0", "3", "080000"}, {"2d0", "4", "120000"}, {"3fc", "1", "170000"}};
        for (String[] status : statuses) {
            assertTrue(status[0], lines.stream().anyMatch(l -> l.startsWith(status[0] + ",1,") && l.contains(
                    ",1," + status[1] + "," + date + "," + status[2] + ",") && l.contains(",3,1,0,0,")));
            // Each status event also has a second line with the user, date, time and location,
            // where the comma in "Joliet, IL" becomes a semicolon.
            assertTrue(lines.stream().anyMatch(l -> l.startsWith(status[0] + ",jdoe,," + date + "," + status[2] + ",Joliet; IL,")));
        }
        // The drive from 08:00 to 12:00 covered 200 miles in 4 engine hours.
        assertTrue(lines.stream().anyMatch(l -> l.startsWith("1e0,1,") && l.contains("," + date + ",080000,200,4.00,")));
        // 41a is 1050, the 17:30 certification, whose line carries the certified date twice.
        assertTrue(lines.stream().anyMatch(l -> l.startsWith("41a,1," + date + ",173000," + date + ",3,")));
        // 19a is 410, the 06:50 login event.
        assertTrue(lines.stream().anyMatch(l -> l.startsWith("19a,1,jdoe," + date + ",065000,")));
        assertEquals("End of File:", lines.get(lines.size() - 2));
    }

    @Test
    public void sendByEmailAndSaveLocally() {
        RoadsideInspectionMainActivity roadside = openRoadside(SessionRun.startDrawer("jdoe", "secret1", Consts.ROADSIDE));
        TransferFileActivity mail = transfer(roadside, 1);
        ((EditText) mail.findViewById(R.id.et_enterComment)).setText("Unit 5");
        tap(mail.findViewById(R.id.tvSave));
        AppRun.waitUntil("the e-mail status", () -> text(mail, R.id.emailUploadState).contains("successfully"));
        assertEquals("Report with comment \"Unit 5\" send successfully.", text(mail, R.id.emailUploadState));
        assertEquals("email-services", server.receivedFiles().values().iterator().next().endpoint);

        // The local save uses the same roadside screen again, after the e-mail send has finished.
        TransferFileActivity local = transfer(roadside, 2);
        tap(local.findViewById(R.id.tvSave));
        AppRun.waitUntil("the saved file", () -> text(local, R.id.tvSavedFile).startsWith("Saved to "));
        // The path shown in the view after the "Saved to " prefix points at the written file.
        File saved = new File(text(local, R.id.tvSavedFile).substring("Saved to ".length()));
        // The file is expected in the app's external cache directory.
        assertEquals(RuntimeEnvironment.getApplication().getExternalCacheDir(), saved.getParentFile());
        assertTrue(saved.getName().startsWith("Doe__6728"));
        assertTrue(saved.length() > 0);
        assertEquals("OK", text(local, R.id.tvSave));
    }

    private static View currentPage(RoadsideInspectionMainActivity roadside, ViewPager pager) {
        // FragmentPagerAdapter tags each page's fragment with the pager position as the last part
        // after a colon, so the fragment whose tag ends with the current item is the visible page;
        // null means that page's fragment is not attached yet.
        for (Fragment fragment : roadside.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DriverDailyFragment && fragment.getTag() != null
                    && fragment.getTag().endsWith(":" + pager.getCurrentItem())) {
                return fragment.getView();
            }
        }
        return null;
    }
}
