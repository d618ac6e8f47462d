/*
 * Connecting runs as a chain of GATT callbacks: connectGatt, then onConnectionStateChange, which
 * starts service discovery, then onServicesDiscovered, which enables notifications through the CCC
 * descriptor, then onDescriptorWrite, which asks for the MTU and marks the link connected. Every
 * drop clears the write characteristic, the connected flag and the queue, posts the disconnect
 * event, and schedules a reconnect on the main thread to whatever ADDRESS is stored at that
 * moment. Public methods that touch the GATT object lock on the instance, while the callbacks
 * arrive on a Bluetooth thread.
 */
package com.zallelin.jclife.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The one GATT link to the watch. Frames go out on the write characteristic, either at once
 * (writeValue(byte[])) or through a queue that sends the next frame each time the previous write
 * completes. Everything the watch sends arrives as notifications on the notify characteristic and
 * is posted on the RxBus as a BleData, together with the link events the screens listen for.
 */
public class BleManager {

    private static final String TAG = "BleManager";
    /**
     * These strings are the action carried by each BleData posted on the RxBus; subscribers tell
     * events apart by them.
     */
    public static final String ACTION_DATA_AVAILABLE = "net.healyworld.healywatch.ACTION_DATA_AVAILABLE";
    public static final String ACTION_DESCRIPTOR_WRITE = "net.healyworld.healywatch.onDescriptorWrite";
    public static final String ACTION_GATT_DISCONNECTED = "net.healyworld.healywatch.ACTION_GATT_DISCONNECTED";
    // The watch's serial-port style service: the app writes commands to WRITE_UUID and the watch
    // answers by notifying on NOTIFY_UUID.
    public static final UUID SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID WRITE_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID NOTIFY_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    /**
     * This is the standard Client Characteristic Configuration descriptor. Writing
     * ENABLE_NOTIFICATION_VALUE to it makes the watch start sending notifications.
     */
    public static final UUID CCC_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    // Frames of up to 202 bytes are written and notified, so a large MTU is asked for.
    private static final int MTU = 247;

    /**
     * Set only by init, so getInstance returns null before the application's onCreate has run.
     */
    private static BleManager instance;
    private Context context;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt bluetoothGatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Holds the last address passed to connectDevice, which reConnect reuses. The automatic
     * reconnect does not use it; it reads ADDRESS instead.
     */
    private String address;
    /**
     * volatile because the GATT callback thread writes it while callers read it without holding
     * the lock.
     */
    private volatile boolean connected;
    /**
     * A concurrent queue, because offerValue and writeValue() are not synchronized and are called
     * from both app threads and the callback thread.
     */
    private final Queue<byte[]> queue = new ConcurrentLinkedQueue<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Called by the application's onCreate, before any screen uses the manager.
     */
    public static void init(Context context) {
        instance = new BleManager(context.getApplicationContext());
    }

    public static BleManager getInstance() {
        return instance;
    }

    private BleManager(Context context) {
        this.context = context;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // Stays null when the system has no Bluetooth service; isBleEnable then reports false.
        bluetoothAdapter = manager == null ? null : manager.getAdapter();
    }

    public boolean isBleEnable() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * The link counts as connected once notifications are enabled, i.e. from the descriptor-write
     * event until the disconnect event.
     */
    public boolean isConnected() {
        return connected;
    }

    public void connectDevice(String address) {
        connectDevice(address, false);
    }

    /**
     * Drops any previous link without an event and connects to address; autoConnect is passed to
     * connectGatt (true: let the system connect whenever the watch is in range).
     */
    public synchronized void connectDevice(String address, boolean autoConnect) {
        this.address = address;
        // Closing the old link stops its callbacks, so no disconnect event and no automatic
        // reconnect comes from it.
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }
        connected = false;
        // Frames queued for the previous link are dropped, so they cannot go out on the new one.
        queue.clear();
        // The connection completes later, through gattCallback. The handle is stored at once, so
        // that disconnectDevice and disconnectDeviceAndClose can reach it.
        bluetoothGatt = bluetoothAdapter.getRemoteDevice(address).connectGatt(context, autoConnect, gattCallback);
    }

    /**
     * Connects again to the last address asked for (used when Bluetooth comes back on).
     */
    public void reConnect() {
        if (address != null) {
            connectDevice(address);
        }
    }

    /**
     * Asks for a disconnect; the disconnect event follows from the GATT callback.
     */
    public synchronized void disconnectDevice() {
        if (bluetoothGatt != null) {
            // The GATT object stays open, so the STATE_DISCONNECTED callback still runs
            // onDisconnected and then schedules the reconnect.
            bluetoothGatt.disconnect();
        }
    }

    /**
     * Used when Bluetooth goes off: the link is closed at once, so no callback will come, and the
     * disconnect event is posted here.
     */
    public synchronized void disconnectDeviceAndClose() {
        if (bluetoothGatt == null) {
            return;
        }
        BluetoothGatt gatt = bluetoothGatt;
        // The field is cleared before the link is closed, so later calls see no link. Because
        // close suppresses the callback, no automatic reconnect is scheduled; reConnect has to be
        // called later.
        bluetoothGatt = null;
        gatt.disconnect();
        gatt.close();
        // The event is posted only if the link had reached the connected state, so closing a
        // half-open link posts nothing.
        if (connected) {
            onDisconnected();
        }
    }

    /**
     * Writes value at once. Nothing is written while disconnected or for a null value.
     */
    public synchronized void writeValue(byte[] value) {
        // writeCharacteristic is set during service discovery, but connected becomes true only
        // after the descriptor write, so nothing is written in between.
        if (value == null || !connected || bluetoothGatt == null || writeCharacteristic == null) {
            return;
        }
        Log.i(TAG, "writeValue: " + toHex(value));
        writeCharacteristic.setValue(value);
        // Android's GATT allows one write in flight at a time; a queued frame goes out only once
        // onCharacteristicWrite reports that the previous write has completed.
        bluetoothGatt.writeCharacteristic(writeCharacteristic);
    }

    /**
     * Sends the next queued frame; the rest follow one per completed write.
     */
    public void writeValue() {
        // poll returns null on an empty queue, which ends the chain. Example: offer A, B and C,
        // then call writeValue(). A is sent; its completion sends B, B's completion sends C, and
        // C's completion finds the queue empty.
        byte[] next = queue.poll();
        if (next != null) {
            writeValue(next);
        }
    }

    /**
     * Only adds the frame to the queue. A caller must call writeValue() to start sending, unless a
     * write chain is already running.
     */
    public void offerValue(byte[] value) {
        if (value != null) {
            queue.offer(value);
        }
    }

    private void onDisconnected() {
        connected = false;
        queue.clear();
        // The disconnect event carries a null value.
        post(ACTION_GATT_DISCONNECTED, null);
    }

    private void post(String action, byte[] value) {
        BleData bleData = new BleData();
        bleData.setAction(action);
        bleData.setValue(value);
        RxBus.getInstance().post(bleData);
    }

    /**
     * After a dropped link (by the watch, or by a switch that saved the new ADDRESS first), the
     * watch chosen now is connected whenever it is in range; an unbind clears ADDRESS, so none is.
     */
    private final Runnable reconnect = new Runnable() {
        @Override
        public void run() {
            // Reads ADDRESS when the runnable runs, so a watch switched or unbound in the meantime
            // is taken into account.
            String current = SharedPreferenceUtils.getSpString("ADDRESS");
            if (!TextUtils.isEmpty(current)) {
                // autoConnect true leaves the connection attempt pending until the watch is in
                // range.
                connectDevice(current, true);
            }
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Log.i(TAG, "onConnectionStateChange: " + status + " " + newState);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Takes the same lock as writeValue, so a write cannot use the characteristic of a
                // link that has gone.
                synchronized (BleManager.this) {
                    writeCharacteristic = null;
                }
                onDisconnected();
                // The reconnect runs on the main thread and not inside this callback.
                // connectDevice closes the GATT object that delivered this callback.
                handler.post(reconnect);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService service = gatt.getService(SERVICE_UUID);
            // A failed discovery, or a device without the watch service, is dropped. The resulting
            // disconnect callback then schedules the usual reconnect.
            if (status != BluetoothGatt.GATT_SUCCESS || service == null) {
                Log.i(TAG, "onServicesDiscovered: no watch service " + status);
                gatt.disconnect();
                return;
            }
            writeCharacteristic = service.getCharacteristic(WRITE_UUID);
            BluetoothGattCharacteristic notify = service.getCharacteristic(NOTIFY_UUID);
            // Both steps are needed: this call routes notifications to onCharacteristicChanged on
            // the phone, and the descriptor write asks the watch to send them.
            gatt.setCharacteristicNotification(notify, true);
            BluetoothGattDescriptor descriptor = notify.getDescriptor(CCC_UUID);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            Log.i(TAG, "onDescriptorWrite: " + status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The exchange runs before the app's first command, which comes 200 ms after this event.
                gatt.requestMtu(MTU);
                // Set only after a successful descriptor write. A failure leaves the link open but
                // never counted as connected.
                connected = true;
                // Posted after the flag is set, so subscribers that respond to this event can
                // write at once.
                post(ACTION_DESCRIPTOR_WRITE, null);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            Log.i(TAG, "onCharacteristicChanged: " + toHex(value));
            // Each notification is posted whole, as one BleData; any splitting or joining of
            // frames is left to the subscribers.
            post(ACTION_DATA_AVAILABLE, value);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Sends the next queued frame whatever the write status was, so a failed write does
            // not stop the queue.
            writeValue();
        }
    };

    /**
     * Writes two uppercase hex digits per byte, for the log only; for example, the bytes 0x0A and
     * 0xFF become "0AFF".
     */
    private static String toHex(byte[] value) {
        StringBuilder sb = new StringBuilder();
        for (byte b : value) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
