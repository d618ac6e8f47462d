/*
 * Device1929 fills ZallelinDevice's package-private fields with deviceNo from the device_1790
 * constant and filter name "1790" but update number "1929"; ofName tests it last, and its
 * hrvLength 17 and activityLength 22 differ from the other models' 15 and 24.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1790;
import com.zallelin.jclife.R;

public class Device1929 extends ZallelinDevice{


    public Device1929() {
        super();
        deviceNo = ZallelinDevice.device_1790;
        filterName = "1790";
        deviceNameId = R.string.smart_fit;
        deviceDescriptorId = R.string.smart_health_band;
        deviceSelectedDrawableId = R.drawable.devicetype_1790;
        serachDeviceDrawableId = R.drawable.device_1790_serch;
        deviceListDrawableId = R.drawable.product_1790;
        connectDrawableId = R.drawable.binddevice_connected_1790;
        disconnectDrawableId = R.drawable.binddevice_disconnected_1790;
        updateNo = "1929";
        this.hrvLength = 17;
        this.activityLength = 22;
        this.notifierType = new Notifier1790();
    }
    
}
