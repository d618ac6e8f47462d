/*
 * Plain bean for one bound watch. The no-argument constructor and the setters fill it field by
 * field, while the full constructor sets all six fields at once.
 */
package com.zallelin.jclife.model;

/**
 * A watch bound to the app, keyed by its MAC address.
 */
public class BindDeviceInfo {

    /**
     * Nothing here checks the format or uniqueness of the MAC address.
     */
    private String macAddress;
    private String deviceName;
    private String deviceVersion;
    private String serialNumber;
    /**
     * False after the no-argument constructor until setConnected is called.
     */
    private boolean connected;
    /** Model profile of the watch, kept in its row as the model's filter name. */
    private ZallelinDevice zallelinDevice;

    public BindDeviceInfo() {
    }

    /**
     * Takes the fields in declared order and stores each argument as given, with no null check on
     * any of them.
     */
    public BindDeviceInfo(String macAddress, String deviceName, String deviceVersion, String serialNumber, boolean connected, ZallelinDevice zallelinDevice) {
        this.macAddress = macAddress;
        this.deviceName = deviceName;
        this.deviceVersion = deviceVersion;
        this.serialNumber = serialNumber;
        this.connected = connected;
        this.zallelinDevice = zallelinDevice;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    /**
     * Returns the stored profile object itself, not a copy, so a change made through it shows in
     * this bean.
     */
    public ZallelinDevice getZallelinDevice() {
        return zallelinDevice;
    }

    public void setZallelinDevice(ZallelinDevice zallelinDevice) {
        this.zallelinDevice = zallelinDevice;
    }

}
