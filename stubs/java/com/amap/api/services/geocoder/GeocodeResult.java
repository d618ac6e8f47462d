// Stand-in for AMap's com.amap.api.services.geocoder.GeocodeResult (a type only in the app).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
