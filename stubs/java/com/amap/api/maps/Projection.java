// Stand-in for AMap's com.amap.api.maps.Projection: Web Mercator between points and view pixels.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.VisibleRegion;

public class Projection {
    private final LatLng target;
    private final float zoom;
    private final int width, height;

    /**
     * Only the centre, the zoom and the view size set the mapping here; camera bearing and tilt,
     * which AMap's Projection takes into account, play no part.
     */
    Projection(LatLng target, float zoom, int width, int height) {
        this.target = target;
        this.zoom = zoom;
        this.width = width;
        this.height = height;
    }

    static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    static double worldX(double lon, float zoom) {
        return (lon + 180) / 360 * worldSize(zoom);
    }

    static double worldY(double lat, float zoom) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * worldSize(zoom);
    }

    public Point toScreenLocation(LatLng p) {
        return new Point((int) Math.round(worldX(p.longitude, zoom) - worldX(target.longitude, zoom) + width / 2.0),
                (int) Math.round(worldY(p.latitude, zoom) - worldY(target.latitude, zoom) + height / 2.0));
    }

    public LatLng fromScreenLocation(Point p) {
        double size = worldSize(zoom);
        double x = worldX(target.longitude, zoom) + p.x - width / 2.0;
        double y = worldY(target.latitude, zoom) + p.y - height / 2.0;
        double n = Math.PI * (1 - 2 * y / size);
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), x / size * 360 - 180);
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(fromScreenLocation(new Point(0, height)), fromScreenLocation(new Point(width, height)),
                fromScreenLocation(new Point(0, 0)), fromScreenLocation(new Point(width, 0)));
    }
}
