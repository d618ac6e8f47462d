/*
 * Shows a recorded route on a Google map, with start and end markers and a numbered marker at each
 * kilometre. onCreate reads the route from the launching intent's "track" extra into
 * mOriginLatLngList and asks the map fragment for the map. onMapReady keeps the map in googleMap,
 * draws a green line over the route and posts AMAP_LOADED to the handler. The handler then calls
 * setupRecord, which calls addOriginTrace to add the markers, a second green line and the
 * kilometre markers, and to fit the camera to the route's bounds from getBounds.
 */
package com.zallelin.jclife.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class TrackHistoryGoogleActivity extends BaseActivity implements OnMapReadyCallback {
    private static final String TAG = "TrackHistoryGoogleActiv";
    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    //运动起点的设置
    private Marker mOriginStartMarker;
    //运动终点的设置
    private Marker mOriginEndMarker;
    //按照实际轨迹绘图功能的实现
    private Polyline mOriginPolyline;
    //运动轨迹绘制
    private Polyline mMutablePolyline;
    //运动轨迹的集合
    private List<LatLng> mOriginLatLngList;
    /**
     * Null until onMapReady assigns it. setupRecord only runs from the AMAP_LOADED message that
     * onMapReady posts after that assignment, so addOriginTrace can use it.
     */
    GoogleMap googleMap;


    //在数据加载之后绘制运动轨迹
    private final static int AMAP_LOADED = 2;

    /**
     * 操作UI线程
     */
    private Handler handler = new Handler() {

        // Only AMAP_LOADED is acted on; any other message code is ignored.
        @Override
        public void handleMessage(Message paramAnonymousMessage) {
            super.handleMessage(paramAnonymousMessage);
            switch (paramAnonymousMessage.what) {
                case AMAP_LOADED:
                    setupRecord();// 绘制历史轨迹
                    break;
            }
        }
    };

    private void setupRecord() {
        // A null or empty route draws nothing. Otherwise the first point is the start and the last
        // is the end, and both are the same point for a one-point route.
        if (mOriginLatLngList != null && mOriginLatLngList.size() != 0)
            addOriginTrace(mOriginLatLngList.get(0), mOriginLatLngList.get(mOriginLatLngList.size() - 1),
                    mOriginLatLngList);
    }

    private void addOriginTrace(LatLng mStart, LatLng mEnd, List<LatLng> mLatlng) {
        googleMap.addPolyline(new PolylineOptions().
                color(Color.GREEN).addAll(mLatlng));
        googleMap.addMarker(new MarkerOptions().position(mStart)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
        googleMap.addMarker(new MarkerOptions().position(mEnd)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
        // Adds up segment lengths in metres and marks the end point of the segment where the
        // running total reaches 1000, keeping the remainder. Segments of 600, 500 and 950 m give
        // totals of 600, then 1100 (mark, 100 left), then 1050 (mark, 50 left). A single 2500 m
        // segment gives only one mark and leaves 1500 for the next segment.
        float distance = 0;
        List<LatLng> markPoints = new ArrayList<LatLng>();
        // Walks the field rather than the mLatlng parameter; setupRecord passes that same list.
        for (int i = 0; i < mOriginLatLngList.size() - 1; i++) {
            // Location.distanceBetween puts the distance in metres in results[0] and bearings in
            // the later slots.
            float[] results = new float[3];
            LatLng starLatLng = mOriginLatLngList.get(i);
            LatLng EndLatLng = mOriginLatLngList.get(i + 1);
            Location.distanceBetween(starLatLng.latitude, starLatLng.longitude, EndLatLng.latitude,
                    EndLatLng.longitude, results);
            distance += (float) results[0];
            Log.i(TAG, "addOriginTrace: " + distance);
            if (distance >= 1000) {
                distance = distance - 1000;

                markPoints.add(EndLatLng);
            }
        }
        // Decodes a fresh copy for each marker, because Canvas needs a mutable bitmap and each
        // marker needs its own label. Labels count from 1, so the first kilometre marker reads
        // "1".
        for (int i = 0; i < markPoints.size(); i++) {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.track_history)
                    .copy(Bitmap.Config.ARGB_8888, true);
            bmp=drawableToBitmap(bmp,String.valueOf(i+1));
            googleMap.addMarker(new MarkerOptions()
                    .flat(false)
                    .position(markPoints.get(i))
                    .icon(BitmapDescriptorFactory.fromBitmap(bmp)));

        }
        try {
            // Fits every route point with 50 px padding. If the map has no size yet, or getBounds
            // has no points, the exception is printed and the camera stays where it was.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getBounds(), 50));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws name in white, 10 dp and centred, straight onto target and returns that same bitmap,
     * so target must be mutable. The baseline is the vertical centre plus half the text height.
     * For a 40 px tall bitmap and 12 px tall text the baseline is at 26, which centres the glyphs.
     */
    public Bitmap drawableToBitmap(Bitmap target, String name) {

        Canvas canvas = new Canvas(target);
        Rect mBounds = new Rect();

        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(ScreenUtils.dip2px(this,10));
        textPaint.setColor(Color.WHITE);
        textPaint.getTextBounds(name, 0, name.length(), mBounds);
        canvas.drawText(name,target.getWidth()/2,target.getHeight()/2+mBounds.height()/2,textPaint);
        return target;
    }

    /**
     * 直接使用系统提供的工具类中的方法实现
     */
    private LatLngBounds getBounds() {
        // Includes every route point. With a null list the builder is built empty, which throws
        // IllegalStateException; addOriginTrace calls this inside its try.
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
        setContentView(R.layout.activity_track_google_history);
        ButterKnife.bind(this);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map comes back later through onMapReady, not during this call.
        mapFragment.getMapAsync(this);
        btGoalBack.setText(getString(R.string.Track_history));
        ScreenUtils.setTitleTypeface(btGoalBack);
        init();
    }

    private void init() {
        // Unchecked cast: the "track" extra must be a serialized List of LatLng. If the extra is
        // missing the list is null and setupRecord draws nothing.
        mOriginLatLngList = (List<LatLng>) getIntent().getSerializableExtra("track");
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap=googleMap;
        // Draws a clickable green line over the whole route. addOriginTrace later adds another,
        // non-clickable green line over the same points.
        mMutablePolyline = googleMap.addPolyline(new PolylineOptions()
                .color(Color.GREEN)
                .clickable(true)
                .addAll(mOriginLatLngList));
        // The drawing is posted rather than called directly, so setupRecord runs on a later pass
        // of the main loop, after this callback returns.
        Message localMessage = handler.obtainMessage();
        localMessage.what = AMAP_LOADED;
        handler.sendMessage(localMessage);
    }
}
