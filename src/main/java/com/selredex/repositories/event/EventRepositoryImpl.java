/*
 * Stores hours-of-service drive events in a local DAO, converts them to cloud event models, and
 * uploads them. It also downloads recent event history and merges it back into the local store,
 * and it sends periodic driver-location and sync-point snapshots. Uploads run as Rx chains: events
 * go in batches of 50, each batch is turned into CommonEldEvent objects, upserted, and then given
 * cloud ids; a failed batch is instead saved locally as not synced. Location and sync-point
 * streams keep the last successfully sent item in two AtomicReference fields and skip a new item
 * that would repeat it; failed ones are stored as entities for a later history upload. Every
 * file-log line is written only when driverContextModel reports logging as enabled.
 */
package com.selredex.repositories.event;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.selredex.BuildConfig;
import com.selredex.api.CommonApiService;
import com.selredex.beta.db.DriveEventDao;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.bt_rework.protocol.utils.EldFirmwareStatusProvider;
import com.selredex.data.db.DriverDao;
import com.selredex.data.db.DriverLocationEntityDao;
import com.selredex.data.db.EldDao;
import com.selredex.data.db.SyncPointEntityDao;
import com.selredex.data.db.VehicleContextDao;
import com.selredex.data.db.VehicleDao;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.Carrier;
import com.selredex.models.Eld;
import com.selredex.models.driver.Driver;
import com.selredex.models.driver.DriverActivityContext;
import com.selredex.models.driver.DriverSettings;
import com.selredex.models.driver.DriverViolation;
import com.selredex.models.driver.TinyDriver;
import com.selredex.models.event.cloud.dictionary.EventOriginType;
import com.selredex.models.event.cloud.dictionary.EventStatus;
import com.selredex.models.event.cloud.dictionary.EventType;
import com.selredex.models.event.cloud.eld.AuthenticationEldEvent;
import com.selredex.models.event.cloud.eld.CertificationEldEvent;
import com.selredex.models.event.cloud.eld.CommonEldEvent;
import com.selredex.models.event.cloud.eld.CycleResetEldEvent;
import com.selredex.models.event.cloud.eld.EnginePowerEldEvent;
import com.selredex.models.event.cloud.eld.IntermediateLogEldEvent;
import com.selredex.models.event.cloud.eld.LogFormEldEvent;
import com.selredex.models.event.cloud.eld.StatusEldEvent;
import com.selredex.models.event.cloud.identified.IdentifiedCloudEvent;
import com.selredex.models.event.cloud.info.CarrierInfo;
import com.selredex.models.event.cloud.info.CurrentShiftInfo;
import com.selredex.models.event.cloud.info.DriverInfo;
import com.selredex.models.event.cloud.info.EldInfo;
import com.selredex.models.event.cloud.info.HomeTerminalInfo;
import com.selredex.models.event.cloud.info.IdentificationInfo;
import com.selredex.models.event.cloud.info.VehicleInfo;
import com.selredex.models.event.cloud.info.VersionedObject;
import com.selredex.models.event.cloud.info.ViolationInfo;
import com.selredex.models.sync_point.DriverLocation;
import com.selredex.models.sync_point.DriverLocationEntity;
import com.selredex.models.sync_point.TinySyncPoint;
import com.selredex.models.sync_point.TinySyncPointEntity;
import com.selredex.models.terminal.FullHomeTerminal;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.models.vehicle.VehicleContext;
import com.selredex.repositories.ApproximateLocation;
import com.selredex.repositories.TimeEstimation;
import com.selredex.repositories.TimeEstimation.CountersHolder;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.repositories.status.StatusRepository;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.utils.AuthPreferences;
import com.selredex.utils.DistanceUtil;
import com.selredex.utils.RxUtils;
import com.selredex.utils.TimeFormat;
import com.selredex.utils.comparators.OccurrenceDateTimeDriveEventComparator;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import retrofit2.HttpException;

import timber.log.Timber;

import static com.selredex.utils.RxUtils.applyCompletableAsyncSchedulers;
import static com.selredex.utils.TimeFormat.getDateTimeFromUtcTimestamp;
import static com.selredex.utils.TimeFormat.getEndDayDateTime;
import static com.selredex.utils.TimeFormat.getEpochDays;
import static com.selredex.utils.TimeFormat.getUtcTimestamp;
import static com.selredex.utils.TimeFormat.utcTimeToHomeTerminalTime;

/**
 * Built through the injected constructor. The lastSentDriverLocation and lastSentSyncPoint fields
 * are per-instance state shared by the upload streams, so duplicate suppression only holds across
 * streams started on the same instance.
 */
@ContextScope
public final class EventRepositoryImpl implements EventRepository {

    /**
     * Log-file tag for driver-location, sync-point and device-context lines; event create, upload,
     * update, download and disable lines use TAG_EVENT.
     */
    private static final String TAG_SYNC = "SYNC";
    private static final String TAG_EVENT = "EVNT";

    /**
     * Five minutes in milliseconds (300000); used as the sync-point interval period.
     */
    private static final int FIVE_MINUTES = 1000 * 60 * 5;
    /**
     * Ten minutes in milliseconds (600000). It serves both as the repeat delay of the periodic
     * location upload and as the minimum gap between the occurrence timestamps of two sent
     * locations, which are UTC millisecond values.
     */
    private static final int TEN_MINUTES = 1000 * 60 * 10;

    /**
     * Days of history covered by both the upload query and the history download. For example, with
     * now on epoch day 19000 the download asks for shift days 18984 through 19000.
     */
    private static final int DAYS_HISTORY_RANGE = 16;
    /**
     * Compared with a raw odometer difference, so the odometer is read in meters. For example, a
     * last sent odometer of 100000 and a new one of 105000 differ by 5000, which exceeds three
     * miles (about 4828 m).
     */
    private final float THREE_MILES_IN_METERS = DistanceUtil.milesToMeters(3);

    private final EldDao eldDao;
    private final DriverDao driverDao;
    private final VehicleDao vehicleDao;
    private final EldFirmwareStatusProvider eldFirmwareStatusProvider;
    private final CommonApiService commonApiService;
    private final AuthPreferences authPreferences;
    private final ILogFileService logFileService;

    /**
     * Source of the current driver id, selected vehicle, ELD and co-driver, the driver activity
     * context, and the logs-enabled flag; nearly every method here reads it at run time rather
     * than caching values.
     */
    private final DriverContextModel driverContextModel;
    private final VehicleContextDao vehicleContextDao;
    private final DriverLocationEntityDao driverLocationEntityDao;
    private final SyncPointEntityDao syncPointEntityDao;
    private final DriveEventDao driveEventDao;
    /**
     * Computes the break, drive, shift and cycle counters with their violations from two event
     * lists and a reference time; used both for sync points and for violation info attached to
     * uploaded events.
     */
    private final TimeEstimation timeEstimation;
    private final TimeFormat timeFormat;
    private final ApproximateLocation approximateLocation;
    private final StatusRepository statusRepository;


    /**
     * Only stores its collaborators and does no I/O, so building the repository starts no upload;
     * the streams start only when their Flowables or Completables are subscribed.
     */
    @Inject
    public EventRepositoryImpl(EldDao eldDao, DriverDao driverDao, VehicleDao vehicleDao,
                               ILogFileService logFileService,
                               DriveEventDao driveEventDao, AuthPreferences authPreferences,
                               CommonApiService commonApiService, StatusRepository statusRepository,
                               VehicleContextDao vehicleContextDao, SyncPointEntityDao syncPointEntityDao,
                               DriverLocationEntityDao driverLocationEntityDao, DriverContextModel driverContextModel,
                               ApproximateLocation approximateLocation, EldFirmwareStatusProvider eldFirmwareStatusProvider,
                               TimeEstimation timeEstimation, TimeFormat timeFormat) {
        this.eldDao = eldDao;
        this.driverDao = driverDao;
        this.vehicleDao = vehicleDao;
        this.logFileService = logFileService;
        this.driveEventDao = driveEventDao;
        this.authPreferences = authPreferences;
        this.commonApiService = commonApiService;
        this.statusRepository = statusRepository;
        this.vehicleContextDao = vehicleContextDao;
        this.syncPointEntityDao = syncPointEntityDao;
        this.driverLocationEntityDao = driverLocationEntityDao;
        this.driverContextModel = driverContextModel;
        this.approximateLocation = approximateLocation;
        this.eldFirmwareStatusProvider = eldFirmwareStatusProvider;
        this.timeEstimation = timeEstimation;
        this.timeFormat = timeFormat;
    }

    /**
     * Writes one CREATED line for a location about to be uploaded. Both callers wrap this call in
     * try/catch, so an exception while building the line is logged and the upload still goes
     * ahead.
     */
    private void logDriverLocationCreatedToFile(DriverLocation driverLocation, String type) {
        Timber.d("logDriverLocationCreatedToFile");
        if (!driverContextModel.isLogsEnabled()) return;
        // A missing label falls back to the same "2-MIN" label the periodic path passes
        // explicitly.
        if (type == null || type.isEmpty()) type = "2-MIN";
        // Nullable readings are printed as empty strings, so every key is always present and the
        // line keeps a fixed shape for whoever parses the log.
        String msg = "CREATED T=" + driverLocation.occurrence + " R=" + type + " DRV=" + driverLocation.driver.id +
                " SD=" + driverLocation.shiftDay + " STZ=" + driverLocation.shiftTimeZone +
                " DEH=" + (driverLocation.engineMinutes == null ? "" : driverLocation.engineMinutes) +
                " DOD=" + (driverLocation.odometer == null ? "" : driverLocation.odometer) +
                " DLT=" + (driverLocation.latitude == null ? "" : driverLocation.latitude) +
                " DLN=" + (driverLocation.longitude == null ? "" : driverLocation.longitude) +
                " DLC=\"" + (driverLocation.location == null ? "" : driverLocation.location) + "\" ";
        logFileService.logMessage(TAG_SYNC, msg);
    }

    /**
     * Writes one CREATED line with the four counter scores and the device identity of a sync
     * point; the device fields print empty when no ELD was selected while the point was built.
     */
    private void logSyncPointCreatedToFile(TinySyncPoint syncPoint) {
        Timber.d("logSyncPointCreatedToFile");
        if (!driverContextModel.isLogsEnabled()) return;
        String msg = "CREATED T=" + syncPoint.occurrence +
                " V=" + syncPoint.apkVersion +
                " SD=" + syncPoint.shiftDay + " STZ=" + syncPoint.shiftTimeZone +
                " CB=" + syncPoint.breakCounter +
                " CD=" + syncPoint.driveCounter +
                " CS=" + syncPoint.shiftCounter +
                " CC=" + syncPoint.cycleCounter +
                " DFV=" + (syncPoint.deviceFirmwareVersion == null ? "" : syncPoint.deviceFirmwareVersion) +
                " DMA=" + (syncPoint.deviceMac == null ? "" : syncPoint.deviceMac);
        logFileService.logMessage(TAG_SYNC, msg);
    }

    /**
     * Maps the upload outcome to a result code. A null throwable means success; an HttpException
     * is logged with its status code and message; a SocketTimeoutException is logged as TIMEOUT;
     * anything else is logged as ERROR with its message. The instanceof checks are tested in that
     * order.
     */
    private void logSyncPointUploadResultToFile(TinySyncPoint syncPoint, @Nullable Throwable throwable) {
        Timber.d("logDriverLocationUploadResultToFile");
        if (!driverContextModel.isLogsEnabled()) return;
        String msg = "UPLOAD\tT=" + syncPoint.occurrence + " ";
        if (throwable == null) {
            msg += "R=SUCCESS ";
        } else if (throwable instanceof HttpException) {
            HttpException exception = (HttpException) throwable;
            msg += "R=FAILED C=" + exception.code() + " M=\"" + exception.message() + "\"";
        } else if (throwable instanceof SocketTimeoutException) {
            msg += "R=TIMEOUT";
        } else {
            msg += "R=ERROR M=\"" + throwable.getMessage() + "\"";
        }
        logFileService.logMessage(TAG_SYNC, msg);
    }

    /**
     * Same outcome classification as for sync points, except that a successful upload also prints
     * the location id, which was generated with UUID.randomUUID when the location was created.
     */
    private void logDriverLocationUploadResultToFile(DriverLocation driverLocation, @Nullable Throwable throwable) {
        Timber.d("logDriverLocationUploadResultToFile");
        if (!driverContextModel.isLogsEnabled()) return;
        String msg = "UPLOAD\tT=" + driverLocation.occurrence + " ";
        if (throwable == null) {
            msg += "R=SUCCESS ID=" + driverLocation.id;
        } else if (throwable instanceof HttpException) {
            HttpException exception = (HttpException) throwable;
            msg += "R=FAILED C=" + exception.code() + " M=\"" + exception.message() + "\"";
        } else if (throwable instanceof SocketTimeoutException) {
            msg += "R=TIMEOUT";
        } else {
            msg += "R=ERROR M=\"" + throwable.getMessage() + "\"";
        }
        logFileService.logMessage(TAG_SYNC, msg);
    }

    /**
     * Asks the DAO for the vehicle contexts valid at home-terminal now and takes the last element
     * of the returned list. Returns null when the list is empty, which createDriverLocation turns
     * into DriverLocation.EMPTY.
     */
    @Nullable
    private VehicleContext getCurrentValidVehicleContext() {
        final List<VehicleContext> vehicleContextValidForTime =
                vehicleContextDao.getVehicleContextValidForTime(timeFormat.getHomeTerminalNow());
        if (!vehicleContextValidForTime.isEmpty()) {
            return vehicleContextValidForTime.get(vehicleContextValidForTime.size() - 1);
        }
        return null;
    }

    /**
     * Snapshots a vehicle context into a location record. A null context yields the shared EMPTY
     * instance, and both upload paths compare against it with == to skip the upload. Relations
     * left unresolved here stay null on the record.
     */
    @NonNull
    private DriverLocation createDriverLocation(@Nullable VehicleContext vehicleContext) {
        if (vehicleContext == null) {
            return DriverLocation.EMPTY;
        }
        final DriverLocation location = new DriverLocation();
        location.id = UUID.randomUUID().toString();
        // This value, rather than the reported odometer field, is what the three-mile check reads
        // from lastSentDriverLocation.
        location.setOdometerTemp(vehicleContext.getOdometer()); // used for driver location distance comparing

        // Coordinates and the place description are filled only for a valid fix; otherwise they
        // stay null and are logged as empty.
        if (vehicleContext.hasValidGeo()) {
            location.location = approximateLocation.getApproximateLocationDescrition(vehicleContext.getLatitude(),
                    vehicleContext.getLongitude());
            location.latitude = vehicleContext.getLatitude();
            location.longitude = vehicleContext.getLongitude();;
        }

        location.odometer = vehicleContext.getOdometer();
        // The cast drops the fractional part, so 1234.9 becomes 1234.
        location.engineMinutes = (int) vehicleContext.getEngineHours();

        // The relation target may not be loaded in memory. When it is missing but the target id is
        // non-zero, the vehicle is read from its DAO; an id of 0 means there is no relation.
        TinyVehicle vehicle = vehicleContext.vehicle.getTarget();
        long vehicleId = vehicleContext.vehicle.getTargetId();
        if (vehicle == null && vehicleId != 0) {
            vehicle = vehicleDao.loadVehicle(vehicleId);
        }
        // Same lazy-load fallback for the ELD relation.
        Eld eld = vehicleContext.eld.getTarget();
        if (eld == null && vehicleContext.eld.getTargetId() != 0) {
            eld = eldDao.loadEld(vehicleContext.eld.getTargetId());
        }

        if (vehicle != null) {
            // When the context carries no ELD, the vehicle's own ELD is used, so a vehicle-only
            // context still reports a device.
            if (eld == null) {
                eld = vehicle.getEld();
            }
            // Ids are narrowed to int for the versioned reference; the same cast is applied to
            // every VersionedObject built in this class.
            location.vehicle = new VersionedObject((int)vehicle.getId(), vehicle.getVersion());
        }
        if (eld != null) {
            location.eld = new VersionedObject((int)eld.getId(), eld.getVersion());
        }
        // Occurrence and shift day are both derived from this single now value, so they always
        // refer to the same instant.
        DateTime now = timeFormat.getHomeTerminalNow();
        location.occurrence = getUtcTimestamp(now);
        final DriverActivityContext activityContext = driverContextModel.getDriverActivityContext();
        // Without an activity context, the driver, carrier, home terminal and shift time zone stay
        // unset; shiftDay is still filled in.
        if (activityContext != null) {
            FullHomeTerminal homeTerminal = activityContext.getHomeTerminal();
            location.driver = new VersionedObject((int)activityContext.getDriver().getId(),
                    activityContext.getDriver().getVersion());
            location.carrier = new VersionedObject((int)homeTerminal.getCarrier().getId(),
                    homeTerminal.getCarrier().getVersion());
            location.homeTerminal = new VersionedObject((int)homeTerminal.getId(), homeTerminal.getVersion());
            location.shiftTimeZone = homeTerminal.getTimeZone();
        }
        location.shiftDay = getEpochDays(now);
        return location;
    }

    /**
     * Builds a compliance snapshot for the current moment. Because startSyncPointUpload compares
     * it with the last sent point using equals, any field set here that changes between ticks
     * causes a new upload.
     */
    @NonNull
    private TinySyncPoint createSyncPoint() {
        final TinySyncPoint created = new TinySyncPoint();

        // Device MAC and firmware version are recorded only when an ELD is selected; otherwise
        // they stay null and log as empty.
        Eld selectedEld = driverContextModel.getSelectedEld();
        if (selectedEld != null) {
            created.deviceMac = selectedEld.getMacAddress();
            created.deviceFirmwareVersion = eldFirmwareStatusProvider.getDisplayEldFwVersion();
        }

        DateTime now = timeFormat.getHomeTerminalNow();
        created.occurrence = getUtcTimestamp(now);
        DriverActivityContext activityContext = driverContextModel.getDriverActivityContext();
        if (activityContext != null) {
            FullHomeTerminal homeTerminal = activityContext.getHomeTerminal();
            created.carrier = new VersionedObject((int)homeTerminal.getCarrier().getId(),
                    homeTerminal.getCarrier().getVersion());
            created.homeTerminal = new VersionedObject((int)homeTerminal.getId(), homeTerminal.getVersion());
            created.shiftTimeZone = homeTerminal.getTimeZone();
        }
        created.shiftDay = getEpochDays(now);

        // Two separate queries feed calculateTimers: events that started up to now, and events
        // that affect the counters up to now. Both are evaluated at the same now used for the
        // occurrence.
        final List<DriveEvent> eventsStarted = driveEventDao.
                getDriveEventsOccurredTillDateTime(driverContextModel.getDriverId(), now);
        final List<DriveEvent> events = driveEventDao.getAffectEventsTill(driverContextModel.getDriverId(), now);
        final CountersHolder counters = timeEstimation.calculateTimers(eventsStarted, events, now);

        TimeEstimation.Counter breakCounter = counters.breakCounter;
        TimeEstimation.Counter driveCounter = counters.driveCounter;
        TimeEstimation.Counter shiftCounter = counters.shiftCounter;
        TimeEstimation.Counter cycleCounter = counters.cycleCounter;

        // Only the main score of each counter is sent; the violation lists are reduced to the
        // boolean flags below.
        created.breakCounter = breakCounter.getMainScore();
        created.driveCounter = driveCounter.getMainScore();
        created.shiftCounter = shiftCounter.getMainScore();
        created.cycleCounter = cycleCounter.getMainScore();

        // Violations from all four counters are merged into one list for the nine-day check; a
        // counter with a null list is skipped instead of failing.
        final List<DriverViolation> allViolations = new ArrayList<>();
        if (breakCounter.violations != null) {
            allViolations.addAll(breakCounter.violations);
        }
        if (driveCounter.violations != null) {
            allViolations.addAll(driveCounter.violations);
        }
        if (shiftCounter.violations != null) {
            allViolations.addAll(shiftCounter.violations);
        }
        if (cycleCounter.violations != null) {
            allViolations.addAll(cycleCounter.violations);
        }

        created.hasHosViolationsLast9Shifts = hasHosViolationsLast9Shifts(allViolations, now);
        created.hasMissedDataLast9Shifts = hasMissingDataLast9Shifts(now);
        created.notCertifiedLast9Shifts = notCertifiedLast9Shifts(now);
        // Malfunction and diagnostic flags are always false in sync points built here.
        created.hasMalfunctionsLast9Shifts = false;
        created.hasDiagnosticsLast9Shifts = false;
        // The app's build version code, stored as a string.
        created.apkVersion = String.valueOf(BuildConfig.VERSION_CODE);
        return created;
    }

    /**
     * True when any violation starts or ends on an epoch day in the inclusive window from today
     * minus 8 to today, which is nine days. For example, with today at 19000, a violation ending
     * on day 18992 counts, but one starting and ending on 18991 does not. Only the start and end
     * days are tested.
     */
    private boolean hasHosViolationsLast9Shifts(List<DriverViolation> violations, DateTime now) {
        int todayEpochDay = TimeFormat.getEpochDays(now);
        for (DriverViolation violation : violations) {
            int startEpochDay = TimeFormat.getEpochDays(violation.getDateTime());
            if (startEpochDay >= todayEpochDay - 8 && startEpochDay <= todayEpochDay) {
                return true;
            }
            if (violation.getEnd() != null) {
                int endEpochDay = TimeFormat.getEpochDays(violation.getEnd());
                if (endEpochDay >= todayEpochDay - 8 && endEpochDay <= todayEpochDay) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Walks backward one day at a time from now, over today and the eight days before it, and
     * returns true at the first day without a certification event. It returns false only when all
     * nine days are certified. The parameter itself is stepped back each pass.
     */
    private boolean notCertifiedLast9Shifts(DateTime now) {
        int todayEpochDay = TimeFormat.getEpochDays(now);
        long driverId = driverContextModel.getDriverId();
        while (TimeFormat.getEpochDays(now) >= todayEpochDay - 8) {
            if (!hasCertifiedRecordsAtDay(driverId, now)) {
                return true;
            }
            now = now.minusDays(1);
        }
        return false;
    }

    /**
     * Returns false when there is no previously sent location or when its stored odometer is 0, so
     * the first location never triggers on distance. Only forward movement counts: a smaller new
     * odometer gives a negative difference and fails the test.
     */
    private boolean checkIfThreeMilesMoveChangeFromDriverLocation(VehicleContext vehicleContext, DriverLocation lastDriverLocation) {
        long odometer = vehicleContext.getOdometer();
        if (lastDriverLocation == null || lastDriverLocation.getOdometerTemp() == 0) {
            return false;
        }
        return odometer - lastDriverLocation.getOdometerTemp() > THREE_MILES_IN_METERS;
    }

    @Override
    public Completable tryUploadDriverLocationHistory() {
        return Observable.fromIterable(driverLocationEntityDao.loadDriverLocationEntities(driverContextModel.getDriverId()))
                .map(DriverLocationEntity::convert)
                .toList()
                .flatMapCompletable(driverLocations ->
                        commonApiService.createDriverLocation(driverLocations)
                                .doOnComplete(() -> {
                                    // Deletion happens only after the server confirms, so a failed
                                    // request never removes stored points.
                                    for (DriverLocation location : driverLocations) {
                                        Timber.d("DriverLocation driverLocationEntityDao.deleteEntityById id = %d", location.getDbId());
                                        driverLocationEntityDao.deleteEntityById(location.getDbId());
                                        driverLocationUploadOk(location);
                                    }
                                })
                                .onErrorResumeNext(throwable -> {
                                    for (DriverLocation location : driverLocations) {
                                        driverLocationUploadFail(throwable, location);
                                    }
                                    return Completable.complete();
                                })
                )
                .compose(applyCompletableAsyncSchedulers());
    }

    @Override
    public final Flowable<String> startDriverLocationUpload() {
        return Flowable.create(emitter -> {
            CompositeDisposable compositeDisposable = new CompositeDisposable();

            // upload as soon as 3 miles
            final Completable uploadThreeMilesDriverLocationCompletable = vehicleContextDao.observeVehicleContextUpdates()
                    .filter(validCurrentVehicleContextPredicate)
                    .filter(this.threeMilesConditionPredicate)
                    .map(this::createDriverLocation)
                    .flatMapCompletable(created -> {
                        // A null context becomes the EMPTY sentinel, which is skipped here without
                        // any network call.
                        if (created == DriverLocation.EMPTY) {
                            return Completable.complete();
                        }

                        // A point is skipped when it falls less than ten minutes after the last
                        // sent one, or when odometer, carrier, home terminal, ELD and vehicle all
                        // match it. A three-mile trigger therefore uploads only once ten minutes
                        // have passed since the last sent point.
                        DriverLocation lastDriverLocation = lastSentDriverLocation.get();
                        if (lastDriverLocation != null && (
                                created.occurrence - lastDriverLocation.occurrence < TEN_MINUTES ||
                                        !isDriverLocationChanged(created, lastDriverLocation))) {
                            return Completable.complete();
                        }

                        // Logging is isolated so that an exception while formatting the log line
                        // cannot abort the upload.
                        try {
                            logDriverLocationCreatedToFile(created, "3-MIL");
                        } catch (Throwable throwable) {
                            Timber.e(throwable);
                        }

                        // The point becomes the new reference only after the server accepts it, so
                        // a failed upload does not suppress the next attempt.
                        return commonApiService.createDriverLocation(Collections.singletonList(created))
                                .doOnComplete(() -> {
                                    lastSentDriverLocation.set(created);
                                    driverLocationUploadOk(created);
                                })
                                .onErrorResumeNext(throwable -> {
                                    driverLocationUploadFail(throwable, created);
                                    // A failed point is stored as an entity so that
                                    // tryUploadDriverLocationHistory can send it later.
                                    driverLocationEntityDao.storeEntity(DriverLocationEntity.createFrom(created));
                                    return Completable.complete();
                                });
                    })
                    .compose(applyCompletableAsyncSchedulers())
                    .onErrorResumeNext(throwable -> Completable.complete());
            // Each completion of the movement stream becomes a tick; errors are forwarded to the
            // emitter, which ends the Flowable.
            compositeDisposable.add(uploadThreeMilesDriverLocationCompletable.subscribe(
                    () -> emitter.onNext(""),
                    emitter::onError
            ));


            // upload each 10 minutes
            final Completable uploadEachTenMinutesCompletable =
                Observable.fromCallable(() ->  createDriverLocation(getCurrentValidVehicleContext()))
                            .flatMapCompletable(created -> {
                                // The same EMPTY skip, ten-minute gap and change test as the
                                // movement stream; the two paths differ only in their trigger and
                                // log label.
                                if (created == DriverLocation.EMPTY) {
                                    return Completable.complete();
                                }
                                DriverLocation lastDriverLocation = lastSentDriverLocation.get();
                                if (lastDriverLocation != null && (
                                        created.occurrence - lastDriverLocation.occurrence < TEN_MINUTES ||
                                                !isDriverLocationChanged(created, lastDriverLocation))){
                                    return Completable.complete();
                                }
                                // Same log isolation as the movement path, with the "2-MIN" label.
                                try {
                                    logDriverLocationCreatedToFile(created, "2-MIN");
                                } catch (Throwable throwable) {
                                    Timber.e(throwable);
                                }
                                // Success updates the shared last-sent reference; failure logs the
                                // error and stores the point for the history upload, and the round
                                // still completes.
                                return commonApiService.createDriverLocation(Collections.singletonList(created))
                                        .doOnComplete(() -> {
                                            lastSentDriverLocation.set(created);
                                            driverLocationUploadOk(created);
                                        })
                                        .onErrorResumeNext(throwable -> {
                                            driverLocationUploadFail(throwable, created);
                                            driverLocationEntityDao.storeEntity(DriverLocationEntity.createFrom(created));
                                            return Completable.complete();
                                        });
                            })
                            .compose(RxUtils.applyCompletableAsyncSchedulers())
                            .onErrorResumeNext(throwable -> Completable.complete())
                            // The repeat never completes, so each round reports here: AppHelper
                            // then sends the stored failed points.
                            .doOnComplete(() -> emitter.onNext(""))
                            .repeatWhen(completed -> completed.delay(TEN_MINUTES, TimeUnit.MILLISECONDS));
            // The first round runs as soon as the Flowable is subscribed; later rounds start ten
            // minutes after each round completes, not on a fixed clock.
            compositeDisposable.add(uploadEachTenMinutesCompletable.subscribe(
                    () -> emitter.onNext(""),
                    emitter::onError
            ));

            // Handing the composite to the emitter ties both subscriptions to the Flowable's
            // lifetime.
            emitter.setDisposable(compositeDisposable);
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Accepts only contexts that have a timestamp and a non-zero odometer and whose timestamp lies
     * strictly within 20 seconds of home-terminal now. For example, at now 12:00:00 it accepts
     * 11:59:45 and rejects 11:59:40. getUtcTimestamp yields a millisecond instant, which is what
     * Joda's isAfter(long) and isBefore(long) take.
     */
    private final Predicate<VehicleContext> validCurrentVehicleContextPredicate = new Predicate<VehicleContext>() {
        @Override
        public boolean test(VehicleContext vehicleContext) throws Exception {
            Timber.d("New Vehicle Context arrived from eld | odometer = %s", vehicleContext.getOdometer());
            final DateTime now = timeFormat.getHomeTerminalNow();
            DateTime timestamp = vehicleContext.getTimestamp();
            final long odometer = vehicleContext.getOdometer();
            return timestamp != null && odometer != 0 && timestamp.isAfter(getUtcTimestamp(now.minusSeconds(20))) &&
                    timestamp.isBefore(getUtcTimestamp(now.plusSeconds(20)));
        }
    };

    /**
     * The last sync point the server accepted. It is written only after a successful upload and
     * compared with equals against each new point.
     */
    private final AtomicReference<TinySyncPoint> lastSentSyncPoint = new AtomicReference<>();
    /**
     * The last driver location the server accepted. Both location streams and the three-mile
     * predicate read it, and only successful uploads write it; AtomicReference lets these streams
     * read and write it without a lock.
     */
    private final AtomicReference<DriverLocation> lastSentDriverLocation = new AtomicReference<>();

    /**
     * Reads the last sent location at each test, so the distance is always measured from the most
     * recent successful upload rather than from the stream's start.
     */
    private final Predicate<VehicleContext> threeMilesConditionPredicate = vehicleContext -> {
        boolean moveMoreThanThreeMiles = checkIfThreeMilesMoveChangeFromDriverLocation(vehicleContext, lastSentDriverLocation.get());
        if (moveMoreThanThreeMiles) {
            Timber.d("Three miles move change from last SyncPoint.");
        }
        return moveMoreThanThreeMiles;
    };

    /**
     * Two locations count as different when any of odometer, carrier, home terminal, ELD or
     * vehicle differs; coordinates, driver and time are ignored. Objects.equals treats null on
     * both sides as equal.
     */
    private boolean isDriverLocationChanged(DriverLocation one, DriverLocation another) {
        return !Objects.equals(one.odometer, another.odometer) ||
                !Objects.equals(one.carrier, another.carrier) ||
                !Objects.equals(one.homeTerminal, another.homeTerminal) ||
                !Objects.equals(one.eld, another.eld) ||
                !Objects.equals(one.vehicle, another.vehicle);
    }

    @Override
    public Flowable<String> startSyncPointUpload() {
        return Flowable.create(emitter -> {

            // upload each 5 minutes
            final Completable uploadFiveMinutesSyncPoint = Flowable.interval(0, FIVE_MINUTES, TimeUnit.MILLISECONDS)
                    .flatMapCompletable(v -> {
                        // An exception thrown while building the point is not caught inside this
                        // lambda, so it reaches emitter.onError and ends the stream.
                        final TinySyncPoint created = createSyncPoint();
                        TinySyncPoint lastSentSyncPoint = this.lastSentSyncPoint.get();
                        // An unchanged snapshot is not re-sent. Because the counters and the
                        // occurrence feed into equals, how often a point is skipped depends on
                        // TinySyncPoint's equals.
                        if (lastSentSyncPoint != null && lastSentSyncPoint.equals(created)) {
                            return Completable.complete();
                        }
                        try {
                            logSyncPointCreatedToFile(created);
                        } catch (Throwable throwable) {
                            Timber.e(throwable);
                        }
                        // On success the point becomes the new reference; on failure it is logged
                        // and stored as an entity, and the error is swallowed so the interval
                        // keeps running.
                        return commonApiService.createDriverSyncPoint(driverContextModel.getDriverId(), created)
                                .doOnComplete(() -> {
                                            this.lastSentSyncPoint.set(created);
                                            syncPointUploadOk(created);
                                        }
                                )
                                .onErrorResumeNext(throwable -> {
                                    syncPointUploadFail(created, throwable);
                                    syncPointEntityDao.storeEntity(TinySyncPointEntity.createFrom(created));
                                    return Completable.complete();
                                });
                    });
            emitter.setDisposable(uploadFiveMinutesSyncPoint.subscribe(
                    () -> emitter.onNext(""),
                    emitter::onError
            ));
        }, BackpressureStrategy.BUFFER);
    }

    private void syncPointUploadOk(TinySyncPoint syncPoint) {
        logSyncPointUploadResultToFile(syncPoint, null);
    }

    private void syncPointUploadFail(TinySyncPoint syncPoint, Throwable throwable) {
        logSyncPointUploadResultToFile(syncPoint, throwable);
    }

    private void driverLocationUploadOk(DriverLocation driverLocation) {
        logDriverLocationUploadResultToFile(driverLocation, null);
    }

    /**
     * Besides the file log, always writes the error message to Timber, so failures are visible
     * even when file logging is off.
     */
    private void driverLocationUploadFail(Throwable throwable, DriverLocation driverLocation) {
        Timber.d("DriverLocation | upload fail, error = %s", throwable.getMessage());
        logDriverLocationUploadResultToFile(driverLocation, throwable);
    }

    @Override
    public final Single<List<DriveEvent>> retrieveAllEventsFromDateToNow(final DateTime from) {
        return Single.fromCallable(() -> {
            Timber.d("retrieveAllEventsFromDateToNow");
            long driverId = driverContextModel.getDriverId();
            return driveEventDao.getAllEventsOccurredAfterDayStart(driverId, from);
        });
    }

    @Override
    public final Single<List<DriveEvent>> retrieveStoredStatusEventsForDay(DateTime date) {
        return Single.fromCallable(() -> retrieveDriverStatusForDayDb(date));
    }

    @Override
    public List<DriveEvent> retrieveInactiveStoredStatusEventsForDay(DateTime date) {
        long driverId = driverContextModel.getDriverId();
        return driveEventDao.getNonActiveDriveEventsOccurredAtDayRange(driverId, date);
    }

    /**
     * Builds the day's status list so that it starts at midnight. When the first event of the day
     * is after midnight, or the day has no events, the last status from before the day is carried
     * forward with its occurrence moved to midnight. When no earlier status exists, an OFF status
     * is synthesized at midnight. The carried event is changed only in memory; nothing here saves
     * it. The result is sorted by occurrence.
     */
    private List<DriveEvent> retrieveDriverStatusForDayDb(DateTime date) {
        final List<DriveEvent> toReturn = new ArrayList<>();
        long driverId = driverContextModel.getDriverId();
        List<DriveEvent> eventsBeforeStartOfDay = driveEventDao.getDriveEventsOccurredBeforeDayStart(
                driverId, date);
        List<DriveEvent> eventsForRange = driveEventDao.getDriveEventsOccurredAtDayRange(
                driverId, date);
        // getMillisOfDay() > 0 means the first event starts after midnight. For example, a first
        // event at 06:30 gives 23400000 and triggers the fill, while an event exactly at 00:00
        // needs none.
        if (eventsForRange.size() > 0 && eventsForRange.get(0).occurrence.getMillisOfDay() > 0) {
            DriveEvent driveEvent = null;
            if (eventsBeforeStartOfDay.size() > 0) {
                driveEvent = eventsBeforeStartOfDay.get(eventsBeforeStartOfDay.size() - 1);
                driveEvent.occurrence = date.withTimeAtStartOfDay();
            } else {
                // With nothing before the day to carry forward, a synthetic OFF status with origin
                // Changed covers the time from midnight to the first event.
                driveEvent = DriveEvent.Builder().fromEventType(EventType.StatusOff)
                        .setOccurrence(date.withTimeAtStartOfDay())
                        .setRecordOrigin(EventOriginType.Changed.getCode())
                        .build();
            }
            toReturn.add(driveEvent);
        } else if (eventsForRange.size() == 0 && eventsBeforeStartOfDay.size() > 0) {
            DriveEvent driveEvent = eventsBeforeStartOfDay.get(eventsBeforeStartOfDay.size() - 1);
            driveEvent.occurrence = date.withTimeAtStartOfDay();
            toReturn.add(driveEvent);
        }
        // A driver with no events at all gets a single synthetic OFF at midnight. It is added to
        // the DAO's own result list, which must therefore be mutable.
        if (eventsBeforeStartOfDay.size() == 0 && eventsForRange.size() == 0) {
            DriveEvent event = DriveEvent.Builder().fromEventType(EventType.StatusOff)
                    .setOccurrence(date.withTimeAtStartOfDay())
                    .setRecordOrigin(EventOriginType.Changed.getCode())
                    .build();
            eventsForRange.add(event);
        }

        toReturn.addAll(eventsForRange);

        // Sorting after the prepends keeps the midnight entry first even if the DAO returned
        // unordered events.
        Collections.sort(toReturn, new OccurrenceDateTimeDriveEventComparator());
        return toReturn;
    }

    @Override
    public final Single<List<DriveEvent>> retrieveUnidentifiedDeviceEventsForDay(DateTime date) {
        return Single.fromCallable(() -> retrieveUnidentifiedDeviceEventsForDayDb(date));
    }

    @Override
    public Single<List<DriveEvent>> retrieveAuthenticationEventsForDay(DateTime date) {
        return Single.fromCallable(() -> {
            if (driverContextModel.getDriverId() == 0) {
                return new ArrayList<>();
            } else {
                return driveEventDao.getAuthenticationEventsForDay(driverContextModel.getDriverId(), date);
            }
        });
    }

    @Override
    public Single<List<DriveEvent>> retrieveEngineUpAndDownsEventsForDay(DateTime date) {
        // Unlike the authentication and certification queries, this one does not special-case a
        // driver id of 0.
        return Single.fromCallable(() -> driveEventDao.getEngineUpAndDownsEventsForDay(
                driverContextModel.getDriverId(), date));
    }

    @Override
    public Single<List<DriveEvent>> retrieveCertificationEventsForDay(DateTime date) {
        return Single.fromCallable(() -> {
            if (driverContextModel.getDriverId() == 0) {
                return new ArrayList<>();
            } else {
                return driveEventDao.getCertificationEventsForDay(driverContextModel.getDriverId(), date);
            }
        });
    }

    @Override
    public List<DriveEvent> retrieveUnidentifiedDeviceEventsForDayDb(DateTime date) {
        return statusRepository.retrieveUnidentifiedDeviceEventsForDayDb(date);
    }

    @Override
    public final Completable emmitLoginEvent() {
        return Completable.fromAction(() -> {
            Eld eld = driverContextModel.getSelectedVehicle() == null ? null : driverContextModel.getSelectedVehicle().getEld();
            DriveEvent event = DriveEvent.Builder().fromEventType(EventType.AuthenticationLogin)
                    .setOccurrence(timeFormat.getHomeTerminalNow())
                    .setRecordOrigin(EventOriginType.Changed.getCode())
                    .setDriver(driverContextModel.getDriver())
                    .setCoDriver(driverContextModel.getSelectedCoDriver())
                    .setVehicle(driverContextModel.getSelectedVehicle())
                    .setEld(eld)
                    .setLocation("null")
                    .setComment("null")
                    .build();
            Timber.d("emmitLoginEvent | id = %s", driveEventDao.saveEntity(event));
        });
    }

    @Override
    public final Completable emmitLogOutEvent() {
        return Completable.fromAction(() -> {
            Eld eld = driverContextModel.getSelectedVehicle() == null ? null : driverContextModel.getSelectedVehicle().getEld();
            DriveEvent event = DriveEvent.Builder().fromEventType(EventType.AuthenticationLogout)
                    .setOccurrence(timeFormat.getHomeTerminalNow())
                    .setRecordOrigin(EventOriginType.Changed.getCode())
                    .setDriver(driverContextModel.getDriver())
                    .setCoDriver(driverContextModel.getSelectedCoDriver())
                    .setVehicle(driverContextModel.getSelectedVehicle())
                    .setEld(eld)
                    .setLocation("null")
                    .setComment("null")
                    .build();
            Timber.d("emmitLogOutEvent | id = %s", driveEventDao.saveEntity(event));
        });
    }

    @Override
    public final Completable emmitAdverseCondition() {
        return Completable.fromAction(() -> {
            Eld eld = driverContextModel.getSelectedVehicle() == null ? null : driverContextModel.getSelectedVehicle().getEld();
            DriveEvent event = DriveEvent.Builder().fromEventType(EventType.ExtensionConditionAdverseDriving)
                    .setOccurrence(timeFormat.getHomeTerminalNow())
                    .setRecordOrigin(EventOriginType.Changed.getCode())
                    .setDriver(driverContextModel.getDriver())
                    .setCoDriver(driverContextModel.getSelectedCoDriver())
                    .setVehicle(driverContextModel.getSelectedVehicle())
                    .setEld(eld)
                    .setLocation("null")
                    .setComment("null")
                    .build();
            Timber.d("emmitAdverseCondition | id = %s", driveEventDao.saveEntity(event));
        });
    }

    @Override
    public Completable emmitLogFormEvent(DateTime date, TinyDriver coDriver, String shippingDocument, String trailers) {
        return Completable.fromAction(() -> {
            Eld eld = driverContextModel.getSelectedVehicle() == null ? null : driverContextModel.getSelectedVehicle().getEld();
            Timber.d("emmitLogFormEvent");
            DriveEvent event = DriveEvent.Builder().fromEventType(EventType.LogForm)
                    .setOccurrence(timeFormat.toHomeTerminalTime(date))
                    .setRecordOrigin(EventOriginType.Changed.getCode())
                    .setDriver(driverContextModel.getDriver())
                    .setCoDriver(coDriver)
                    .setVehicle(driverContextModel.getSelectedVehicle())
                    .setEld(eld)
                    .setLocation("null")
                    .setComment("null")
                    .setShippingDocNum(shippingDocument)
                    .setTrailers(trailers)
                    .build();
            Timber.d("emmitLogFormEvent | id = %s", driveEventDao.saveEntity(event));
        });
    }

    @Override
    public final Completable emmit16HourDrivingCondition() {
        return Completable.fromAction(() -> {
            Eld eld = driverContextModel.getSelectedVehicle() == null ? null : driverContextModel.getSelectedVehicle().getEld();
            DriveEvent event = DriveEvent.Builder().fromEventType(EventType.ExtensionCondition16HoursExemption)
                    .setOccurrence(timeFormat.getHomeTerminalNow())
                    .setDateOfCertifiedRecord(timeFormat.getHomeTerminalNow())
                    .setRecordOrigin(EventOriginType.Changed.getCode())
                    .setDriver(driverContextModel.getDriver())
                    .setCoDriver(driverContextModel.getSelectedCoDriver())
                    .setVehicle(driverContextModel.getSelectedVehicle())
                    .setEld(eld)
                    .setLocation("null")
                    .setComment("null")
                    .build();
            Timber.d("emmit16HourDrivingCondition | id = %s", driveEventDao.saveEntity(event));
        });
    }

    @Override
    public final Completable emmitSignLogEvent(Long signatureId, String shippingDocument, String trailers, DateTime date) {
        return Completable.fromAction(() -> {
            Eld eld = driverContextModel.getSelectedVehicle() == null ? null : driverContextModel.getSelectedVehicle().getEld();
            int code = driveEventDao.getMaxCertCodeForDay(driverContextModel.getDriverId(), timeFormat.toHomeTerminalTime(date));
            Timber.d("emmitSignLogEvent | getMaxCertCodeForDay = %s", code);
            code = code < 9 ? code + 1 : 9;
            DriveEvent event = DriveEvent.Builder()
                    .setEventType(EventType.Certification1.getType())
                    .setEventCode(code)
                    .setOccurrence(timeFormat.toHomeTerminalTime(date))
                    .setDateOfCertifiedRecord(timeFormat.getHomeTerminalNow())
                    .setRecordOrigin(EventOriginType.Changed.getCode())
                    .setDriver(driverContextModel.getDriver())
                    .setCoDriver(driverContextModel.getSelectedCoDriver())
                    .setVehicle(driverContextModel.getSelectedVehicle())
                    .setEld(eld)
                    .setLocation("null")
                    .setComment("null")
                    .setShippingDocNum(shippingDocument)
                    .setSignatureId(signatureId)
                    .setTrailers(trailers)
                    .build();
            Timber.d("emmitSignLogEvent | id = %s", driveEventDao.saveEntity(event));
        });
    }

    @Override
    public final Completable uploadEventsToCloud() {
        return Completable.fromObservable(getIdentifiedDriveEventsForCloudUpload()
                .map(list -> {
                    // remove not rejected cycle reset event
                    for (Iterator<DriveEvent> iterator = list.iterator(); iterator.hasNext(); ) {
                        DriveEvent event = iterator.next();
                        // Type 63 with code 8 is tested together with the rejected flag;
                        // convertToCommonEldEvent also returns null for a cycle reset that is not
                        // rejected, so both places agree.
                        if (event.eventCode == 8 && event.eventType == 63 && !event.isRejectedCycleReset) {
                            iterator.remove();
                        }
                    }
                    return list;
                })
                .flatMapObservable(list -> {
                    return Observable.create((ObservableOnSubscribe<List<DriveEvent>>) emitter -> {
                        int size = list.size();
                        // Batches are copied out of subList views so that later removals do not
                        // affect the source list. For example, 120 events give batches [0,50),
                        // [50,100) and [100,120); an empty list emits nothing and the upload
                        // completes without any request.
                        for (int i = 0; i < size; i += 50) {
                            if (size < 50) {
                                emitter.onNext(new ArrayList<>(list.subList(i, size)));
                            } else {
                                emitter.onNext(new ArrayList<>(list.subList(i, Math.min(i + 50, size))));
                            }
                        }
                        emitter.onComplete();
                    })
                            .concatMap(driveEvents -> {
                                // createCommonEldEventsCloudUpload removes events it cannot
                                // convert from the list it is given. This copy keeps the full
                                // batch, and that full batch is what gets saved offline. Ids are
                                // assigned to the filtered list, which matches them by position.
                                final List<DriveEvent> driveEventsCopy = new ArrayList<>(driveEvents);
                                // Conversion runs at subscription and prunes driveEvents in place
                                // before the request is made, so every later step that uses
                                // driveEvents sees only the converted events.
                                return Observable.fromCallable(() -> createCommonEldEventsCloudUpload(driveEvents))
                                        .concatMapSingle(commonApiService::upsertIdentified)
                                        .doOnNext(commonEldEvents -> {
                                            // The success log names only events that survived
                                            // conversion; events dropped by conversion are logged
                                            // only by the failure path through the full copy.
                                            logEventUploadResult(null, driveEvents);
                                        })
                                        .map(markDriveEventsUploadedToCloudAndAssignIds(driveEvents))
                                        .doOnError(throwable -> {
                                            logEventUploadResult(throwable, driveEvents);
                                        })
                                        .onErrorResumeNext(saveChangesInOffline(driveEventsCopy));
                            });
                })
        );
    }

    /**
     * Writes one line per event. On success the line carries code 200; an HttpException adds the
     * status code and message; any other error adds only its message.
     */
    private void logEventUploadResult(@Nullable Throwable throwable, List<DriveEvent> driveEvents) {
        Timber.d("logEventUploadResult");
        if (!driverContextModel.isLogsEnabled()) return;
        if (throwable == null) {
            for (DriveEvent driveEvent : driveEvents) {
                String msg = "UPLOAD UID=" + driveEvent.uuid + " R=200";
                logFileService.logMessage(TAG_EVENT, msg);
            }
        } else if (throwable instanceof HttpException) {
            for (DriveEvent driveEvent : driveEvents) {
                HttpException httpException = (HttpException) throwable;
                String msg = "ERR \"UPLOAD FAILED\" " +
                        "UID=" + driveEvent.uuid +
                        " R=" + httpException.code() + " M=\"" + httpException.message() + "\"";
                logFileService.logMessage(TAG_EVENT, msg);
            }
        } else {
            for (DriveEvent driveEvent : driveEvents) {
                String msg = "ERR \"UPLOAD FAILED\" " +
                        "UID=" + driveEvent.uuid +
                        " M=\"" + throwable.getMessage() + "\"";
                logFileService.logMessage(TAG_EVENT, msg);
            }
        }
    }

    /**
     * The DAO decides which events count as identified and pending; this method supplies the
     * driver, home-terminal now and the 16-day range.
     */
    private Single<List<DriveEvent>> getIdentifiedDriveEventsForCloudUpload() {
        return Single.fromCallable(() -> driveEventDao.getIdentifiedEventsForCloudUpload(
                driverContextModel.getDriverId(), timeFormat.getHomeTerminalNow(), DAYS_HISTORY_RANGE));
    }

    @Override
    public Completable updateEditedStatuses(List<DriveEvent> statuses) {
        // An empty edit list returns an already completed Completable, skipping the save and the
        // request.
        if (statuses.isEmpty()) {
            return Completable.complete();
        }
        driveEventDao.saveEntities(statuses);
        return Single.just(statuses)
                .compose(driveEvents -> driveEvents.map(this::createCommonEldEventsCloudUpload))
                .flatMap(commonApiService::upsertIdentified)
                .doOnSuccess(materialized -> {
                    logEventUpdateResult(statuses, null);
                })
                .doOnError(throwable -> {
                    logEventUpdateResult(statuses, throwable);
                })
                .map(markDriveEventsUploadedToCloudAndAssignIds(statuses))
                .onErrorResumeNext(saveChangesInOfflineFunction(statuses))
                .ignoreElement();
    }

    /**
     * Logs each updated event in full on success; a failure logs only the uuid with the HTTP code
     * and message, or with the exception message.
     */
    private void logEventUpdateResult(List<DriveEvent> driveEvents, @Nullable Throwable throwable) {
        Timber.d("logEventUpdateResult");
        if (!driverContextModel.isLogsEnabled()) return;
        if (throwable == null) {
            for (DriveEvent event : driveEvents) {
                String msg = "UPDATE" +
                        " UID=" + event.uuid +
                        " T=" + event.occurrence +
                        " ET=" + event.eventType +
                        " EC=" + event.eventCode +
                        " SEQ=" + event.sequenceId +
                        " CID=" + (TextUtils.isEmpty(event.cloudId) ? "" : event.cloudId) +
                        " RO=" + event.recordOrigin +
                        " RS=" + event.recordStatus +
                        " LAT=" + (event.latitude == null ? "" : event.latitude) +
                        " LONG=" + (event.longitude == null ? "" : event.longitude) +
                        " LD=" + (TextUtils.isEmpty(event.location) ? "" : event.location) +
                        " LYF=" + String.valueOf(event.leapYearFixed).toUpperCase() +
                        " SDN=" + (TextUtils.isEmpty(event.shippingDocNum) ? "" : event.shippingDocNum) +
                        " TR=" + (TextUtils.isEmpty(event.trailers) ? "" : event.trailers) +
                        " A=" + String.valueOf(event.isActive).toUpperCase() +
                        " SWC=" + String.valueOf(event.isSyncedWithCloud).toUpperCase() +
                        " SO=" + (event.storageOrigin == null ? "" : String.valueOf(event.storageOrigin).toUpperCase()) +
                        " EHS=" + event.engineHours +
                        " ODS=" + event.odometer +
                        " EHE=" + event.engineHoursEnd +
                        " ODE=" + event.odometerEnd;
                logFileService.logMessage(TAG_EVENT, msg);
            }
        } else if (throwable instanceof HttpException) {
            for (DriveEvent event : driveEvents) {
                HttpException httpException = (HttpException) throwable;
                String msg = "ERR \"UPDATE FAILED\" " +
                        "UID=" + event.uuid +
                        " R=" + httpException.code() + " M=\"" + httpException.message() + "\"";
                logFileService.logMessage(TAG_EVENT, msg);
            }
        } else {
            for (DriveEvent event : driveEvents) {
                String msg = "ERR \"UPDATE FAILED\" " +
                        "UID=" + event.uuid +
                        " M=\"" + throwable.getMessage() + "\"";
                logFileService.logMessage(TAG_EVENT, msg);
            }
        }
    }

    /**
     * Single form of the offline fallback. It marks every given event as not synced, saves them,
     * and emits the same list, so the chain ends as success.
     */
    private Function<Throwable, Single<List<DriveEvent>>> saveChangesInOfflineFunction(
            final List<DriveEvent> statuses) {
        return throwable -> Single.fromCallable(() -> {
            for (DriveEvent ds : statuses) {
                ds.setSyncedWithCloud(false);
            }
            driveEventDao.saveEntities(statuses);
            return statuses;
        });
    }

    /**
     * Observable form of the same fallback, used inside the batch concatMap where the stream is an
     * Observable.
     */
    private Function<Throwable, Observable<List<DriveEvent>>> saveChangesInOffline(
            final List<DriveEvent> statuses) {
        return throwable -> Observable.fromCallable(() -> {
            for (DriveEvent ds : statuses) {
                ds.setSyncedWithCloud(false);
            }
            driveEventDao.saveEntities(statuses);
            return statuses;
        });
    }

    /**
     * Pairs the server's id list with the events by index. A digits-only id becomes the event's
     * cloud id and marks it synced; any other id leaves the previous cloud id and marks the event
     * not synced. For example, ids ["123", "abc"] sync the first event and leave the second
     * pending. If the list is shorter than the events, get(i) throws and the caller's error path
     * takes over. All events are saved once at the end.
     */
    private Function<List<String>, List<DriveEvent>> markDriveEventsUploadedToCloudAndAssignIds(
            final List<DriveEvent> source) {
        return ids -> {
            for (int i = 0, sourceSize = source.size(); i < sourceSize; i++) {
                DriveEvent status = source.get(i);
                if (TextUtils.isDigitsOnly(ids.get(i))) {
                    status.cloudId = ids.get(i);
                    status.setSyncedWithCloud(true);
                } else {
                    status.setSyncedWithCloud(false);
                }
            }
            driveEventDao.saveEntities(source);
            return source;
        };
    }

    @Override
    public Single<List<DriveEvent>> fetchEventHistoryIdentified() {
        return requestEventHistory()
                .map(saveEventHistoryIdentifiedFunction())
                .doOnSuccess(logDownloadedEvents);
    }

    /**
     * Logs each event actually saved by the merge, not each event received; skipped remote events
     * do not appear.
     */
    private final Consumer<List<DriveEvent>> logDownloadedEvents = new Consumer<List<DriveEvent>>() {
        @Override
        public void accept(List<DriveEvent> driveEvents) {
            Timber.d("logDownloadedEvents");
            if (!driverContextModel.isLogsEnabled()) return;
            for (DriveEvent event : driveEvents) {
                String msg = "DOWNLOAD" +
                        " UID=" + event.uuid +
                        " T=" + event.occurrence +
                        " ET=" + event.eventType +
                        " EC=" + event.eventCode +
                        " SEQ=" + event.sequenceId +
                        " CID=" + (TextUtils.isEmpty(event.cloudId) ? "" : event.cloudId) +
                        " RO=" + event.recordOrigin +
                        " RS=" + event.recordStatus +
                        " LAT=" + (event.latitude == null ? "" : event.latitude) +
                        " LONG=" + (event.longitude == null ? "" : event.longitude) +
                        " LD=" + (TextUtils.isEmpty(event.location) ? "" : event.location) +
                        " LYF=" + String.valueOf(event.leapYearFixed).toUpperCase() +
                        " SDN=" + (TextUtils.isEmpty(event.shippingDocNum) ? "" : event.shippingDocNum) +
                        " TR=" + (TextUtils.isEmpty(event.trailers) ? "" : event.trailers) +
                        " A=" + String.valueOf(event.isActive).toUpperCase() +
                        " SWC=" + String.valueOf(event.isSyncedWithCloud).toUpperCase() +
                        " SO=" + (event.storageOrigin == null ? "" : String.valueOf(event.storageOrigin).toUpperCase()) +
                        " EHS=" + event.engineHours +
                        " ODS=" + event.odometer +
                        " EHE=" + event.engineHoursEnd +
                        " ODE=" + event.odometerEnd;
                logFileService.logMessage(TAG_EVENT, msg);
            }
        }
    };

    /**
     * Single.just captures home-terminal now when this method is called, not when the Single is
     * subscribed, so a delayed subscription still uses the earlier range. Errors are logged and
     * replaced with an empty list.
     */
    private Single<List<IdentifiedCloudEvent>> requestEventHistory() {
        return Single.just(timeFormat.getHomeTerminalNow())
                .flatMap(now -> commonApiService.getIdentifiedListByShiftDays(driverContextModel.getDriverId(),
                        getEpochDays(now.minusDays(DAYS_HISTORY_RANGE)), getEpochDays(now)))
                .onErrorResumeNext(throwable -> {
                    Timber.e(throwable);
                    return Single.just(new ArrayList<>());
                });
    }

    /**
     * Merges downloaded events into the store by cloud id. Local events with a cloud id from the
     * history range are indexed by that id; when several share one, the last one read wins. A
     * remote event whose local copy is synced reuses the local _id, so the save overwrites that
     * row. A remote event whose local copy is not synced is skipped, so pending local edits are
     * not overwritten. Remote events with no local match are inserted as new rows.
     */
    private Function<List<IdentifiedCloudEvent>, List<DriveEvent>> saveEventHistoryIdentifiedFunction() {
        return identifiedCloudEvents -> {
            Timber.d("saveEventHistoryIdentifiedFunction | size = %s", identifiedCloudEvents.size());
            final List<DriveEvent> listToSave = new ArrayList<>();
            DateTime from = timeFormat.getHomeTerminalNow().minusDays(DAYS_HISTORY_RANGE);
            final List<DriveEvent> alreadyExist =
                    driveEventDao.getAnyEventsOccurredAfterDayStartWithCloudId(from);
            final Map<String, DriveEvent> map = new HashMap<>();
            for (DriveEvent driveEvent : alreadyExist) {
                map.put(driveEvent.cloudId, driveEvent);
            }
            for (IdentifiedCloudEvent identifiedCloudEvent : identifiedCloudEvents) {
                String cloudId = identifiedCloudEvent.id;
                DriveEvent driveEvent = transformIdentifiedCloudEventToDriveEvent(identifiedCloudEvent);
                // Remote events that cannot be converted, or that have no driver, are dropped from
                // the merge.
                if (driveEvent == null) continue;
                driveEvent.setSyncedWithCloud(true);
                if (map.containsKey(cloudId)) {
                    DriveEvent localEvent = map.get(cloudId);
                    if (localEvent.isSyncedWithCloud) {
                        driveEvent._id = localEvent._id;
                    } else {
                        continue;
                    }
                }
                listToSave.add(driveEvent);
            }
            driveEventDao.saveEntities(listToSave);
            return listToSave;
        };
    }

    @Nullable
    private DriveEvent transformIdentifiedCloudEventToDriveEvent(IdentifiedCloudEvent identifiedCloudEvent) {
        DriveEvent driveEvent;
        // When makeCommonEldEvent returns null, no instanceof branch below matches, so the else
        // branch logs and returns null.
        final EventType eventType = EventType.parse(identifiedCloudEvent.type);

        final CommonEldEvent returnedEldEvent = makeCommonEldEvent(eventType);

        if (returnedEldEvent == null) {
            Timber.e("Cant transformIdentifiedCloudEventToDriveEvent " +
                    "identifiedCloudEvent.type = %s", identifiedCloudEvent.type);
        }
        // The cloud stores occurrence as a UTC timestamp; local events are kept in home-terminal
        // time.
        final DateTime occurrence = utcTimeToHomeTerminalTime(identifiedCloudEvent.occurrence);
        final String trailers = convertTrailers(identifiedCloudEvent.identificationInfo.trailers);
        if (returnedEldEvent instanceof StatusEldEvent) {
            driveEvent = DriveEvent.Builder()
                    .fromEventType(eventType == EventType.ExStopEventOnCloud ?
                            EventType.ExStopEvent : eventType)
                    .setLocation(identifiedCloudEvent.locationDescription)
                    .setComment(identifiedCloudEvent.comment)
                    .setOccurrence(occurrence)
                    .setActive(identifiedCloudEvent.active)
                    .setShippingDocNum(identifiedCloudEvent.identificationInfo.shippingDocument)
                    .setTrailers(trailers)
                    .build();
        } else if (returnedEldEvent instanceof AuthenticationEldEvent) {
            driveEvent = DriveEvent.Builder()
                    .fromEventType(eventType)
                    .setLocation(identifiedCloudEvent.locationDescription)
                    .setComment(identifiedCloudEvent.comment)
                    .setOccurrence(occurrence)
                    .build();
        } else if (returnedEldEvent instanceof CertificationEldEvent) {
            driveEvent = DriveEvent.Builder()
                    .fromEventType(eventType)
                    .setOccurrence(occurrence)
                    .setDateOfCertifiedRecord(getDateTimeFromUtcTimestamp(identifiedCloudEvent.date))
                    .setSignatureId(identifiedCloudEvent.signatureId)
                    .setLocation(identifiedCloudEvent.locationDescription)
                    .setComment(identifiedCloudEvent.comment)
                    .setShippingDocNum(identifiedCloudEvent.identificationInfo.shippingDocument)
                    .setTrailers(trailers)
                    .build();
        } else if (returnedEldEvent instanceof CycleResetEldEvent) {
            // A downloaded cycle reset that was not rejected is stored inactive.
            driveEvent = new DriveEvent.Builder()
                    .fromEventType(EventType.ExCycleReset)
                    .setOccurrence(occurrence)
                    .setCloudId(identifiedCloudEvent.id)
                    .setRejectedCycleReset(identifiedCloudEvent.rejected)
                    .setRestartHourCycleReset(identifiedCloudEvent.restart)
                    .build();
            if (!identifiedCloudEvent.rejected) {
                driveEvent.setActive(false);
            }
        } else if (returnedEldEvent instanceof EnginePowerEldEvent) {
            // A missing distance becomes 0; otherwise the value is truncated to an integer before
            // widening to float.
            float distanceSinceLastValidCoordinates = identifiedCloudEvent.distanceSinceLastValidCoordinates == null ?
                    0 : identifiedCloudEvent.distanceSinceLastValidCoordinates.intValue();
            driveEvent = DriveEvent.Builder()
                    .fromEventType(eventType)
                    .setLatitude(identifiedCloudEvent.latitude)
                    .setLongitude(identifiedCloudEvent.longitude)
                    .setDistanceSinceLastValidCoordinates(distanceSinceLastValidCoordinates)
                    .setRecordStatus(EventStatus.Active.getCode())
                    .setRecordOrigin(EventOriginType.Auto.getCode())
                    .setOccurrence(occurrence)
                    .build();
        } else if (returnedEldEvent instanceof IntermediateLogEldEvent) {
            driveEvent = DriveEvent.Builder()
                    .fromEventType(eventType)
                    .setRecordStatus(identifiedCloudEvent.status)
                    .setRecordOrigin(identifiedCloudEvent.originType)
                    .setComment(identifiedCloudEvent.comment)
                    .setOccurrence(occurrence)
                    .build();
        } else if (returnedEldEvent instanceof LogFormEldEvent) {
            driveEvent = DriveEvent.Builder()
                    .fromEventType(eventType)
                    .setShippingDocNum(identifiedCloudEvent.identificationInfo.shippingDocument)
                    .setTrailers(trailers)
                    .setLocation(identifiedCloudEvent.locationDescription)
                    .setComment(identifiedCloudEvent.comment)
                    .setOccurrence(occurrence)
                    .build();
        } else {
            Timber.e("Skip transformIdentifiedCloudEventToDriveEvent " +
                    "identifiedCloudEvent.type = %s", identifiedCloudEvent.type);
            return null;
        }

        // relation ids; an event without a driver is skipped
        try {
            driveEvent.setDriverRelationId(identifiedCloudEvent.identificationInfo.driverInfo.object.id.intValue());
        } catch (NullPointerException e) {
            return null;
        }
        // Co-driver, vehicle and ELD relations are optional: a null anywhere in their chain only
        // leaves that relation unset.
        try {
            driveEvent.setCoDriverRelationId(identifiedCloudEvent.identificationInfo.coDriverInfo.object.id.intValue());
        } catch (NullPointerException e) {
        }
        try {
            driveEvent.setVehicleRelationId(identifiedCloudEvent.vehicleInfo.object.id.intValue());
        } catch (NullPointerException e) {
        }
        try {
            driveEvent.setEldRelationId(identifiedCloudEvent.eldInfo.object.id.intValue());
        } catch (NullPointerException e) {
        }

        // misc
        try {
            // A missing reading causes a NullPointerException on unboxing, which is caught so the
            // field keeps the builder's default; the same pattern repeats for the readings below.
            driveEvent.engineHours = identifiedCloudEvent.engineMinutes.intValue();
        } catch (NullPointerException e) {
        }

        try {
            driveEvent.engineHoursEnd = identifiedCloudEvent.engineMinutesEnd.intValue();
        } catch (NullPointerException e) {
        }

        try {
            driveEvent.odometer = identifiedCloudEvent.odometer.longValue();
        } catch (NullPointerException e) {
        }

        try {
            driveEvent.odometerEnd = identifiedCloudEvent.odometerEnd.longValue();
        } catch (NullPointerException e) {
        }

        try {
            driveEvent.sequenceId = identifiedCloudEvent.sequenceId;
        } catch (NullPointerException e) {
        }

        try {
            driveEvent.leapYearFixed = identifiedCloudEvent.leapYearFixed;
        } catch (NullPointerException e) {
        }

        try {
            driveEvent.storageOrigin = identifiedCloudEvent.storageOrigin;
        } catch (NullPointerException e) {
        }

        try {
            driveEvent.uuid = identifiedCloudEvent.apkId;
        } catch (NullPointerException e) {
        }

        // These fields are written after the type-specific branch, so they override whatever the
        // builder set, for every type. The distance set for engine-power events is also
        // overwritten here when the remote value is present.
        driveEvent.comment = identifiedCloudEvent.comment;
        if (!(returnedEldEvent instanceof EnginePowerEldEvent)) {
            driveEvent.recordOrigin = identifiedCloudEvent.originType;
        }
        driveEvent.latitude = identifiedCloudEvent.latitude;
        driveEvent.longitude = identifiedCloudEvent.longitude;
        try {
            driveEvent.distanceSinceLastValidCoordinates = identifiedCloudEvent.distanceSinceLastValidCoordinates.intValue();
        } catch (NullPointerException e) {
        }
        // Setting the cloud id is what lets a later download recognise this row through
        // getAnyEventsOccurredAfterDayStartWithCloudId.
        driveEvent.cloudId = identifiedCloudEvent.id;

        return driveEvent;
    }

    /**
     * Joins the trailer list with ", ". For example, ["A", "B"] becomes "A, B"; null stays null
     * and an empty list gives an empty string.
     */
    private String convertTrailers(List<String> inputTrailers) {
        if (inputTrailers == null) {
            return null;
        }

        final StringBuilder trailers = new StringBuilder();
        for (int i = 0; i < inputTrailers.size(); ++i) {
            trailers.append(inputTrailers.get(i));

            if (i != inputTrailers.size() - 1) {
                trailers.append(", ");
            }
        }
        return trailers.toString();
    }

    /**
     * Converts a batch for upload and removes from the given list, in place, every event that
     * cannot be converted. The counters are computed once for the current day and shared by all
     * events in the batch. The time zone comes from the home terminal, or is empty without an
     * activity context.
     */
    private List<CommonEldEvent> createCommonEldEventsCloudUpload(List<DriveEvent> driveEvents) {
        final List<CommonEldEvent> cloudUploadEvents = new ArrayList<>();
        final DriverActivityContext driverActivityContext = driverContextModel.getDriverActivityContext();

        CountersHolder countersHolder = calcViolations(timeFormat.getHomeTerminalNow());

        String timeZone = driverActivityContext != null ? driverActivityContext.getHomeTerminal().getTimeZone() : "";
        // An explicit Iterator is needed so that failed events can be removed while looping;
        // callers rely on this pruning to line up the returned ids by index.
        for (Iterator<DriveEvent> iterator = driveEvents.iterator(); iterator.hasNext(); ) {
            DriveEvent driveEvent = iterator.next();
            CommonEldEvent commonEvent = convertToCommonEldEvent(driveEvent, timeZone, driverActivityContext, countersHolder);
            if (commonEvent == null) {
                Timber.d("convertToCommonEldEvent: Invalid DriveEvent | %s", driveEvent);
                iterator.remove();
            } else {
                logCommonEldEvent(commonEvent, driveEvent.uuid);
                cloudUploadEvents.add(commonEvent);
            }
        }

        Timber.d("CommonEldEventsCloudUpload: DriveEvent size = %s", driveEvents.size());
        Timber.d("CommonEldEventsCloudUpload: CommonEldEvent size = %s", cloudUploadEvents.size());
        return cloudUploadEvents;
    }

    @Nullable
    private Driver getDriverFromEvent(DriveEvent driveEvent) {
        long driverId = driveEvent.driver.getTargetId();
        if (driverId == 0) {
            return null;
        }
        Driver driver = driveEvent.driver.getTarget();
        if (driver == null) {
            driver = driverDao.loadDriver(driverId);
        }
        return driver;
    }

    @Nullable
    private TinyVehicle getTinyVehicleFromEvent(DriveEvent driveEvent) {
        long vehicleId = driveEvent.vehicle.getTargetId();
        if (vehicleId == 0) {
            return null;
        }
        TinyVehicle vehicle = driveEvent.vehicle.getTarget();
        if (vehicle == null) {
            vehicle = vehicleDao.loadVehicle(vehicleId);
        }
        return vehicle;
    }

    @Nullable
    private Eld getEldFromEvent(DriveEvent driveEvent) {
        long eldId = driveEvent.eld.getTargetId();
        if (eldId == 0) {
            return null;
        }
        Eld eld = driveEvent.eld.getTarget();
        if (eld == null) {
            eld = eldDao.loadEld(eldId);
        }
        return eld;
    }

    @Nullable
    private CommonEldEvent makeCommonEldEvent(EventType eventType) {
        final CommonEldEvent commonEldEvent;
        try {
            commonEldEvent = CommonEldEvent.createFrom(eventType);
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
        return commonEldEvent;
    }

    @Nullable
    private CommonEldEvent convertToCommonEldEvent(DriveEvent driveEvent, final String timeZone,
                                                   DriverActivityContext driverActivityContext,
                                                   CountersHolder countersHolder) {
        final Driver driver = getDriverFromEvent(driveEvent);
        if (driver == null) {
            return null;
        }
        final Carrier carrier = driverActivityContext != null ? driverActivityContext.getHomeTerminal().getCarrier() : null;

        EventType eventType = driveEvent.determineEventTypeSafe();
        if (eventType == null || eventType == EventType.WrongData) {
            return null;
        }

        final CommonEldEvent commonEldEvent = makeCommonEldEvent(eventType);
        if (commonEldEvent == null) {
            return null;
        }
        // Zero readings are sent as absent. For example, engineHours 0 becomes null, while 1500 is
        // sent as 1500.
        commonEldEvent.engineMinutes = driveEvent.engineHours == 0 ? null : (int) driveEvent.engineHours;
        commonEldEvent.engineMinutesEnd = driveEvent.engineHoursEnd == 0 ? null : (int) driveEvent.engineHoursEnd;

        // Zero or NaN odometer values are sent as null; otherwise the value is truncated to long.
        commonEldEvent.odometer = driveEvent.odometer == 0 || Float.isNaN(driveEvent.odometer) ? null : (long) driveEvent.odometer;
        commonEldEvent.odometerEnd = driveEvent.odometerEnd == 0 || Float.isNaN(driveEvent.odometerEnd) ? null : (long) driveEvent.odometerEnd;
        commonEldEvent.sequenceId = driveEvent.sequenceId == 0 ? null : driveEvent.sequenceId;
        commonEldEvent.occurrence = getUtcTimestamp(driveEvent.occurrence);
        // The local stop type is renamed for the cloud, the reverse of the mapping applied on
        // download.
        commonEldEvent.type = eventType == EventType.ExStopEvent ? EventType.ExStopEventOnCloud : eventType;
        // An empty cloud id is sent as null.
        commonEldEvent.id = TextUtils.isEmpty(driveEvent.cloudId) ? null : driveEvent.cloudId;
        commonEldEvent.leapYearFixed = driveEvent.leapYearFixed;
        commonEldEvent.storageOrigin = driveEvent.storageOrigin;
        commonEldEvent.apkId = driveEvent.uuid;

        TinyVehicle vehicle = getTinyVehicleFromEvent(driveEvent);
        if (vehicle != null) {
            commonEldEvent.vehicleInfo = createVehicleInfo(vehicle);
        }
        Eld eld = getEldFromEvent(driveEvent);
        if (eld != null) {
            commonEldEvent.eldInfo = createEldInfo(eld);
        }

        final IdentificationInfo identificationInfo = new IdentificationInfo();
        identificationInfo.shippingDocument = driveEvent.shippingDocNum;
        if (driveEvent.trailers != null) {
            // Splitting on "," keeps the spaces that convertTrailers inserted, so "A, B" becomes
            // ["A", " B"].
            String[] inputTrailers = driveEvent.trailers.split(",");
            identificationInfo.trailers = new ArrayList<>(Arrays.asList(inputTrailers));
        }

        fillDriverInfoTo(identificationInfo, driver);
        fillCarrierInfoTo(identificationInfo, carrier);
        fillHomeTerminalInfoTo(identificationInfo, driverActivityContext);
        // The current-shift info is built for the event's own occurrence day, not for today.
        fillCurrentShiftInfoTo(driver, driveEvent.occurrence, timeZone, identificationInfo);
        // The carrier id comes from the home terminal when there is an activity context, otherwise
        // from the active driver activity, otherwise -1; createViolationInfo turns -1 into 0.
        final int carrierId;
        if (driverActivityContext != null) {
            carrierId = driverActivityContext.getHomeTerminal().getCarrierId();
        } else if (driverContextModel.getActiveDriverActivity() != null) {
            carrierId = (int) driverContextModel.getActiveDriverActivity().getId();
        } else {
            carrierId = -1;
        }
        // Violations are selected relative to the event's occurrence day. The same call also sets
        // hasHosViolations on the current-shift info, so it must follow fillCurrentShiftInfoTo.
        identificationInfo.violations = fillViolationsInfo(identificationInfo.currentShiftInfo,
                driveEvent.occurrence, carrierId, countersHolder, timeZone);
        commonEldEvent.identificationInfo = identificationInfo;

        if (commonEldEvent instanceof StatusEldEvent) {
            StatusEldEvent statusEldEvent = (StatusEldEvent) commonEldEvent;
            // Coordinates that are null, 0 or NaN are sent as null. Status events send the
            // distance as a plain int, so 0 stays 0, unlike engine-power and intermediate events,
            // where 0 becomes null.
            statusEldEvent.latitude = driveEvent.latitude == null || driveEvent.latitude == 0 || Float.isNaN(driveEvent.latitude) ? null : driveEvent.latitude;
            statusEldEvent.longitude = driveEvent.longitude == null || driveEvent.longitude == 0 || Float.isNaN(driveEvent.longitude) ? null : driveEvent.longitude;
            statusEldEvent.active = driveEvent.isActive;
            statusEldEvent.distanceSinceLastValidCoordinates = (int) driveEvent.distanceSinceLastValidCoordinates;
            statusEldEvent.status = EventStatus.parse(driveEvent.recordStatus);
            statusEldEvent.originType = EventOriginType.parse(driveEvent.recordOrigin);
            statusEldEvent.hasMalfunction = false;
            statusEldEvent.hasDataDiagnostic = false;
            statusEldEvent.comment = driveEvent.comment;
            statusEldEvent.locationDescription = driveEvent.location;

            if (driveEvent.shippingDocNum != null) {
                statusEldEvent.identificationInfo.shippingDocument = driveEvent.shippingDocNum;
            }
        } else if (commonEldEvent instanceof AuthenticationEldEvent) {
            AuthenticationEldEvent authenticationEvent = (AuthenticationEldEvent) commonEldEvent;
        } else if (commonEldEvent instanceof CertificationEldEvent) {
            CertificationEldEvent certificationEldEvent = (CertificationEldEvent) commonEldEvent;
            certificationEldEvent.date = getUtcTimestamp(driveEvent.dateOfCertifiedRecord);
            certificationEldEvent.signatureId = driveEvent.signatureId;
        } else if (commonEldEvent instanceof CycleResetEldEvent) {
            CycleResetEldEvent cycleReset = (CycleResetEldEvent) commonEldEvent;
            // Only rejected cycle resets are uploaded, matching the filter in uploadEventsToCloud.
            if (!driveEvent.isRejectedCycleReset) {
                return null;
            }
            // The duty cycle comes from the event when stored there, otherwise from the current
            // driver's settings, otherwise it stays unset.
            if (driveEvent.dutyCycle != null) {
                cycleReset.dutyCycle = DriverSettings.DutyCycle.parse(driveEvent.dutyCycle);
            } else if (driverActivityContext != null) {
                cycleReset.dutyCycle = driverActivityContext.getDriver().getSettings().getDutyCycle();
            }
            cycleReset.rejected = driveEvent.isRejectedCycleReset;
            cycleReset.restart = driveEvent.restartHourCycleReset;
        } else if (commonEldEvent instanceof EnginePowerEldEvent) {
            EnginePowerEldEvent enginePowerEldEvent = (EnginePowerEldEvent) commonEldEvent;
            enginePowerEldEvent.latitude = driveEvent.latitude == null || driveEvent.latitude == 0 || Float.isNaN(driveEvent.latitude) ? null : driveEvent.latitude;
            enginePowerEldEvent.longitude = driveEvent.longitude == null || driveEvent.longitude == 0 || Float.isNaN(driveEvent.longitude) ? null : driveEvent.longitude;
            enginePowerEldEvent.distanceSinceLastValidCoordinates = driveEvent.distanceSinceLastValidCoordinates == 0 || Float.isNaN(driveEvent.distanceSinceLastValidCoordinates) ? null : (int) driveEvent.distanceSinceLastValidCoordinates;
        } else if (commonEldEvent instanceof IntermediateLogEldEvent) {
            IntermediateLogEldEvent intermediateLogEldEvent = (IntermediateLogEldEvent) commonEldEvent;
            intermediateLogEldEvent.latitude = driveEvent.latitude == null || driveEvent.latitude == 0 || Float.isNaN(driveEvent.latitude) ? null : driveEvent.latitude;
            intermediateLogEldEvent.longitude = driveEvent.longitude == null || driveEvent.longitude == 0 || Float.isNaN(driveEvent.longitude) ? null : driveEvent.longitude;
            intermediateLogEldEvent.distanceSinceLastValidCoordinates = driveEvent.distanceSinceLastValidCoordinates == 0 || Float.isNaN(driveEvent.distanceSinceLastValidCoordinates) ? null : (int) driveEvent.distanceSinceLastValidCoordinates;
            intermediateLogEldEvent.status = EventStatus.parse(driveEvent.recordStatus);
            intermediateLogEldEvent.originType = EventOriginType.parse(driveEvent.recordOrigin);
            intermediateLogEldEvent.hasMalfunction = false;
            intermediateLogEldEvent.hasDataDiagnostic = false;
            intermediateLogEldEvent.comment = driveEvent.comment;
        } else if (commonEldEvent instanceof LogFormEldEvent) {
            LogFormEldEvent logFormEldEvent = (LogFormEldEvent) commonEldEvent;
        }

        return commonEldEvent;
    }

    /**
     * The ELD user name comes from the stored login even without a driver; the name, license and
     * versioned reference are filled only when a driver is given.
     */
    private void fillDriverInfoTo(IdentificationInfo identificationInfo, @Nullable Driver driver) {
        final DriverInfo driverInfo = new DriverInfo();
        driverInfo.eldUserName = authPreferences.getLogin();
        if (driver != null) {
            driverInfo.firstName = driver.getFirstName();
            driverInfo.lastName = driver.getLastName();
            driverInfo.licenseNumber = driver.getLicenseNumber();
            driverInfo.licenseState = driver.getLicenseState();
            driverInfo.object = new VersionedObject((int) driver.getId(), driver.getVersion());
        }
        identificationInfo.driverInfo = driverInfo;
    }

    /**
     * Without a carrier, name and DOT number are sent as null and no versioned reference is set.
     */
    private void fillCarrierInfoTo(IdentificationInfo identificationInfo, @Nullable Carrier carrier) {
        final CarrierInfo carrierInfo = new CarrierInfo();
        carrierInfo.companyName = carrier != null ? carrier.getCompanyName() : null;
        carrierInfo.usDotNumber = carrier != null ? carrier.getUsDotNumber() : null;
        if (carrier != null) {
            carrierInfo.object = new VersionedObject((int) carrier.getId(), carrier.getVersion());
        }
        identificationInfo.carrierInfo = carrierInfo;
    }

    /**
     * The home-terminal reference is set only when an activity context exists; otherwise an empty
     * info object is attached.
     */
    private void fillHomeTerminalInfoTo(IdentificationInfo identificationInfo, @Nullable DriverActivityContext driverActivityContext) {
        final HomeTerminalInfo homeTerminalInfo = new HomeTerminalInfo();
        if (driverActivityContext != null) {
            homeTerminalInfo.object = new VersionedObject((int) driverActivityContext.getHomeTerminal().getId(), driverActivityContext.getHomeTerminal().getVersion());
        }
        identificationInfo.homeTerminalInfo = homeTerminalInfo;
    }

    /**
     * Sums driving and on-duty time for the given day and returns it in seconds. If the first
     * status started before the day, its occurrence is moved to midnight in memory so that only
     * the day's part counts. For example, on duty from 08:00 to 10:00 and then driving until 13:00
     * gives 18000 seconds.
     */
    private int calcShiftInfoHoursWorked(DateTime day) {
        List<DriveEvent> eventsForCurrentShiftDay =
                statusRepository.onlyDayStatuses(day);
        if (!eventsForCurrentShiftDay.isEmpty()) {
            DriveEvent driveEvent = eventsForCurrentShiftDay.get(0);
            if (!timeFormat.isSameDay(driveEvent.occurrence, day)) {
                driveEvent.occurrence = day.withTimeAtStartOfDay();
            }
        }
        final LongSparseArray<Duration> durations = calcDurations(eventsForCurrentShiftDay);
        Duration totalDuration = Duration.ZERO;
        for (DriveEvent event : eventsForCurrentShiftDay) {
            if (!event.isDriving() && !event.isOnDuty()) continue;
            Duration duration = durations.get(event._id);
            if (duration != null) {
                totalDuration = totalDuration.plus(duration);
            }
        }
        int secondsWorked = (int) totalDuration.getStandardSeconds();
        Timber.d("secondsWorked = %d", secondsWorked);
        return secondsWorked;
    }

    /**
     * notCertified is true when there is no driver or no certification event on that day;
     * hasHosViolations is filled in later by fillViolationsInfo.
     */
    private void fillCurrentShiftInfoTo(@Nullable Driver driver,
                                        DateTime day, final String timeZone, IdentificationInfo identificationInfo) {
        final CurrentShiftInfo currentShiftInfo = new CurrentShiftInfo();
        currentShiftInfo.day = getEpochDays(day);
        currentShiftInfo.notCertified = driver == null || !hasCertifiedRecordsAtDay(driver.getId(), day);
        currentShiftInfo.secondsWorked = calcShiftInfoHoursWorked(day);
        currentShiftInfo.hasDiagnostics = false;
        currentShiftInfo.hasMalfunctions = false;
        currentShiftInfo.hasMissedData = shiftDayEventsHasMissingData(day);
        currentShiftInfo.timeZone = timeZone;
        identificationInfo.currentShiftInfo = currentShiftInfo;
    }

    /**
     * Sorts the list in place and maps each event's _id to the time until the next event. The last
     * event runs until now when it is today, otherwise until the next midnight. For example,
     * events at 08:00, 10:00 and 13:00 on a past day give 2h, 3h and 11h. When the list holds no
     * common driver status, the map is empty, so the worked time is zero. Events sharing an _id
     * overwrite each other's entry.
     */
    private LongSparseArray<Duration> calcDurations(List<DriveEvent> driveEvents ) {
        Collections.sort(driveEvents, new OccurrenceDateTimeDriveEventComparator());
        final LongSparseArray<Duration> durations = new LongSparseArray<>();
        DriveEvent commonStatus = null;
        for (DriveEvent driveEvent : driveEvents) {
            if (driveEvent.isCommonDriverStatus()) {
                commonStatus = driveEvent;
                break;
            }
        }
        if (commonStatus != null) {
            for (int i = 0, driveEventsSize = driveEvents.size(); i < driveEventsSize; i++) {
                DriveEvent driveEvent = driveEvents.get(i);
                DriveEvent statusForDurationPlusFirst = driveEvents.get(Math.min(driveEvents.size() - 1, i + 1));
                Duration duration;
                if (i == driveEvents.size() - 1) {
                    DateTime nowDateTime = timeFormat.getHomeTerminalNow();
                    DateTime dateTime = statusForDurationPlusFirst.occurrence;
                    if (timeFormat.isToday(dateTime)) {
                        duration = new Duration(dateTime, nowDateTime);
                    } else {
                        DateTime end = dateTime.plusDays(1).withTimeAtStartOfDay();
                        duration = new Duration(dateTime, end);
                    }
                } else {
                    duration = new Duration(driveEvent.occurrence, statusForDurationPlusFirst.occurrence);
                }
                durations.put(driveEvent._id, duration);
            }
        }
        return durations;
    }

    /**
     * True when the violation starts or ends within the eight days after the given day or on the
     * day itself. For example, with day 100 the window is 100 through 108 inclusive.
     */
    private boolean isViolationStartEndTodayOrNext9ShiftDays(DateTime currentShiftDay, DriverViolation violation) {
        int currentShiftDayEpoch = getEpochDays(currentShiftDay);
        int startEpochDay = getEpochDays(violation.getDateTime());
        int endEpochDay = startEpochDay;
        if (violation.getEnd() != null) {
            endEpochDay = getEpochDays(violation.getEnd());
        }
        boolean violationStartInNext9ShiftDays = startEpochDay <= currentShiftDayEpoch + 8 &&
                startEpochDay >= currentShiftDayEpoch;
        boolean violationEndInNext9ShiftDays = endEpochDay <= currentShiftDayEpoch + 8 &&
                endEpochDay >= currentShiftDayEpoch;
        return violationStartInNext9ShiftDays || violationEndInNext9ShiftDays;
    }

    private boolean isViolationStartEndTodayOrLast9ShiftDays(DateTime currentShiftDay, DriverViolation violation) {
        int currentShiftDayEpoch = getEpochDays(currentShiftDay);
        int startEpochDay = getEpochDays(violation.getDateTime());
        int endEpochDay = startEpochDay;
        if (violation.getEnd() != null) {
            endEpochDay = getEpochDays(violation.getEnd());
        }
        boolean violationStartInLast9ShiftDays = startEpochDay >= currentShiftDayEpoch - 8 &&
                startEpochDay <= currentShiftDayEpoch;
        boolean violationEndInLast9ShiftDays = endEpochDay >= currentShiftDayEpoch - 8 &&
                endEpochDay <= currentShiftDayEpoch;
        return violationStartInLast9ShiftDays || violationEndInLast9ShiftDays;
    }

    /**
     * True when the violation starts or ends on or after the given day, with no upper bound. For
     * example, with day 100 a violation ending on day 103 counts, while one entirely on day 99
     * does not.
     */
    private boolean isViolationAtCurrentShiftDay(DateTime currentShiftDay, DriverViolation violation) {
        int epochDayNumber = getEpochDays(currentShiftDay);
        final int startEpochDay = getEpochDays(violation.getDateTime());
        int endEpochDay = startEpochDay;
        if (violation.getEnd() != null) {
            endEpochDay = getEpochDays(violation.getEnd());
        }

        return startEpochDay >= epochDayNumber || endEpochDay >= epochDayNumber;
    }

    private boolean hasViolationsAtCurrentShiftDay(List<ViolationInfo> currentShiftViolations) {
        return currentShiftViolations != null && !currentShiftViolations.isEmpty();
    }

    /**
     * Walks the four counters' violations, labelled Break, Drive, Shift and Cycle. It returns
     * those within the nine-day window from the given day, and separately collects those on or
     * after that day to set the shift flag. A violation matching both tests is built twice, as
     * separate objects.
     */
    private List<ViolationInfo> fillViolationsInfo(CurrentShiftInfo currentShiftInfo,
                                                   DateTime currentShiftDay, final int carrierId,
                                                   CountersHolder countersHolder, final String timeZone) {
        final List<ViolationInfo> violationInfos = new ArrayList<>();
        final List<ViolationInfo> currentShiftViolations = new ArrayList<>();
        if (!countersHolder.breakCounter.violations.isEmpty()) {
            for (DriverViolation violation : countersHolder.breakCounter.violations) {
                if (isViolationStartEndTodayOrNext9ShiftDays(currentShiftDay, violation)) {
                    violationInfos.add(createViolationInfo(violation, carrierId, "Break", timeZone));
                }
                if (isViolationAtCurrentShiftDay(currentShiftDay, violation)) {
                    currentShiftViolations.add(createViolationInfo(violation, carrierId, "Break", timeZone));
                }
            }
        }
        if (!countersHolder.driveCounter.violations.isEmpty()) {
            for (DriverViolation violation : countersHolder.driveCounter.violations) {
                if (isViolationStartEndTodayOrNext9ShiftDays(currentShiftDay, violation)) {
                    violationInfos.add(createViolationInfo(violation, carrierId, "Drive", timeZone));
                }
                if (isViolationAtCurrentShiftDay(currentShiftDay, violation)) {
                    currentShiftViolations.add(createViolationInfo(violation, carrierId, "Drive", timeZone));
                }
            }

        }
        if (!countersHolder.shiftCounter.violations.isEmpty()) {
            for (DriverViolation violation : countersHolder.shiftCounter.violations) {
                if (isViolationStartEndTodayOrNext9ShiftDays(currentShiftDay, violation)) {
                    violationInfos.add(createViolationInfo(violation, carrierId, "Shift", timeZone));
                }
                if (isViolationAtCurrentShiftDay(currentShiftDay, violation)) {
                    currentShiftViolations.add(createViolationInfo(violation, carrierId, "Shift", timeZone));
                }
            }

        }
        if (!countersHolder.cycleCounter.violations.isEmpty()) {
            for (DriverViolation violation : countersHolder.cycleCounter.violations) {
                if (isViolationStartEndTodayOrNext9ShiftDays(currentShiftDay, violation)) {
                    violationInfos.add(createViolationInfo(violation, carrierId, "Cycle", timeZone));
                }
                if (isViolationAtCurrentShiftDay(currentShiftDay, violation)) {
                    currentShiftViolations.add(createViolationInfo(violation, carrierId, "Cycle", timeZone));
                }
            }
        }

        // The current-shift info may be null, in which case only the returned list is produced.
        if (currentShiftInfo != null) {
            currentShiftInfo.hasHosViolations = hasViolationsAtCurrentShiftDay(currentShiftViolations);
        }

        return violationInfos;
    }

    /**
     * Start and end carry a UTC timestamp, an epoch shift day and the shift time zone; the end is
     * omitted for an open violation. A carrier id of -1 is sent as 0.
     */
    private ViolationInfo createViolationInfo(DriverViolation violation, int carrierId,
                                              final String type, final String shiftTimeZone) {
        final ViolationInfo violationInfo = new ViolationInfo();
        violationInfo.carrierId = carrierId == -1 ? 0 : carrierId;
        violationInfo.type = type;
        violationInfo.value = violation.getName();
        final ViolationInfo.DateItem startDateItem = new ViolationInfo.DateItem();
        startDateItem.date = getUtcTimestamp(violation.getDateTime());
        startDateItem.shiftDay = getEpochDays(violation.getDateTime());
        startDateItem.shiftTimeZone = shiftTimeZone;
        violationInfo.start = startDateItem;
        final DateTime end = violation.getEnd();
        if (end != null) {
            final ViolationInfo.DateItem endDateItem = new ViolationInfo.DateItem();
            endDateItem.date = getUtcTimestamp(end);
            endDateItem.shiftDay = getEpochDays(end);
            endDateItem.shiftTimeZone = shiftTimeZone;
            violationInfo.end = endDateItem;
        }
        return violationInfo;
    }

    /**
     * Evaluates the counters at one millisecond before the instant getEndDayDateTime returns for
     * the given day, using the same two event queries as createSyncPoint.
     */
    private CountersHolder calcViolations(DateTime currentShiftDay) {
        DateTime truncatedShiftDay = getEndDayDateTime(currentShiftDay).minusMillis(1);
        List<DriveEvent> eventsStarted = driveEventDao.getDriveEventsOccurredTillDateTime(driverContextModel.getDriverId(), truncatedShiftDay);
        List<DriveEvent> events = driveEventDao.getAffectEventsTill(driverContextModel.getDriverId(), truncatedShiftDay);
        return timeEstimation.calculateTimers(eventsStarted, events, truncatedShiftDay);
    }

    /**
     * The vehicle's name is sent as the power-unit number, together with the VIN and a versioned
     * reference.
     */
    @NonNull
    private VehicleInfo createVehicleInfo(TinyVehicle vehicle) {
        final VehicleInfo vehicleInfo = new VehicleInfo();
        vehicleInfo.powerUnitNumber = vehicle.getName();
        vehicleInfo.vin = vehicle.getVin();
        vehicleInfo.object = new VersionedObject((int)vehicle.getId(), vehicle.getVersion());
        return vehicleInfo;
    }

    @NonNull
    private EldInfo createEldInfo(Eld eld) {
        final EldInfo eldInfo = new EldInfo();
        eldInfo.serialNumber = eld.getSerialNumber();
        eldInfo.object = new VersionedObject((int)eld.getId(), eld.getVersion());
        return eldInfo;
    }

    /**
     * A day counts as having missing data when any of its events has a zero or NaN odometer, a
     * null location, or zero engine hours. A day without events returns false.
     */
    private boolean shiftDayEventsHasMissingData(DateTime dateTime) {
        long driverId = driverContextModel.getDriverId();
        List<DriveEvent> events = driveEventDao.getDriveEventsOccurredAtDayRange(driverId, dateTime);
        for (DriveEvent event : events) {
            if (event.odometer == 0 || Float.isNaN(event.odometer) ||
                    event.location == null || event.engineHours == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the given day and the seven days before it, eight days in all, because the day
     * exactly eight days back fails the isAfter test.
     */
    private boolean hasMissingDataLast9Shifts(DateTime dateTime) {
        DateTime time = dateTime;
        while (time.isAfter(dateTime.minusDays(8))) {
            if (shiftDayEventsHasMissingData(time)) {
                return true;
            }
            time = time.minusDays(1);
        }
        return false;
    }

    @Override
    public final Completable inactivateCertifiedRecordsForDay(final DateTime dateTime) {
        return Completable.fromAction(() -> {
            long driverId = driverContextModel.getDriverId();
            final List<DriveEvent> events = driveEventDao.getCertificationEventsForDay(driverId, dateTime);
            for (DriveEvent driveEvent : events) {
                driveEvent.setActive(false);
                logEventDisabled(driveEvent);
            }
            driveEventDao.saveEntities(events);
        });
    }

    @Override
    public final Boolean hasCertifiedRecordsAtDay(long driverId, final DateTime dateTime) {
        return driveEventDao.hasCertificationEventsForDay(driverId, dateTime);
    }

    @Override
    public Boolean hasLogFormEventAtDay(DateTime currentDay) {
        long driverId = driverContextModel.getDriverId();
        return driveEventDao.hasLogFormEventForDay(driverId, currentDay);
    }

    @Override
    public Single<DriveEvent> getLogFormEvent(DateTime currentDay) {
        long driverId = driverContextModel.getDriverId();
        return driveEventDao.getLogFormEvent(driverId, currentDay);
    }

    @Override
    public Single<Boolean> hasCertificationEventForDay(final DateTime day) {
        return Single.fromCallable(() -> hasCertifiedRecordsAtDay(driverContextModel.getDriverId(), day));
    }

    @Override
    public Single<Boolean> hasLogFormEventForDay(final DateTime dateTime) {
        return Single.fromCallable(() -> hasLogFormEventAtDay(dateTime));
    }

    @Override
    public void insertEventsFromEld(long driverId, List<DriveEvent> driveEvents) {
        for (DriveEvent driveEvent : driveEvents) {
            logDeviceEvent(driveEvent, driverId > 0);
            if (driveEvent.isCommonDriverStatus() && driverId > 0) {
                DriveEvent nextDriveEvent = driveEventDao.getNextDriveEventUserOrAuto(driverId, driveEvent);
                if (nextDriveEvent != null && nextDriveEvent.determineEventType() == driveEvent.determineEventType()) {
                    nextDriveEvent.setActive(false);
                    logEventDisabled(nextDriveEvent);
                    driveEventDao.saveEntity(nextDriveEvent);
                }

                DriveEvent previousDriveEvent = driveEventDao.getPreviousDriveEventUserOrAuto(driverId, driveEvent);
                if (previousDriveEvent != null && previousDriveEvent.determineEventType() == driveEvent.determineEventType()) {
                    driveEvent.setActive(false);
                    logEventDisabled(driveEvent);
                }
            }
            driveEventDao.saveEntity(driveEvent);
        }
    }

    @Override
    public void logSyncPointContextUpdatedToFile(VehicleContext vehicleContext) {
        Timber.d("logSyncPointContextUpdatedToFile");
        if (!driverContextModel.isLogsEnabled()) return;
        final String macAddress = driverContextModel.getSelectedEld() != null ? driverContextModel.getSelectedEld().getMacAddress() : "";
        final boolean geo = vehicleContext.hasValidGeo();
        String latitude = geo ? vehicleContext.getLatitude() + "" : "";
        String longitude = geo ? vehicleContext.getLongitude() + "" : "";
        String geoDescription = geo ? approximateLocation.getApproximateLocationDescrition(vehicleContext.getLatitude(),
                vehicleContext.getLongitude()) : "";
        String msg = "DEVICE" +
                " DMA=" + macAddress +
                " DEH=" + vehicleContext.getEngineHours() +
                " DOD=" + vehicleContext.getOdometer() +
                " DLT=" + latitude +
                " DLN=" + longitude +
                " DLC=\"" + geoDescription + "\"";
        logFileService.logMessage(TAG_SYNC, msg);
    }

    /**
     * The TYPE field tells events stored with a known driver (ID) from those without one (UN),
     * based on the flag passed by insertEventsFromEld.
     */
    private void logDeviceEvent(DriveEvent event, boolean identified) {
        Timber.d("logDeviceEvent");
        if (!driverContextModel.isLogsEnabled()) return;
        String msg = "DEVICE" +
                " TYPE=" + (identified ? "ID " : "UN ") +
                "UID=" + event.uuid +
                " T=" + event.occurrence +
                " ET=" + event.eventType +
                " EC=" + event.eventCode +
                " SEQ=" + event.sequenceId +
                " CID=" + (TextUtils.isEmpty(event.cloudId) ? "" : event.cloudId) +
                " RO=" + event.recordOrigin +
                " RS=" + event.recordStatus +
                " LAT=" + (event.latitude == null ? "" : event.latitude) +
                " LONG=" + (event.longitude == null ? "" : event.longitude) +
                " LD=" + (TextUtils.isEmpty(event.location) ? "" : event.location) +
                " LYF=" + String.valueOf(event.leapYearFixed).toUpperCase() +
                " SDN=" + (TextUtils.isEmpty(event.shippingDocNum) ? "" : event.shippingDocNum) +
                " TR=" + (TextUtils.isEmpty(event.trailers) ? "" : event.trailers) +
                " A=" + String.valueOf(event.isActive).toUpperCase() +
                " SWC=" + String.valueOf(event.isSyncedWithCloud).toUpperCase() +
                " SO=" + (event.storageOrigin == null ? "" : String.valueOf(event.storageOrigin).toUpperCase()) +
                " EHS=" + event.engineHours +
                " ODS=" + event.odometer +
                " EHE=" + event.engineHoursEnd +
                " ODE=" + event.odometerEnd;
        logFileService.logMessage(TAG_EVENT, msg);
    }

    /**
     * The occurrence is rebuilt from its millisecond value with new DateTime, so it prints in the
     * device's default zone. The violations are printed with the list's own toString.
     */
    private void logCommonEldEvent(CommonEldEvent event, String uuid) {
        Timber.d("logCommonEldEvent");
        if (!driverContextModel.isLogsEnabled()) return;
        String msg = "PREPARE" +
                " UID=" + uuid +
                " T=" + new DateTime(event.occurrence).toString() +
                " ET=" + event.type +
                " SEQ=" + (event.sequenceId == null ? "" : event.sequenceId) +
                " CID=" + (event.id == null ? "" : event.id) +
                " LYF=" + String.valueOf(event.leapYearFixed).toUpperCase() +
                " SO=" + (event.storageOrigin == null ? "" : String.valueOf(event.storageOrigin).toUpperCase()) +
                " EHS=" + (event.engineMinutes == null ? "" : event.engineMinutes) +
                " EHE=" + (event.engineMinutesEnd == null ? "" : event.engineMinutesEnd) +
                " ODS=" + (event.odometer == null ? "" : event.odometer) +
                " ODE=" + (event.odometerEnd == null ? "" : event.odometerEnd) +
                " VIOL=" + event.identificationInfo.violations;
        logFileService.logMessage(TAG_EVENT, msg);
    }

    /**
     * Logs an event at the moment it is deactivated, with the same fields as the download and
     * device lines so the lines can be compared.
     */
    private void logEventDisabled(DriveEvent event) {
        Timber.d("logEventDisabled");
        if (!driverContextModel.isLogsEnabled()) return;
        String msg = "DISABLE" +
                " UID=" + event.uuid +
                " T=" + event.occurrence +
                " ET=" + event.eventType +
                " EC=" + event.eventCode +
                " SEQ=" + event.sequenceId +
                " CID=" + (TextUtils.isEmpty(event.cloudId) ? "" : event.cloudId) +
                " RO=" + event.recordOrigin +
                " RS=" + event.recordStatus +
                " LAT=" + (event.latitude == null ? "" : event.latitude) +
                " LONG=" + (event.longitude == null ? "" : event.longitude) +
                " LD=" + (TextUtils.isEmpty(event.location) ? "" : event.location) +
                " LYF=" + String.valueOf(event.leapYearFixed).toUpperCase() +
                " SDN=" + (TextUtils.isEmpty(event.shippingDocNum) ? "" : event.shippingDocNum) +
                " TR=" + (TextUtils.isEmpty(event.trailers) ? "" : event.trailers) +
                " A=" + String.valueOf(event.isActive).toUpperCase() +
                " SWC=" + String.valueOf(event.isSyncedWithCloud).toUpperCase() +
                " SO=" + (event.storageOrigin == null ? "" : String.valueOf(event.storageOrigin).toUpperCase()) +
                " EHS=" + event.engineHours +
                " ODS=" + event.odometer +
                " EHE=" + event.engineHoursEnd +
                " ODE=" + event.odometerEnd;
        logFileService.logMessage(TAG_EVENT, msg);
    }
}
