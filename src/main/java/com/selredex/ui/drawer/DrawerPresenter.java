/*
 * Runs the navigation drawer's logic for a logged-in driver. On attach it shows the driver's name,
 * loads the driver activity contexts when they are incomplete, and starts the background uploads
 * held by AppHelper. A subscription to ActionHandler's driver-context subject reacts to each
 * change by logging out, refreshing the name, asking for an APK update, or re-running the upload
 * start-up. Logout first stops the log service and the connection-change subscription. If
 * Bluetooth is connected, the server logout waits for LogoutConnectionListener to see the
 * disconnect; otherwise it runs at once.
 */
package com.selredex.ui.drawer;

import com.selredex.app.AppHelper;
import com.selredex.beta.bt.IBluetoothCompat;
import com.selredex.bt_rework.protocol.transport.ProtocolConnection;
import com.selredex.di.scopes.ContextScope;
import com.selredex.repositories.event.EventRepository;
import com.selredex.repositories.inspection.InspectionRepository;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.ui.base.error_handler.Consumer;
import com.selredex.ui.base.error_handler.DefaultErrorHandler;
import com.selredex.ui.base.error_handler.ErrorHandler;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.driver_activity.DriverActivityContextLoaderModel;
import com.selredex.ui.event_handling.ActionHandler;
import com.selredex.ui.event_handling.EventProcessor;
import com.selredex.ui.login.response_handler.ApkVersionErrorHandler;
import com.selredex.utils.RxUtils;
import com.selredex.utils.android_location.AndroidLocationProvider;

import javax.inject.Inject;

import timber.log.Timber;

@ContextScope
public final class DrawerPresenter extends DrawerContract.Presenter {

    private final DriverActivityContextLoaderModel driverActivityContextLoaderModel;
    private final AppHelper appHelper;
    private final ActionHandler actionHandler;
    private final ILogFileService logFileService;
    private final EventRepository eventRepository;
    private final InspectionRepository inspectionRepository;
    private final DriverContextModel driverContextModel;
    private final EventProcessor eventProcessor;

    private final IBluetoothCompat bluetoothCompat;
    /**
     * Set by each logout that finds Bluetooth connected, and removed from bluetoothCompat when the
     * logout request ends, whether it succeeds or fails.
     */
    private LogoutConnectionListener logoutConnectionListener;

    private final AndroidLocationProvider mAndroidLocationProvider;

    @Inject
    DrawerPresenter(
            DriverActivityContextLoaderModel driverActivityContextLoaderModel,
            AppHelper appHelper,
            ActionHandler actionHandler,
            EventRepository eventRepository,
            InspectionRepository inspectionRepository,
            DriverContextModel driverContextModel,
            EventProcessor eventProcessor,
            ILogFileService logFileService,
            IBluetoothCompat bluetoothCompat,
            AndroidLocationProvider androidLocationProvider) {
        this.driverActivityContextLoaderModel = driverActivityContextLoaderModel;
        this.appHelper = appHelper;
        this.actionHandler = actionHandler;
        this.logFileService = logFileService;
        this.eventRepository = eventRepository;
        this.inspectionRepository = inspectionRepository;
        this.driverContextModel = driverContextModel;
        this.eventProcessor = eventProcessor;
        this.bluetoothCompat = bluetoothCompat;
        this.mAndroidLocationProvider = androidLocationProvider;
    }

    /**
     * Nothing runs without tokens, so a logged-out user gets no subscriptions. The one-time setup
     * runs only on the first attach: the connection-change subscription, the context fetch or
     * scheduled refresh, and the event upload. The name display and the context subscription run
     * on every attach, reattaches included.
     */
    @Override
    protected void onMvpViewAttach(boolean firstAttach) {
        // Exit if user not logged in
        if (!driverContextModel.hasTokens()) {
            return;
        }

        if (firstAttach) {
            eventProcessor.subscribeForConnectionChanges();
            updateDrivingActivityContextIfNeeded();
            tryUploadEventsToCloud();
        }
        displayDriverName();

        subscribeContextChanges();
    }

    /**
     * Each flag in an emitted change is checked on its own, so one emission can trigger several
     * reactions. doOnContextsFetched runs for every emission, after the flag checks, and errors
     * are only logged with Timber.
     */
    private void subscribeContextChanges() {
        addDisposable(actionHandler.getDriverContextSubject()
                .compose(RxUtils.applyAsyncSchedulers())
                .subscribe(
                        it -> {
                            if (it.isCarrieDisappeared) performLogOut(true);
                            if (it.isDriverFieldsChanged) displayDriverName();
                            if (it.isApkVersionChanged)
                                processCommand(() -> getView().showUpdateApkDialog());
                            doOnContextsFetched();
                        },
                        Timber::e));
    }

    /**
     * Shows nothing unless both driver and user are present; for example, first name A, last name
     * B and username c give "A B (c)".
     */
    private void displayDriverName() {
        if (driverContextModel != null
                && driverContextModel.getDriver() != null
                && driverContextModel.getUser() != null) {
            final String displayName =
                    String.format(
                            "%s %s (%s)",
                            driverContextModel.getDriver().getFirstName(),
                            driverContextModel.getDriver().getLastName(),
                            driverContextModel.getUser().getUsername());
            processCommand(() -> getView().displayUserName(displayName));
        }
    }

    private boolean isAllContextsFetched() {
        return driverContextModel.hasAllNecessaryData();
    }

    /**
     * When contexts are already complete, only the periodic refresh is scheduled; otherwise a full
     * fetch runs, and the fetch schedules the refresh itself when it ends.
     */
    private void updateDrivingActivityContextIfNeeded() {
        if (!isAllContextsFetched()) {
            fetchAllContexts();
        } else {
            appHelper.scheduleContextsUpdate();
        }
    }

    /**
     * The upload flag guards this call so a repeat doesn't start the cloud upload twice;
     * doOnContextsFetched uses the same guard.
     */
    private void tryUploadEventsToCloud() {
        if (!appHelper.isEventDataCloudUpload()) {
            appHelper.startEventDataCloudUpload(eventRepository);
        }
    }

    @Override
    public void fetchAllContexts() {
        // Exceptions go to ApkVersionErrorHandler first, then to DefaultErrorHandler. The actions
        // of both handlers hide the progress bar shown below, as the success path does.
        ErrorHandler errorHandler = getErrorHandler();
        processCommand(() -> getView().changeProgressBarVisibility(true));
        // Before an error reaches the handler, the fetch is retried through
        // RxUtils.getRetryWithDelayFunction. Success and failure both end by scheduling the
        // periodic context update, so that schedule is set either way.
        addDisposable(
                driverActivityContextLoaderModel
                        .fetchDriverActivityContext()
                        .retryWhen(RxUtils.getRetryWithDelayFunction(1, 3000))
                        .compose(RxUtils.applyCompletableAsyncSchedulers())
                        .subscribe(
                                () -> {
                                    // The log service starts only after a successful fetch.
                                    logFileService.startLogService();
                                    doOnContextsFetched();
                                    processCommand(() -> getView().changeProgressBarVisibility(false));
                                    appHelper.scheduleContextsUpdate();
                                },
                                e -> {
                                    Timber.d(e);
                                    errorHandler.handleException(e);
                                    appHelper.scheduleContextsUpdate();
                                }));
    }

    /**
     * Each of the three uploads starts only if its flag says it is not already running, so
     * repeated calls don't start duplicates. DVIR synchronization and violation-alert observation
     * are started on every call, with no such check.
     */
    private void doOnContextsFetched() {
        if (!appHelper.isEventDataCloudUpload()) {
            appHelper.startEventDataCloudUpload(eventRepository);
        }
        if (!appHelper.isDriverLocationUploadingStarted()) {
            appHelper.startDriverLocationUploading(eventRepository);
        }
        if (!appHelper.isSyncPointUploadingStarted()) {
            appHelper.startSyncPointUploading(eventRepository);
        }
        appHelper.startSynchronizationForDvir(inspectionRepository);
        appHelper.startObserveViolationAlerts();
    }

    /**
     * Builds a new chain for each fetch, with ApkVersionErrorHandler as its head and
     * DefaultErrorHandler as its successor.
     */
    private ErrorHandler getErrorHandler() {
        ErrorHandler errorHandler = new ApkVersionErrorHandler(showUpdateApkDialogAction);
        errorHandler.setSuccessor(new DefaultErrorHandler(showErrorMessageAction));
        return errorHandler;
    }

    /**
     * Used by the APK-version handler: it hides the progress bar and shows the update dialog,
     * without using the throwable.
     */
    private Consumer<Throwable> showUpdateApkDialogAction =
            throwable -> {
                processCommand(() -> getView().changeProgressBarVisibility(false));
                processCommand(() -> getView().showUpdateApkDialog());
            };

    /**
     * Used by the default handler: it hides the progress bar and shows the given message.
     */
    private Consumer<String> showErrorMessageAction =
            errorMessage -> {
                processCommand(() -> getView().changeProgressBarVisibility(false));
                processCommand(() -> getView().showError(errorMessage));
            };

    /**
     * The log service and the connection-change subscription stop before Bluetooth is torn down.
     * With an open connection, the listener is registered before stopConnection so that its
     * disconnect callback, which runs logoutDriver, is not missed.
     */
    @Override
    public void performLogOut(boolean closeIfError) {
        logFileService.stopLogService();
        eventProcessor.unsubscribeFromConnectionChanges();
        if (bluetoothCompat.isConnected()) {
            logoutConnectionListener = new LogoutConnectionListener(closeIfError);
            bluetoothCompat.addConnectionListener(logoutConnectionListener);
            bluetoothCompat.stopConnection();
        } else {
            logoutDriver(closeIfError);
        }
    }

    /**
     * On success the view stops its service, completes the logout, and location updates are
     * disabled. On failure the listener is still removed, but the view is closed only when
     * closeIfError is true; otherwise the view is left as it is.
     */
    private void logoutDriver(boolean closeIfError) {
        addDisposable(
                driverActivityContextLoaderModel
                        .logout(closeIfError)
                        .compose(RxUtils.applyCompletableAsyncSchedulers())
                        .subscribe(
                                () -> {
                                    Timber.d("performLogOut | OK");
                                    bluetoothCompat.removeConnectionListener(logoutConnectionListener);
                                    processCommand(
                                            () -> {
                                                getView().stopService();
                                                getView().onUserLogOutDone();
                                                mAndroidLocationProvider.disable();
                                            });
                                },
                                e -> {
                                    Timber.d("performLogOut | FAIL | %s", e.getMessage());
                                    bluetoothCompat.removeConnectionListener(logoutConnectionListener);
                                    if (closeIfError) {
                                        processCommand(
                                                () -> {
                                                    getView().stopService();
                                                    getView().onUserLogOutDone();
                                                    mAndroidLocationProvider.disable();
                                                });
                                    }
                                }));
    }

    /**
     * Only the disconnect callback acts; it passes the stored closeIfError on to logoutDriver.
     */
    private final class LogoutConnectionListener implements ProtocolConnection.ConnectionListener {
        private boolean closeIfError;

        LogoutConnectionListener(boolean closeIfError) {
            this.closeIfError = closeIfError;
        }

        @Override
        public void onConnected(String mac) {
            // do nothing
        }

        @Override
        public void onDisconnected(String mac) {
            logoutDriver(closeIfError);
        }
    }
}
