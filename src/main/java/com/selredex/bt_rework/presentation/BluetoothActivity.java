/*
 * Screen that connects to one of two fixed Bluetooth devices, shows their live state and tracks
 * firmware updates. On start it checks for an adapter, asks the user to enable Bluetooth and
 * requests the coarse location permission, closing through a dialog if any step is refused.
 * Tapping a device row restarts BtReworkService and hands that row's MAC address to the shared
 * ProtocolConnection. Its listener colours the rows, updates the status line and starts or stops a
 * Handler loop that prints DeviceState. Firmware views follow FirmwareUpdater callbacks plus one
 * poll on start, and both listeners live only between onStart and onStop.
 */
package com.selredex.bt_rework.presentation;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selredex.R;
import com.selredex.bt_rework.entities.device_state.DeviceState;
import com.selredex.bt_rework.entities.firmware_updater.FirmwareUpdater;
import com.selredex.bt_rework.protocol.ProtocolOrchestrator;
import com.selredex.bt_rework.protocol.transport.DeviceDisconnector;
import com.selredex.bt_rework.protocol.transport.ProtocolConnection;
import com.selredex.bt_rework.protocol.utils.Utils;
import com.selredex.bt_rework.utils.permissions.IPermissionHelper;
import com.selredex.ui.base.EmptyPresenter;
import com.selredex.ui.context.DriverContextActivity;
import com.selredex.ui.context.di.DriverContextComponent;

import hugo.weaving.DebugLog;

import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public final class BluetoothActivity extends DriverContextActivity<EmptyPresenter> {
    /**
     * Request code for the system enable-Bluetooth prompt, matched in onActivityResult.
     */
    private static final int CODE_BT_ENABLE = 1000;
    /**
     * Request code passed to the permission helper and matched again in mPermissionCallback.
     */
    private static final int CODE_BT_PERMISSION = 1001;
    /**
     * Each refresh posts the next one after this delay, so the state text changes about once per
     * interval while connected.
     */
    private static final int INTERVAL_DEVICE_STATE = 1000; // ms

    /**
     * Colour swatch for the first row: opaque red (0xffff0000) when not connected, opaque green
     * (0xff00ff00) when its address is the connected one.
     */
    @BindView(R.id.vDevice1Status)
    View vDevice1Status;
    @BindView(R.id.vDevice2Status)
    View vDevice2Status;
    /**
     * Holds the first device's MAC address, and its text is also the key compared against
     * addresses reported by the connection.
     */
    @BindView(R.id.tvDevice1Mac)
    TextView tvDevice1Mac;
    @BindView(R.id.tvDevice2Mac)
    TextView tvDevice2Mac;
    @BindView(R.id.pbBtWorkIndicator_AB)
    ProgressBar pbBtWorkIndicator;
    @BindView(R.id.tvBtStatus_AB)
    TextView tvBtStatus;
    @BindView(R.id.tvDeviceState)
    TextView tvDeviceState;
    /**
     * Visible only while the updater reports the firmware as ready to apply.
     */
    @BindView(R.id.btnFirmwareApply)
    Button btnFirmwareApply;
    @BindView(R.id.tvFirmwareUpdateProgress)
    TextView tvFirmwareUpdateProgress;
    @BindView(R.id.pbFirmwareUpdateProgress)
    ProgressBar pbFirmwareUpdateProgress;
    @BindView(R.id.rlFirmwareUpdate)
    RelativeLayout rlFirmwareUpdate;

    /**
     * Fields are protected so the members injector in this package can assign them directly when
     * injectSelf runs.
     */
    @Inject
    protected IPermissionHelper mPermissionHelper;
    @Inject
    protected ProtocolOrchestrator mProtocolOrchestrator;
    @Inject
    protected ProtocolConnection mProtocolConnection;
    @Inject
    protected DeviceDisconnector mDeviceDisconnector;
    @Inject
    protected DeviceState mDeviceState;
    @Inject
    protected FirmwareUpdater mFirmwareUpdater;

    /**
     * Created while the activity is constructed on the main thread, so the posted state refresh
     * runs there and may touch views.
     */
    private final Handler mHandler = new Handler();

    /**
     * Routes permission results by request code, and results for any other code are ignored.
     * Reached through mPermissionHelper from onRequestPermissionsResult.
     */
    private final IPermissionHelper.Callback mPermissionCallback = (permission, requestCode, granted) -> {
        switch (requestCode) {
            case CODE_BT_PERMISSION:
                requestBtPermissionResult(granted);
                break;
        }
    };

    /**
     * Reacts to connection changes from the shared ProtocolConnection. It is registered in onStart
     * and removed in onStop.
     */
    private final ProtocolConnection.ConnectionListener mConnectionListener = new ProtocolConnection.ConnectionListener() {
        @Override
        @DebugLog
        public void onConnected(String macAddress) {
            setStatusText("Connected: " + macAddress);
            hideBtWorkIndicator();

            // StringUtils.equals compares the reported address with the row text as CharSequences
            // and tolerates null. An address that matches neither row only changes the status
            // line.
            if (StringUtils.equals(macAddress, tvDevice1Mac.getText())) {
                vDevice1Status.setBackgroundColor(0xff00ff00);
            } else if (StringUtils.equals(macAddress, tvDevice2Mac.getText())) {
                vDevice2Status.setBackgroundColor(0xff00ff00);
            }

            // Starts the once-a-second device state refresh; the runnable reposts itself until
            // onDisconnected or onStop removes it.
            scheduleDeviceState();
        }

        @DebugLog
        @Override
        public void onDisconnected(String macAddress) {
            setStatusText("Disconnected: " + macAddress);
            hideBtWorkIndicator();

            if (StringUtils.equals(macAddress, tvDevice1Mac.getText())) {
                vDevice1Status.setBackgroundColor(0xffff0000);
            } else if (StringUtils.equals(macAddress, tvDevice2Mac.getText())) {
                vDevice2Status.setBackgroundColor(0xffff0000);
            }

            // Ends the refresh loop, so the last state text stays on screen after a disconnect.
            unscheduleDeviceState();
        }
    };

    // Shows the current device state and reschedules itself
    private final Runnable mUpdateDeviceState = () -> {
        // Rebuilds the whole text from DeviceState on every tick. The MAC address is printed as
        // is, and the other values go through Utils.textValue.
        tvDeviceState.setText(String.format(Locale.US,
                "Device state:\n" +
                        "Mac address: %s\n" +
                        "Engine hours: %s\n" +
                        "Odometer in miles: %s\n" +
                        "Latitude: %s\n" +
                        "Longitude: %s\n" +
                        "Location: %s",
                mDeviceState.getMacAddress(),
                Utils.textValue(mDeviceState.getEngineHours()),
                Utils.textValue(mDeviceState.getOdometerInMiles()),
                Utils.textValue(mDeviceState.getLatitude()),
                Utils.textValue(mDeviceState.getLongitude()),
                Utils.textValue(mDeviceState.getLocation())
        ));

        scheduleDeviceState();
    };

    /**
     * Drives the firmware views from updater events. State that changed before this listener was
     * added is covered by updateFirmwareUpdateUi.
     */
    private final FirmwareUpdater.FirmwareUpdateListener mFirmwareUpdateListener = new FirmwareUpdater.FirmwareUpdateListener() {
        @DebugLog
        @Override
        public void onFirmwareUpdateBegin() {
            // On begin, the progress views are shown and the apply button is hidden until
            // readiness is reported.
            tvFirmwareUpdateProgress.setVisibility(View.VISIBLE);
            pbFirmwareUpdateProgress.setVisibility(View.VISIBLE);
            btnFirmwareApply.setVisibility(View.GONE);
        }

        @DebugLog
        @Override
        public void onFirmwareUpdateProgress(long progress, long max) {
            // Example: progress 512 with max 2048 shows "512/2048" and leaves the bar at max 2048,
            // progress 512.
            tvFirmwareUpdateProgress.setText(progress + "/" + max);

            // The bar's maximum is reset only when the reported maximum changes, so repeated ticks
            // with the same max only move the progress.
            if (pbFirmwareUpdateProgress.getMax() != (int) max) {
                pbFirmwareUpdateProgress.setMax((int) max);
            }

            pbFirmwareUpdateProgress.setProgress((int) progress);
        }

        @DebugLog
        @Override
        public void onFirmwareUpdateReadyToApply() {
            // Leaves the progress views as they are and only reveals the apply button.
            btnFirmwareApply.setVisibility(View.VISIBLE);
        }

        @DebugLog
        @Override
        public void onFirmwareUpdateEnd() {
            // On end, every firmware view is hidden, matching the idle branch of
            // updateFirmwareUpdateUi.
            tvFirmwareUpdateProgress.setVisibility(View.GONE);
            pbFirmwareUpdateProgress.setVisibility(View.GONE);
            btnFirmwareApply.setVisibility(View.GONE);
        }
    };

    public static BluetoothActivity create() {
        return new BluetoothActivity();
    }

    @Override
    protected void injectSelf(DriverContextComponent applicationComponent) {
        applicationComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bluetooth;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets up the device rows once. Later connection changes recolour them through
        // mConnectionListener.
        prepareDeviceViews();
    }

    @DebugLog
    @Override
    protected void onStart() {
        super.onStart();

        // The adapter, enable and permission checks run again on every start of the screen.
        checkBtAdapter();

        mProtocolConnection.addConnectionListener(mConnectionListener);

        // onStop removed the refresh loop, so it is restarted here when a connection already
        // exists.
        if (mProtocolConnection.isConnected()) {
            scheduleDeviceState();
        }

        // Syncs the firmware views with the updater's current state before live events start
        // arriving through the listener.
        updateFirmwareUpdateUi();

        mFirmwareUpdater.addFirmwareUpdateListener(mFirmwareUpdateListener);
    }

    @DebugLog
    @Override
    protected void onStop() {
        super.onStop();

        // Detaching both listeners and the refresh loop stops all updates to the views while the
        // screen is stopped.
        mProtocolConnection.removeConnectionListener(mConnectionListener);

        unscheduleDeviceState();

        mFirmwareUpdater.removeFirmwareUpdateListener(mFirmwareUpdateListener);
    }

    @DebugLog
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the enable-Bluetooth result is handled here, and every result still goes on to
        // super afterwards.
        switch (requestCode) {
            case CODE_BT_ENABLE:
                enableBtResult(resultCode, data);
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @DebugLog
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to the helper is what reaches mPermissionCallback and, from there,
        // requestBtPermissionResult.
        mPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @DebugLog
    private void prepareDeviceViews() {
        // Fixed addresses of the two selectable devices, used both as labels and as match keys.
        tvDevice1Mac.setText("D8:80:39:F3:98:DC");
        tvDevice2Mac.setText("D8:80:39:F1:5E:B0");
        // Both rows start red, and then the row matching the connection's current address, if any,
        // turns green. A null address matches neither row.
        vDevice1Status.setBackgroundColor(0xffff0000);
        vDevice2Status.setBackgroundColor(0xffff0000);

        if (StringUtils.equals(mProtocolConnection.getMacAddress(), tvDevice1Mac.getText())) {
            vDevice1Status.setBackgroundColor(0xff00ff00);
        } else if (StringUtils.equals(mProtocolConnection.getMacAddress(), tvDevice2Mac.getText())) {
            vDevice2Status.setBackgroundColor(0xff00ff00);
        }
    }

    @OnClick(R.id.btnDisconnect)
    void onClickDisconnect() {
        disconnectBt();
    }

    private void setStatusText(String text) {
        tvBtStatus.setText(text);
    }

    private void showBtWorkIndicator() {
        pbBtWorkIndicator.setVisibility(View.VISIBLE);
    }

    private void hideBtWorkIndicator() {
        pbBtWorkIndicator.setVisibility(View.GONE);
    }

    @DebugLog
    private void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @DebugLog
    private void showWarningDialog(String message) {
        // The dialog can't be cancelled, so it closes only through OK, which just dismisses it.
        new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setTitle("Error")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                }).show();
    }

    @DebugLog
    private void showInfoDialog(String message) {
        new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setTitle("Info")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                }).show();
    }

    @DebugLog
    private void showFinishDialog(String message) {
        // The dialog can't be cancelled, and its OK button ends the activity. It is used when
        // Bluetooth or the permission is refused.
        new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setTitle("Error")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    finish();
                }).show();
    }

    @DebugLog
    private void checkBtAdapter() {
        // A null default adapter means the device has no Bluetooth, so the screen closes at once.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            showToastMessage("No bt adapter on device");
            finish();
            return;
        }

        // A disabled adapter goes through the system prompt first. The permission request then
        // follows from enableBtResult once the user agrees.
        if (!adapter.isEnabled()) {
            enableBt();
        } else {
            checkBtPermission();
        }
    }

    @DebugLog
    private void enableBt() {
        Intent intentEnable = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(intentEnable, CODE_BT_ENABLE);
    }

    @DebugLog
    private void enableBtResult(int resultCode, Intent data) {
        // Any result other than RESULT_OK, including a cancelled prompt, ends with the finish
        // dialog.
        if (resultCode != RESULT_OK) {
            showFinishDialog("You should enable bluetooth");
        } else {
            checkBtPermission();
        }
    }

    @DebugLog
    private void checkBtPermission() {
        // The outcome comes back through mPermissionCallback under CODE_BT_PERMISSION.
        mPermissionHelper.requestPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION, CODE_BT_PERMISSION, mPermissionCallback);
    }

    @DebugLog
    private void requestBtPermissionResult(boolean granted) {
        // A grant needs no further step, while a refusal closes the screen through the finish
        // dialog.
        if (!granted) {
            showFinishDialog("You should grant bluetooth permission");
        }
    }

    @OnClick(R.id.llDevice1)
    void onClickDevice1() {
        // BtReworkService is stopped before it is started, so it begins again for the newly chosen
        // device. The spinner stays until the listener reports a connect or disconnect.
        stopService();

        startService();

        showBtWorkIndicator();

        setStatusText("Connecting: " + tvDevice1Mac.getText());

        // Setting the address on the shared connection is the step that selects the device, and
        // the listener reports the outcome.
        mProtocolConnection.setMacAddress(tvDevice1Mac.getText().toString());
    }

    @OnClick(R.id.llDevice2)
    void onClickDevice2() {
        stopService();

        startService();

        showBtWorkIndicator();

        setStatusText("Connecting: " + tvDevice2Mac.getText());

        mProtocolConnection.setMacAddress(tvDevice2Mac.getText().toString());
    }

    @DebugLog
    private void disconnectBt() {
        // The service is stopped in both branches below.
        stopService();

        // When connected, the disconnector does the work and onDisconnected later hides the
        // spinner. Otherwise there is nothing to disconnect, so only the chosen address is
        // cleared.
        if (mProtocolConnection.isConnected()) {
            showBtWorkIndicator();

            mDeviceDisconnector.disconnect();
        } else {
            mProtocolConnection.setMacAddress(null);
        }
    }

    private void startService() {
        Intent intent = new Intent(this, BtReworkService.class);
        startService(intent);
    }

    private void stopService() {
        Intent intent = new Intent(this, BtReworkService.class);
        stopService(intent);
    }

    private void scheduleDeviceState() {
        // A single delayed post; the refresh runnable posts itself again, which turns this into a
        // repeating loop.
        mHandler.postDelayed(mUpdateDeviceState, INTERVAL_DEVICE_STATE);
    }

    private void unscheduleDeviceState() {
        // Removes any pending refresh, which ends the loop.
        mHandler.removeCallbacks(mUpdateDeviceState);
    }

    @DebugLog
    private void updateFirmwareUpdateUi() {
        // There are three states. While updating, live counts show and apply is hidden; when ready
        // to apply, the progress views and the apply button show; otherwise all three are hidden.
        if (mFirmwareUpdater.isUpdating()) {
            tvFirmwareUpdateProgress.setVisibility(View.VISIBLE);
            tvFirmwareUpdateProgress.setText(mFirmwareUpdater.getProgress() + "/" + mFirmwareUpdater.getMax());

            pbFirmwareUpdateProgress.setVisibility(View.VISIBLE);
            if (pbFirmwareUpdateProgress.getMax() != (int) mFirmwareUpdater.getMax()) {
                pbFirmwareUpdateProgress.setMax((int) mFirmwareUpdater.getMax());
            }

            pbFirmwareUpdateProgress.setProgress((int) mFirmwareUpdater.getProgress());
            btnFirmwareApply.setVisibility(View.GONE);
        } else {
            if (mFirmwareUpdater.isReadyToApply()) {
                tvFirmwareUpdateProgress.setVisibility(View.VISIBLE);
                pbFirmwareUpdateProgress.setVisibility(View.VISIBLE);
                btnFirmwareApply.setVisibility(View.VISIBLE);
            } else {
                tvFirmwareUpdateProgress.setVisibility(View.GONE);
                pbFirmwareUpdateProgress.setVisibility(View.GONE);
                btnFirmwareApply.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.btnFirmwareApply)
    void onClickBtnFirmwareApply() {
        // Readiness is checked again on click, so a press after the updater has left the ready
        // state does nothing.
        if (mFirmwareUpdater.isReadyToApply()) {
            mFirmwareUpdater.applyFirmware();
        }
    }
}
