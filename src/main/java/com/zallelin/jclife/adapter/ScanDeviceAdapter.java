/*
 * Keeps the scanned devices in the caller's list and their latest names and signal strengths in
 * maps keyed by address. addDevice appends a device only the first time its address is seen. Every
 * change calls notifyDataSetChanged so the list view redraws.
 */
package com.zallelin.jclife.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallelin.jclife.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Watches found by the scan, one row each with the name the scan reported and its signal
 * strength; a watch heard again only updates its row.
 */
public class ScanDeviceAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Owned by the caller; this adapter appends to it and clears it.
     */
    private final List<BluetoothDevice> deviceList;
    /**
     * Also serves as the membership test for addDevice, so it and deviceList must stay in step.
     */
    private final Map<String, String> names = new HashMap<>();
    private final Map<String, Integer> rssis = new HashMap<>();

    public ScanDeviceAdapter(Context context, List<BluetoothDevice> deviceList) {
        this.context = context;
        this.deviceList = deviceList;
    }

    public void addDevice(BluetoothDevice device, int rssi, String name) {
        // A device heard again keeps its row; only its name and RSSI are overwritten with the
        // latest values.
        if (!names.containsKey(device.getAddress())) {
            deviceList.add(device);
        }
        names.put(device.getAddress(), name);
        rssis.put(device.getAddress(), rssi);
        notifyDataSetChanged();
    }

    public String getName(BluetoothDevice device) {
        return names.get(device.getAddress());
    }

    public void clear() {
        // All three collections are cleared together, so no stale name or RSSI survives into the
        // next scan.
        deviceList.clear();
        names.clear();
        rssis.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return deviceList.size();
    }

    @Override
    public BluetoothDevice getItem(int i) {
        return deviceList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is the id, so ids are not stable across clears.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Reuses the recycled row when the list view passes one in.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_scan_device, viewGroup, false);
        }
        BluetoothDevice device = deviceList.get(i);
        ((TextView) view.findViewById(R.id.tv_scan_device_name)).setText(getName(device));
        ((TextView) view.findViewById(R.id.tv_scan_device_rssi)).setText(rssis.get(device.getAddress()) + " dBm");
        return view;
    }
}
