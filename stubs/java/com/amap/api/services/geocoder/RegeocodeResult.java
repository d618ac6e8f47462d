// Stand-in for AMap's com.amap.api.services.geocoder.RegeocodeResult: a reverse-geocoded address.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    private final RegeocodeAddress address;

    public RegeocodeResult(RegeocodeAddress address) {
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
