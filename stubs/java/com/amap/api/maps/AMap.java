// Stand-in for AMap's com.amap.api.maps.AMap: keeps the camera, overlays and listeners of a MapView,
// fires its callbacks (map loaded, location source, camera, screenshot) and draws lines and markers plainly.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.location.Location;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int LOCATION_TYPE_MAP_FOLLOW = 2;

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final List<Polyline> polylines = new ArrayList<>();
    public final List<Marker> markers = new ArrayList<>();
    public final List<GroundOverlay> groundOverlays = new ArrayList<>();
    private LatLng target = new LatLng(39.90923, 116.397428);
    private float zoom = 10;
    private OnMapClickListener clickListener;
    private OnMapTouchListener touchListener;
    private LocationSource locationSource;
    private boolean locationActive;
    private Location myLocation;
    private boolean destroyed;
    private float downX, downY;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Labels are never drawn here, so the language is ignored; AMap's SDK switches the map's
     * labels between Chinese and English.
     */
    public void setMapLanguage(String language) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    /** The map is loaded once its view is attached and laid out: the listener fires then, once. */
    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        view.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) listener.onMapLoaded();
            }
        });
    }

    public void setLocationSource(LocationSource source) {
        if (locationActive && locationSource != null) locationSource.deactivate();
        locationActive = false;
        locationSource = source;
    }

    /** Enabling the location layer activates the location source, which then feeds the blue dot. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && !locationActive && locationSource != null) {
            locationActive = true;
            locationSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    myLocation = location;
                    view.invalidate();
                }
            });
        } else if (!enabled && locationActive) {
            locationActive = false;
            locationSource.deactivate();
        }
    }

    /**
     * The type is ignored, so the camera never follows the location dot, unlike AMap's SDK, where
     * LOCATION_TYPE_MAP_FOLLOW moves the map along with each new fix.
     */
    public void setMyLocationType(int type) {
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) target = update.target;
        if (!Float.isNaN(update.zoom)) zoom = update.zoom;
        if (update.bounds != null && update.bounds.southwest != null) fit(update);
        view.invalidate();
    }

    private void fit(CameraUpdate u) {
        LatLng sw = u.bounds.southwest, ne = u.bounds.northeast;
        target = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
        double dx = Projection.worldX(ne.longitude, 0) - Projection.worldX(sw.longitude, 0);
        double dy = Projection.worldY(sw.latitude, 0) - Projection.worldY(ne.latitude, 0);
        double scale = Math.min((view.getWidth() - 2 * u.padding) / Math.max(dx, 1e-9),
                (view.getHeight() - 2 * u.padding) / Math.max(dy, 1e-9));
        zoom = scale > 0 ? (float) Math.max(3, Math.min(19, Math.log(scale) / Math.log(2))) : 3;
    }

    /**
     * The camera jumps at once, while AMap's SDK moves it in an animation.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, final CancelableCallback callback) {
        moveCamera(update);
        view.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) callback.onCancel();
                else callback.onFinish();
            }
        });
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public Projection getProjection() {
        return new Projection(target, zoom, view.getWidth(), view.getHeight());
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(options, new Runnable() {
            @Override
            public void run() {
                view.invalidate();
            }
        });
        polylines.add(line);
        view.invalidate();
        return line;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /**
     * The overlay is kept in the list, but draw never paints it and the view is not redrawn,
     * whereas AMap's SDK shows its image on the map.
     */
    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        GroundOverlay overlay = new GroundOverlay(options);
        groundOverlays.add(overlay);
        return overlay;
    }

    /** Delivers a picture of the map view, through both callbacks (status 1: drawn in full). */
    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        view.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                        Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                listener.onMapScreenShot(bitmap);
                listener.onMapScreenShot(bitmap, 1);
            }
        });
    }

    void destroy() {
        setMyLocationEnabled(false);
        destroyed = true;
    }

    /**
     * Touches never pan or zoom the camera here, unlike AMap's map, which does both by gesture. A
     * press released within the touch slop of where it went down counts as a click at that screen
     * point.
     */
    boolean touch(MotionEvent event) {
        if (touchListener != null) touchListener.onTouch(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && clickListener != null
                && Math.hypot(event.getX() - downX, event.getY() - downY) < ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
            clickListener.onMapClick(getProjection().fromScreenLocation(new Point((int) event.getX(), (int) event.getY())));
        }
        return true;
    }

    void draw(Canvas canvas) {
        Projection projection = getProjection();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (Polyline line : polylines) {
            Path path = new Path();
            for (LatLng p : line.getPoints()) {
                Point s = projection.toScreenLocation(p);
                if (path.isEmpty()) path.moveTo(s.x, s.y);
                else path.lineTo(s.x, s.y);
            }
            paint.setColor(line.options.color);
            paint.setStrokeWidth(line.options.width);
            canvas.drawPath(path, paint);
        }
        // Markers without an icon are skipped here, while AMap's SDK shows its default pin for
        // them.
        for (Marker marker : markers) {
            BitmapDescriptor icon = marker.options.icon;
            Bitmap bitmap = icon == null ? null : icon.getBitmap(view.getResources());
            if (bitmap == null || marker.options.position == null) continue;
            Point s = projection.toScreenLocation(marker.options.position);
            canvas.drawBitmap(bitmap, s.x - bitmap.getWidth() / 2f, s.y - bitmap.getHeight(), null);
        }
        if (myLocation != null) {
            Point s = projection.toScreenLocation(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF2196F3);
            canvas.drawCircle(s.x, s.y, 12, paint);
        }
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
