/*
 * Recomputes the driver's hours counters about once a minute and posts a system notification when
 * a counter equals the selected alert lead time. observeCounterChanges reads the saved setting and
 * starts the timer. On each tick, updateCounters zips the common and affecting driver statuses
 * from StatusRepository, and calculateCounters turns them into timers through TimeEstimation at
 * the home-terminal time. checkViolationAlertsNotifications then compares each counter's main
 * score with the setting's duration. The alert setting and the CompositeDisposable are shared
 * across these steps, and clear() stops the timer and removes the notification.
 */
package com.selredex.repositories.alert;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.selredex.R;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.ViolationAlert;
import com.selredex.repositories.TimeEstimation;
import com.selredex.repositories.status.StatusRepository;
import com.selredex.ui.context.model.HOSCalculatorModelImpl;
import com.selredex.utils.CommonPreferences;
import com.selredex.utils.RxUtils;
import com.selredex.utils.TimeFormat;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.joda.time.DateTime;

import timber.log.Timber;

@ContextScope
public final class AlertRepositoryImpl implements AlertRepository {

    private final Context context;
    private final StatusRepository statusRepository;
    private final CommonPreferences commonPreferences;
    private final TimeEstimation timeCalculator;
    private final TimeFormat timeFormat;
    /**
     * The same id is used to create the channel and to build the notification, so the two have to
     * match.
     */
    private final String channelId = "alerts";
    /**
     * A fixed id means each notify replaces the earlier alert instead of adding another one, and
     * cancelNotification removes it by this id.
     */
    private final int alertNotificationId = 123;
    /**
     * Starts as NONE, so no alert fires until observeCounterChanges loads the preference or
     * onChangeViolationAlertPref sets a value.
     */
    private ViolationAlert violationAlertSetting = ViolationAlert.NONE;
    /**
     * Holds the timer subscription and each per-tick status query, so clear() can dispose all of
     * them at once while the container stays usable.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    AlertRepositoryImpl(Context context,
                        StatusRepository statusRepository,
                        CommonPreferences commonPreferences,
                        TimeEstimation timeCalculator,
                        TimeFormat timeFormat) {
        this.context = context;
        this.statusRepository = statusRepository;
        this.commonPreferences = commonPreferences;
        this.timeCalculator = timeCalculator;
        this.timeFormat = timeFormat;
    }

    @Override
    public ViolationAlert getViolationAlertPref() {
        return commonPreferences.getViolationAlert();
    }

    /**
     * Changes only the in-memory setting that the next tick reads; nothing is written to
     * CommonPreferences.
     */
    @Override
    public void onChangeViolationAlertPref(ViolationAlert violationAlert) {
        this.violationAlertSetting = violationAlert;
    }

    @Override
    public void showAlert() {
        showAlertNotification();
    }

    private void cancelNotification() {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // If the system returns no notification service, there is nothing to cancel and the call
        // is skipped.
        if (notificationManager == null) return;
        notificationManager.cancel(alertNotificationId);
    }

    private void showAlertNotification() {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) return;

        // On Android O and later the channel has to exist before notify, or the system does not
        // show the notification.
        initChannels(notificationManager);

        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification_alert)
                .setContentTitle("Violation Alert")
                .setContentText("Your Counter is approaching expiration in!")
                .build();

        notificationManager.notify(alertNotificationId, notification);
    }

    @Override
    public void observeCounterChanges() {
        // Reloads the stored preference, so a restart replaces any value that was set only in
        // memory.
        violationAlertSetting = getViolationAlertPref();
        // Disposes any earlier timer and pending queries, so calling this again does not start a
        // second timer.
        disposables.clear();
        // The first tick comes after 1 second and later ticks every 60 seconds, on RxJava's
        // computation scheduler.
        disposables.add(Observable
                .interval(1, 60, TimeUnit.SECONDS)
                .subscribe(tick -> {
                    updateCounters();
                    Timber.d("AlertRepository | tick = %s", tick);
                }, throwable -> Timber.e(throwable, "AlertRepository")));
    }

    @Override
    public void clear() {
        disposables.clear();
        cancelNotification();
    }

    private void updateCounters() {
        // zip waits for both status lists. An error from either query goes to Timber::e, and that
        // tick raises no alert.
        disposables.add(Single
                .zip(statusRepository.getAllCommonDriverStatuses(),
                        statusRepository.getAllAffectsDriverStatuses(),
                        HOSCalculatorModelImpl.StatusHolder::new)
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(this::calculateCounters, Timber::e));
    }

    private void calculateCounters(HOSCalculatorModelImpl.StatusHolder sh) {
        // The counters are measured up to the current time in the home terminal's zone, as
        // TimeFormat supplies it.
        DateTime now = timeFormat.getHomeTerminalNow();
        checkViolationAlertsNotifications(timeCalculator.calculateTimers(sh.getDriverStatusList(), sh.getAffectEventsList(), now));
    }

    private void checkViolationAlertsNotifications(TimeEstimation.CountersHolder c) {
        // NONE skips the check entirely.
        switch (violationAlertSetting) {
            case NONE:
                break;
            case MIN_15:
            case MIN_30:
            case MIN_45:
            case HOUR_1:
            case HOUR_2:
                int breakScore = c.breakCounter.getMainScore();
                int driveScore = c.driveCounter.getMainScore();
                int shiftScore = c.shiftCounter.getMainScore();
                int cycleScore = c.cycleCounter.getMainScore();
                // The test is exact equality, not a threshold. The alert fires only when one of
                // the four main scores equals this duration at the moment of a tick.
                int alertedDuration = violationAlertSetting.getViolationAlertDuration();

                if (alertedDuration == breakScore ||
                        alertedDuration == driveScore ||
                        alertedDuration == shiftScore ||
                        alertedDuration == cycleScore) {
                    showAlertNotification();
                }
                break;
        }
    }

    /***
     * Notification preparation
     */

    private void initChannels(NotificationManager notificationManager) {
        // Channels only exist from Android O on. On earlier versions NotificationCompat ignores
        // the channel id, so there is nothing to create.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
        // The channel is looked up first so it is created only once; later calls reuse the
        // registered channel.
        if (channel == null) {
            channel = new NotificationChannel(channelId, "SelreDex", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Violation Alerts");
            notificationManager.createNotificationChannel(channel);
        }
    }
}
