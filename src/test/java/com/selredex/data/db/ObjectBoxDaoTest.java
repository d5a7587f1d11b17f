package com.selredex.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.selredex.beta.MyObjectBox;
import com.selredex.beta.db.DriveEventDaoImpl;
import com.selredex.beta.db.DriveEventDaoImpl_Factory;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.models.Eld;
import com.selredex.models.driver.Driver;
import com.selredex.models.driver.DriverSettings;
import com.selredex.models.event.cloud.dictionary.EventOriginType;
import com.selredex.models.vehicle.TinyVehicle;

import io.objectbox.BoxStore;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.After;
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
    private static final DateTime DAY = new DateTime(2024, 3, 5, 0, 0, DateTimeZone.UTC);

    private BoxStore boxStore;
    private DriveEventDaoImpl driveEventDao;

    @Before
    public void setUp() {
        boxStore = MyObjectBox.builder().androidContext(RuntimeEnvironment.getApplication()).build();
        driveEventDao = DriveEventDaoImpl_Factory.newDriveEventDaoImpl(boxStore);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private static DriveEvent.Builder status(int code, int hour, int sequenceId) {
        return new DriveEvent.Builder().setEventType(1).setEventCode(code).setSequenceId(sequenceId)
                .setRecordOrigin(EventOriginType.Auto.getCode()).setOccurrence(DAY.plusHours(hour));
    }

    @Test
    public void relationTargetsAreStoredFirstAndResolveOnReadBack() {
        Driver driver = new Driver();
        driver.setId(42);
        driver.setFirstName("John");
        DriverSettings settings = new DriverSettings();
        settings.setCycleRestart(34);
        driver.setSettings(settings);
        DriverDaoImpl driverDao = DriverDaoImpl_Factory.newDriverDaoImpl(boxStore);
        assertEquals(Long.valueOf(42), driverDao.saveDriver(driver));

        Eld eld = new Eld();
        eld.setSerialNumber("SN-7");
        TinyVehicle truck = new TinyVehicle();
        truck.setName("Truck 12");
        truck.eldRelation.setTarget(eld);
        long id = driveEventDao.saveEntity(status(1, 8, 1).setDriver(driver).setEld(eld).setVehicle(truck).build());

        DriveEvent loaded = driveEventDao.loadEntity(id);
        assertEquals("SN-7", loaded.eld.getTarget().getSerialNumber());
        assertEquals("Truck 12", loaded.vehicle.getTarget().getName());
        // The ELD of the event and of its vehicle is one stored object.
        assertEquals(loaded.eld.getTargetId(), loaded.vehicle.getTarget().eldRelation.getTargetId());
        assertEquals(1, boxStore.boxFor(Eld.class).getAll().size());
        assertEquals("John", loaded.driver.getTarget().getFirstName());
        assertEquals(Integer.valueOf(34), driverDao.loadDriver(42).getSettings().getCycleRestart());
        // A read gives a fresh object: changing it leaves the store as it was until put.
        assertNotSame(loaded, driveEventDao.loadEntity(id));
        loaded.eld.setTarget(null);
        assertEquals("SN-7", driveEventDao.loadEntity(id).eld.getTarget().getSerialNumber());
    }

    @Test
    public void leapYearQueryFiltersAndOrdersBySequence() {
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
        assertEquals(2, found.size());
        assertEquals(1, found.get(0).sequenceId);
        assertEquals(3, found.get(1).sequenceId);
    }

    @Test
    public void stopClosesTheLatestEarlierDriveByOccurrence() {
        long early = driveEventDao.saveEntity(status(3, 8, 1).build());
        long latest = driveEventDao.saveEntity(status(3, 10, 2).build());
        long later = driveEventDao.saveEntity(status(3, 12, 4).build());

        // 11:00 UTC given in Chicago time: the occurrence compares as its stored UTC millis.
        DriveEvent stop = status(51, 11, 3).setOccurrence(DAY.plusHours(11)
                .withZone(DateTimeZone.forID("America/Chicago"))).setOdometer(1234f).setEngineHours(56f).build();
        driveEventDao.saveEntity(stop);

        assertEquals(1234f, driveEventDao.loadEntity(latest).odometerEnd, 0f);
        assertEquals(56f, driveEventDao.loadEntity(latest).engineHoursEnd, 0f);
        assertEquals(0f, driveEventDao.loadEntity(early).odometerEnd, 0f);
        assertEquals(0f, driveEventDao.loadEntity(later).odometerEnd, 0f);
    }

    @Test
    public void driverStatusQueryDeliversAgainAfterEachPut() {
        TestScheduler scheduler = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
        Driver driver = new Driver();
        driver.setId(7);
        DriverDaoImpl_Factory.newDriverDaoImpl(boxStore).saveDriver(driver);

        TestObserver<List<DriveEvent>> statuses = driveEventDao.provideObservableDriverStatusQuery(7).test();
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS);
        driveEventDao.saveEntity(status(1, 8, 1).setDriver(driver).build());
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS);
        // Another driver's event changes the box but not this result: no new list.
        driveEventDao.saveEntity(status(1, 9, 2).build());
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS);
        driveEventDao.saveEntity(status(3, 10, 3).setDriver(driver).build());
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS);

        statuses.assertValueCount(3);
        assertTrue(statuses.values().get(0).isEmpty());
        assertEquals(1, statuses.values().get(1).size());
        assertEquals(3, statuses.values().get(2).get(1).eventCode);
        statuses.dispose();
    }
}
