/*
 * Drives event fetching from the device as a small state machine keyed by ProtocolStatus. When the
 * status becomes NORMAL, it passes the dynamic-storage feature to both readers and pushes driver,
 * co-driver and context in sequence. It then reads the day's events through the range reader and
 * returns to IDLE, which resets everything. An incoming EventOccurredInputMessage is acknowledged,
 * and a running range read is paused while the day reader fetches the new events. Afterwards the
 * paused read resumes or the service goes idle. Registered listeners are told when a range read
 * starts and when it finishes.
 */
package com.selredex.bt_rework.protocol.service.event_fetching;

import android.os.Handler;

import com.selredex.beta.db.DriveEventDao;
import com.selredex.bt_rework.entities.driver_context_to_eld_provider.DriverContextToEldProvider;
import com.selredex.bt_rework.entities.event.EventFetcher;
import com.selredex.bt_rework.protocol.dispatcher.ProtocolFeatures;
import com.selredex.bt_rework.protocol.dispatcher.ProtocolStatus;
import com.selredex.bt_rework.protocol.message.Message;
import com.selredex.bt_rework.protocol.message.messages.event.EventOccurredInputMessage;
import com.selredex.bt_rework.protocol.message.messages.event.EventOccurredOutputMessage;
import com.selredex.bt_rework.protocol.receiver_sender.ProtocolReceiver;
import com.selredex.bt_rework.protocol.receiver_sender.ProtocolSender;
import com.selredex.bt_rework.protocol.service.AbstractService;
import com.selredex.bt_rework.protocol.service.event_fetching.mapper.EventMapper;
import com.selredex.bt_rework.protocol.service.event_fetching.reader.DayEventReader;
import com.selredex.bt_rework.protocol.service.event_fetching.reader.DayEventReaderImpl;
import com.selredex.bt_rework.protocol.service.event_fetching.reader.RangeEventReader;
import com.selredex.bt_rework.protocol.service.event_fetching.reader.RangeEventReaderImpl;
import com.selredex.bt_rework.protocol.transport.DeviceDisconnector;
import com.selredex.bt_rework.protocol.utils.ProtocolDataUtils;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;
import com.selredex.bt_rework.protocol.utils.Utils;
import com.selredex.bt_rework.utils.DateTimeProvider;
import com.selredex.repositories.event.EventRepository;
import com.selredex.ui.context.model.DriverContextModel;

import hugo.weaving.DebugLog;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public final class ProtocolServiceEventFetching extends AbstractService implements EventFetcher {

    private final ProtocolSender mSender;
    private final DateTimeProvider mDateTimeProvider;
    private final DriverContextToEldProvider mDriverContextToEldProvider;

    private final RangeEventReader mRangeEventReader;
    private final DayEventReader mDayEventReader;

    /**
     * An ArrayList, so the same listener added twice is notified twice. remove() drops only one
     * occurrence.
     */
    private final List<EventFetcherListener> mEventFetcherListeners = new ArrayList<>();

    private Disposable mDriverContextDisposable;

    private final Handler mHandler = new Handler();
    /**
     * The same Runnable instance is kept so removeCallbacks can find and cancel an earlier delayed
     * post of it.
     */
    private final Runnable mProceedFetchingOccurred = this::proceedFetchingOccurred;

    private EventFetchingStatus mEventFetchingStatus = EventFetchingStatus.IDLE;

    @DebugLog
    public ProtocolServiceEventFetching(ProtocolLogger logger, ProtocolReceiver receiver, ProtocolSender sender,
                                        DeviceDisconnector disconnector, ProtocolDataUtils dataUtils,
                                        DateTimeProvider dateTimeProvider, DriverContextModel driverContextModel,
                                        DriverContextToEldProvider driverContextToEldProvider, DriveEventDao driveEventDao,
                                        EventRepository eventRepository, EventMapper eventMapper) {
        super(logger, ProtocolLogger.Owner.EVFE);
        mSender = sender;
        mDateTimeProvider = dateTimeProvider;
        mDriverContextToEldProvider = driverContextToEldProvider;

        mRangeEventReader = new RangeEventReaderImpl(receiver, sender, disconnector, logger, dataUtils, dateTimeProvider,
                driveEventDao, eventRepository, eventMapper, driverContextModel);
        mDayEventReader = new DayEventReaderImpl(receiver, sender, disconnector, logger, dataUtils,
                driveEventDao, eventRepository, eventMapper, driverContextModel);
    }

    @Override
    @DebugLog
    public final void onStatusChanged(ProtocolStatus status, ProtocolFeatures features) {
        super.onStatusChanged(status, features);

        switch (status) {
            case NORMAL:
                processNormalStatus();

                break;

            // Any status other than NORMAL goes through updateEventFetchingStatus to IDLE. That
            // resets both readers, cancels handler posts and disposes the driver-context chain.
            default:
                updateEventFetchingStatus(EventFetchingStatus.IDLE);

                break;
        }
    }

    @DebugLog
    private void processNormalStatus() {
        // The feature flag must reach both readers before DRIVER_CONTEXT starts, because the
        // FETCHING read that follows depends on it.
        mRangeEventReader.setHasDynamicStorage(getFeatures().supportDynamicStorage());
        mDayEventReader.setHasDynamicStorage(getFeatures().supportDynamicStorage());

        updateEventFetchingStatus(EventFetchingStatus.DRIVER_CONTEXT);
    }

    @Override
    @DebugLog
    public final void onMessageReceived(Message message) {
        super.onMessageReceived(message);

        if (ProtocolStatus.NORMAL != getStatus()) {
            return;
        }

        if (message instanceof EventOccurredInputMessage) {
            onEventOccurredInputMessage((EventOccurredInputMessage) message);
        }
    }

    @DebugLog
    private void driverContextFlow() {
        // Disposes any earlier chain so that two driver-context sequences never run at once.
        Utils.dispose(mDriverContextDisposable);

        // Each step completes only when its provider callback fires, so the co-driver is pushed
        // after the driver and the context after both. FETCHING follows the context.
        mDriverContextDisposable =
                Completable.create((emitter) -> mDriverContextToEldProvider.provideDriver(emitter::onComplete))
                        .andThen(Completable.create((emitter) -> mDriverContextToEldProvider.provideCoDriver(emitter::onComplete)))
                        .andThen(Completable.create((emitter) -> mDriverContextToEldProvider.provideContext(emitter::onComplete)))
                        .subscribe(() -> updateEventFetchingStatus(EventFetchingStatus.FETCHING));
    }

    @DebugLog
    private void readRangeEvents() {
        final long originSeconds = mDateTimeProvider.getCurrentDayOriginSecondsInUtc();

        notifyFetchingStarted();

        // The completion callback notifies listeners, then goes to IDLE. That step resets both
        // readers, which is why nothing further reads after the fetch.
        mRangeEventReader.readEvents(originSeconds, () -> {
            notifyFetchingFinished();

            log("FETCH DONE");

            updateEventFetchingStatus(EventFetchingStatus.IDLE);
        });
    }

    @DebugLog
    private boolean isFetchingEvents() {
        return EventFetchingStatus.FETCHING == mEventFetchingStatus;
    }

    @DebugLog
    private void onEventOccurredInputMessage(EventOccurredInputMessage message) {
        // This passes in IDLE, FETCHING and FETCHING_OCCURRED. Only an occurrence during
        // DRIVER_CONTEXT is ignored, and it is not acknowledged.
        if (EventFetchingStatus.IDLE != mEventFetchingStatus
                && !isFetchingEvents()
                && !isFetchingOccurred()) {
            return;
        }

        log("EVENT OCCURRED");

        mSender.send(new EventOccurredOutputMessage());

        if (isFetchingEvents()) {
            log("FETCH PAUSE");

            mRangeEventReader.pause();
        }

        // The day reader is reset so that an occurrence arriving during an earlier occurred-read
        // restarts that read.
        mDayEventReader.reset();

        // The plain setter is used because this state has no side effect in
        // updateEventFetchingStatus.
        setEventFetchingStatus(EventFetchingStatus.FETCHING_OCCURRED);

        if (getFeatures().supportCountWithDate()) {
            proceedFetchingOccurred();
        } else {
            // Removing the earlier post first debounces the read. Occurrences at 0 s and 1.5 s
            // lead to a single read at 3.5 s.
            mHandler.removeCallbacks(mProceedFetchingOccurred);
            mHandler.postDelayed(mProceedFetchingOccurred, 2000);
        }
    }

    @DebugLog
    private void proceedFetchingOccurred() {
        mDayEventReader.readEvents(true, mDateTimeProvider.getCurrentDayOriginSecondsInUtc(), () -> {
            log("OCCURRED FETCH DONE");

            if (mRangeEventReader.isPaused()) {
                log("FETCH RESUME");

                // The plain setter is used on purpose here. updateEventFetchingStatus(FETCHING)
                // would call readRangeEvents, notifying listeners again and starting a new read
                // from the day origin, instead of resuming the paused one.
                setEventFetchingStatus(EventFetchingStatus.FETCHING);
                mRangeEventReader.resume();
            } else {
                updateEventFetchingStatus(EventFetchingStatus.IDLE);
            }
        });
    }

    @DebugLog
    private boolean isFetchingOccurred() {
        return EventFetchingStatus.FETCHING_OCCURRED == mEventFetchingStatus;
    }

    private void setEventFetchingStatus(EventFetchingStatus status) {
        mEventFetchingStatus = status;
    }

    @DebugLog
    private void updateEventFetchingStatus(EventFetchingStatus status) {
        // The status is stored before the switch, so the actions it starts see the new value.
        // FETCHING_OCCURRED has no case, so for it this only stores the value.
        mEventFetchingStatus = status;

        switch (status) {
            case IDLE:
                reset();

                break;

            case DRIVER_CONTEXT:
                driverContextFlow();

                break;

            case FETCHING:
                readRangeEvents();

                break;
        }
    }

    @DebugLog
    private void reset() {
        mRangeEventReader.reset();
        mDayEventReader.reset();

        // Removes any pending delayed occurred-read, so it cannot fire after the service has gone
        // idle.
        mHandler.removeCallbacksAndMessages(null);

        mDriverContextToEldProvider.reset();

        Utils.dispose(mDriverContextDisposable);
    }

    @DebugLog
    @Override
    public final void addEventFetcherListener(EventFetcherListener listener) {
        mEventFetcherListeners.add(listener);
    }

    @DebugLog
    @Override
    public final void removeEventFetcherListener(EventFetcherListener listener) {
        mEventFetcherListeners.remove(listener);
    }

    @DebugLog
    private void notifyFetchingStarted() {
        for (EventFetcherListener listener : mEventFetcherListeners) {
            listener.onFetchingStarted();
        }
    }

    @DebugLog
    private void notifyFetchingFinished() {
        for (EventFetcherListener listener : mEventFetcherListeners) {
            listener.onFetchingFinished();
        }
    }

    /**
     * The phases run IDLE, DRIVER_CONTEXT, FETCHING and back to IDLE. FETCHING_OCCURRED can
     * interrupt IDLE, FETCHING or itself.
     */
    enum EventFetchingStatus {
        IDLE,
        DRIVER_CONTEXT,
        FETCHING,
        FETCHING_OCCURRED
    }

}
