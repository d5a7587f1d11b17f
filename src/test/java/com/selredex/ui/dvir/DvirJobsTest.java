/*
 * Runs the DVIR screens of VehicleInspectionActivity for a signed-in driver. Each test opens the
 * day's list, fills the create, repair or defect screens by tapping views, signs with a drawn
 * stroke, and then checks both the server's reports and the app's stored Inspection rows. The
 * private steps chain together. openCreate and openRepair wait for the fragment in
 * flFragmentContainer to change. pickDefects and signReport launch the activity the screen started
 * and pass its result back with returnResult. Every wait goes through AppRun.waitUntil. The
 * offline test stops the server and restarts it on the same port, so the reports it holds survive.
 */
package com.selredex.ui.dvir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static com.selredex.SessionRun.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selredex.AppRun;
import com.selredex.R;
import com.selredex.SessionRun;
import com.selredex.WithStubServer;
import com.selredex.models.inspection.Inspection;
import com.selredex.repositories.inspection.InspectionRepository;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.dvir.create.CreateDvirFragment;
import com.selredex.ui.dvir.list.DvirListFragment;
import com.selredex.ui.dvir.repair.RepairFragment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Vehicle inspection reports (DVIR) of a signed-in driver, through the app's screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DvirJobsTest extends WithStubServer {

    /**
     * Graph of the signed-in session, set by openDayInspections. storedInspections and the
     * repository lookup read through it.
     */
    private DriverContextComponent graph;
    /**
     * The VehicleInspectionActivity under test. fragment() casts it, and every step finds its
     * views through it.
     */
    private Activity screen;

    @After
    public void runTheLooper() {
        // ButterKnife re-enables clicks from the main looper; a later test would get none otherwise.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportWithTrailersAndDefectsIsSignedStoredAndSent() {
        openDayInspections();
        // The server's report count before, so the wait can tell when exactly one new report has
        // arrived.
        int before = server.dvirs().size();
        View form = openCreate();
        TextView sign = screen.findViewById(R.id.tvSave);
        // The vehicle must be chosen from the dropdown, not only typed.
        pickVehicle(form, "TRK02");
        ((EditText) form.findViewById(R.id.etOdometerValue)).setText("1205");
        assertFalse("a required field (location) is empty", sign.isEnabled());
        ((EditText) form.findViewById(R.id.etLocationValue)).setText("Joliet, IL");
        // With vehicle, odometer and location filled, signing becomes possible.
        assertTrue(sign.isEnabled());

        addTrailer(form, "TR-9");
        addTrailer(form, "TR-10");
        RecyclerView trailers = form.findViewById(R.id.rvTrailersList);
        // Two trailers are added, then the second row's menu removes one. That leaves only TR-9,
        // in row 0.
        chooseFromMenu(row(trailers, 1).findViewById(R.id.ibDvirOptionMenuTrailer), R.id.action_remove_trailer);
        assertEquals(1, trailers.getAdapter().getItemCount());

        // The form's own menu opens defects for the vehicle (rows 0 and 2 ticked); the trailer
        // row's menu then opens them for TR-9 (row 1).
        chooseFromMenu(form.findViewById(R.id.ibDvirOptionMenu), R.id.action_defects);
        pickDefects(0, 2);
        chooseFromMenu(row(trailers, 0).findViewById(R.id.ibDvirOptionMenuTrailer), R.id.action_defects);
        pickDefects(1);

        // Signing with defects that have no comments is refused with a toast before any signature
        // screen opens.
        sign.performClick();
        assertEquals("Comments are not filled", ShadowToast.getTextOfLatestToast());
        RecyclerView vehicleDefects = form.findViewById(R.id.rvDefectsListVehicle);
        ((EditText) row(vehicleDefects, 0).findViewById(R.id.etDefectComment)).setText("leaks");
        ((EditText) row(vehicleDefects, 1).findViewById(R.id.etDefectComment)).setText("dead");
        // Each trailer row holds its own defects list, nested inside the trailers list.
        RecyclerView trailerDefects = row(trailers, 0).findViewById(R.id.rvDefectsListTrailer);
        ((EditText) row(trailerDefects, 0).findViewById(R.id.etDefectComment)).setText("cracked");
        // Now that every defect has a comment, the signature screen opens and the report is
        // signed.
        signReport();

        // Counts reports instead of looking one up, because the server assigns the id.
        AppRun.waitUntil("the report sent", () -> server.dvirs().size() == before + 1);
        JsonObject sent = last(server.dvirs().values());
        assertEquals("Joliet, IL", sent.get("location").getAsString());
        assertEquals(1_205_000L, sent.get("odometer").getAsLong()); // TRK02 counts in km, sent in m
        // The vehicle sent is the one the server holds for TRK02, by its server id.
        assertEquals(22, sent.getAsJsonObject("vehicle").get("id").getAsInt());
        // Defects arrive as name-to-comment maps: vehicle defects by defect name, and trailer
        // defects grouped under the trailer number. Only TR-9 is left, with one defect.
        JsonObject defects = sent.getAsJsonObject("defects");
        assertEquals("leaks", defects.getAsJsonObject("vehicleDefects").get("Air Compressor").getAsString());
        assertEquals("dead", defects.getAsJsonObject("vehicleDefects").get("Battery").getAsString());
        assertEquals(1, defects.getAsJsonObject("trailersDefects").size());
        assertEquals("cracked", defects.getAsJsonObject("trailersDefects").getAsJsonObject("TR-9").entrySet().iterator().next().getValue().getAsString());
        // The newest stored Inspection must be marked uploaded and hold the id the server gave, so
        // the store and the server agree.
        AppRun.waitUntil("the stored report marked sent", () -> {
            Inspection stored = storedInspections().get(storedInspections().size() - 1);
            return stored.isUploaded() && sent.get("id").getAsString().equals(stored.getServerId());
        });
        AppRun.waitUntil("back on the list", () -> fragment() instanceof DvirListFragment);

        RecyclerView list = screen.findViewById(R.id.rvDvirList);
        // The day's list shows exactly one report, the one just signed.
        AppRun.waitUntil("the report listed", () -> list.getAdapter().getItemCount() == 1);
        // Repair opens through the row's menu on the only row.
        View repair = openRepair(list, 0);
        RecyclerView repairTrailers = repair.findViewById(R.id.rvTrailersList);
        AppRun.waitUntil("the trailer shown", () -> repairTrailers.getAdapter().getItemCount() == 1);
        // The repair screen shows one defect for the trailer and two for the vehicle, the same
        // counts as were picked, with none repeated.
        assertEquals("each defect once", 1, ((RecyclerView) row(repairTrailers, 0)
                .findViewById(R.id.rvDefectsListTrailer)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) repair.findViewById(R.id.rvDefectsListVehicle)).getAdapter().getItemCount());
    }

    @Test
    public void dayListShowsStateAndReportsAreRepairedAndDeleted() {
        openDayInspections();
        // Reports at 06:00 without defects and at 08:00 with one. Rows are found by their time
        // text, not by list order.
        createReport(6, false);
        createReport(8, true);
        RecyclerView list = screen.findViewById(R.id.rvDvirList);
        AppRun.waitUntil("both reports listed", () -> position(list, "08:00") >= 0 && position(list, "06:00") >= 0);
        // The report with a defect is listed unsatisfactory and the clean one satisfactory.
        assertEquals(screen.getString(R.string.dvir_list_condition_unsatisfactory), text(row(list, position(list, "08:00")), R.id.tvDvirStatus));
        assertEquals(screen.getString(R.string.dvir_list_condition_satisfactory), text(row(list, position(list, "06:00")), R.id.tvDvirStatus));
        // Server ids are taken from the local store by time before any change, so later checks can
        // find the reports on the server.
        String defectiveId = serverIdOfListed("08:00");
        String cleanId = serverIdOfListed("06:00");
        // Row count before the delete, so the delete can be checked as exactly one row fewer.
        int listed = list.getAdapter().getItemCount();

        View repair = openRepair(list, position(list, "08:00"));
        TextView sign = screen.findViewById(R.id.tvSave);
        assertFalse("no resolution chosen yet", sign.isEnabled());
        // Choosing Corrected, together with a mechanic name and comment, enables signing.
        tap(repair.findViewById(R.id.rbDefectCorrected));
        ((EditText) repair.findViewById(R.id.etMechanicsName)).setText("Mike Fix");
        ((EditText) repair.findViewById(R.id.etMechanicsComment)).setText("new battery");
        assertTrue(sign.isEnabled());
        signReport();
        // The repair updates the same server report, so the wait looks it up by the id read
        // earlier.
        AppRun.waitUntil("the repair sent", () -> server.dvirs().get(defectiveId).has("mechanicResolution"));
        JsonObject repaired = server.dvirs().get(defectiveId);
        assertEquals("Corrected", repaired.get("mechanicResolution").getAsString());
        assertEquals("Mike Fix", repaired.get("mechanicName").getAsString());
        assertEquals("new battery", repaired.get("mechanicComment").getAsString());
        // Back on the list, the repaired report is now shown as satisfactory.
        AppRun.waitUntil("the repaired report listed satisfactory", () -> fragment() instanceof DvirListFragment
                && position(list, "08:00") >= 0
                && screen.getString(R.string.dvir_list_condition_satisfactory).equals(text(row(list, position(list, "08:00")), R.id.tvDvirStatus)));

        // Menu item 3 on the 06:00 row deletes the report, as the following wait confirms;
        // openRepair uses item 2.
        chooseFromMenu(row(list, position(list, "06:00")).findViewById(R.id.ibDvirOptionMenu), 3);
        // The delete removes the report on the server and one row from the list.
        AppRun.waitUntil("the report deleted", () -> !server.dvirs().containsKey(cleanId) && list.getAdapter().getItemCount() == listed - 1);
        assertEquals(-1, position(list, "06:00"));
        // The repaired report stays on the server.
        assertTrue(server.dvirs().containsKey(defectiveId));
    }

    @Test
    public void reportsMadeOfflineAreSentWhenTheServerIsBackAndTheServersReportsAreStored() throws Exception {
        openDayInspections();
        int port = Integer.parseInt(server.baseUrl().replaceAll(".*:(\\d+)/$", "$1"));
        int before = server.dvirs().size();
        // The finally block restarts the server even when an assertion inside fails.
        try {
            // Signed while the server answers; it is gone when the report is sent.
            createReport(7, false, server::stop);
            // The location "Yard 7" identifies the newest stored report as the one just signed.
            AppRun.waitUntil("the report stored unsent", () -> !storedInspections().isEmpty()
                    && storedInspections().get(storedInspections().size() - 1).getLocation().equals("Yard 7"));
            Thread.sleep(4_000); // the app's internet probe (every 2 s) sees the server gone
            Inspection offline = storedInspections().get(storedInspections().size() - 1);
            // Still unsent: it is not flagged uploaded and has no server id.
            assertFalse(offline.isUploaded());
            assertNull(offline.getServerId());
        } finally {
            server.start(port);
        }
        // The app's internet probe (GET /generate_204 on the stand-in) sees the server again and syncs.
        AppRun.waitUntil("the offline report sent", () -> server.dvirs().size() == before + 1);
        assertEquals("Yard 7", last(server.dvirs().values()).get("location").getAsString());
        // The set of stored server ids must equal the server's keys, so the app also stores server
        // reports it did not make here.
        AppRun.waitUntil("the server's reports of the last 14 days stored", () -> {
            Set<String> stored = new HashSet<>();
            for (Inspection inspection : storedInspections()) stored.add(inspection.getServerId());
            return stored.equals(server.dvirs().keySet());
        });

        // Offline again, a reload can't have the server's list, and the stored reports stay.
        server.stop();
        try {
            // The repository is taken from the graph's provider field by reflection, so its load
            // can be called directly.
            InspectionRepository reports = ((Provider<? extends InspectionRepository>)
                    ReflectionHelpers.getField(graph, "inspectionRepositoryImplProvider")).get();
            // With the server stopped, the load fails through blockingGet, and the store keeps as
            // many reports as the server holds.
            assertThrows(RuntimeException.class, () -> reports.loadDvirReportsByShiftDays().blockingGet());
            assertEquals(server.dvirs().size(), storedInspections().size());
        } finally {
            server.start(port);
        }
    }

    // ------------------------------------------------------------------ steps

    private void openDayInspections() {
        // Signs in through SessionRun and keeps the graph. The list opens for today in the home
        // terminal's time.
        graph = SessionRun.signedInGraph("jdoe", "secret1");
        DateTime today = graph.timeFormat().getHomeTerminalNow();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleInspectionActivity.class)
                .putExtra(VehicleInspectionActivity.EXTRA_KEY_INSPECTION_DATE, today);
        screen = AppRun.launch(intent);
        // Waits until the list fragment is in the container before any step taps it.
        AppRun.waitUntil("the day's list", () -> fragment() instanceof DvirListFragment);
    }

    /** A report at hour:00 on TRK01 at "Yard hour", with one vehicle defect when asked. */
    private void createReport(int hour, boolean withDefect) {
        // No-op hook, for reports signed while the server is up.
        createReport(hour, withDefect, () -> { });
    }

    private void createReport(int hour, boolean withDefect, Runnable whenSigned) {
        View form = openCreate();
        tap(screen.findViewById(R.id.tvTimeDropdown)); // the picker is the latest dialog
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Sets the report time to hour:00 and confirms. The list later shows it as HH:00, which
        // position() matches on.
        picker.updateTime(hour, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pickVehicle(form, "TRK01");
        ((EditText) form.findViewById(R.id.etOdometerValue)).setText("1000");
        ((EditText) form.findViewById(R.id.etLocationValue)).setText("Yard " + hour);
        if (withDefect) {
            chooseFromMenu(form.findViewById(R.id.ibDvirOptionMenu), R.id.action_defects);
            // One vehicle defect in row 2, with a comment, because signing needs a comment for
            // each defect.
            pickDefects(2);
            RecyclerView defects = form.findViewById(R.id.rvDefectsListVehicle);
            ((EditText) row(defects, 0).findViewById(R.id.etDefectComment)).setText("weak");
        }
        signReport(whenSigned);
        // Waits for the list fragment and its view, because later steps read rows from it.
        AppRun.waitUntil("back on the list", () -> fragment() instanceof DvirListFragment && fragment().getView() != null);
    }

    private View openCreate() {
        // On the list, tvSave opens the create form; on the form, the same view starts signing.
        screen.findViewById(R.id.tvSave).performClick();
        AppRun.waitUntil("the create screen", () -> fragment() instanceof CreateDvirFragment && fragment().getView() != null);
        return fragment().getView();
    }

    /** The repair screen of the listed report, by its row menu. */
    private View openRepair(RecyclerView list, int position) {
        // Menu item 2 on the row opens the repair screen.
        chooseFromMenu(row(list, position).findViewById(R.id.ibDvirOptionMenu), 2);
        AppRun.waitUntil("the repair screen", () -> fragment() instanceof RepairFragment && fragment().getView() != null);
        return fragment().getView();
    }

    /** Types the name into the vehicle field and picks the one vehicle the dropdown offers. */
    private void pickVehicle(View form, String name) {
        AutoCompleteTextView vehicle = form.findViewById(R.id.etVehicle);
        vehicle.setText(name);
        // The dropdown fills asynchronously. Exactly one match is required, so position 0 is the
        // named vehicle.
        AppRun.waitUntil("the vehicle offered", () -> vehicle.getAdapter() != null && vehicle.getAdapter().getCount() == 1);
        // Calls the dropdown's listener for position 0 directly, as a tap on that entry would.
        vehicle.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    private void addTrailer(View form, String number) {
        tap(form.findViewById(R.id.addTrailer));
        // The add-trailer dialog is the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etTrailerNum)).setText(number);
        dialog.findViewById(R.id.btnAddNewTrailer).performClick();
    }

    /** Ticks the rows of the defects screen the form opened and hands its answer back. */
    private void pickDefects(int... rows) {
        // The defects screen is an activity the form started. It is launched here, and its result
        // is handed back to the form at the end.
        Intent started = AppRun.waitForStartedActivity(screen);
        Activity defects = AppRun.launch(started);
        RecyclerView list = defects.findViewById(R.id.rvDefects);
        // Each listed row is tapped once.
        for (int row : rows) row(list, row).performClick();
        tap(defects.findViewById(R.id.tvSave));
        SessionRun.returnResult(screen, defects, started);
    }

    private void signReport() {
        signReport(() -> { });
    }

    private void signReport(Runnable whenSigned) {
        // tvSave asks for the signature activity. It is launched here and signed with a drawn
        // stroke.
        screen.findViewById(R.id.tvSave).performClick();
        Intent started = AppRun.waitForStartedActivity(screen);
        Activity sign = AppRun.launch(started);
        SessionRun.drawStroke(sign.findViewById(R.id.inkViewSignature));
        tap(sign.findViewById(R.id.tvSave));
        AppRun.waitUntil("the report signed", sign::isFinishing);
        // whenSigned runs after the signature screen finishes but before its result reaches the
        // form. That lets the offline test stop the server between signing and sending.
        whenSigned.run();
        SessionRun.returnResult(screen, sign, started);
    }

    private static void chooseFromMenu(View anchor, int itemId) {
        tap(anchor);
        // Tapping the anchor shows its popup. The popup's listener is then called with the item
        // found by id, as choosing it would.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
    }

    /** The row at the position, laid out. */
    private static View row(RecyclerView list, int position) {
        // Measures and lays out at a width of 1080 and a height of at most 4000, so a view holder
        // exists for the rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list position of the report made at the time, or -1. */
    private static int position(RecyclerView list, String time) {
        // Scans rows in adapter order and returns the first whose time text matches, or -1.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text(row(list, i), R.id.tvDvirTime).equals(time)) return i;
        }
        return -1;
    }

    private String serverIdOfListed(String time) {
        for (Inspection inspection : storedInspections()) {
            // Matches the stored report time formatted as HH:mm, the same text the list shows.
            // Throws when none matches.
            if (inspection.getDateTime().toString("HH:mm").equals(time)) return inspection.getServerId();
        }
        throw new AssertionError("no stored report at " + time);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private Fragment fragment() {
        // The fragment currently in the activity's container; steps use its type to tell which
        // screen is shown.
        return ((VehicleInspectionActivity) screen).getSupportFragmentManager().findFragmentById(R.id.flFragmentContainer);
    }

    private List<Inspection> storedInspections() {
        // Reads every stored Inspection afresh on each call, so waits see rows written by the
        // app's sync.
        return graph.boxStore().boxFor(Inspection.class).getAll();
    }

    private static JsonObject last(Iterable<JsonObject> items) {
        // Returns the item the iteration yields last, or null when there are none.
        JsonObject last = null;
        for (JsonObject item : items) last = item;
        return last;
    }
}
