/*
 * Device1751 fills ZallelinDevice's package-private fields for one model, using the same literal
 * for filterName as the device_1751 constant holds, so its deviceNo and filterName are equal;
 * ZallelinDevice.ofName tests it third.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclife.R;

public class Device1751 extends ZallelinDevice{


    public Device1751() {
        super();
        deviceNo = ZallelinDevice.device_1751;
        filterName = "venucia";
        deviceNameId = R.string.gps_fit;
        deviceDescriptorId = R.string.smart_Activity_band;
        deviceSelectedDrawableId = R.drawable.devicetype_1755;
        serachDeviceDrawableId = R.drawable.device_1755_serch;
        deviceListDrawableId = R.drawable.product_1755;
        connectDrawableId = R.drawable.binddevice_connected;
        disconnectDrawableId = R.drawable.binddevice_disconnected;
        updateNo = "1751a";
        this.hrvLength = 15;
        // 6*4 evaluates to 24, the same activity length Device1755 and Device1810 set.
        this.activityLength = 6*4;
        this.notifierType = new Notifier1755();
    }
}
