/*
 * Walks a fixed window of days backward from a start time, first for identified events and then
 * for unidentified ones. Each day goes to a day-level reader, and that reader's completion
 * callback advances to the next day. A pass covers FETCHING_DAYS_COUNT days: the counter runs from
 * 0 to 15, and reaching 16 either restarts from the start time for the unidentified pass or, after
 * that pass, reports onRangeRead. Pause and resume are passed on to the day reader, except on the
 * very first day of the identified pass, where pausing resets that reader and resuming restarts
 * the day.
 */
package com.selredex.bt_rework.protocol.service.event_fetching.reader;

import com.selredex.beta.db.DriveEventDao;
import com.selredex.bt_rework.protocol.receiver_sender.ProtocolReceiver;
import com.selredex.bt_rework.protocol.receiver_sender.ProtocolSender;
import com.selredex.bt_rework.protocol.service.event_fetching.mapper.EventMapper;
import com.selredex.bt_rework.protocol.transport.DeviceDisconnector;
import com.selredex.bt_rework.protocol.utils.ProtocolDataUtils;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;
import com.selredex.bt_rework.utils.DateTimeProvider;
import com.selredex.repositories.event.EventRepository;
import com.selredex.ui.context.model.DriverContextModel;

import hugo.weaving.DebugLog;

// Reads identified events and then unidentified events,
// going back one day at a time from the start time
public final class RangeEventReaderImpl extends AbstractEventReader implements RangeEventReader {

    // max distance to fetch events from, in days
    private final static int FETCHING_DAYS_COUNT = 16;

    private final ProtocolDataUtils mDataUtils;
    private final DateTimeProvider mDateTimeProvider;

    /**
     * Created and owned here; all device traffic for the range goes through it.
     */
    private final DayEventReaderImpl mDayEventReader;
        
    private long mStartTime;
    /**
     * Day now being read; it moves back one day each time a day completes.
     */
    private long mFetchDayTime;
    /**
     * Days completed in the current pass, counted from 0.
     */
    private int mFetchingDay = 0;
    private RangeEventReader.Callback mCallback;
    /**
     * Null means no range read has started; true during the first pass and false during the
     * second.
     */
    private Boolean mIsIdentified;
    private boolean mIsPaused = false;

    @DebugLog
    public RangeEventReaderImpl(
            ProtocolReceiver receiver,
            ProtocolSender sender,
            DeviceDisconnector disconnector,
            ProtocolLogger protocolLogger,
            ProtocolDataUtils protocolDataUtils,
            DateTimeProvider dateTimeProvider,
            DriveEventDao driveEventDao,
            EventRepository eventRepository,
            EventMapper eventMapper,
            DriverContextModel driverContextModel) {
        super(protocolLogger);
        mDataUtils = protocolDataUtils;
        mDateTimeProvider = dateTimeProvider;

        mDayEventReader = new DayEventReaderImpl(
                receiver,
                sender,
                disconnector,
                protocolLogger,
                protocolDataUtils,
                driveEventDao,
                eventRepository,
                eventMapper,
                driverContextModel);
    }

    @Override
    @DebugLog
    public final void setHasDynamicStorage(boolean value) {
        mDayEventReader.setHasDynamicStorage(value);
    }

    @Override
    @DebugLog
    public final void readEvents(long startTime, RangeEventReader.Callback callback) {
        reset();
        
        mStartTime = startTime;
        mCallback = callback;

        // The first day read is the start time itself.
        mFetchDayTime = startTime;
        mIsIdentified = true;
        fetchDayEvents();
    }

    @DebugLog
    private void fetchDayEvents() {
        // Example: day 0 is the start time and day 15 is 15 days earlier; when day 15 completes
        // the counter reaches 16 and the pass ends.
        if (mFetchingDay == FETCHING_DAYS_COUNT) {
            // full range cycle
            
            if (!mIsIdentified) {
                // The callback is called only after both passes, and this state is not cleared
                // here.
                mCallback.onRangeRead();
                return;
            }
            mFetchDayTime = mStartTime;
            mIsIdentified = false;
            mFetchingDay = 0;
        }
        
        log("FETCH TYPE=%s D=%s OF=%d",
                getEventTypeLogName(mIsIdentified),
                mDataUtils.secondsToDayText(mFetchDayTime),
                mFetchingDay);
        
        readDayEvents();
    }

    @DebugLog
    private void readDayEvents() {

        // Each completed day advances the counter and the date and then calls fetchDayEvents
        // again, so the whole range runs as a chain of callbacks.
        mDayEventReader.readEvents(mIsIdentified, mFetchDayTime, () -> {
            mFetchingDay++;
            mFetchDayTime = mDateTimeProvider.subtractOneDay(mFetchDayTime);
            fetchDayEvents();
        });
    }

    @Override
    @DebugLog
    public final boolean isPaused() {
        return mIsPaused;
    }

    @Override
    @DebugLog
    public final void pause() {
        // Null means nothing has started, so there is nothing to pause.
        if (mIsPaused || mIsIdentified == null)
            return;
        mIsPaused = true;
        
        // no events within actual cycle exists yet
        if (mIsIdentified && mFetchingDay == 0) {
            // Because the counters don't change, resume can restart this same day through
            // fetchDayEvents instead of resuming the day reader.
            mDayEventReader.reset();
        } else {
            mDayEventReader.pause();
        }
    }

    @Override
    @DebugLog
    public final void resume() {
        if (!mIsPaused)
            return;
        mIsPaused = false;

        if (mIsIdentified && mFetchingDay == 0) {
            // Starts the identified pass's first day again, matching the reset done in pause.
            fetchDayEvents();
        } else {
            mDayEventReader.resume();
        }
    }
    
    @Override
    @DebugLog
    public final void reset() {
        // The day reader is reset first so it stops reading before this object's fields are
        // cleared.
        mDayEventReader.reset();
        mIsIdentified = null;
        mCallback = null;
        mStartTime = 0;
        mFetchDayTime = 0;
        mFetchingDay = 0;
        mIsPaused = false;
    }
}
