// Stand-in for AMap's com.amap.api.location.AMapLocationClientOption: how AMapLocationClient locates.
package com.amap.api.location;

public class AMapLocationClientOption {
    boolean onceLocation;
    long interval = 2000;
    AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;

    public AMapLocationClientOption setOnceLocation(boolean once) {
        onceLocation = once;
        return this;
    }

    /** Sensors add nothing here: fixes come from Android's location providers alone. */
    public AMapLocationClientOption setSensorEnable(boolean enable) {
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
        return this;
    }

    /** Battery_Saving uses the network provider, Device_Sensors GPS, Hight_Accuracy both. */
    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }
}
