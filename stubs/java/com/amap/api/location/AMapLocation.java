// Stand-in for AMap's com.amap.api.location.AMapLocation: an Android Location with AMap's fix details.
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

public class AMapLocation extends Location {
    public static final int GPS_ACCURACY_GOOD = 1;
    public static final int GPS_ACCURACY_BAD = 0;
    public static final int GPS_ACCURACY_UNKNOWN = -1;
    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_WIFI = 5;
    /** Error code of a fix refused for lack of the location permission. */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    int errorCode;
    String errorInfo = "success";
    String country, city, cityCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    /** A copy of a fix from Android's location service. */
    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        // Every fix that is not from GPS reports the Wi-Fi type here, whereas AMap's SDK also has
        // other types, such as cell-tower positioning.
        return LocationManager.GPS_PROVIDER.equals(getProvider()) ? LOCATION_TYPE_GPS : LOCATION_TYPE_WIFI;
    }

    /** A GPS fix within 20 m is good, a coarser one bad; other providers give no GPS status. */
    public int getGpsAccuracyStatus() {
        if (!LocationManager.GPS_PROVIDER.equals(getProvider())) return GPS_ACCURACY_UNKNOWN;
        return hasAccuracy() && getAccuracy() <= 20 ? GPS_ACCURACY_GOOD : GPS_ACCURACY_BAD;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}
