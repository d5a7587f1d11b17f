/*
 * Repeatedly scans over Bluetooth LE for one device address and reports it through the listener.
 * startDiscovery stores the address and listener. A start runnable and a stop runnable then drive
 * a cycle on a main-looper handler: scan for INTERVAL, stop, wait INTERVAL, scan again, until a
 * match or stopDiscovery. Scan callbacks are posted to the same handler, so result handling, the
 * runnables and the failure path share one queue on the main thread. A match stops scanning,
 * cancels the pending stop, clears the address and listener, and then calls onFound.
 */
package com.selredex.bt_rework.protocol.transport.discovery;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.selredex.bt_rework.protocol.utils.ProtocolLogger;

import hugo.weaving.DebugLog;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public final class ProtocolDiscoveryImpl implements ProtocolDiscovery {

    /**
     * Milliseconds used both for each scan window and for the pause between windows, so one full
     * unsuccessful cycle lasts 10 s.
     */
    private static final int INTERVAL = 5 * 1000;

    /**
     * Main-looper handler that orders scan callbacks together with the scheduled start and stop
     * runnables; stopDiscovery empties its queue.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        @DebugLog
        public final void onScanResult(int callbackType, ScanResult result) {
            // Posting instead of handling inline means the result is checked in the same queue as
            // the start and stop runnables.
            mHandler.post(() -> processScanResult(result));
        }

        @Override
        @DebugLog
        public final void onBatchScanResults(List<ScanResult> results) {
            mHandler.post(() -> processScanResult(results));
        }

        @Override
        @DebugLog
        public final void onScanFailed(int errorCode) {
            // The integer code is turned into text by concatenation, so 2 becomes "2"; the private
            // onScanFailed logs it and schedules a retry after INTERVAL.
            mHandler.post(() -> ProtocolDiscoveryImpl.this.onScanFailed(errorCode + ""));
        }
    };
    private final ProtocolLogger mLogger;
    private DiscoveryListener mListener;
    private String mMac;
    /**
     * One scan window. If no adapter or LE scanner is available, the attempt counts as a failure
     * and is retried after INTERVAL; otherwise the stop runnable is scheduled INTERVAL later.
     */
    private Runnable mStartScanRunnable = () -> {
        log(String.format("DISCOVERY ADDR=\"%s\"", mMac));
        if (!startScan()) {
            onScanFailed("BT NOT ENABLED");
            return;
        }
        postponeStopScan();
    };
    /**
     * Runs when a scan window ends without a match: it stops the scan and schedules the next
     * start, leaving a 5 s pause.
     */
    private Runnable mStopScanRunnable = () -> {
        log(String.format("NOT FOUND ADDR=\"%s\"", mMac));
        stopScan();
        postponeStartScan();
    };

    @Inject
    public ProtocolDiscoveryImpl(ProtocolLogger logger) {
        mLogger = logger;
    }

    @Nullable
    private BluetoothAdapter getBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    @DebugLog
    public void startDiscovery(String address, DiscoveryListener listener) {
        // Clearing first drops any pending runnable and the scan left by an earlier call, so only
        // one cycle runs at a time.
        stopDiscovery();
        mMac = address;
        mListener = listener;
        // The first scan starts at once on the caller's thread; later scans run from the handler.
        mStartScanRunnable.run();
    }

    @DebugLog
    private void onScanFailed(String message) {
        log(String.format("DISCOVERY ERR=\"%s\"", message));
        // When a failure arrives during a window, the stop runnable is still pending; removing it
        // keeps that runnable from posting a second start alongside the one scheduled here.
        mHandler.removeCallbacks(mStopScanRunnable);
        postponeStartScan();
    }

    @DebugLog
    private boolean processScanResult(ScanResult result) {
        final BluetoothDevice device = result.getDevice();
        final String address = device.getAddress();
        // The scan filter already limits results to mMac, but this check also rejects results that
        // arrive after a match or stopDiscovery has set mMac to null.
        final boolean isFound = StringUtils.equals(address, mMac);
        // A null listener means discovery was stopped or has already matched, so late or queued
        // results are ignored.
        if (isFound && mListener != null) {
            stopScan();
            mHandler.removeCallbacks(mStopScanRunnable);
            final DiscoveryListener listener = mListener;
            final String mac = mMac;
            // Listener and address are cleared before the callback, so a listener that restarts
            // discovery from onFound keeps its new values.
            mListener = null;
            mMac = null;
            listener.onFound(mac);
            return true;
        }
        return false;
    }

    @DebugLog
    private void processScanResult(List<ScanResult> results) {
        for (final ScanResult scanResult : results) {
            // Stops at the first match, because that match clears the listener and later results
            // could not be reported.
            if (processScanResult(scanResult)) {
                return;
            }
        }
    }

    @DebugLog
    private boolean startScan() {
        final BluetoothAdapter bluetoothAdapter = getBluetoothAdapter();
        if (bluetoothAdapter == null) {
            return false;
        }
        final BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (bluetoothLeScanner == null) {
            return false;
        }
        // Low-latency mode with a single filter on the target address; an address the platform
        // rejects as invalid makes the filter builder throw.
        bluetoothLeScanner.startScan(Collections.singletonList(
                new ScanFilter.Builder()
                        .setDeviceAddress(mMac)
                        .build()
        ), new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build(), mScanCallback);
        return true;
    }

    @DebugLog
    private void stopScan() {
        final BluetoothAdapter bluetoothAdapter = getBluetoothAdapter();
        if (bluetoothAdapter == null) {
            return;
        }
        final BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (bluetoothLeScanner == null) {
            return;
        }
        // Flushing before unregistering delivers batched results to mScanCallback, which posts
        // them to the handler like any other result.
        bluetoothLeScanner.flushPendingScanResults(mScanCallback);
        bluetoothLeScanner.stopScan(mScanCallback);
    }

    @DebugLog
    private void postponeStartScan() {
        mHandler.postDelayed(mStartScanRunnable, INTERVAL);
    }

    @DebugLog
    private void postponeStopScan() {
        mHandler.postDelayed(mStopScanRunnable, INTERVAL);
    }

    @Override
    @DebugLog
    public void stopDiscovery() {
        // A null token removes every pending post, including the start and stop runnables and any
        // queued scan results.
        mHandler.removeCallbacksAndMessages(null);
        stopScan();
        mListener = null;
        mMac = null;
    }

    private void log(String message) {
        mLogger.log(ProtocolLogger.Owner.CON, message);
    }
}
