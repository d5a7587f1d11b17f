package com.selredex.bt_rework;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.bluetooth.le.ScanResult;

import com.selredex.stub.eld.StubEldBox;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowBluetoothSocket;

/**
 * Test glue joining StubEldBox devices to Robolectric's Bluetooth shadows: each box advertises its
 * MAC as a BLE scan result, and every RFCOMM socket the app creates for that MAC gets a fresh
 * shadow socket whose input (getInputStreamFeeder) and output (setOutputStream) are the box's
 * link. The app's discovery and transport code runs unchanged.
 */
@Implements(BluetoothDevice.class)
public class ShadowEldDevice extends ShadowBluetoothDevice {
    /**
     * Keyed by the MAC string exactly as the box reports it; the socket lookup below uses the
     * device address, so both must match character for character.
     */
    private static final Map<String, StubEldBox> BOXES = new ConcurrentHashMap<>();

    @RealObject
    private BluetoothDevice device;

    /** Turns Bluetooth on and puts the boxes in range. */
    public static void install(StubEldBox... boxes) {
        // The map is static and outlives a test, so it is cleared first; a MAC left over from an
        // earlier test then fails to connect.
        BOXES.clear();
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ((ShadowBluetoothAdapter) Shadow.extract(adapter)).setEnabled(true);
        final ShadowBluetoothLeScanner scanner = Shadow.extract(adapter.getBluetoothLeScanner());
        for (StubEldBox box : boxes) {
            BOXES.put(box.getMac(), box);
            // The scan result carries only the device, with no scan record, a fixed RSSI of -50
            // and a zero timestamp.
            scanner.addScanResult(new ScanResult(adapter.getRemoteDevice(box.getMac()), null, -50, 0L));
        }
    }

    @Implementation
    @Override
    protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        final BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        final ShadowBluetoothSocket shadowSocket = Shadow.extract(socket);
        // The lookup happens when the socket is created, not when it connects, so boxes must be
        // installed before the app asks for a socket.
        final StubEldBox box = BOXES.get(device.getAddress());
        if (box == null) {
            // With no box, a socket is still returned, but connecting it throws this IOException.
            shadowSocket.setConnectException(new IOException("no device " + device.getAddress()));
            return socket;
        }
        // The app writes without flushing; a flush per write wakes the box's reader at once.
        final PipedInputStream fromApp = new PipedInputStream(8192);
        shadowSocket.setOutputStream(new PipedOutputStream(fromApp) {
            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                super.write(b, off, len);
                flush();
            }
        });
        // Each new socket links the box again: the box reads what the app writes and feeds what
        // the app reads.
        box.connect(fromApp, shadowSocket.getInputStreamFeeder());
        return socket;
    }
}
