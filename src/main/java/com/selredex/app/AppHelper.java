/*
 * Runs the app's long-lived background jobs for a logged-in context: sync-point, driver-location
 * and event uploads, DVIR synchronization gated on internet reachability, the login event and
 * violation alert observation. Each start method cancels the previous run of the same job through
 * removeDisposable, subscribes anew and records the subscription in one shared
 * CompositeDisposable, while boolean flags tell callers whether a job is in flight. cleanOnLogout
 * resets those flags, clears the composite and stops alerts and context updates, so the start
 * methods can be called again for the next session.
 */
package com.selredex.app;

import com.selredex.beta.context.UpdateContextModel;
import com.selredex.di.scopes.ContextScope;
import com.selredex.repositories.alert.AlertRepository;
import com.selredex.repositories.event.EventRepository;
import com.selredex.repositories.inspection.InspectionRepository;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.utils.RxUtils;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.InternetObservingSettings;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.HttpUrl;
import timber.log.Timber;

@ContextScope
public final class AppHelper {

    private final UpdateContextModel updateContextModel;
    private final AlertRepository alertRepository;

    /**
     * Field-injected after construction, so it is null inside the constructor and stays null if
     * the instance is built without members injection; logNetworkConnectivityChangeToFile checks
     * for that.
     */
    @Inject
    DriverContextModel driverContextModel;

    @Inject
    ILogFileService logFileService;

    /**
     * Holds every active subscription; addDisposable swaps in a fresh one once this has been
     * disposed.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private Disposable syncPointUploadDisposable;
    private Disposable synchronizationForDvirDisposable;
    private Disposable connectivityDisposable;
    private Disposable eventDataCloudUpload;
    /**
     * A nested composite, so the location stream and the history uploads it triggers are cancelled
     * together by removing this single entry.
     */
    private CompositeDisposable driverLocationUploadDisposable;
    /**
     * Keeps at most one history upload running; each new location result checks it before starting
     * another.
     */
    private boolean isDriverLocationHistoryUploading = false;
    /**
     * Set true on start and cleared only on error, so after successful results it stays true.
     */
    private boolean isDriverLocationUploadingStarted;
    private boolean isSyncPointUploadingStarted;
    private boolean isEventDataCloudUpload;

    @Inject
    public AppHelper(AlertRepository alertRepository, UpdateContextModel updateContextModel) {
        this.alertRepository = alertRepository;
        this.updateContextModel = updateContextModel;
        this.isEventDataCloudUpload = false;
    }

    /**
     * Removing the old subscription from the composite also disposes it, because
     * CompositeDisposable.remove disposes what it removes, so a restart cancels the previous run.
     */
    public void startSyncPointUploading(EventRepository eventRepository) {
        isSyncPointUploadingStarted = true;
        removeDisposable(syncPointUploadDisposable);
        // The flag is cleared on the first emitted result or on error, not on completion, so it
        // reports only whether the first upload is still pending.
        syncPointUploadDisposable = eventRepository
                .startSyncPointUpload()
                .compose(RxUtils.applyFlowableAsyncSchedulers())
                .subscribe(
                        result -> isSyncPointUploadingStarted = false,
                        err -> {
                            Timber.e(err);
                            isSyncPointUploadingStarted = false;
                        }
                );
        addDisposable(syncPointUploadDisposable);
    }

    /**
     * Example: three quick location results while a history upload is still in flight start no
     * extra history uploads; the first result after it finishes or fails starts one.
     */
    public void startDriverLocationUploading(EventRepository eventRepository) {
        isDriverLocationUploadingStarted = true;
        // Disposes the previous nested composite, which cancels both the old location stream and
        // any history upload it started.
        removeDisposable(driverLocationUploadDisposable);
        driverLocationUploadDisposable = new CompositeDisposable();
        driverLocationUploadDisposable.add(eventRepository
                .startDriverLocationUpload()
                .subscribe(
                        result -> {
                            Timber.d("SyncPoint Uploaded | OK %s", result);
                            if (!isDriverLocationHistoryUploading) {
                                isDriverLocationHistoryUploading = true;
                                driverLocationUploadDisposable.add(eventRepository
                                        .tryUploadDriverLocationHistory()
                                        .subscribe(
                                                () -> {
                                                    Timber.d("SyncPoint History Uploaded OK");
                                                    isDriverLocationHistoryUploading = false;
                                                },
                                                err -> {
                                                    isDriverLocationHistoryUploading = false;
                                                    Timber.e(err);
                                                }
                                        )
                                );
                            }
                        },
                        err -> {
                            Timber.d("SyncPoint Uploaded | FAIL | %s", err.getMessage());
                            isDriverLocationUploadingStarted = false;
                        }
                )
        );
        addDisposable(driverLocationUploadDisposable);
    }

    /**
     * The flag stays true from subscription until the upload completes or fails.
     */
    public void startEventDataCloudUpload(EventRepository eventRepository) {
        isEventDataCloudUpload = true;
        removeDisposable(eventDataCloudUpload);
        eventDataCloudUpload = eventRepository
                .uploadEventsToCloud()
                .compose(RxUtils.applyCompletableAsyncSchedulers())
                .subscribe(
                        () -> {
                            isEventDataCloudUpload = false;
                            Timber.d("EventDataCloudUpload | OK");
                        },
                        err -> {
                            isEventDataCloudUpload = false;
                            Timber.d("EventDataCloudUpload | FAIL | %s", err.getMessage());
                        }
                );
        addDisposable(eventDataCloudUpload);
    }

    /**
     * Loads DVIR reports for the shift-day range, hands the list to storeReports, then logs once
     * storing completes; an error in loading or storing ends the chain without the log.
     */
    private Completable syncReportsAndSignatures(InspectionRepository inspectionRepository) {
        return inspectionRepository.loadDvirReportsByShiftDays()
                .flatMapCompletable(inspectionRepository::storeReports)
                .andThen(Completable.fromAction(() ->
                        Timber.d("DVIR reports loaded | OK")
                ));
    }

    public void startObserveViolationAlerts() {
        alertRepository.observeCounterChanges();
    }

    /**
     * Two modes: if the connectivity observer is already running, a sync starts at once unless one
     * is in flight; otherwise the observer is started and each reachable signal starts a sync
     * under the same rule.
     */
    public void startSynchronizationForDvir(InspectionRepository inspectionRepository) {
        if (connectivityDisposable != null && !connectivityDisposable.isDisposed()) {
            // A completed Completable subscription reports isDisposed() as true, so a new sync
            // starts only after the previous one finished or failed.
            if (synchronizationForDvirDisposable == null || synchronizationForDvirDisposable.isDisposed()) {
                removeDisposable(synchronizationForDvirDisposable);
                // delay postpones only the completion signal, so the DONE log appears 5 seconds
                // after storing finishes, while an error arrives without delay.
                synchronizationForDvirDisposable = inspectionRepository
                        .syncWithBackend()
                        .andThen(syncReportsAndSignatures(inspectionRepository))
                        .delay(5, TimeUnit.SECONDS)
                        .compose(RxUtils.applyCompletableAsyncSchedulers())
                        .subscribe(
                                () -> Timber.d("inspectionRepository.syncWithBackend DONE"),
                                Timber::e
                        );
                addDisposable(synchronizationForDvirDisposable);
            }
        } else {
            removeDisposable(connectivityDisposable);
            // The probe host comes from the selredex.server system property with a built-in
            // default, and the generate_204 path is resolved against it; port() yields the URL's
            // explicit port or the scheme default, 80 for http.
            HttpUrl probe = HttpUrl.get(System.getProperty("selredex.server", "http://clients3.google.com/")).resolve("generate_204");
            connectivityDisposable = ReactiveNetwork
                    .observeInternetConnectivity(InternetObservingSettings.builder().host(probe.toString()).port(probe.port()).build())
                    .compose(RxUtils.applyAsyncSchedulers())
                    .onErrorResumeNext(err -> {
                        Timber.e(err);
                        return Observable.just(false);
                    })
                    .subscribe(
                            result -> {
                                logNetworkConnectivityChangeToFile(result);
                                // Only a true value with no sync in flight starts a sync; false
                                // values are only logged.
                                if (result && (synchronizationForDvirDisposable == null || synchronizationForDvirDisposable.isDisposed())) {
                                    synchronizationForDvirDisposable = inspectionRepository
                                            .syncWithBackend()
                                            .andThen(syncReportsAndSignatures(inspectionRepository))
                                            .delay(5, TimeUnit.SECONDS)
                                            .compose(RxUtils.applyCompletableAsyncSchedulers())
                                            .subscribe(
                                                    () -> Timber.d("inspectionRepository.syncWithBackend DONE"),
                                                    Timber::e
                                            );
                                    addDisposable(synchronizationForDvirDisposable);
                                }
                            },
                            Timber::e
                    );
            addDisposable(connectivityDisposable);
        }
    }

    /**
     * Always logs to Timber; the file gets a tab-separated INET line under the APK tag only when
     * the context model is injected and reports logs enabled.
     */
    private void logNetworkConnectivityChangeToFile(boolean connected) {
        Timber.d("isConnectedToInternet = %s", connected);
        if (driverContextModel == null) {
            return;
        }
        if (!driverContextModel.isLogsEnabled()) {
            return;
        }
        String logText = "INET\t" + (connected ? "CONNECTED" : "DISCONNECTED");
        logFileService.logMessage("APK", logText);
    }

    public boolean isEventDataCloudUpload() {
        return isEventDataCloudUpload;
    }

    /**
     * The subscription is tracked only so cleanOnLogout can cancel it; failures are logged, not
     * passed on.
     */
    public void emmitLoginEvent(EventRepository eventRepository) {
        addDisposable(eventRepository
                .emmitLoginEvent()
                .compose(RxUtils.applyCompletableAsyncSchedulers())
                .subscribe(
                        () -> Timber.d("emmitLoginEvent | OK"),
                        err -> Timber.d("emmitLoginEvent | FAIL | %s", err.getMessage())
                )
        );
    }

    /**
     * Adding to a disposed CompositeDisposable disposes the item at once, hence the swap to a
     * fresh container first.
     */
    private void addDisposable(Disposable disposable) {
        if (disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * The null checks let callers pass a job field that was never started.
     */
    private void removeDisposable(Disposable disposable) {
        if (disposables == null) return;
        if (disposables.isDisposed()) return;
        if (disposable == null) return;
        disposables.remove(disposable);
    }

    /**
     * Nothing runs until the returned Completable is subscribed. clear() disposes every tracked
     * job but keeps the container usable, unlike dispose(), so later start calls reuse it.
     */
    public Completable cleanOnLogout() {
        return Completable.fromAction(() -> {
                    isSyncPointUploadingStarted = false;
                    isDriverLocationHistoryUploading = false;
                    isDriverLocationUploadingStarted = false;
                    isEventDataCloudUpload = false;
                    alertRepository.clear();
                    disposables.clear();
                    updateContextModel.cancelUpdating();
                    Timber.d("cleanOnLogout | OK");
                }
        );
    }

    public boolean isDriverLocationUploadingStarted() {
        return isDriverLocationUploadingStarted;
    }

    public boolean isSyncPointUploadingStarted() {
        return isSyncPointUploadingStarted;
    }

    public void scheduleContextsUpdate() {
        Timber.d("App helper | scheduleUpdate if need");
        updateContextModel.scheduleUpdate();
    }

}
