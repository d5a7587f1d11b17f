/*
 * Runs one Bluetooth RFCOMM link to a device chosen by MAC address and restarts it after failures.
 * setMacAddress starts discovery. When discovery reports the device, the socket opens on a
 * connectivity thread. A read loop on its own thread then pulls packets and hands each to
 * transport listeners on the main thread, while sends go through a third thread. Failed connects
 * and read errors restart discovery for the same address. Listener lists and disposables are
 * handled in methods that assert the main thread, while the socket, streams and flags are also
 * touched by the worker threads.
 */
package com.selredex.bt_rework.protocol.transport;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.selredex.bt_rework.protocol.Constants;
import com.selredex.bt_rework.protocol.transport.discovery.ProtocolDiscovery;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;
import com.selredex.bt_rework.protocol.utils.Utils;
import com.selredex.bt_rework.utils.Assertions;

import hugo.weaving.DebugLog;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import timber.log.Timber;

public final class ProtocolTransportImpl implements ProtocolTransport {

    private final ProtocolLogger mLogger;
    private final ProtocolIoHelper mIoHelper;
    private final ProtocolDiscovery mDiscovery;

    @Inject
    public ProtocolTransportImpl(final @NonNull ProtocolLogger logger,
                          final @NonNull ProtocolIoHelper ioHelper,
                          final @NonNull ProtocolDiscovery discovery) {
        mLogger = logger;
        mIoHelper = ioHelper;
        mDiscovery = discovery;

        // Field initializers run before this body, so the list already exists here; the logger is
        // registered first and so hears every connect and disconnect.
        mConnectionListeners.add(logger);
    }

    /**
     * Both lists are read and changed only from methods that assert the main thread.
     */
    private final List<TransportListener> mTransportListeners = new ArrayList<>(1);
    private final List<ConnectionListener> mConnectionListeners = new ArrayList<>(2);

    @Override
    @DebugLog
    public final void addConnectionListener(final @NonNull ConnectionListener listener) {
        Assertions.mainThread("addConnectionListener");
        mConnectionListeners.add(listener);
    }

    @Override
    @DebugLog
    public final void removeConnectionListener(final @NonNull ConnectionListener listener) {
        Assertions.mainThread("removeConnectionListener");
        mConnectionListeners.remove(listener);
    }

    private void notifyConnectionConnected(final @NonNull String macAddress) {
        Assertions.mainThread("notifyConnectionConnected");
        for (final ConnectionListener l : mConnectionListeners) {
            l.onConnected(macAddress);
        }
    }

    private void notifyConnectionDisconnected(final @NonNull String macAddress) {
        Assertions.mainThread("notifyConnectionDisconnected");
        // Iterates over a copy so a listener may remove itself, or others, while being notified.
        for (final ConnectionListener l : new ArrayList<>(mConnectionListeners)) {
            l.onDisconnected(macAddress);
        }
    }

    /**
     * Volatile because getMacAddress asserts no thread and may read it off the main thread; writes
     * happen in startDiscovery and onDisconnected.
     */
    private volatile String mMac;

    @Nullable
    @Override
    @DebugLog
    public final String getMacAddress() {
        return mMac;
    }

    @DebugLog
    @Override
    public final void setMacAddress(final @Nullable String address) {
        Assertions.mainThread("setMacAddress");

        // stop every possible attempt to connect to previous mac if there is any
        Utils.dispose(mSetMacDisconnectDisposable);
        Utils.dispose(mSetMacStartDiscoveryDisposable);
        Utils.dispose(mDisconnectDisposable);

        if (Utils.isEmpty(address)) {
            // if we had previous mac - disconnect
            if (!Utils.isEmpty(mMac)) {
                // Closing runs on the connectivity thread; its completion step clears mMac and
                // tells listeners.
                mSetMacDisconnectDisposable = createDisconnectCompletable().subscribe();
            }
        } else {
            // if it was empty - just start discovery
            // otherwise - disconnect and after disconnection appropriate action to get connected
            if (Utils.isEmpty(mMac)) {
                startDiscovery(address);
            } else {
                // By the time this action runs, the completion step has cleared mMac, and
                // startDiscovery then stores the new address.
                mSetMacStartDiscoveryDisposable = createDisconnectCompletable()
                        .subscribe(() -> startDiscovery(address));
            }
        }
    }

    /**
     * Pending chains started by setMacAddress, disposed at its start and in every disconnect
     * completion so a stale change does not run after a newer one.
     */
    private Disposable mSetMacDisconnectDisposable;
    private Disposable mSetMacStartDiscoveryDisposable;

    @DebugLog
    private void startDiscovery(final @NonNull String address) {
        Assertions.mainThread("startDiscovery");
        // Stored before discovery so later callbacks and retries target this address.
        mMac = address;
        mDiscovery.startDiscovery(mMac, mDiscoveryListener);
    }

    /**
     * Latest connect attempt; each discovery hit disposes the previous one before starting anew.
     */
    private Disposable mConnectDisposable;

    /**
     * Runs on whatever thread discovery calls back on; the blocking connect moves to the
     * connectivity thread and its outcome returns to the main thread.
     */
    private final ProtocolDiscovery.DiscoveryListener mDiscoveryListener = mac -> {
        Utils.dispose(mConnectDisposable);
        mConnectDisposable = Completable.fromAction(() -> connectBt(mac))
                .subscribeOn(Schedulers.from(this.mConnectivityExecutor))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConnected, this::onConnectionFailed);
    };

    /**
     * Set by connectBt and cleared by closeBtConnection, both on the connectivity thread; the read
     * and write threads use the streams.
     */
    private InputStream mBtInputStream;
    private OutputStream mBtOutputStream;
    private BluetoothSocket mBtSocket;

    /**
     * Closes only the failed socket in case of failure! No need to call type of #closeBtConnection in this method
     */
    @WorkerThread
    @DebugLog
    private void connectBt(final @NonNull String address) throws IOException {
        Assertions.notMainThread("connectBt");

        log(String.format("CONNECTING ADDR=\"%s\"", address));

        // An ongoing adapter scan slows RFCOMM connection setup, so it is cancelled first.
        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();

        mBtSocket = BluetoothAdapter.getDefaultAdapter()
                .getRemoteDevice(address)
                .createRfcommSocketToServiceRecord(Constants.BT_UUID);

        try {
            // Blocks until connected or failed; on failure only this socket is closed and the
            // error reaches onConnectionFailed.
            mBtSocket.connect();
        } catch (IOException e) {
            Utils.silentClose(mBtSocket);
            throw e;
        }

        mBtInputStream = mBtSocket.getInputStream();
        mBtOutputStream = mBtSocket.getOutputStream();
    }

    @DebugLog
    private void onConnected() {
        Assertions.mainThread("onConnected");
        // Set before listeners run so isConnected already returns true inside their callbacks.
        mIsConnected.set(true);
        log(String.format("CONNECTED ADDR=\"%s\"", mMac));

        notifyConnectionConnected(mMac);

        // Reading starts only after listeners have been told of the connection.
        startReadLoop();
    }

    @DebugLog
    private void onConnectionFailed(final @NonNull Throwable t) {
        Assertions.mainThread("");
        mIsConnected.set(false);
        log(String.format("CONNECTION FAILED ERR=\"%s\"", t.getMessage()));

        // Each failure restarts discovery for the same address rather than giving up.
        startDiscovery(mMac);
    }

    private Disposable mReadLoopDisposable;

    @DebugLog
    private void startReadLoop() {
        Assertions.mainThread("startReadLoop");
        Utils.dispose(mReadLoopDisposable);
        // fromCallable reads one packet per subscription, and repeatUntil resubscribes after each
        // packet until closeBtConnection clears the flag. The flag is set on subscribe so a loop
        // started after a close runs again. The single read thread keeps packets in order.
        mReadLoopDisposable = Observable.fromCallable(this::readBytes)
                .repeatUntil(() -> !mReadLoopActive.get())
                .doOnSubscribe(disp -> mReadLoopActive.set(true))
                .subscribeOn(Schedulers.from(mReadExecutor))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::receivedBytes, this::readLoopError);
    }

    @WorkerThread
    @NonNull
    @DebugLog
    private byte[] readBytes() throws IOException {
        Assertions.notMainThread("readBytes");
        // Blocks in the I/O helper until it returns one packet or throws; a throw ends the loop
        // through readLoopError.
        byte[] data = mIoHelper.read(mBtInputStream);
        log(String.format(Locale.US, "RECEIVED SIZE=%d", data.length));
        // Decodes with the platform default charset, for the debug log only.
        Timber.d("Read: %s", new String(data));
        return data;
    }

    @DebugLog
    private void receivedBytes(final @NonNull byte[] bytes) {
        Assertions.mainThread("receivedBytes");
        notifyTransportBytesReceived(bytes);
    }

    @DebugLog
    private void readLoopError(final Throwable t) {
        Assertions.mainThread("readLoopError");
        // If closeBtConnection already cleared the flag, the error follows a close begun
        // elsewhere, such as a blocked read failing when the socket is shut, and needs no
        // recovery.
        if (mReadLoopActive.get()) {
            log(String.format(Locale.US, "READ FAILED ERR=\"%s\"", t.getMessage()));

            Utils.dispose(mReadLoopErrorDisposable);
            // Closes on the connectivity thread, tells listeners on the main thread, then restarts
            // discovery for the same address; unlike createDisconnectCompletable it keeps mMac and
            // leaves the other chains running.
            mReadLoopErrorDisposable = Completable.fromAction(this::closeBtConnection)
                    .subscribeOn(Schedulers.from(mConnectivityExecutor))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(this::disconnectedDueReadLoopError)
                    .subscribe(() -> startDiscovery(mMac));
        }
    }

    private Disposable mReadLoopErrorDisposable;

    @DebugLog
    private void disconnectedDueReadLoopError() {
        Assertions.mainThread("disconnectedDueReadLoopError");
        // An empty address means no device is targeted, so no event is sent.
        if (Utils.isEmpty(mMac)) {
            return;
        }

        log("DISCONNECTED");
        notifyConnectionDisconnected(mMac);
    }

    /**
     * Written from both the main and the connectivity threads, hence atomic.
     */
    private final AtomicBoolean mIsConnected = new AtomicBoolean(false);

    @Override
    @DebugLog
    public final boolean isConnected() {
        return mIsConnected.get();
    }

    @Override
    @DebugLog
    public final void disconnect() {
        Assertions.mainThread("disconnect");
        Utils.dispose(mDisconnectDisposable);
        // Captured before closing because the completion step sets mMac to null; the saved address
        // is rediscovered afterwards, so disconnect drops the link and starts reconnecting to the
        // same device.
        String mac = mMac;
        mDisconnectDisposable = createDisconnectCompletable()
                .subscribe(() -> startDiscovery(mac));
    }

    private Disposable mDisconnectDisposable;

    private Completable createDisconnectCompletable() {
        Assertions.mainThread("createDisconnectCompletable");
        // Nothing closes until subscribed. The socket is shut on the connectivity thread; then, on
        // the main thread, discovery stops, every pending chain except mDisconnectDisposable is
        // disposed, and listeners hear the disconnect.
        return Completable.fromAction(this::closeBtConnection)
                .subscribeOn(Schedulers.from(mConnectivityExecutor))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    mDiscovery.stopDiscovery();

                    Utils.dispose(mSetMacDisconnectDisposable);
                    Utils.dispose(mSetMacStartDiscoveryDisposable);

                    Utils.dispose(mConnectDisposable);
                    Utils.dispose(mReadLoopDisposable);
                    Utils.dispose(mReadLoopErrorDisposable);
                    Utils.dispose(mSendBytesDisposable);

                    onDisconnected();

                });
    }

    @WorkerThread
    @DebugLog
    private void closeBtConnection() {
        Assertions.notMainThread("closeBtConnection");

        // Clearing the flag first stops the read loop from repeating and makes readLoopError
        // ignore the failure this close triggers.
        mReadLoopActive.set(false);
        mIsConnected.set(false);
        log("DISCONNECTING");

        // Closing the socket makes a read blocked on its stream fail instead of waiting.
        Utils.silentClose(mBtSocket);
        Utils.silentClose(mBtOutputStream);
        Utils.silentClose(mBtInputStream);

        // Nulled so the next connectBt starts from fresh references.
        mBtOutputStream = null;
        mBtInputStream = null;
        mBtSocket = null;
    }

    @DebugLog
    private void onDisconnected() {
        Assertions.mainThread("onDisconnected");
        if (Utils.isEmpty(mMac)) {
            return;
        }

        log("DISCONNECTED");

        // Listeners get the old address; it is cleared afterwards so a later setMacAddress sees no
        // previous device.
        notifyConnectionDisconnected(mMac);

        mMac = null;
    }

    @Override
    @DebugLog
    public final void addTransportListener(final @NonNull TransportListener listener) {
        Assertions.mainThread("addTransportListener");
        mTransportListeners.add(listener);
    }

    @Override
    @DebugLog
    public final void removeTransportListener(final @NonNull TransportListener listener) {
        Assertions.mainThread("removeTransportListener");
        mTransportListeners.remove(listener);
    }

    private void notifyTransportBytesReceived(final @NonNull byte[] data) {
        Assertions.mainThread("notifyTransportBytesReceived");
        // Iterates the live list, so adding or removing a transport listener inside
        // onBytesReceived would throw ConcurrentModificationException.
        for (TransportListener tl : mTransportListeners) {
            tl.onBytesReceived(data);
        }
    }

    /**
     * One thread each, so connects and closes run in call order, reads never wait behind writes,
     * and sends keep their submission order.
     */
    private final Executor mConnectivityExecutor = Executors.newSingleThreadExecutor();
    private final Executor mReadExecutor = Executors.newSingleThreadExecutor();
    private final Executor mWriteExecutor = Executors.newSingleThreadExecutor();

    /**
     * True while the read loop should keep going; set on subscribe and cleared by
     * closeBtConnection.
     */
    private final AtomicBoolean mReadLoopActive = new AtomicBoolean(false);

    @Override
    @DebugLog
    public final void sendBytes(final @NonNull byte[] data) {
        Assertions.mainThread("sendBytes");
        // Sends queue on the single write thread in order; a new send leaves the earlier ones to run.
        mSendBytesDisposable = Completable.fromAction(() -> send(data))
                .subscribeOn(Schedulers.from(mWriteExecutor))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Functions.EMPTY_ACTION, this::sendFailed);
    }

    /**
     * Holds only the latest send; every disconnect completion disposes it.
     */
    private Disposable mSendBytesDisposable;

    @WorkerThread
    @DebugLog
    private void send(final @NonNull byte[] data) throws IOException {
        Assertions.notMainThread("send");
        log(String.format(Locale.US, "SEND SIZE=%d", data.length));
        // Uses the stream set by the last connectBt; an IOException from the helper lands in
        // sendFailed.
        mIoHelper.write(mBtOutputStream, data);
        Timber.d("Sent: %s", new String(data));
    }

    @DebugLog
    private void sendFailed(final @NonNull Throwable t) {
        Assertions.mainThread("sendFailed");
        // Failures are only logged; the link is left as it is and nothing is resent.
        log(String.format(Locale.US, "SEND FAILED ERR=\"%s\"", t.getMessage()));
    }

    private void log(final @NonNull String message) {
        // Connection messages are tagged with the CON owner in the protocol log.
        mLogger.log(ProtocolLogger.Owner.CON, message);
    }
}
