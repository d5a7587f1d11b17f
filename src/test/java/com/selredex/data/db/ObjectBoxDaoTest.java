/*
 * Runs DriveEventDaoImpl against a real BoxStore built from MyObjectBox, under Robolectric with a
 * plain Application so the app's own startup code is not run. Each test gets a new store and DAO
 * in setUp, saves DriveEvent rows made by the status helper, then checks either a query's result
 * or the end fields that a save wrote into an earlier row.
 */
package com.selredex.data.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.selredex.beta.MyObjectBox;
import com.selredex.beta.db.DriveEventDaoImpl;
import com.selredex.beta.db.DriveEventDaoImpl_Factory;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.models.event.cloud.dictionary.EventOriginType;

import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's DAOs over the store that MyObjectBox builds, as AppModule.provideBoxStore does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObjectBoxDaoTest {
    /**
     * Base time at UTC midnight; each event occurs a whole number of hours after it, so hour 30
     * falls on the following day.
     */
    private static final DateTime DAY = new DateTime(2024, 3, 5, 0, 0, DateTimeZone.UTC);

    private BoxStore boxStore;
    private DriveEventDaoImpl driveEventDao;

    @Before
    public void setUp() {
        // Built before each test with the application context, which ObjectBox needs on Android.
        boxStore = MyObjectBox.builder().androidContext(RuntimeEnvironment.getApplication()).build();
        driveEventDao = DriveEventDaoImpl_Factory.newDriveEventDaoImpl(boxStore);
    }

    /**
     * Every event made here has event type 1 and automatic origin; only the code, the sequence id
     * and the hour offset from DAY vary.
     */
    private static DriveEvent.Builder status(int code, int hour, int sequenceId) {
        return new DriveEvent.Builder().setEventType(1).setEventCode(code).setSequenceId(sequenceId)
                .setRecordOrigin(EventOriginType.Auto.getCode()).setOccurrence(DAY.plusHours(hour));
    }

    @Test
    public void leapYearQueryFiltersAndOrdersBySequence() {
        // Of the six events, four are ruled out: sequence 2 has shipping doc "!fixed", 4 is
        // flagged leapYearFixed, 5 has Changed origin, and 6 at hour 30 lies outside the one-day
        // range.
        List<DriveEvent> events = new ArrayList<>();
        events.add(status(1, 9, 3).build());
        events.add(status(1, 10, 1).build());
        events.add(status(1, 11, 2).setShippingDocNum("!fixed").build());
        events.add(status(1, 12, 4).setLeapYearFixed(true).build());
        events.add(status(1, 13, 5).setRecordOrigin(EventOriginType.Changed.getCode()).build());
        events.add(status(1, 30, 6).build());
        driveEventDao.saveEntities(events);

        List<DriveEvent> found = driveEventDao.getEventWithLeapYearIssue(
                DAY.getMillis(), DAY.plusDays(1).getMillis());
        // The two left are ordered by sequenceId, not by time: sequence 1 at 10:00 comes before
        // sequence 3 at 09:00.
        assertEquals(2, found.size());
        assertEquals(1, found.get(0).sequenceId);
        assertEquals(3, found.get(1).sequenceId);
    }

    @Test
    public void stopClosesTheLatestEarlierDriveByOccurrence() {
        // Three drives with code 3 at 08:00, 10:00 and 12:00; saveEntity returns the id used to
        // reload each one.
        long early = driveEventDao.saveEntity(status(3, 8, 1).build());
        long latest = driveEventDao.saveEntity(status(3, 10, 2).build());
        long later = driveEventDao.saveEntity(status(3, 12, 4).build());

        // 11:00 UTC given in Chicago time: the occurrence compares as its stored UTC millis.
        DriveEvent stop = status(51, 11, 3).setOccurrence(DAY.plusHours(11)
                .withZone(DateTimeZone.forID("America/Chicago"))).setOdometer(1234f).setEngineHours(56f).build();
        // Saving the code 51 stop at 11:00 writes its odometer and engine hours into the end
        // fields of the 10:00 drive, the latest one before it.
        driveEventDao.saveEntity(stop);

        assertEquals(1234f, driveEventDao.loadEntity(latest).odometerEnd, 0f);
        assertEquals(56f, driveEventDao.loadEntity(latest).engineHoursEnd, 0f);
        // The 08:00 drive is earlier but not the latest, and the 12:00 drive is after the stop, so
        // both keep the float default of 0.
        assertEquals(0f, driveEventDao.loadEntity(early).odometerEnd, 0f);
        assertEquals(0f, driveEventDao.loadEntity(later).odometerEnd, 0f);
    }
}
