// Stand-in for AMap's com.amap.api.services.geocoder.GeocodeSearch (the app only implements its listener).
package com.amap.api.services.geocoder;

public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onGeocodeSearched(GeocodeResult result, int rCode);

        void onRegeocodeSearched(RegeocodeResult result, int rCode);
    }
}
