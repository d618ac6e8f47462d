/*
 * Device1755 fills ZallelinDevice's package-private fields for the model whose filter name is
 * "1755"; ZallelinDevice.ofName tests it first, so any name containing "1755" picks this model
 * before all others, and it uses a Notifier1755 as notifier type.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclife.R;

public class Device1755 extends ZallelinDevice{

    public Device1755() {
        super();
        deviceNo = ZallelinDevice.device_1755;
        filterName = "1755";
        deviceNameId = R.string.gps_fit;
        deviceDescriptorId = R.string.smart_Activity_band;
        deviceSelectedDrawableId = R.drawable.devicetype_1755;
        serachDeviceDrawableId = R.drawable.device_1755_serch;
        deviceListDrawableId = R.drawable.product_1755;
        connectDrawableId = R.drawable.binddevice_connected_1790;
        disconnectDrawableId = R.drawable.binddevice_disconnected;
        updateNo = "1755-01";
        this.hrvLength = 15;
        this.activityLength = 6*4;
        this.notifierType = new Notifier1755();
    }
}
