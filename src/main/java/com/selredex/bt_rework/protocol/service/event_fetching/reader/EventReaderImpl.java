/*
 * Reads one event from the device as a chain of request and reply steps driven by incoming
 * messages. readEvent clears old state, registers this object as a message listener and sends a
 * get-event request for the given timestamp and number. Replies arrive through onMessageReceived,
 * which dispatches by message type, and the status field makes each handler ignore replies that
 * don't belong to the current step. After a valid event header, an event already in the database
 * is skipped; otherwise sections 1 to 3 are requested one after another and stored in a cached
 * EldEvent. Each path that ends in a callback first removes the listener.
 */
package com.selredex.bt_rework.protocol.service.event_fetching.reader;

import com.selredex.beta.db.DriveEventDao;
import com.selredex.bt_rework.entities.event.EldEvent;
import com.selredex.bt_rework.entities.event.Section1;
import com.selredex.bt_rework.entities.event.Section2;
import com.selredex.bt_rework.entities.event.Section3;
import com.selredex.bt_rework.protocol.message.Message;
import com.selredex.bt_rework.protocol.message.messages.event.EventInputMessage;
import com.selredex.bt_rework.protocol.message.messages.event.GetEventInputMessage;
import com.selredex.bt_rework.protocol.message.messages.event.GetEventOutputMessage;
import com.selredex.bt_rework.protocol.message.messages.event.ReadEventInputMessage;
import com.selredex.bt_rework.protocol.message.messages.event.ReadEventOutputMessage;
import com.selredex.bt_rework.protocol.receiver_sender.ProtocolReceiver;
import com.selredex.bt_rework.protocol.receiver_sender.ProtocolSender;
import com.selredex.bt_rework.protocol.service.event_fetching.MessageSendTimeoutLimiter;
import com.selredex.bt_rework.protocol.transport.DeviceDisconnector;
import com.selredex.bt_rework.protocol.utils.ProtocolDataUtils;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;
import com.selredex.bt_rework.protocol.utils.Utils;
import com.selredex.ui.context.model.DriverContextModel;

import hugo.weaving.DebugLog;

// Core functionality of event reading:
// gets an event by timestamp and number, then reads its sections one by one
final class EventReaderImpl extends AbstractEventReader implements EventReader, ProtocolReceiver.ProtocolMessageListener {

    // max attempts to get event (to [in other words] attempts to read same event)
    private final static int ATTEMPTS = 3;
    // available sections that a particular event has
    private final static int SECTIONS = 3;
    /**
     * Listener registration target: the listener is added in readEvent and removed on every
     * finishing path, on disconnection and in reset.
     */
    private final ProtocolReceiver mReceiver;
    /**
     * Gates the reply handlers: get-event replies count only in GET_EVENT, section replies only in
     * READ_EVENT, and nothing counts in IDLE.
     */
    private EventReaderStatus mEventReaderStatus = EventReaderStatus.IDLE;
    
    // current event fields that fully identifies an event
    private Boolean mIsIdentified;
    /**
     * Kept so that a retry after an error or an invalid timestamp requests exactly the same event
     * again.
     */
    private long mTimestamp;
    private long mNumber;
    // the event which is being currently read (at nth section iteration)
    // async and active reading tasks (send-await-process-send-await ...)
    // is read task, so event temporarily cache it is expected
    private EldEvent mEvent;

    
    /**
     * Used here only to turn second-based timestamps into text for log lines.
     */
    private final ProtocolDataUtils mDataUtils;
    
    /**
     * Queried to detect duplicates by sequence value and the selected ELD id.
     */
    private final DriveEventDao mDriveEventDao;

    // sends messages only with timeout
    private final MessageSendTimeoutLimiter mSendTimeoutLimiter;
    
    /**
     * Number of get-event requests made for the current event; it is incremented before each send.
     */
    private int mGetEventTry = 0;
    /**
     * 1-based index of the next section to request; it only goes past SECTIONS, to 4, once all
     * three sections have been read.
     */
    private int mSection = 1;
    
    private EventReader.Callback mCallback;
    
    /**
     * Supplies the id of the selected ELD for the duplicate check.
     */
    private DriverContextModel driverContextModel;

    @DebugLog
    EventReaderImpl(
            ProtocolReceiver receiver,
            ProtocolSender sender,
            DeviceDisconnector disconnector,
            ProtocolLogger protocolLogger,
            ProtocolDataUtils protocolDataUtils,
            DriveEventDao driveEventDao,
            DriverContextModel driverContextModel) {

        super(protocolLogger);
        mReceiver = receiver;
        mDataUtils = protocolDataUtils;
        mDriveEventDao = driveEventDao;
        this.driverContextModel = driverContextModel;

        // Built once and reused; each step sets its own log messages and disconnection listener on
        // it before sending.
        mSendTimeoutLimiter = new MessageSendTimeoutLimiter(sender, disconnector, protocolLogger, mOwner);
    }
    
    @Override
    @DebugLog
    public final void readEvent(boolean isIdentified, long timestamp, long number, EventReader.Callback callback) {
        // Clearing first makes a new call abandon any unfinished read, so its status, section
        // index and callback don't leak into this one.
        reset();

        mReceiver.addMessageListener(this);
        mIsIdentified = isIdentified;
        mCallback = callback;
        mTimestamp = timestamp;
        mNumber = number;
        // A fresh event object per read, so sections from an earlier event never carry over.
        mEvent = new EldEvent();
        mGetEventTry = 0;
        
        getEvent(timestamp, number);
    }

    @Override
    @DebugLog
    public final void onMessageReceived(Message msg) {
        // Other message types fall through and are ignored.
        if (msg instanceof GetEventInputMessage) {
            onGetEventInputMessage((GetEventInputMessage) msg);
        } else if (msg instanceof EventInputMessage) {
            onEventInputMessage((EventInputMessage) msg);
        } else if (msg instanceof ReadEventInputMessage) {
            onReadEventInputMessage((ReadEventInputMessage) msg);
        }
    }

    @DebugLog
    private void setEventReaderStatus(EventReaderStatus s) {
        mEventReaderStatus = s;
    }
    
    
    @DebugLog
    private void getEvent(long timestamp, long number) {
        // The status is set before sending so the reply to this request passes the gate in the
        // handlers.
        setEventReaderStatus(EventReaderStatus.GET_EVENT);
        
        // Example: the first call makes the count 1 and sends; after three error or invalid
        // replies the fourth call makes it 4, which is more than ATTEMPTS, so the event is ignored
        // after at most three requests.
        mGetEventTry++;
        if (mGetEventTry > ATTEMPTS) {
            log("EVENT IGNORED");

            // The listener is removed before the callback, so late replies for this event reach
            // nothing.
            mReceiver.removeMessageListener(this);
            mCallback.onEventIgnored();
            return;
        }
        
        // If the limiter disconnects, the lambda removes this listener, and no callback is called
        // on that path.
        mSendTimeoutLimiter
                .setDisconnectLogMsg("DISCONNECTION R=\"TOO MANY EVENT TRIES\"")
                .setSendLogMsg(
                        Utils.format("EVENT TYPE=%s D=%s I=%d",
                                getEventTypeLogName(mIsIdentified),
                                mDataUtils.secondsToDayText(timestamp),
                                number))
                .setTimeoutLogMsg(
                        Utils.format("EVENT TYPE=%s TIMEOUT", getEventTypeLogName(mIsIdentified)))
                .setDisconnectionListener(() -> mReceiver.removeMessageListener(this))
                .send(new GetEventOutputMessage(mIsIdentified, timestamp, number));
    }

    @DebugLog
    private void onGetEventInputMessage(GetEventInputMessage m) {
        // A GetEventInputMessage is treated as an error reply to the get step: it is logged and
        // the same event is requested again, which counts against ATTEMPTS.
        if (mEventReaderStatus != EventReaderStatus.GET_EVENT)
            return;
        // A reply arrived, so the pending timeout is cleared before any new request.
        mSendTimeoutLimiter.reset();
        
        log("EVENT ERROR TYPE=%s D=%s I=%d",
                getEventTypeLogName(mIsIdentified),
                mDataUtils.secondsToDayText(mTimestamp),
                mNumber);

        getEvent(mTimestamp, mNumber);
    }
    
    @DebugLog
    private void onEventInputMessage(EventInputMessage m) {
        if (mEventReaderStatus != EventReaderStatus.GET_EVENT)
            return;
        mSendTimeoutLimiter.reset();

        long ts = m.getTimeStamp();
        // An invalid timestamp is handled like an error reply and retried within the same attempt
        // limit.
        if (!Utils.isValidTimestamp(ts)) {
            log("EVENT INVALID TYPE=%s D=%s I=%d",
                    getEventTypeLogName(mIsIdentified),
                    mDataUtils.secondsToDayText(mTimestamp),
                    mNumber);
            getEvent(mTimestamp, mNumber);
            return;
        }

        long eo = m.getEventOrigin();
        long seq = m.getSequenceValue();
        // The duplicate check pairs the event's sequence value with the selected ELD id, so equal
        // sequence values from different ELDs are not treated as the same event.
        long sid = driverContextModel.getSelectedEld().getId();
        log("EVENT SUCCESS TYPE=%s TS=%s, OR=%d, SEQ=%d",
                getEventTypeLogName(mIsIdentified), mDataUtils.secondsToDateText(ts), eo, seq);
        
        // An already stored event finishes here without any section being read.
        if (isStored(seq, sid)) {
            log("EVENT ALREADY STORED TYPE=%s TS=%s, OR=%d, SEQ=%d",
                    getEventTypeLogName(mIsIdentified),
                    mDataUtils.secondsToDateText(ts), eo, seq);

            mReceiver.removeMessageListener(this);
            mCallback.onEventAlreadyStored();
            return;
        }

        // Header fields from the reply are copied into the cached event before the sections are
        // filled in.
        mEvent.setIdentified(mIsIdentified)
                .setTimeStamp(ts)
                .setEventOrigin(eo)
                .setSequenceValue(seq);

        readSectionsFlow();
    }

    @DebugLog
    private boolean isStored(long sequenceValue, long serialId) {
        return mDriveEventDao.hasStoredEventWithSequenceId(sequenceValue, serialId);
    }

    @DebugLog
    private void readSectionsFlow() {
        // Switching to READ_EVENT first makes late get-event replies be ignored from here on.
        setEventReaderStatus(EventReaderStatus.READ_EVENT);
        // Example: after section 3 is processed the index becomes 4, which is more than SECTIONS,
        // so reading is finished; the index goes back to 1 for the next event.
        if (mSection > SECTIONS) {
            mSection = 1;
            
            mReceiver.removeMessageListener(this);
            // The callback gets the cached event; the field keeps pointing to it until reset or
            // the next readEvent.
            mCallback.onEventRead(mEvent);
            return;
        }
        
        mSendTimeoutLimiter
                .setDisconnectLogMsg("DISCONNECTION R=\"TOO MANY READ TRIES\"")
                .setSendLogMsg(
                        Utils.format("READ TYPE=%s SEC=%d",
                                getEventTypeLogName(mIsIdentified),
                                mSection))
                .setTimeoutLogMsg(
                        Utils.format("READ TYPE=%s TIMEOUT", getEventTypeLogName(mIsIdentified)))
                .setDisconnectionListener(() -> mReceiver.removeMessageListener(this))
                .send(new ReadEventOutputMessage(mIsIdentified, mSection));
    }
    
    @DebugLog
    private void onReadEventInputMessage(ReadEventInputMessage m) {
        if (mEventReaderStatus != EventReaderStatus.READ_EVENT)
            return;
        
        // A successful reply for another section is dropped without resetting the limiter, so the
        // pending request keeps its timeout. Failed replies aren't checked for the section number.
        if (m.isSuccessful() && m.getSectionNumber() != mSection)
            return;

        mSendTimeoutLimiter.reset();

        // on failure request the same section again
        if (!m.isSuccessful()) {
            log("READ FAILED TYPE=%s", getEventTypeLogName(mIsIdentified));
            
            // The section index is unchanged, so this resends the same section.
            readSectionsFlow();
            return;
        }
        
        // Picks the getter that matches the current section, and the overload of processSection is
        // chosen by that getter's return type.
        switch (mSection) {
            case 1:
                processSection(m.isIdentified(), m.getSection1());
                break;
            case 2: 
                processSection(m.isIdentified(), m.getSection2());
                break;
            case 3:
                processSection(m.isIdentified(), m.getSection3());
                break;
        }
        
        // The index advances before the next request; after section 3 it becomes 4 and
        // readSectionsFlow finishes.
        mSection++;
        readSectionsFlow();
    }

    @DebugLog
    private void processSection(boolean isIdentified, Section1 s)
    {
        log("READ SUCCESS TYPE=%s SEC=%d EID=%d L=%s FN=%s LN=%s LC=%s ST=%s CDL=%s CDFN=%s CFLN=%s",
                getEventTypeLogName(isIdentified),
                mSection,
                s.getEventID(),
                Utils.textValueWithQuotes(s.getDriverLogin()),
                Utils.textValueWithQuotes(s.getDriverFirstName()),
                Utils.textValueWithQuotes(s.getDriverLastName()),
                Utils.textValueWithQuotes(s.getDriverLicense()),
                Utils.textValueWithQuotes(s.getLicenseState()),
                Utils.textValueWithQuotes(s.getCoDriverLogin()),
                Utils.textValueWithQuotes(s.getCoDriverFirstName()),
                Utils.textValueWithQuotes(s.getCoDriverLastName()));
        // Stores section 1 in the cached event after logging its fields.
        mEvent.setSection1(s);
    }

    @DebugLog
    private void processSection(boolean isIdentified, Section2 s) {
        log("READ SUCCESS TYPE=%s SEC=%d CN=%s DOT=%s PUN=%s VIN=%s TR=%s TZ=%s ON=%s SHN=%s",
                getEventTypeLogName(isIdentified),
                mSection,
                Utils.textValueWithQuotes(s.getCarrierName()),
                Utils.textValueWithQuotes(s.getCarrierUSDOTNumber()),
                Utils.textValueWithQuotes(s.getCMVPowerUnitNumber()),
                Utils.textValueWithQuotes(s.getCMVVIN()),
                Utils.textValueWithQuotes(s.getTrailerNumbers()),
                Utils.textValueWithQuotes(s.getTimeZoneOffset()),
                Utils.textValueWithQuotes(s.getOrderNumber()),
                Utils.textValueWithQuotes(s.getShippingDocumentNumber()));
        // Stores section 2 in the cached event after logging its fields.
        mEvent.setSection2(s);
    }

    @DebugLog
    private void processSection(boolean isIdentified, Section3 s){
        log("READ SUCCESS TYPE=%s SEC=%d D=%s RS=%d RO=%d ET=%d EC=%d EDT=%s TVM=%d AVM=%d TEH=%d EEH=%d LT=%s LN=%s DIST=%d MIS=%d MDC=%d DIS=%d COM=%s LD=%s SN=",
                getEventTypeLogName(isIdentified),
                mSection,
                mDataUtils.secondsToDateText(s.getDateOfTheCertifiedRecord()),
                s.getEventRecordStatus(),
                s.getEventRecordOrigin(),
                s.getEventType(),
                s.getEventCode(),
                mDataUtils.secondsToDateText(s.getEventDateTime()),
                s.getTotalVehicleMiles(),
                s.getAccumulatedVehicleMiles(),
                s.getTotalEngineHours(),
                s.getElapsedEngineHours(),
                Utils.textValue(s.getLatitude()),
                Utils.textValue(s.getLongitude()),
                s.getDistanceSinceLastValidCoordinates(),
                s.getMalfunctionIndicatorStatus(),
                s.getMalfunctionDiagnosticCode(),
                s.getDataDiagnosticEventIndicatorStatus(),
                s.getCommentAnnotation(),
                s.getLocationDescription(),
                s.getDeviceSN());
        // Stores section 3, the last one, in the cached event.
        mEvent.setSection3(s);
    }
    
    @Override
    @DebugLog
    public final void reset() {
        // Removing the listener and going IDLE means stray replies after a reset change nothing.
        mReceiver.removeMessageListener(this);
        mSendTimeoutLimiter.reset();
        setEventReaderStatus(EventReaderStatus.IDLE);
        mIsIdentified = null;
        mCallback = null;
        mEvent = null;
        mSection = 1;
        mGetEventTry = 0;
        mTimestamp = 0;
        mNumber = 0;
    }


    // Inner util
    private enum EventReaderStatus {
        /**
         * No read in progress; all replies are ignored.
         */
        IDLE,
        /**
         * Waiting for the event header reply.
         */
        GET_EVENT,
        /**
         * Waiting for section replies.
         */
        READ_EVENT,
    }
}
