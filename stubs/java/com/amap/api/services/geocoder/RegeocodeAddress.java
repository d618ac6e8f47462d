// Stand-in for AMap's com.amap.api.services.geocoder.RegeocodeAddress.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String cityCode;

    public RegeocodeAddress(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityCode() {
        return cityCode;
    }
}
