/*
 * Shows a recorded track on an AMap map in two stages: first an animated sketch in SportTrackView,
 * then a colour-graded polyline with start and end markers drawn on the map itself. The points
 * come from WeakDataHolder in init; once the map reports it has loaded, a handler message runs
 * setupRecord, which fits the camera to the track and, when the camera move finishes, projects
 * each point to screen coordinates for SportTrackView. When that view reports it has finished
 * drawing, or the user touches the map while it is still visible, the view is hidden and
 * addOriginTrace draws the map polyline. The share button screenshots the map and hands the bitmap
 * to ScreenUtils.shareFile.
 */
package com.zallelin.jclife.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TileOverlay;
import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.PathSmoothTool;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.WeakDataHolder;
import com.zallelin.jclife.view.SportTrackView;

import java.util.ArrayList;
import java.util.List;

public class TrackHistoryActivity extends BaseActivity implements AMap.OnMapLoadedListener, SportTrackView.DrawListener {
    /**
     * Message what value that marks the map-loaded message for the handler.
     */
    private static final int AMAP_LOADED = 2;
    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.mapRecordDetail)
    MapView mapRecordDetail;
    private AMap mAMap;
    /**
     * Points used for drawing; setupRecord assigns it the same list object as mOriginLatLngList,
     * so both names see the same points.
     */
    private List<LatLng> pathoptimizeList;
    /**
     * Track read from WeakDataHolder in init; may be null or empty, in which case setupRecord
     * draws nothing.
     */
    private List<LatLng> mOriginLatLngList;
    private Marker mOriginStartMarker;
    private Marker mOriginEndMarker;
    private Polyline mOriginPolyline;
    @BindView(R.id.SportTrackView)
    SportTrackView SportTrackView;
    private TileOverlay mtileOverlay;
    /**
     * Created on the main thread with no looper argument, so its messages are handled on that
     * thread after onMapLoaded has returned.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == AMAP_LOADED) {
                setupRecord();
            }
        }
    };
    private static final String TAG = "TrackHistoryActivity";
    /**
     * Four segment colours indexed by distance band in addOriginTrace; the local list there has
     * the same name, hence the this.colorList references.
     */
    private int colorList[] = {0xff7DFF00, 0xffE1E618, 0xffFBE01C, 0xffF55638};

    private void setupRecord() {
        // A null or empty track stops here, so drawPath and getBounds only ever see at least one
        // point.
        if (mOriginLatLngList == null || mOriginLatLngList.size() == 0) return;
        PathSmoothTool pathSmoothTool = new PathSmoothTool();
        pathSmoothTool.setIntensity(4);
        pathoptimizeList = mOriginLatLngList;
        if (pathoptimizeList.size() == 0) return;
        drawPath();
    }

    private void drawPath() {
        try {
            // Fits the camera to all track points with 50 px padding; screen positions are
            // computed only in onFinish, because projecting earlier would use the camera position
            // from before the animation.
            mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(getBounds(), 50), new AMap
                    .CancelableCallback() {
                @Override
                public void onFinish() {
                    Log.i(TAG, "onFinish: ");
                    List<Point> screenPs = new ArrayList<>();
                    for (LatLng latLng : pathoptimizeList) {
                        // Each LatLng is converted with the projection of the settled camera,
                        // giving the pixel path that SportTrackView draws over the map.
                        Point point = mAMap.getProjection().toScreenLocation(latLng);
                        screenPs.add(point);
                    }
                    SportTrackView.setPathData(screenPs);
                }

                // If the animation is cancelled, no path data is passed to SportTrackView.
                @Override
                public void onCancel() {
                }
            });
        } catch (Exception e) {
            // Exceptions from building the bounds or starting the animation are printed and
            // nothing is drawn.
            e.printStackTrace();
        }

    }


    /**
     * Builds one colour per point, draws the whole list as a single gradient polyline above the
     * map mask, then adds start and end markers and an image overlay at the end point.
     */
    private void addOriginTrace(List<LatLng> points) {
        // Start and end are taken from pathoptimizeList rather than points; in both callers points
        // is that same list.
        LatLng originStart = pathoptimizeList.get(0);
        LatLng originEnd = pathoptimizeList.get(pathoptimizeList.size() - 1);
        int colorStart = Color.parseColor("#f4c22b");
        int colorEnd = Color.parseColor("#f55638");
        List<Integer> colorList = new ArrayList<>();
        int devide = points.size();
        Log.i(TAG, "addOriginTrace: ");
        for (int i = 0; i < points.size(); i++) {
            int color;
            if (i == 0) {
                // The first point has no predecessor, so it gets Color.GREEN instead of a distance
                // band.
                color = Color.GREEN;
            } else {
                // Bands: below 4 gives colorList[0], 4 to 8 gives [1], above 8 up to 12 gives [2],
                // above 12 gives [3]; a boundary value takes the earlier band because the checks
                // run in order. Example: gaps of 3, 8 and 12.5 select [0], [1] and [3].
                double speed = AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
                Log.i(TAG, "addOriginTrace: " + speed);
                // segment colour by the distance between consecutive points
                if (speed < 4) {
                    color = this.colorList[0];
                } else if (speed <= 8 && speed >= 4) {
                    color = this.colorList[1];
                } else if (speed <= 12 && speed >= 8) {
                    color = this.colorList[2];

                } else {
                    color = this.colorList[3];

                }
            }
            colorList.add(color);
        }
        // With useGradient and colorValues the colour changes along the line by point, so the
        // colour list has exactly one entry per point.
        mOriginPolyline = mAMap.addPolyline(new PolylineOptions()
                .zIndex(2).aboveMaskLayer(true)
                .width(ScreenUtils.dip2px(this, 6))
                .color(Color.GREEN)
                .addAll(points)
                .useGradient(true)
                .colorValues(colorList));

        mOriginStartMarker = mAMap.addMarker(new MarkerOptions().position(originStart)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
        mOriginEndMarker = mAMap.addMarker(new MarkerOptions().position(originEnd)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
        LatLng target = mAMap.getCameraPosition().target;

        // The image overlay is centred on the end point at zIndex 1, below the polyline's zIndex
        // 2.
        mAMap.addGroundOverlay(new GroundOverlayOptions()
                .position(originEnd, 2000000, 2000000)
                .image(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker_bg)))
                .zIndex(1));

    }

    /**
     * Includes every track point; only drawPath calls this, after setupRecord has ruled out a null
     * or empty list.
     */
    private LatLngBounds getBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        if (mOriginLatLngList == null) {
            return b.build();
        }
        for (int i = 0; i < mOriginLatLngList.size(); i++) {
            b.include(mOriginLatLngList.get(i));
        }
        return b.build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_history);
        ButterKnife.bind(this);
        // The MapView gets its onCreate with the saved state before init calls getMap on it.
        mapRecordDetail.onCreate(savedInstanceState);
        btGoalBack.setText(R.string.Track_history);
        ScreenUtils.setTitleTypeface(btGoalBack);
        init();
    }


    private void init() {

        // The map is fetched and configured only once; its load listener is what eventually starts
        // drawing.
        if (mAMap == null) {
            mAMap = mapRecordDetail.getMap();
            mAMap.setOnMapLoadedListener(this);
            // Map labels follow the language code of the device locale.
            String language = getResources().getConfiguration().locale.getLanguage();
            mAMap.setMapLanguage(language);
        }
        // If this returns null, setupRecord later returns without drawing anything.
        mOriginLatLngList = WeakDataHolder.getInstance().getData();
        SportTrackView.setDrawListener(this);
        // A touch while the sketch is still visible skips straight to the map trace; because the
        // view is hidden first, this path and onDrawFinished draw the polyline only once between
        // them.
        mAMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                if (SportTrackView.getVisibility() == View.VISIBLE && pathoptimizeList != null
                        && !pathoptimizeList.isEmpty()) {
                    SportTrackView.setVisibility(View.GONE);
                    addOriginTrace(pathoptimizeList);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards the destroy to the MapView so it can release its resources with the activity.
        mapRecordDetail.onDestroy();
    }

    @Override
    public void onMapLoaded() {
        // Posting instead of calling setupRecord directly defers the drawing until after this
        // callback has returned.
        Message message = handler.obtainMessage();
        message.what = AMAP_LOADED;
        handler.sendMessage(message);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
    }

    /**
     * iv_back is bound to both onViewClicked overloads; the no-argument one does nothing, so back
     * is handled here by finish.
     */
    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // The screenshot arrives asynchronously; only the two-argument callback passes the
                // bitmap on, and it does not check status.
                mAMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                    @Override
                    public void onMapScreenShot(Bitmap bitmap) {

                    }
                    @Override
                    public void onMapScreenShot(Bitmap bitmap, int status) {
                        ScreenUtils.shareFile(TrackHistoryActivity.this,bitmap);
                    }
                });
                break;
        }
    }

    /**
     * Returns the four corners of an axis-aligned box, counter-clockwise from the south-west
     * corner; halfHeight is in degrees of latitude and halfWidth in degrees of longitude. Example:
     * center (30, 120) with both halves 0.01 gives first corner (29.99, 119.99).
     */
    private List<LatLng> createRectangle(LatLng center, double halfWidth, double halfHeight) {
        List<LatLng> latLngs = new ArrayList<LatLng>();
        latLngs.add(new LatLng(center.latitude - halfHeight, center.longitude - halfWidth));
        latLngs.add(new LatLng(center.latitude - halfHeight, center.longitude + halfWidth));
        latLngs.add(new LatLng(center.latitude + halfHeight, center.longitude + halfWidth));
        latLngs.add(new LatLng(center.latitude + halfHeight, center.longitude - halfWidth));
        return latLngs;
    }

    @Override
    public void onDrawFinished() {
        if (SportTrackView.getVisibility() == View.VISIBLE) {
            SportTrackView.setVisibility(View.GONE);
            addOriginTrace(mOriginLatLngList);
        }
    }
}
