/*
 * Turns a path string into map points in two steps: split it into point texts, then parse each
 * text into a LatLng.
 */
package com.zallelin.jclife.utils;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the stored path string of a phone-recorded track: points "lat,lng" joined by ';', as
 * TrackActivity.getPathLineString writes them.
 */
public class MapUtil {

    public static String[] parseLocations(String pathLineString) {
        return pathLineString.split(";");
    }

    public static List<LatLng> parseLatLngList(String[] points) {
        List<LatLng> list = new ArrayList<>();
        for (String point : points) {
            String[] latLng = point.split(",");
            // Texts without exactly one comma are skipped; an empty path, for example, splits into
            // one empty text. A non-numeric part makes parseDouble throw.
            if (latLng.length == 2) {
                list.add(new LatLng(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1])));
            }
        }
        return list;
    }
}
