/*
 * Device1810 fills ZallelinDevice's package-private fields for the model whose filter name is
 * "1810", with a Notifier1810 as notifier type; ofName tests it second, so a name holding both
 * "1755" and "1810" still yields Device1755.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1810;
import com.zallelin.jclife.R;

public class Device1810 extends ZallelinDevice{
    public Device1810() {
        super();
        deviceNo = ZallelinDevice.device_1810;
        filterName = "1810";
        deviceNameId = R.string.gps_fit;
        deviceDescriptorId = R.string.smart_Activity_band;
        deviceSelectedDrawableId = R.drawable.devicetype_1755;
        serachDeviceDrawableId = R.drawable.device_1755_serch;
        deviceListDrawableId = R.drawable.product_1810;
        connectDrawableId = R.drawable.binddevice_connected_1810;
        disconnectDrawableId = R.drawable.binddevice_disconnected;
        updateNo = "1810-02";
        this.hrvLength = 15;
        this.activityLength = 6*4;
        this.notifierType = new Notifier1810();
    }
}
