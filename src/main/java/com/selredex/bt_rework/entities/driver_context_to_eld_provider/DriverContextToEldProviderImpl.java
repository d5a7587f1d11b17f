/*
 * Sends driver login, add-driver, co-driver and context requests to the connected device through
 * one shared MessageSendTimeoutLimiter, and handles the matching replies that the dispatcher
 * passes to onMessageReceived. Each public provide method first calls reset, then stores its
 * callback and starts one flow. mCurrentAction records which reply is expected, so any other reply
 * is dropped, and no reply is handled until the dispatcher reports NORMAL status. A failed login
 * leads into add-driver, which on success posts the login again on mHandler. Failed add-driver,
 * co-driver or context replies disconnect the device, while successful login, co-driver or context
 * replies call the stored callback.
 */
package com.selredex.bt_rework.entities.driver_context_to_eld_provider;

import android.os.Handler;

import com.selredex.bt_rework.protocol.dispatcher.ProtocolFeatures;
import com.selredex.bt_rework.protocol.dispatcher.ProtocolStatus;
import com.selredex.bt_rework.protocol.message.Message;
import com.selredex.bt_rework.protocol.message.messages.ContextInputMessage;
import com.selredex.bt_rework.protocol.message.messages.ContextOutputMessage;
import com.selredex.bt_rework.protocol.message.messages.driver.AddDriverInputMessage;
import com.selredex.bt_rework.protocol.message.messages.driver.AddDriverOutputMessage;
import com.selredex.bt_rework.protocol.message.messages.driver.CoDriverIndicationInputMessage;
import com.selredex.bt_rework.protocol.message.messages.driver.CoDriverIndicationOutputMessage;
import com.selredex.bt_rework.protocol.message.messages.driver.DriverLoginInputMessage;
import com.selredex.bt_rework.protocol.message.messages.driver.DriverLoginOutputMessage;
import com.selredex.bt_rework.protocol.receiver_sender.ProtocolSender;
import com.selredex.bt_rework.protocol.service.event_fetching.MessageSendTimeoutLimiter;
import com.selredex.bt_rework.protocol.transport.DeviceDisconnector;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;
import com.selredex.bt_rework.utils.CompletionCallback;
import com.selredex.models.driver.Driver;
import com.selredex.models.driver.TinyDriver;
import com.selredex.models.user.User;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.ui.context.model.DriverContextModel;

import hugo.weaving.DebugLog;

import static com.selredex.bt_rework.protocol.dispatcher.ProtocolStatus.IDLE;
import static com.selredex.bt_rework.protocol.dispatcher.ProtocolStatus.NORMAL;
import static com.selredex.bt_rework.protocol.utils.Utils.format;
import static com.selredex.bt_rework.protocol.utils.Utils.textValueWithQuotes;

final public class DriverContextToEldProviderImpl implements DriverContextToEldProvider {
    /**
     * Only the login flow sets attempts and delay on the limiter; the add-driver, co-driver and
     * context flows leave those limiter settings as they are.
     */
    private static final int DRIVER_LOGIN_ATTEMPTS = 3;
    /**
     * Passed to the limiter as the delay for each login send.
     */
    private static final int DRIVER_LOGIN_TIMEOUT = 30000;
    /**
     * Milliseconds for Handler.postDelayed before login is retried after a successful add-driver,
     * used only when the device lacks synced add-driver support; 5000 ms is 5 seconds.
     */
    private static final int DELAY = 5000;

    private final ProtocolLogger.Owner mOwner = ProtocolLogger.Owner.EVFE;
    private final MessageSendTimeoutLimiter mSendTimeoutLimiter;
    private final DriverContextModel mDriverContextModel;
    private final DeviceDisconnector mDisconnector;
    private final ProtocolLogger mLogger;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so the
     * delayed login runs on that thread; reset removes everything still pending on it.
     */
    private final Handler mHandler = new Handler();

    /**
     * Starts as IDLE, so isAvailable returns false and every incoming message is ignored until
     * onStatusChanged reports NORMAL.
     */
    private ProtocolStatus mProtocolStatus = IDLE;
    /**
     * Stays null until the first onStatusChanged call; it is read only in onAddDriverInputMessage,
     * which can run only after onStatusChanged has set NORMAL together with this value.
     */
    private ProtocolFeatures mProtocolFeatures = null;

    @DebugLog
    public DriverContextToEldProviderImpl(ProtocolSender protocolSender,
                                          DeviceDisconnector disconnector,
                                          ProtocolLogger logger,
                                          DriverContextModel driverContextModel) {
        mDisconnector = disconnector;
        mLogger = logger;
        mDriverContextModel = driverContextModel;
        // One limiter serves all four flows, so only one request is tracked at a time; each flow
        // rewrites its log texts before sending, and each reply handler resets it.
        mSendTimeoutLimiter = new MessageSendTimeoutLimiter(protocolSender, disconnector,
                logger, ProtocolLogger.Owner.EVFE);
    }

    /**
     * Set by each provide call and cleared by reset; success handlers call it without a null check
     * because reply handling needs an active action, and each provide stores the callback before
     * its flow sets that action.
     */
    @SuppressWarnings("PRConstructorAutoPropagation")
    private CompletionCallback mCallback;
    /**
     * Names the reply being awaited; NONE means every reply is ignored.
     */
    private CurrentAction mCurrentAction = CurrentAction.NONE;

    @Override
    @DebugLog
    public final void onStatusChanged(ProtocolStatus status, ProtocolFeatures protocolFeatures) {
        // Both values are replaced on each dispatcher update; a flow in progress is not cancelled
        // here, but its replies are ignored while the status is not NORMAL.
        mProtocolStatus = status;
        mProtocolFeatures = protocolFeatures;
    }

    @Override
    @DebugLog
    public final void onMessageReceived(Message inputMessage) {
        if (NORMAL != mProtocolStatus || CurrentAction.NONE == mCurrentAction) {
            return;
        }
        // Messages of other types are ignored; each handler also checks that its own action is the
        // current one, so a reply of the wrong kind for the active flow does nothing.
        if (inputMessage instanceof AddDriverInputMessage) {
            onAddDriverInputMessage((AddDriverInputMessage) inputMessage);
        } else if (inputMessage instanceof DriverLoginInputMessage) {
            onDriverLoginInputMessage((DriverLoginInputMessage) inputMessage);
        } else if (inputMessage instanceof CoDriverIndicationInputMessage) {
            onCoDriverIndicationInputMessage((CoDriverIndicationInputMessage) inputMessage);
        } else if (inputMessage instanceof ContextInputMessage) {
            onCmvInputMessage((ContextInputMessage) inputMessage);
        }
    }

    /**
     * Kept as a single Runnable that re-enters driverLoginFlow; it sets the action back to
     * DRIVER_LOGIN and keeps the callback stored by provideDriver.
     */
    private final Runnable mProceedToDriverLogin = this::driverLoginFlow;

    private enum CurrentAction {
        /**
         * no flow is active
         */
        NONE,
        /**
         * driver login flow
         */
        DRIVER_LOGIN,
        /**
         * driver not found, add driver flow
         */
        ADD_DRIVER,
        /**
         * driver|co-driver logged in, context flow
         */
        CONTEXT,
        /**
         * Active driver is already logged in, co-driver flow
         */
        CO_DRIVER
    }

    @Override
    @DebugLog
    public final boolean isAvailable() {
        // Only the dispatcher status counts; whether a flow is already running does not affect
        // availability.
        return NORMAL == mProtocolStatus;
    }

    @SuppressWarnings("PRConstructorAutoPropagation")
    @Override
    @DebugLog
    public final void provideDriver(CompletionCallback callback) {
        // Resetting first cancels any earlier flow, its pending delayed login and its limiter
        // state, so late replies from that flow find a different action and are dropped.
        reset();
        mCallback = callback;
        driverLoginFlow();
    }

    @DebugLog
    private void driverLoginFlow() {
        // The action is set before the send, so a reply can only be matched once the request has
        // gone out under this action.
        mCurrentAction = CurrentAction.DRIVER_LOGIN;
        final String licenseNumber = mDriverContextModel.getDriver().getLicenseNumber();
        // Configures the shared limiter for this request with its log texts, a delay of
        // DRIVER_LOGIN_TIMEOUT and DRIVER_LOGIN_ATTEMPTS attempts, then sends the license number
        // from the model's driver.
        mSendTimeoutLimiter
                .setDisconnectLogMsg("DISCONNECTION R=\"TOO MANY DRIVER TRIES\"")
                .setSendLogMsg(format("DRIVER LC=%s", textValueWithQuotes(licenseNumber)))
                .setTimeoutLogMsg("DRIVER TIMEOUT")
                .setDelay(DRIVER_LOGIN_TIMEOUT)
                .setAttempts(DRIVER_LOGIN_ATTEMPTS)
                .send(new DriverLoginOutputMessage(licenseNumber));
    }

    @DebugLog
    private void onDriverLoginInputMessage(DriverLoginInputMessage inputMessage) {
        if (CurrentAction.DRIVER_LOGIN != mCurrentAction) {
            return;
        }
        // Driver Login received
        mSendTimeoutLimiter.reset();
        // The limiter has already been reset, so this request gets no further retry or timeout; a
        // failed login starts the add-driver flow and keeps the callback for the login that
        // follows it.
        if (!inputMessage.isSuccess()) {
            log("DRIVER FAILED");
            // add driver
            addDriverFlow();
        } else {
            // flow done
            log("DRIVER SUCCESS");
            // The callback is called only on success; this flow never calls it on failure.
            mCallback.onComplete();
        }
    }

    @DebugLog
    private void addDriverFlow() {
        // The values come from the model's driver and user, so both must be non-null here; the
        // username is taken from the user, not from the driver.
        mCurrentAction = CurrentAction.ADD_DRIVER;
        final Driver driver = mDriverContextModel.getDriver();
        final User user = mDriverContextModel.getUser();

        final String licenseNumber = driver.getLicenseNumber();
        final String licenseState = driver.getLicenseState();
        final String licenseeUsername = user.getUsername();
        final String licenseeFirstName = driver.getFirstName();
        final String licenseeLastName = driver.getLastName();

        // Delay and attempts are not set here, so the limiter sends with the values it already
        // holds.
        mSendTimeoutLimiter
                .setDisconnectLogMsg("DISCONNECTION R=\"TOO MANY ADD DRIVER TRIES\"")
                .setSendLogMsg(format("NEW LC=%s S=%s L=%s FN=%s LN=%s",
                        textValueWithQuotes(licenseNumber),
                        textValueWithQuotes(licenseState),
                        textValueWithQuotes(licenseeUsername),
                        textValueWithQuotes(licenseeFirstName),
                        textValueWithQuotes(licenseeLastName)))
                .setTimeoutLogMsg("NEW TIMEOUT")
                .send(new AddDriverOutputMessage(licenseNumber,
                        licenseState,
                        licenseeUsername,
                        licenseeFirstName,
                        licenseeLastName));
    }

    @DebugLog
    private void onAddDriverInputMessage(AddDriverInputMessage inputMessage) {
        if (CurrentAction.ADD_DRIVER != mCurrentAction) {
            return;
        }
        // Add Driver Received
        mSendTimeoutLimiter.reset();
        if (!inputMessage.isSuccess()) {
            log("DISCONNECTION R=\"ADD DRIVER FAILED\"");
            // The device is disconnected and the callback is never called.
            mDisconnector.disconnect();
        } else {
            log("NEW SUCCESSFUL");
            // With synced add-driver support the login is posted with zero delay and still runs
            // after this handler returns; otherwise it waits DELAY, 5000 ms. If that login fails
            // again, add-driver runs once more.
            mHandler.postDelayed(mProceedToDriverLogin,
                    mProtocolFeatures.supportSyncedAddDriver() ? 0 : DELAY);
        }
    }

    @SuppressWarnings("PRConstructorAutoPropagation")
    @Override
    @DebugLog
    public final void provideCoDriver(CompletionCallback callback) {
        // Same sequence as provideDriver: reset, store the callback, start the flow.
        reset();
        mCallback = callback;
        coDriverFlow();
    }

    @DebugLog
    private void coDriverFlow() {
        mCurrentAction = CurrentAction.CO_DRIVER;
        final TinyDriver selectedCoDriver = mDriverContextModel.getSelectedCoDriver();

        final String licenseeUsername;
        // With no selected co-driver, all three fields go out as empty strings; each field repeats
        // the same null check.
        if (null == selectedCoDriver) {
            licenseeUsername = "";
        } else {
            licenseeUsername = selectedCoDriver.makeCoDriverUserName();
        }

        final String licenseeFirstName;
        if (null == selectedCoDriver) {
            licenseeFirstName = "";
        } else {
            licenseeFirstName = selectedCoDriver.getFirstName();
        }

        final String licenseeLastName;
        if (null == selectedCoDriver) {
            licenseeLastName = "";
        } else {
            licenseeLastName = selectedCoDriver.getLastName();
        }

        mSendTimeoutLimiter
                .setDisconnectLogMsg("DISCONNECTION R=\"TOO MANY CO-DRIVER TRIES\"")
                .setSendLogMsg(format("CO-DRIVER L=%s FN=%s LN=%s",
                        textValueWithQuotes(licenseeUsername),
                        textValueWithQuotes(licenseeFirstName),
                        textValueWithQuotes(licenseeLastName)))
                .setTimeoutLogMsg("CO-DRIVER TIMEOUT")
                .send(new CoDriverIndicationOutputMessage(licenseeUsername,
                        licenseeFirstName,
                        licenseeLastName));
    }

    @DebugLog
    private void onCoDriverIndicationInputMessage(CoDriverIndicationInputMessage inputMessage) {
        if (CurrentAction.CO_DRIVER != mCurrentAction) {
            return;
        }
        // Co-Driver Received
        mSendTimeoutLimiter.reset();
        if (!inputMessage.isSuccess()) {
            log("DISCONNECTION R=\"CO-DRIVER FAILED\"");
            mDisconnector.disconnect();
        } else {
            log("CO-DRIVER SUCCESS");
            // Success ends the co-driver flow; the action stays CO_DRIVER until the next reset.
            mCallback.onComplete();
        }
    }

    @SuppressWarnings("PRConstructorAutoPropagation")
    @Override
    @DebugLog
    public final void provideContext(CompletionCallback callback) {
        reset();
        mCallback = callback;
        contextFlow();
    }

    @DebugLog
    private void contextFlow() {
        mCurrentAction = CurrentAction.CONTEXT;
        // The activity context, its home terminal, its carrier and the selected vehicle are
        // dereferenced without checks, so each must be non-null before provideContext is called.
        final String carrierName = mDriverContextModel.getDriverActivityContext()
                .getHomeTerminal().getCarrier().getCompanyName();
        final String usDotNumber = mDriverContextModel.getDriverActivityContext()
                .getHomeTerminal().getCarrier().getUsDotNumber();
        final TinyVehicle selectedVehicle = mDriverContextModel.getSelectedVehicle();
        final String vehicleUnitNumber = selectedVehicle.getName();
        final String vinNumber = selectedVehicle.getVin();
        final String timeZoneId = mDriverContextModel.getHomeTerminalTimeZone();
        // Continue with Context
        mSendTimeoutLimiter
                .setDisconnectLogMsg("DISCONNECTION R=\"TOO MANY CONTEXT TRIES\"")
                .setSendLogMsg(format("CONTEXT ON=%s CN=%s DOT=%s SDN=%s TR=%s PUN=%s VIN=%s TZ=%s",
                        // Fading out all the fields except `CN`, `DOT`, `PUN`, `VIN` and `TZ`
                        textValueWithQuotes(""),
                        textValueWithQuotes(carrierName),
                        textValueWithQuotes(usDotNumber),
                        textValueWithQuotes(""),
                        textValueWithQuotes(""),
                        textValueWithQuotes(vehicleUnitNumber),
                        textValueWithQuotes(vinNumber),
                        textValueWithQuotes(timeZoneId)))
                .setTimeoutLogMsg("CONTEXT TIMEOUT")
                .send(new ContextOutputMessage("",
                        carrierName,
                        usDotNumber,
                        "",
                        "",
                        vehicleUnitNumber,
                        vinNumber,
                        timeZoneId));
    }

    @DebugLog
    private void onCmvInputMessage(ContextInputMessage inputMessage) {
        // A context reply is handled only while the context flow is active; login and co-driver
        // flows ignore it.
        if (CurrentAction.CONTEXT != mCurrentAction) {
            return;
        }
        // Context Received
        mSendTimeoutLimiter.reset();
        if (!inputMessage.isSuccess()) {
            log("DISCONNECTION R=\"CONTEXT FAILED\"");
            // As in the other flows, a failed reply disconnects the device and leaves the callback
            // uncalled.
            mDisconnector.disconnect();
        } else {
            log("CONTEXT SUCCESS");
            mCallback.onComplete();
        }
    }

    @Override
    @DebugLog
    public final void reset() {
        // Clearing the action first makes late replies fall through their guards; removing all
        // Handler posts stops a queued delayed login from restarting a cancelled flow.
        mCurrentAction = CurrentAction.NONE;
        mCallback = null;
        mSendTimeoutLimiter.reset();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Every entry is tagged with the EVFE owner held in mOwner.
     */
    protected final void log(String msg) {
        mLogger.log(mOwner, msg);
    }

    /**
     * Builds the text with Utils.format and passes it to the single-string log.
     */
    protected final void log(String format, Object... args) {
        log(format(format, args));
    }
}
