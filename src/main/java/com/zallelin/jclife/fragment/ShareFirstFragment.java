/*
 * Shows one recorded workout as a shareable card, with a map trace and its stats, and can export
 * that card as an image. onCreateView binds the views and starts the MapView. init then reads the
 * raw track points from WeakDataHolder and loads the PathRecord keyed by the second argument, and
 * fills the text fields. When the map reports it has loaded, a Handler message runs setupRecord.
 * That step smooths the points, draws the trace and markers, moves the camera and adds a ground
 * overlay. The public shareFile() takes a map screenshot, draws the CardView over it, saves the
 * result off the main thread and then shares the saved file.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.daoManager.PathRecordDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.PathRecord;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ImageUtils;
import com.zallelin.jclife.utils.PathSmoothTool;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.SchedulersTransformer;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.WeakDataHolder;
import com.zallelin.jclife.view.HeadCircleView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class ShareFirstFragment extends Fragment implements AMap.OnMapLoadedListener{

    /**
     * Bundle keys for newInstance and onCreate; the fast and slow pace strings use their own two
     * keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private static final String fast_Pace = "fastPace";
    private static final String low_Pace = "lowPace";

    private static final String TAG="ShareFirstFragment";


    @BindView(R.id.mapView)
    MapView mapView;

    @BindView(R.id.tv_slowst)
    TextView tvSlowst;
    @BindView(R.id.tv_fast)
    TextView tvFast;
    @BindView(R.id.iv_share_pace)
    ImageView ivSharePace;
    @BindView(R.id.tv_exerciseTime)
    TextView tvExerciseTime;
    @BindView(R.id.tv_Pace)
    TextView tvPace;
    @BindView(R.id.tv_cal)
    TextView tvCal;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.iv_share_icon)
    ImageView ivShareIcon;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_share_userId)
    TextView tvShareUserId;
    @BindView(R.id.tv_share_time)
    TextView tvShareTime;
    @BindView(R.id.bt_device_name)
    Button btDeviceName;
    @BindView(R.id.iv_share_text)
    ImageView ivShareText;

    @BindView(R.id.iv_share_userIcon)
    ImageView ivShareUserIcon;
    @BindView(R.id.CardView)
    CardView CardView;


    /**
     * mParam2 is both the lookup key for PathRecordDaoManager.getPathRecord and the text shown in
     * tvShareTime.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Pace strings are shown exactly as passed in, with no formatting; they stay null if the
     * fragment has no arguments.
     */
    String fastPaceString;
    String lowPaceString;

    private AMap mAMap;
    private OnFragmentInteractionListener mListener;

    Unbinder unbinder;
    /**
     * Raw track points taken from WeakDataHolder in initMap; setupRecord does nothing if this list
     * is null or empty.
     */
    private List<LatLng> mOriginLatLngList;
    /**
     * Smoothed points; they feed the polyline, the markers and getBounds, so getBounds depends on
     * setupRecord having run first.
     */
    private List<LatLng> pathoptimizeList;
    private Polyline mOriginPolyline;
    private Marker mOriginStartMarker;
    private Marker mOriginEndMarker;

    private static final int AMAP_LOADED=2;


    /**
     * onMapLoaded sends AMAP_LOADED here, so drawing runs on this handler's thread. The mapView
     * null check skips drawing once unbind has cleared the views, for example when the map
     * finishes loading after onDestroyView.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==AMAP_LOADED && mapView != null){
                setupRecord();

            }
        }
    };

    private int colorList[] = new int[]{
            Color.argb(255, 125, 255, 0), Color.argb(255, 225, 230, 24),
            Color.argb(255, 251, 224, 28), Color.argb(255, 245, 86, 56),
    };


    public ShareFirstFragment() {
        // Required empty public constructor
    }

    /**
     * param2 becomes mParam2, which is both the record key and the displayed share time. fastPace
     * and lowPace go straight to tvFast and tvSlowst.
     */
    public static ShareFirstFragment newInstance(String param1, String param2,String fastPace,String lowPace) {
        ShareFirstFragment fragment = new ShareFirstFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(fast_Pace,fastPace);
        args.putString(low_Pace,lowPace);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every parameter field stays null, and init then looks up the record
        // with a null key.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            fastPaceString = getArguments().getString(fast_Pace);
            lowPaceString=getArguments().getString(low_Pace);

        }
    }

    /**
     * Stops early on a missing or empty raw list, and also when smoothing returns no points. In
     * that case no trace, marker, camera move or overlay is added.
     */
    private void setupRecord() {
        if (mOriginLatLngList == null || mOriginLatLngList.size() == 0) {
            return;
        }
        PathSmoothTool mpathSmoothTool = new PathSmoothTool();
        mpathSmoothTool.setIntensity(4);
        pathoptimizeList = mpathSmoothTool
                .pathOptimize(mOriginLatLngList);
        if (pathoptimizeList.size() == 0) {
            return;
        }

        addOriginTrace(pathoptimizeList);

    }

    /**
     * Needs a non-empty list, because get(0) and get(size-1) pick the start and end markers;
     * setupRecord guarantees this. The polyline zIndex of 12 is above the ground overlay's 10, so
     * the trace is drawn over that image.
     */
    private void addOriginTrace(final List<LatLng> originList) {
        LatLng startPoint=originList.get(0);
        LatLng endPoint=originList.get(originList.size()-1);
        Log.i(TAG, "addOriginTrace: ");

        mOriginPolyline = mAMap.addPolyline(new PolylineOptions()
                .width(ScreenUtils.dip2px(getActivity(), 6))
                .color(Color.GREEN)
                .addAll(originList)
                .useGradient(true)
                .zIndex(12));


        mOriginStartMarker = mAMap.addMarker(new MarkerOptions()
                .position(startPoint)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.start)));

        mOriginEndMarker=mAMap.addMarker(new MarkerOptions()
                .position(endPoint)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.end)));

        int padding = ScreenUtils.dip2px(getContext(), 120);
        int height = mapView.getHeight();
        LatLngBounds bounds= getBounds();
        // The camera fits all smoothed points with padding of one fifth of the map view height.
        // For example, a 1000 px tall view gives 200 px of padding. The overlay is added only
        // after this animation finishes, and nothing is added if it is cancelled.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, height / 5), new AMap.CancelableCallback() {
            @Override
            public void onFinish() {


                // The visible region is read after the camera has settled, so the corners describe
                // the final view.
                LatLng target = mAMap.getCameraPosition().target;//地图中心点
                VisibleRegion visibleRegion = mAMap.getProjection().getVisibleRegion();


                //可视区域内左上角
                LatLng farLeft = visibleRegion.farLeft;
                // leftDistacne measures the left edge of the visible region and rightDistance its
                // diagonal.
                LatLng nearLeft=visibleRegion.nearLeft;
                LatLng nearRight=visibleRegion.nearRight;
                float leftDistacne=AMapUtils.calculateLineDistance(farLeft, nearLeft);
                float rightDistance=AMapUtils.calculateLineDistance(farLeft, nearRight);
                mAMap.getProjection().toScreenLocation(target);
                Log.i(TAG, "addOriginTrace:  "+leftDistacne+" distance "+rightDistance);




                // The overlay is a square centered on the camera target, with a side of 1.5 times
                // the larger of the two distances in meters. For example, an 800 m edge and a 1200
                // m diagonal give a 1800 m square, which covers the whole visible area.
                float max=Math.max(leftDistacne,rightDistance);

                GroundOverlayOptions groundOverlayOptions=new GroundOverlayOptions()
                        .position(target,max*1.5f,max*1.5f)
                        .image(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_marker_bottom)))
                                .zIndex(10);
                mAMap.addGroundOverlay(groundOverlayOptions);

            }
            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Builds bounds that include every smoothed point; this is only called from addOriginTrace,
     * after pathoptimizeList has been filled.
     */
    private LatLngBounds getBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        if (pathoptimizeList == null) {
            return b.build();
        }
        for (int i = 0; i < pathoptimizeList.size(); i++) {
            b.include(pathoptimizeList.get(i));
        }
        return b.build();
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
         View view = inflater.inflate(R.layout.fragment_share_first, container, false);
         // Binding must come first, because mapView is only set by the binder. mapView.onCreate
         // must run before init calls mapView.getMap().
         unbinder = ButterKnife.bind(this, view);
         mapView.onCreate(savedInstanceState);
         init();


        return view;
    }

    /**
     * mPathRecord is used without a null check, so a record must exist for mParam2.
     * Integer.valueOf throws NumberFormatException if the stored duration is not an integer
     * string.
     */
    private void init() {
        initMap();
        NumberFormat numberInstance = NumberFormat.getNumberInstance(Locale.ENGLISH);
        numberInstance.setMaximumFractionDigits(2);
        numberInstance.setMinimumFractionDigits(2);
        numberInstance.setGroupingUsed(false);
        PathRecord mPathRecord = PathRecordDaoManager.getPathRecord(mParam2);
        String mDistance = mPathRecord.getMDistance();
        int mDuration = Integer.valueOf(mPathRecord.getMDuration());
        String currentDistance = ResolveData.getShowDistance(String.valueOf(mDistance));
        String pacce = ResolveData.getShowPace(getActivity(), mPathRecord.getMAveragespeed());
        String calories = mPathRecord.getCalString();
        String duration = DateUtil.getSportTime(mDuration);
        String mLabel = ResolveData.getDistanceLabel();

        showDistance(currentDistance,mLabel);
        showData(duration,pacce,calories);

        tvShareTime.setText(mParam2);
        tvFast.setText(fastPaceString);
        tvSlowst.setText(lowPaceString);
        // Name and avatar are set only when a local user matches the current user id; an empty
        // name leaves tvShareUserId unchanged.
        UserInfo user= UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        if (user!=null){
            String name=user.getName();
            if (!TextUtils.isEmpty(name)){
                tvShareUserId.setText(name);
            }

            Uri iconUri=ImageUtils.getIconUri(getActivity(),user.getUserId());
            Bitmap headBitmap= ImageUtils.findHeadBitmap(getActivity(),iconUri);
            // Falls back to the bundled share_icon when no head bitmap is found for the user's
            // icon Uri.
            if (headBitmap==null){
                headBitmap=BitmapFactory.decodeResource(getActivity().getResources(),R.drawable.share_icon);
            }
            HeadCircleView drawable=new HeadCircleView(headBitmap);
            ivShareUserIcon.setImageDrawable(drawable);
        }



    }

    /**
     * Only the numeric part gets the size-32 styling from ScreenUtils.getSpannable. For example,
     * with currentDistance "5.20", only those four characters are styled and the label after them
     * is not.
     */
    private void showDistance(String currentDistance,String mLabel) {
        String distanceString = currentDistance + mLabel;
        Spannable distanceSpannable = ScreenUtils.getSpannable(distanceString, currentDistance, 32);
        tvDistance.setText(distanceSpannable);
    }

    /**
     * Each field is a localized label, a newline, then the value. Only the value part is passed to
     * getSpannable with size 15.
     */
    private void showData(String duration,String pacce,String calories){
        String ExerciseTime = getString(R.string.Exercise_time) + "\n" + duration;
        String paceString = getString(R.string.avg_pace) + "\n" + pacce;
        String celString = getString(R.string.share_cal_label) + "\n" + calories;

        Spannable spannable = ScreenUtils.getSpannable(celString, calories, 15);
        tvCal.setText(spannable);
        Spannable paceSpan = ScreenUtils.getSpannable(paceString, pacce, 15);
        tvPace.setText(paceSpan);
        Spannable timeSpan = ScreenUtils.getSpannable(ExerciseTime, duration, 15);
        tvExerciseTime.setText(timeSpan);

    }

    private void initMap() {

        // The points are read again every time the view is created, but the map is set up only
        // while mAMap is null. onDestroyView resets mAMap, so a recreated view configures its new
        // map.
        mOriginLatLngList = WeakDataHolder.getInstance().getData();

        if (mAMap == null) {
            mAMap = mapView.getMap();
            UiSettings settings = mAMap.getUiSettings();
            // Scroll and zoom gestures and zoom controls are turned off, so the camera set by
            // addOriginTrace stays as it is on the share card.
            settings.setScrollGesturesEnabled(false);
            settings.setZoomGesturesEnabled(false);
            settings.setZoomControlsEnabled(false);
            settings.setLogoBottomMargin(-200);
            Locale locale = getResources().getConfiguration().locale;
            String language = locale.getLanguage();
            mAMap.setMapLanguage(language);
            // Registers this fragment, so onMapLoaded starts the drawing.
            mAMap.setOnMapLoadedListener(this);
        }
    }

    /**
     * Forwards the Uri only while a listener is set.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * MapView needs the fragment's resume and pause forwarded to it.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * mapView.onDestroy must run before unbind, because unbind sets mapView to null. Clearing
     * mAMap makes initMap fetch the map again for a new view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapView.onDestroy();
        mAMap = null;
        unbinder.unbind();

    }

    /**
     * Draws by posting a message instead of calling setupRecord directly; the handler's mapView
     * check then guards against a view that has already been unbound.
     */
    @Override
    public void onMapLoaded() {
        Message msg=handler.obtainMessage();
        msg.what=AMAP_LOADED;
        handler.sendMessage(msg);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * The output width is the card's width, and its height is the sum of the card's direct
     * children's heights. For example, children 600 px and 300 px tall give a 900 px bitmap. With
     * no children the height is 0, and Bitmap.createBitmap throws. The map screenshot is drawn at
     * the top-left, then the card on top of it.
     */
    private void shareFile(Bitmap bitmap2) {
        int width=CardView.getWidth();
        int height=0;
        for (int i = 0; i <CardView.getChildCount(); i++) {
            height=height+CardView.getChildAt(i).getHeight();
        }

        final Bitmap bitmap= Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawBitmap(bitmap2, 0, 0, null);
        // The card is drawn into a saved layer and then merged with restoreToCount, so it is
        // composited over the screenshot pixels.
        int count = canvas.saveLayer(0, 0, width,  height, null, Canvas.MATRIX_SAVE_FLAG |
                Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);

        CardView.draw(canvas);
        canvas.restoreToCount(count);

        // The file name is the current time in milliseconds plus ".jpg". The same name is passed
        // to both the save step and the share step.
        final String path=System.currentTimeMillis() + ".jpg";
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                ScreenUtils.saveShotPic(getContext(),bitmap,path);
                // Only completion is emitted, never an item, so onNext never runs and sharing
                // starts from onComplete.
                e.onComplete();
            }
        }).compose(SchedulersTransformer.<Object>applySchedulers()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }
            @Override
            public void onNext(@NonNull Object o) {

            }
            @Override
            public void onError(@NonNull Throwable e) {
                // On a save failure the error is only logged and nothing is shared.
                Log.i(TAG, "onError: "+e.getMessage());
            }
            @Override
            public void onComplete() {

                ScreenUtils.shareByPhone(getContext(),path);

            }
        });


    }



    /**
     * Only the one-argument screenshot callback passes the bitmap on; the callback with the extra
     * int does nothing.
     */
    private void getMapBitMap() {
        mAMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {

                shareFile(bitmap);
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int i) {

            }
        });
    }

    /**
     * Public entry point for sharing. It needs mAMap, so it only works while the view exists; the
     * trace appears in the image only after the map has loaded.
     */
    public void shareFile() {
        getMapBitMap();
    }
}
