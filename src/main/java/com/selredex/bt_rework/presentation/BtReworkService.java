/*
 * Runs as a started foreground service that links the Bluetooth protocol layer to the rest of the
 * app. onCreate injects dependencies, registers listeners on the connection and the event fetcher,
 * and subscribes to driver-context streams; onStartCommand posts the foreground notification;
 * onDestroy undoes the registrations and disposes the subscriptions. Connection and fetching
 * callbacks become connection-status changes, published through the action handler and stamped
 * with home-terminal time. While a device is connected, each device-state update that has data is
 * saved as a vehicle context record and also logged to file.
 */
package com.selredex.bt_rework.presentation;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.selredex.R;
import com.selredex.bt_rework.entities.device_state.DeviceState;
import com.selredex.bt_rework.entities.driver_context_to_eld_provider.DriverContextToEldProvider;
import com.selredex.bt_rework.entities.event.EventFetcher;
import com.selredex.bt_rework.protocol.ProtocolOrchestrator;
import com.selredex.bt_rework.protocol.transport.ProtocolConnection;
import com.selredex.data.db.VehicleContextDao;
import com.selredex.di.ComponentManager;
import com.selredex.models.EldConnectionStatus;
import com.selredex.models.vehicle.VehicleContext;
import com.selredex.repositories.event.EventRepository;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.event_handling.ActionHandler;
import com.selredex.utils.RxUtils;
import com.selredex.utils.TimeFormat;

import hugo.weaving.DebugLog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import timber.log.Timber;

public final class BtReworkService extends Service {
    /**
     * The same id names the channel in initChannels and in the notification builder, so the two
     * must stay equal; NOTIFICATION_ID is the separate int id that startForeground uses.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "1234";
    private static final int NOTIFICATION_ID = 1234;
    @Inject
    protected DeviceState deviceState;
    @Inject
    protected ActionHandler actionHandler;
    @Inject
    protected VehicleContextDao vehicleContextDao;
    @Inject
    protected ProtocolConnection protocolConnection;
    @Inject
    protected ProtocolOrchestrator protocolOrchestrator;
    @Inject
    protected DriverContextModel driverContextModel;
    @Inject
    protected ProtocolOrchestrator mProtocolOrchestrator;
    @Inject
    protected EventFetcher eventFetcher;
    @Inject
    protected EventRepository eventRepository;
    @Inject
    protected DriverContextToEldProvider driverContextToEldProvider;
    @Inject
    protected TimeFormat timeFormat;
    /**
     * Holds the three context-change subscriptions made in subscribeContextChanges; onDestroy
     * clears it.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Switches the published status to the fetching variant while events are being fetched, and
     * back to plain connected when fetching finishes.
     */
    private final EventFetcher.EventFetcherListener eventFetcherListener = new EventFetcher.EventFetcherListener() {
        @DebugLog
        @Override
        public void onFetchingStarted() {
            actionHandler.publishConnectionStatusChange(EldConnectionStatus.getConnectedStatusFetchingState(timeFormat.getHomeTerminalNow()));
        }

        @DebugLog
        @Override
        public void onFetchingFinished() {
            actionHandler.publishConnectionStatusChange(EldConnectionStatus.getConnectedStatus(timeFormat.getHomeTerminalNow()));
        }
    };
    /**
     * The device-state listener is attached in onConnected and removed in onDisconnected, so
     * vehicle records are written only while a device is connected.
     */
    private final ProtocolConnection.ConnectionListener connectionListener = new ProtocolConnection.ConnectionListener() {
        @DebugLog
        @Override
        public void onConnected(String macAddress) {
            actionHandler.publishConnectionStatusChange(EldConnectionStatus.getConnectedStatus(timeFormat.getHomeTerminalNow()));
            deviceState.addDeviceStateUpdateListener(updateDeviceStateListener);
        }

        @DebugLog
        @Override
        public void onDisconnected(String macAddress) {
            actionHandler.publishConnectionStatusChange(EldConnectionStatus.getDisconnectedStatus(timeFormat.getHomeTerminalNow()));
            deviceState.removeDeviceStateUpdateListener(updateDeviceStateListener);
        }
    };
    /**
     * Ignores updates that arrive before the device state has data. Each record is stamped with
     * the home-terminal time and takes the currently selected vehicle and ELD as its targets. It
     * is then saved through the DAO and written to the event log file.
     */
    private final DeviceState.UpdateListener updateDeviceStateListener = () -> {
        if (deviceState != null && deviceState.hasData()) {
            VehicleContext vehicleDataPoint = new VehicleContext(timeFormat.getHomeTerminalNow(),
                    deviceState.getEngineHours(), deviceState.getOdometerInMiles(), deviceState.getLatitude(),
                    deviceState.getLongitude());
            vehicleDataPoint.vehicle.setTarget(driverContextModel.getSelectedVehicle());
            vehicleDataPoint.eld.setTarget(driverContextModel.getSelectedEld());
            vehicleContextDao.saveEntity(vehicleDataPoint);
            eventRepository.logSyncPointContextUpdatedToFile(vehicleDataPoint);
        }
    };
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection has to come before the registrations below, because they use the injected
        // fields.
        ComponentManager.getInstance().getServiceComponent().inject(this);
        protocolConnection.addConnectionListener(connectionListener);
        eventFetcher.addEventFetcherListener(eventFetcherListener);
        subscribeContextChanges();
    }

    @DebugLog
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Creates the channel before the notification is built; on API levels below O the compat
        // builder ignores the channel id.
        initChannels(this);
        Notification notification = new NotificationCompat.Builder(this.getApplicationContext(), NOTIFICATION_CHANNEL_ID).setSmallIcon(R.drawable.ic_notification_alert).setContentTitle("SelreDex bluetooth service").build();
        startForeground(NOTIFICATION_ID, notification);
        // START_NOT_STICKY means that if the system kills the process, the service is not
        // recreated until something starts it again.
        return START_NOT_STICKY;
    }

    private void initChannels(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O onward. Creating a channel with an id
        // that already exists does not add a second one, so calling this on every start command is
        // fine.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || notificationManager == null) {
            return;
        }
        String channelName = "SelreDex channel";
        NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(channelName);
        notificationManager.createNotificationChannel(channel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        protocolConnection.removeConnectionListener(connectionListener);
        eventFetcher.removeEventFetcherListener(eventFetcherListener);
        // Also removed here, because the listener stays attached after onConnected until
        // onDisconnected runs, which may not happen before the service is destroyed.
        deviceState.removeDeviceStateUpdateListener(updateDeviceStateListener);
        ComponentManager.getInstance().releaseServiceComponent();
        // clear() disposes every held subscription and leaves the container usable.
        compositeDisposable.clear();
    }

    private void subscribeContextChanges() {
        // All three streams are observed through RxUtils.applyAsyncSchedulers. Errors are only
        // logged through Timber, and an error still ends that stream's subscription.
        addDisposable(actionHandler.getDriverContextSubject()
                .compose(RxUtils.applyAsyncSchedulers())
                .subscribe(reasons -> {
                    Timber.d("DriverContextChanges");
                    if (reasons.isDriverFieldsChanged) {
                        Timber.d("Driver fields changed: TBD - apply for Eld.");
                    }
                    // The co-driver is sent to the ELD when either co-driver flag is set, but only
                    // if the provider reports that it is available.
                    if ((reasons.isSelectedCodriverFieldsChanged || reasons.isCoDriverDisappeared) && driverContextToEldProvider.isAvailable()) {
                        driverContextToEldProvider.provideCoDriver(() -> Timber.d("Co-Driver fields changed on Eld."));
                    }
                    if (reasons.isConnectedVehicleBecomeUnavailable) {
                        protocolConnection.setMacAddress(null);
                    }
                }, Timber::e));
        addDisposable(actionHandler.getHomeTerminalTimeZoneSubject()
                .compose(RxUtils.applyAsyncSchedulers())
                .subscribe(s -> {
                    Timber.d("HomeTerminalTimeZone changed to: %s", s);
                    // Needs both an available provider and a selected vehicle; in any other case
                    // the zone change is only logged.
                    if (driverContextToEldProvider.isAvailable() && driverContextModel.getSelectedVehicle() != null) {
                        driverContextToEldProvider.provideContext(() -> Timber.d("Apply HT TZ change for Eld."));
                    }
                }, Timber::e));
        addDisposable(actionHandler.getCoDriverSelectedSubject()
                .compose(RxUtils.applyAsyncSchedulers())
                .subscribe(b -> {
                    Timber.d("CoDriver Selection changed");
                    if (driverContextToEldProvider.isAvailable()) {
                        driverContextToEldProvider.provideCoDriver(() -> Timber.d("Apply CoDriver Selection change for Eld."));
                    }
                }, Timber::e));
    }

    /**
     * Every subscription passes through here, so onDestroy can dispose it.
     */
    private void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

}
