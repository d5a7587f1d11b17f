/*
 * Fetches one day of identified or unidentified events from the device and stores the ones the
 * local database does not already have. readEvents resets state, registers for incoming messages
 * and sends a count request through a retrying limiter. A matching count reply leads to an async
 * database query for the number already stored. The difference is how many events to fetch,
 * reading from the highest index downward through an EventReader. Read events are buffered, mapped
 * to DriveEvents and inserted in one batch, and then the callback fires. The status field records
 * the current phase so that resume can pick up where pause stopped.
 */
package com.selredex.bt_rework.protocol.service.event_fetching.reader;

import android.annotation.SuppressLint;
import android.support.annotation.WorkerThread;

import com.selredex.beta.db.DriveEventDao;
import com.selredex.bt_rework.entities.event.EldEvent;
import com.selredex.bt_rework.protocol.message.Message;
import com.selredex.bt_rework.protocol.message.messages.event.EventCountInputMessage;
import com.selredex.bt_rework.protocol.message.messages.event.EventCountOutputMessage;
import com.selredex.bt_rework.protocol.receiver_sender.ProtocolReceiver;
import com.selredex.bt_rework.protocol.receiver_sender.ProtocolSender;
import com.selredex.bt_rework.protocol.service.event_fetching.MessageSendTimeoutLimiter;
import com.selredex.bt_rework.protocol.service.event_fetching.mapper.EventMapper;
import com.selredex.bt_rework.protocol.transport.DeviceDisconnector;
import com.selredex.bt_rework.protocol.utils.ProtocolDataUtils;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;
import com.selredex.bt_rework.protocol.utils.Utils;
import com.selredex.repositories.event.EventRepository;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.utils.RxUtils;

import hugo.weaving.DebugLog;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import timber.log.Timber;

public final class DayEventReaderImpl extends AbstractEventReader implements DayEventReader, ProtocolReceiver.ProtocolMessageListener {

    /**
     * Phases: IDLE before or after a run, GET_COUNT while waiting for the device count,
     * STORED_COUNT while the database is queried, READ_EVENTS while events are fetched one by one.
     */
    private enum DayEventReaderStatus {
        IDLE,
        GET_COUNT,
        STORED_COUNT,
        READ_EVENTS
    }


    /**
     * Passed both to the stored-count query and to the mapper, so the comparison and the saved
     * events use the same storage kind.
     */
    private boolean mHasDynamicStorage = false;


    private final ProtocolReceiver mReceiver;
    private final MessageSendTimeoutLimiter mSendTimeoutLimiter;
    private final EventReader mEventReader;
    private final ProtocolDataUtils mDataUtils;
    private final DriveEventDao mDriveEventDao;
    private final EventRepository mEventRepository;
    private final EventMapper mEventMapper;
    private final DriverContextModel mDriverContextModel;

    /**
     * Events read during the current run; they are saved together when the run ends or on reset.
     */
    private final List<EldEvent> mEvents;


    private DayEventReaderStatus mStatus = DayEventReaderStatus.IDLE;
    /**
     * Device index of the next event to read. It starts at the last index and counts down.
     */
    private long mCurrentFetchIndex = 0L;
    /**
     * Number of events still to fetch. Already-stored events do not reduce it.
     */
    private long mFetchCount = 0L;
    private DayEventReader.Callback mCallback;
    private Disposable mStoredEventCountDisposable;
    private Disposable mSaveEventsDisposable;
    /**
     * A boxed Boolean so that reset can clear it to null between runs.
     */
    private volatile Boolean mIsIdentified;
    private volatile long mTimestamp;
    private long mDriverId;


    @DebugLog
    public DayEventReaderImpl(final ProtocolReceiver receiver,
                              final ProtocolSender sender,
                              final DeviceDisconnector disconnector,
                              final ProtocolLogger logger,
                              final ProtocolDataUtils dataUtils,
                              final DriveEventDao driveEventDao,
                              final EventRepository eventRepository,
                              final EventMapper eventMapper,
                              final DriverContextModel driverContextModel) {
        super(logger);

        mReceiver = receiver;
        mDataUtils = dataUtils;
        mDriveEventDao = driveEventDao;
        mEventRepository = eventRepository;
        mEventMapper = eventMapper;
        mDriverContextModel = driverContextModel;

        // The limiter owns resending and the disconnect after too many failed count requests.
        mSendTimeoutLimiter = new MessageSendTimeoutLimiter(sender, disconnector, logger, mOwner);
        // The per-event reader is built here from the same receiver, sender and disconnector, so
        // it is not injected.
        mEventReader = new EventReaderImpl(receiver, sender, disconnector, logger, dataUtils, driveEventDao, driverContextModel);

        mEvents = new ArrayList<>();
    }


    @DebugLog
    @Override
    public final void setHasDynamicStorage(final boolean hasDynamicStorage) {
        mHasDynamicStorage = hasDynamicStorage;
    }

    @DebugLog
    @Override
    public final void readEvents(final boolean isIdentified, final long timestamp, final Callback callback) {
        // Clears any earlier run first. That also saves events still buffered from it.
        reset();
        mReceiver.addMessageListener(this);

        mIsIdentified = isIdentified;
        mTimestamp = timestamp;
        mCallback = callback;

        // Requires a driver in the context. The id is taken once and used for identified counts
        // and saves.
        mDriverId = mDriverContextModel.getDriver().getId();

        mEvents.clear();
        getEventCount();
    }

    @DebugLog
    @Override
    public final void onMessageReceived(final Message message) {
        // Only count replies are handled here. Other message types are ignored by this listener.
        if (message instanceof EventCountInputMessage) {
            onEventCountInputMessage((EventCountInputMessage) message);
        }
    }

    @DebugLog
    private void setStatus(final DayEventReaderStatus status) {
        mStatus = status;
    }

    @DebugLog
    private void getEventCount() {
        setStatus(DayEventReaderStatus.GET_COUNT);

        // If the retries run out and the device is disconnected, this reader stops listening for
        // messages.
        mSendTimeoutLimiter
                .setDisconnectLogMsg("DISCONNECTION R=\"TOO MANY COUNT TRIES\"")
                .setSendLogMsg(Utils.format("COUNT TYPE=%s D=%s",
                                            getEventTypeLogName(mIsIdentified),
                                            mDataUtils.secondsToDayText(mTimestamp)))
                .setTimeoutLogMsg(Utils.format("COUNT TYPE=%s TIMEOUT",
                                               getEventTypeLogName(mIsIdentified)))
                .setDisconnectionListener(() -> mReceiver.removeMessageListener(this))
                .send(new EventCountOutputMessage(mIsIdentified, mTimestamp));
    }

    @SuppressLint("CheckResult")
    @DebugLog
    private void onEventCountInputMessage(final EventCountInputMessage message) {
        // A late or duplicate count reply after the reader has left GET_COUNT is ignored.
        if (DayEventReaderStatus.GET_COUNT != mStatus) {
            return;
        }

        // A reply that names a different day is ignored. A reply without a timestamp is taken to
        // be for the requested day.
        if (message.hasTimestamp()) {
            if (message.getTimestamp() != mTimestamp) {
                return;
            }
        }

        // Stops the limiter's timeout and resend for the count request, because the reply has
        // arrived.
        mSendTimeoutLimiter.reset();

        final long eventCount = message.getEventCount();
        log("COUNT SUCCESS TYPE=%s D=%s COUNT=%d",
            getEventTypeLogName(message.isIdentified()),
            mDataUtils.secondsToDayText(chooseTimestamp(message)), eventCount);

        // A day with no events ends the run at once, without querying the database.
        if (eventCount == 0) { // no events at this day
            mReceiver.removeMessageListener(this);
            mCallback.onEventsRead();
            return;
        }

        setStatus(DayEventReaderStatus.STORED_COUNT);

        // Requires a selected ELD. The stored count is for the same driver (0 for unidentified),
        // ELD and day.
        mStoredEventCountDisposable = getStoredEventCount(getDriverId(message.isIdentified()),
                                                          mDriverContextModel.getSelectedEld().getId(),
                                                          chooseTimestamp(message))
                                            .subscribe(storedCount -> {
                                                // Reading starts at the newest index. For example,
                                                // with 10 events on the device and 7 stored, the
                                                // index starts at 9 and 3 events are fetched.
                                                mCurrentFetchIndex = eventCount - 1;
                                                mFetchCount = getFetchCount(eventCount, storedCount);

                                                log("KNOWN TYPE=%s D=%s SC=%d FC=%d",
                                                    getEventTypeLogName(message.isIdentified()),
                                                    mDataUtils.secondsToDayText(chooseTimestamp(message)),
                                                    storedCount,
                                                    mFetchCount);

                                                if (mFetchCount == 0) {
                                                    mReceiver.removeMessageListener(this);
                                                    mCallback.onEventsRead();

                                                    return;
                                                }

                                                readEventsFlow();
                                            });
    }

    @DebugLog
    private long chooseTimestamp(final EventCountInputMessage message) {
        return message.hasTimestamp()
                ? message.getTimestamp()
                : mTimestamp;
    }

    @DebugLog
    private long getDriverId(final boolean isIdentified) {
        return isIdentified ? mDriverId : 0L;
    }

    @WorkerThread
    @DebugLog
    private Single<Long> getStoredEventCount(final long driverId, final long eldId, final long timestamp) {
        // The seconds timestamp is turned into a UTC DateTime for the query, which runs off the
        // caller's thread through the async schedulers.
        return Single.fromCallable(() -> mDriveEventDao.getAutoRecordEventCountForDay(
                        driverId,
                        eldId,
                        new DateTime(TimeUnit.SECONDS.toMillis(timestamp), DateTimeZone.UTC), mHasDynamicStorage
                ))
                .compose(RxUtils.applySingleAsyncSchedulers());
    }

    @DebugLog
    private void readEventsFlow() {
        setStatus(DayEventReaderStatus.READ_EVENTS);

        // The loop ends when the fetch budget is spent or the index drops below 0, whichever comes
        // first.
        if (mFetchCount == 0 || mCurrentFetchIndex < 0) {

            if (hasEvents()) {
                mSaveEventsDisposable = saveEvents(new ArrayList<>(mEvents), mIsIdentified) // Do not erase events earlier to avoid not saved events
                        .subscribe(() -> {
                            mEvents.clear();
                            // The callback is null-checked because a reset during the save clears
                            // it.
                            mReceiver.removeMessageListener(this);
                            if (mCallback != null) {
                                mCallback.onEventsRead();
                            }
                        }, Timber::e);
            } else {
                mReceiver.removeMessageListener(this);
                mCallback.onEventsRead();
                return;
            }

            return;
        }

        readEvent();
    }

    @DebugLog
    private void readEvent() {
        // Each outcome updates the counters and calls readEventsFlow again, which forms the loop.
        // A stored event only moves the index down, so the loop moves past it without spending the
        // fetch budget.
        mEventReader.readEvent(mIsIdentified, mTimestamp, mCurrentFetchIndex, new EventReader.Callback() {

            @DebugLog
            @Override
            public void onEventRead(final EldEvent event) {
                mCurrentFetchIndex--;
                mFetchCount--;
                mEvents.add(event);
                readEventsFlow();
            }

            @DebugLog
            @Override
            public void onEventAlreadyStored() {
                mCurrentFetchIndex--;
                readEventsFlow();
            }

            @DebugLog
            @Override
            public void onEventIgnored() {
                mCurrentFetchIndex--;
                mFetchCount--;
                readEventsFlow();
            }

        });
    }

    @DebugLog
    private boolean hasEvents() {
        return !mEvents.isEmpty();
    }

    @DebugLog
    private Completable saveEvents(final List<EldEvent> events, final boolean isIdentified) {
        // Each buffered event is mapped, and the whole list is inserted in one call under the
        // driver id (0 for unidentified).
        return Observable.fromIterable(events)
                .map(event -> mEventMapper.map(event, mHasDynamicStorage))
                .toList()
                .doOnSuccess(driveEvents -> mEventRepository.insertEventsFromEld(getDriverId(isIdentified), driveEvents))
                .toCompletable()
                .compose(RxUtils.applyCompletableAsyncSchedulers());
    }

    @DebugLog
    @Override
    public final void pause() {
        // Stops listening and cancels pending work, but keeps the status, counters and buffered
        // events so resume can continue.
        mReceiver.removeMessageListener(this);
        mSendTimeoutLimiter.reset();
        Utils.dispose(mStoredEventCountDisposable);
        Utils.dispose(mSaveEventsDisposable);
        mEventReader.reset();
    }

    @DebugLog
    @Override
    public final void resume() {
        mReceiver.addMessageListener(this);

        // In IDLE only the listener is re-added and nothing is sent.
        switch (mStatus) {
            case GET_COUNT:
            case STORED_COUNT:
                // The database query was cancelled by pause, so STORED_COUNT also starts again
                // from the count request.
                getEventCount();
                break;

            case READ_EVENTS:
                // Re-requests the event at the current index; the earlier request was dropped when
                // pause reset the event reader.
                readEvent();
                break;
        }
    }

    @DebugLog
    @Override
    public final void reset() {
        mReceiver.removeMessageListener(this);
        mStatus = DayEventReaderStatus.IDLE;
        mSendTimeoutLimiter.reset();
        mEventReader.reset();
        Utils.dispose(mStoredEventCountDisposable);
        Utils.dispose(mSaveEventsDisposable);
        // Must run before mIsIdentified is cleared, because saving unboxes it to choose the driver
        // id.
        saveEventsIfExists();
        mIsIdentified = null;
        mCallback = null;
        mEvents.clear();
        mCurrentFetchIndex = 0L;
        mFetchCount = 0L;
        mTimestamp = 0;
    }

    @DebugLog
    private void saveEventsIfExists() {
        if (hasEvents()) {
            // The save is not kept as a disposable, so a later pause or reset cannot cancel it.
            saveEvents(new ArrayList<>(mEvents), mIsIdentified).subscribe();
        }
    }

    @DebugLog
    private long getFetchCount(final long countInDayInFlash, final long countInDayInStorage) {
        // For example, 10 on the device with 7 stored gives 3; 12 stored against 10 gives 0, never
        // a negative number.
        return countInDayInStorage >= countInDayInFlash ? 0 : countInDayInFlash - countInDayInStorage;
    }
}
