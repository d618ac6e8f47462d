/*
 * Smooths a list of map coordinates with a centred moving average whose window is set by
 * intensity. pathOptimize builds a new list of the same length and leaves the input untouched.
 */
package com.zallelin.jclife.utils;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Smooths a recorded track: each inner point becomes the mean of itself and its neighbours
 * within the intensity, so single GPS jumps are flattened; the ends stay in place.
 */
public class PathSmoothTool {

    /**
     * The window radius is intensity / 2 with integer division, so 3 and 2 both give radius 1
     * (three points), while 1 or 0 give radius 0 and the output equals the input.
     */
    private int intensity = 3;

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public List<LatLng> pathOptimize(List<LatLng> points) {
        List<LatLng> out = new ArrayList<>();
        int n = points.size();
        int r = intensity / 2;
        // With n = 5 and r = 1, indices 0 and 4 are copied and 1 to 3 are averaged; when n is at
        // most 2r, every point is copied.
        for (int i = 0; i < n; i++) {
            if (i < r || i >= n - r) {
                out.add(points.get(i));
                continue;
            }
            double lat = 0, lon = 0;
            for (int j = i - r; j <= i + r; j++) {
                lat += points.get(j).latitude;
                lon += points.get(j).longitude;
            }
            // Latitude and longitude are averaged separately over the 2r + 1 points, so r = 1
            // divides each sum by 3.
            out.add(new LatLng(lat / (2 * r + 1), lon / (2 * r + 1)));
        }
        return out;
    }
}
