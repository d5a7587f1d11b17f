/*
 * Acts as one shared event hub, giving each kind of app signal its own RxJava BehaviorSubject:
 * connection status, firmware progress, driving-screen actions, time zone, driver context and
 * co-driver choice. Publish methods push a value with onNext and getters hand out the subject, so
 * producers and consumers never reference each other. A BehaviorSubject replays its latest value
 * to each new subscriber, so a late subscriber still sees the current state. None of the subjects
 * is created with a start value, so nothing arrives before the first publish.
 */
package com.selredex.ui.event_handling;

import com.selredex.beta.context.ContextsChangeReasons;
import com.selredex.models.EldConnectionStatus;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * The singleton scope matters, because publishers and subscribers see each other's values only
 * when they hold the same instance.
 */
@Singleton
public final class ActionHandler {

    private final BehaviorSubject<String> openDrivingScreenSubject = BehaviorSubject.create();
    private final BehaviorSubject<Integer> flashingProgressSubject = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> firmwareReadyToApplySubject = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> firmwareReadyToUploadSubject = BehaviorSubject.create();

    private final BehaviorSubject<EldConnectionStatus> connectionStatusSubject = BehaviorSubject.create();

    private final BehaviorSubject<ContextsChangeReasons> driverContextSubject = BehaviorSubject.create();

    public final BehaviorSubject<String> getHomeTerminalTimeZoneSubject() {
        return homeTerminalTimeZoneSubject;
    }

    private final BehaviorSubject<String> homeTerminalTimeZoneSubject = BehaviorSubject.create();

    private final BehaviorSubject<Boolean> coDriverSelectedSubject = BehaviorSubject.create();

    @Inject
    public ActionHandler() {
    }

    public final void publishHomeTerminalTimeZoneChange(String homeTerminalTimeZone) {
        homeTerminalTimeZoneSubject.onNext(homeTerminalTimeZone);
    }

    final void publishOpenDrivingScreen() {
        // Opening and closing go through the same subject, so subscribers tell them apart only by
        // comparing the string, and a new subscriber receives whichever was sent last.
        openDrivingScreenSubject.onNext("com.selredex.open_driving_screen");

    }

    final void publishCloseDrivingScreen() {
        openDrivingScreenSubject.onNext("com.selredex.close_driving_screen");

    }


    public final BehaviorSubject<ContextsChangeReasons> getDriverContextSubject() {
        return driverContextSubject;
    }

    public Observable<String> getDrivingScreenActionSubject() {
        return openDrivingScreenSubject;
    }

    public void publishConnectionStatusChange(EldConnectionStatus status) {
        // status.toString() runs before onNext, so a null status throws here and nothing is
        // published.
        Timber.d("ActionHandler -> publishConnectionStatusChange = " + status.toString() + " |");
        connectionStatusSubject.onNext(status);
    }

    public BehaviorSubject<EldConnectionStatus> getConnectionStatusBehavior() {
        return connectionStatusSubject;
    }


    public BehaviorSubject<Integer> getFlashingProgressSubject() {
        return flashingProgressSubject;
    }

    public BehaviorSubject<Boolean> getFirmwareReadyToApplySubject() {
        return firmwareReadyToApplySubject;
    }

    public BehaviorSubject<Boolean> getFirmwareReadyToUploadSubject() {
        return firmwareReadyToUploadSubject;
    }

    public final void publishDriverContextChange(ContextsChangeReasons reason) {
        driverContextSubject.onNext(reason);
    }

    public void publishFlashingProgress(int progress) {
        flashingProgressSubject.onNext(progress);
    }

    public void publishFirmWareReadyToUpload(boolean readyForUpdate) {
        firmwareReadyToUploadSubject.onNext(readyForUpdate);
    }

    public void publishFirmWareReadyToApply(boolean readyToApply) {
        firmwareReadyToApplySubject.onNext(readyToApply);
    }

    /**
     * RxJava 2 subjects reject null, so passing a null Boolean throws instead of emitting.
     */
    public void publishCoDriverSelected(Boolean updateData) {
        coDriverSelectedSubject.onNext(updateData);
    }

    public BehaviorSubject<Boolean> getCoDriverSelectedSubject() {
        return coDriverSelectedSubject;
    }
}
