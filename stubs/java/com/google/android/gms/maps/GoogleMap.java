// Stand-in for Google Maps' com.google.android.gms.maps.GoogleMap: keeps the camera, polylines, markers and
// listeners of a SupportMapFragment's view, activates its LocationSource, and draws lines and markers plainly
// (Web Mercator around the camera target).
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.location.Location;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    View view;
    private final UiSettings uiSettings = new UiSettings();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final List<Polyline> polylines = new ArrayList<>();
    public final List<Marker> markers = new ArrayList<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;
    private OnMapClickListener clickListener;
    private LocationSource locationSource;
    private boolean locationActive;
    private Location myLocation;
    private float downX, downY;

    GoogleMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setLocationSource(LocationSource source) {
        if (locationActive) locationSource.deactivate();
        locationActive = false;
        locationSource = source;
    }

    /** Turning the location layer on activates the location source, whose fixes place the dot. */
    public void setMyLocationEnabled(boolean enabled) {
        // Without a location source nothing is activated and no dot appears, whereas Google Maps
        // would fall back to its own location provider.
        if (enabled && !locationActive && locationSource != null) {
            locationActive = true;
            locationSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    myLocation = location;
                    invalidate();
                }
            });
        } else if (!enabled && locationActive) {
            locationActive = false;
            locationSource.deactivate();
        }
    }

    /** Fitting bounds needs the map laid out: a map of size 0 throws IllegalStateException. */
    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            int w = view == null ? 0 : view.getWidth(), h = view == null ? 0 : view.getHeight();
            if (w == 0 || h == 0) throw new IllegalStateException("Map size can't be 0");
            LatLng sw = update.bounds.southwest, ne = update.bounds.northeast;
            target = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
            double dx = x(ne.longitude, 0) - x(sw.longitude, 0), dy = y(sw.latitude, 0) - y(ne.latitude, 0);
            double scale = Math.min((w - 2 * update.padding) / Math.max(dx, 1e-9), (h - 2 * update.padding) / Math.max(dy, 1e-9));
            zoom = scale > 0 ? (float) Math.max(2, Math.min(21, Math.log(scale) / Math.log(2))) : 2;
        } else {
            target = update.target;
            zoom = update.zoom;
        }
        invalidate();
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(options);
        polylines.add(line);
        invalidate();
        return line;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        invalidate();
        return marker;
    }

    /** Delivers a picture of the map view on the main thread. */
    public void snapshot(final SnapshotReadyCallback callback) {
        view.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                callback.onSnapshotReady(bitmap);
            }
        });
    }

    void destroy() {
        setMyLocationEnabled(false);
    }

    private void invalidate() {
        if (view != null) view.invalidate();
    }

    private static double x(double lon, float zoom) {
        return (lon + 180) / 360 * 256 * Math.pow(2, zoom);
    }

    private static double y(double lat, float zoom) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * 256 * Math.pow(2, zoom);
    }

    private PointF toScreen(View v, LatLng p) {
        return new PointF((float) (x(p.longitude, zoom) - x(target.longitude, zoom) + v.getWidth() / 2.0),
                (float) (y(p.latitude, zoom) - y(target.latitude, zoom) + v.getHeight() / 2.0));
    }

    boolean touch(View v, MotionEvent event) {
        // Touches never pan or zoom the camera; only a tap that moved less than 24 pixels reports
        // a click, while Google Maps also scrolls and zooms on gestures.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && clickListener != null
                && Math.hypot(event.getX() - downX, event.getY() - downY) < 24) {
            double size = 256 * Math.pow(2, zoom);
            double px = x(target.longitude, zoom) + event.getX() - v.getWidth() / 2.0;
            double py = y(target.latitude, zoom) + event.getY() - v.getHeight() / 2.0;
            double n = Math.PI * (1 - 2 * py / size);
            clickListener.onMapClick(new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), px / size * 360 - 180));
        }
        return true;
    }

    /**
     * Only polylines, markers and the location dot are drawn, with no map tiles, labels or
     * accuracy circle as Google Maps shows.
     */
    void draw(View v, Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        for (Polyline line : polylines) {
            Path path = new Path();
            for (LatLng p : line.options.points) {
                PointF s = toScreen(v, p);
                if (path.isEmpty()) path.moveTo(s.x, s.y);
                else path.lineTo(s.x, s.y);
            }
            paint.setColor(line.options.color);
            canvas.drawPath(path, paint);
        }
        for (Marker marker : markers) {
            Bitmap bitmap = marker.options.icon == null ? null : marker.options.icon.getBitmap(v.getResources());
            // Markers without an icon are skipped here, where Google Maps would show its default
            // pin.
            if (bitmap == null || marker.options.position == null) continue;
            PointF s = toScreen(v, marker.options.position);
            canvas.drawBitmap(bitmap, s.x - bitmap.getWidth() / 2f, s.y - bitmap.getHeight(), null);
        }
        if (myLocation != null) {
            PointF s = toScreen(v, new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF4285F4);
            canvas.drawCircle(s.x, s.y, 12, paint);
        }
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }
}
