// Stand-in for the watch itself (the Bluetooth LE peripheral), played under Robolectric through its
// Bluetooth shadows: it is found by the app's LE scan, accepts the GATT connection with the service
// and characteristics BleManager uses, hands each written frame to a responder (the watch's
// protocol, WatchProtocol.answer) and notifies the replies back through BleManager's own callback.
package com.zallelin.watch;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zallelin.jclife.ble.BleManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import static org.robolectric.Shadows.shadowOf;

/**
 * Simulates a BLE peripheral under Robolectric's Bluetooth shadows. The constructor enables the
 * adapter, names the remote device and registers an interceptor, so any connectGatt to that
 * address goes through accept. accept wraps the app's GATT callback, offers the prepared service
 * with its write and notify characteristics, and posts the connection to the main looper; the post
 * is skipped if the link was closed first. Each characteristic write is recorded and passed to the
 * responder under the Watch lock. Its replies are posted to the main looper and delivered through
 * send, which drops them unless the last descriptor write enabled notifications; any connection
 * state change clears that flag.
 */
public class Watch {

    /** Contains "1790", the name filter of the watch profile with ECG. */
    public static final String NAME = "Watch 1790";
    public static final String ADDRESS = "D4:36:39:17:90:01";

    private final String name;
    private final String address;
    private final Function<byte[], List<byte[]>> responder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<byte[]> received = Collections.synchronizedList(new ArrayList<>());
    private final BluetoothDevice device;
    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic notify;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private volatile boolean notifying;

    /**
     * Switches Bluetooth on and puts the watch in range. responder gets every frame the app writes
     * and returns the frames the watch answers with (in order; none for an empty list).
     */
    public static Watch start(Function<byte[], List<byte[]>> responder) {
        return new Watch(NAME, ADDRESS, responder);
    }

    /** As start(responder), for a watch of another name (another model's filter name) or at another address. */
    public static Watch start(String name, String address, Function<byte[], List<byte[]>> responder) {
        return new Watch(name, address, responder);
    }

    private Watch(String name, String address, Function<byte[], List<byte[]>> responder) {
        this.name = name;
        this.address = address;
        this.responder = responder;
        Context context = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadowDevice = shadowOf(device);
        shadowDevice.setName(name);
        shadowDevice.setGattConnectionInterceptor(new ShadowBluetoothDevice.BluetoothGattConnectionInterceptor() {
            @Override
            public void onNewGattConnection(BluetoothGatt newGatt) {
                accept(newGatt);
            }
        });
        service = new BluetoothGattService(BleManager.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(BleManager.WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        notify = new BluetoothGattCharacteristic(BleManager.NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(BleManager.CCC_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
    }

    /**
     * Advertises once: every LE scan running now gets the watch with its name.
     */
    public void advertise() {
        byte[] name = this.name.getBytes();
        byte[] record = new byte[name.length + 2];
        record[0] = (byte) (name.length + 1);
        record[1] = 0x09; // complete local name
        System.arraycopy(name, 0, record, 2, name.length);
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            callback.onLeScan(device, -60, record);
        }
    }

    /**
     * Sends a frame the watch starts by itself (find phone, call control, SOS, ECG streams), as a
     * notification; dropped unless the app is connected and has enabled notifications.
     */
    public void send(byte[] frame) {
        if (gatt == null || !notifying || !shadowOf(gatt).isConnected()) {
            return;
        }
        notify.setValue(frame);
        app.onCharacteristicChanged(gatt, notify, frame);
    }

    /** The watch drops the link (out of range, switched off). */
    public void disconnect() {
        if (gatt != null) {
            shadowOf(gatt).notifyDisconnection(address);
        }
    }

    /** Every frame the app has written, in order. */
    public List<byte[]> received() {
        return new ArrayList<>(received);
    }

    // A new connectGatt to the watch: the watch stands between the shadow link and the app's
    // callback, so it sees the writes, and accepts the connection shortly after.
    private void accept(BluetoothGatt newGatt) {
        final ShadowBluetoothGatt link = shadowOf(newGatt);
        final BluetoothGattCallback appCallback = link.getGattCallback();
        link.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                notifying = false;
                appCallback.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                appCallback.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                appCallback.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                byte[] frame = characteristic.getValue().clone();
                received.add(frame);
                final List<byte[]> replies;
                synchronized (Watch.this) {
                    replies = responder == null ? null : responder.apply(frame);
                }
                if (replies != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (byte[] reply : replies) {
                                send(reply);
                            }
                        }
                    });
                }
                appCallback.onCharacteristicWrite(g, characteristic, status);
            }
        });
        link.addDiscoverableService(service);
        link.allowCharacteristicNotification(notify);
        gatt = newGatt;
        app = appCallback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!link.isClosed()) {
                    link.notifyConnection(address);
                }
            }
        });
    }
}
