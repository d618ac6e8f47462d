/*
 * Abstract base for the supported device models: each subclass constructor assigns the
 * package-private fields, and the accessors expose them to the rest of the app. ofName picks a
 * model by testing a device name against each subclass's filter name in a fixed order. Objects are
 * Serializable with a fixed serialVersionUID.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.NotifierType;

import java.io.Serializable;

public abstract class ZallelinDevice implements Serializable{
    /**
     * Fixed so serialized objects stay readable after compatible changes to the class; changing it
     * makes earlier serialized forms fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = -5565L;
    public static final String device_1755 = "1755";
    public static final String device_1810 = "1810";
    public static final String device_1751 = "venucia";
    /**
     * The value, not the constant's name, becomes deviceNo; Device1929 is the subclass that uses
     * this one.
     */
    public static final String device_1790 = "healy watch";
    /**
     * Package-private with no initialiser, so subclasses in this package assign them directly and
     * anything a constructor skips stays null or 0.
     */
    String deviceNo;
    int deviceNameId;
    int deviceDescriptorId;
    int deviceSelectedDrawableId;
    int serachDeviceDrawableId;
    int deviceListDrawableId;
    int connectDrawableId;
    int disconnectDrawableId;
    /**
     * None of the four subclasses sets the two home drawables, so they stay 0 unless their setters
     * are called.
     */
    int connectHomeDrawableId;
    int disconnectHomeDrawableId;
    int hrvLength;
    String updateNo;
    String address;
    String filterName;
    int activityLength;
    /**
     * Assigned only in subclass constructors; there is no setter.
     */
    NotifierType notifierType;

    /** The model whose filter name the watch's name holds (in any case); null when none does. */
    public static ZallelinDevice ofName(String name) {
        // Builds four fresh instances on each call and tests them in this order, so the first
        // filter found in the name wins and the caller gets a new object, never a shared one.
        for (ZallelinDevice device : new ZallelinDevice[]{new Device1755(), new Device1810(), new Device1751(), new Device1929()}) {
            // Example: "Band-1810X" lowercases to "band-1810x", misses "1755" and matches "1810",
            // returning a Device1810. A null name fails every test, so the loop ends and null is
            // returned.
            if (name != null && name.toLowerCase().contains(device.getFilterName())) {
                return device;
            }
        }
        return null;
    }

    public int getHrvLength() {
        return hrvLength;
    }

    public void setHrvLength(int hrvLength) {
        this.hrvLength = hrvLength;
    }

    public int getActivityLength() {
        return activityLength;
    }

    public void setActivityLength(int activityLength) {
        this.activityLength = activityLength;
    }

    public NotifierType getNotifierType() {
        return notifierType;
    }

    public String getUpdateNo() {
        return updateNo;
    }

    public void setUpdateNo(String updateNo) {
        this.updateNo = updateNo;
    }

    public int getConnectDrawableId() {
        return connectDrawableId;
    }

    public void setConnectDrawableId(int connectDrawableId) {
        this.connectDrawableId = connectDrawableId;
    }

    public int getDisconnectDrawableId() {
        return disconnectDrawableId;
    }


    public void setDisconnectDrawableId(int disconnectDrawableId) {
        this.disconnectDrawableId = disconnectDrawableId;
    }

    public int getConnectHomeDrawableId() {
        return connectHomeDrawableId;
    }

    public void setConnectHomeDrawableId(int connectHomeDrawableId) {
        this.connectHomeDrawableId = connectHomeDrawableId;
    }

    public int getDisconnectHomeDrawableId() {
        return disconnectHomeDrawableId;
    }

    public void setDisconnectHomeDrawableId(int disconnectHomeDrawableId) {
        this.disconnectHomeDrawableId = disconnectHomeDrawableId;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public int getDeviceNameId() {
        return deviceNameId;
    }

    public void setDeviceNameId(int deviceNameId) {
        this.deviceNameId = deviceNameId;
    }

    public int getDeviceDescriptorId() {
        return deviceDescriptorId;
    }

    public void setDeviceDescriptorId(int deviceDescriptorId) {
        this.deviceDescriptorId = deviceDescriptorId;
    }

    public int getDeviceSelectedDrawableId() {
        return deviceSelectedDrawableId;
    }

    public void setDeviceSelectedDrawableId(int deviceSelectedDrawableId) {
        this.deviceSelectedDrawableId = deviceSelectedDrawableId;
    }

    public int getSerachDeviceDrawableId() {
        return serachDeviceDrawableId;
    }

    public void setSerachDeviceDrawableId(int serachDeviceDrawableId) {
        this.serachDeviceDrawableId = serachDeviceDrawableId;
    }

    public int getDeviceListDrawableId() {
        return deviceListDrawableId;
    }

    public void setDeviceListDrawableId(int deviceListDrawableId) {
        this.deviceListDrawableId = deviceListDrawableId;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }
}
