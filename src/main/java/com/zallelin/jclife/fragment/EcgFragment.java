/*
 * Runs the ECG/PPG measurement screen. Frames from the watch arrive on the RxBus and are split by
 * their first byte in resolveData. PPG samples go into a chart buffer, raw ECG samples go into
 * NskAlgoSdk, and its ECG sample callback fills queueEcg and redraws the ECG chart. Result and
 * status frames update the heart-rate labels, store a HealthData record, write the ECG samples to
 * a file and open the report screen. changeChartVisibility starts or stops the SDK and the 100 ms
 * PPG redraw timer together with the chart views. isDraw limits redraws to while the fragment is
 * resumed.
 */
package com.zallelin.jclife.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.blesdk.Util.ResolveUtil;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.EcgLandscapeActivity;
import com.zallelin.jclife.activity.EcgReportActivity;
import com.zallelin.jclife.activity.MainActivity;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.HealthDataDaoManager;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.model.MessageEvent;
import com.zallelin.jclife.utils.AxiesView;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.PermissionsUtil;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SchedulersTransformer;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.TranslationUtils;
import com.zallelin.jclife.utils.TypeFaceUtils;
import com.neurosky.AlgoSdk.NskAlgoProfile;
import com.neurosky.AlgoSdk.NskAlgoSdk;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lecho.lib.hellocharts.view.LineChartView;

import org.greenrobot.eventbus.EventBus;

/**
 * Parameters passed through newInstance are only kept in mParam1 and mParam2; the measurement
 * state lives in the fields below and is shared between the SDK callbacks, the RxBus consumer and
 * the UI.
 */
public class EcgFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "EcgFragment";
    private static final String Key_InitSdk = "Key_InitSdk";

    private String mParam1;
    private String mParam2;

    @BindView(R.id.tv_ecg) TextView tvEcg;
    @BindView(R.id.tv_ppg) TextView tvPpg;
    @BindView(R.id.textView_ecg_hr)
    TextView textViewEcgHr;
    @BindView(R.id.textView_ecg_hrv)
    TextView textViewEcgHrv;
    @BindView(R.id.button3)
    ImageView button3;
    @BindView(R.id.iv_ecg_monitor)
    ImageView ivEcgMonitor;
    @BindView(R.id.tv_ecg_monitor)
    TextView tvEcgMonitor;
    @BindView(R.id.button_hrv_level)
    ImageView buttonHrvLevel;
    @BindView(R.id.rb_ecgtime_15)
    LinearLayout rbEcgtime15;
    @BindView(R.id.rb_ecgtime_5)
    LinearLayout rbEcgtime5;
    @BindView(R.id.rb_ecgtime_7)
    LinearLayout rbEcgtime7;
    @BindView(R.id.iv_change_display) ImageView ivChangeDisplay;
    @BindView(R.id.rg_ecgTime)
    LinearLayout rgEcgTime;
    @BindView(R.id.rl_ecg_bg)
    RelativeLayout rlEcgBg;
    @BindView(R.id.tv_ecg_bg_top)
    TextView tvEcgBgTop;
    @BindView(R.id.lineChartView_ecg)
    LineChartView lineChartViewEcg;
    @BindView(R.id.lineChartView_ppg) LineChartView lineChartViewPpg;
    @BindView(R.id.axiesView_ppg)
    AxiesView axiesViewPPg;
    @BindView(R.id.axiesView_ecg)
    AxiesView axiesViewEcg;
    @BindView(R.id.tv_min1)
    TextView tvMin1;
    @BindView(R.id.tv_min5)
    TextView tvMin5;
    @BindView(R.id.tv_min7_5)
    TextView tvMin75;
    @BindView(R.id.tv_start_ecg_0)
    TextView tvStart0;
    @BindView(R.id.tv_start_ecg_1)
    TextView tvStart1;
    @BindView(R.id.tv_start_ecg_2)
    TextView tvStart2;
    Unbinder unbinder;

    /**
     * Width of the ECG chart in samples, passed to ChartDataUtil.initDataChartView, and the
     * queueEcg size from which index starts advancing.
     */
    int maxSize = 1536;
    /**
     * queuePpg is trimmed from the front once it exceeds this size, so it holds at most 601
     * values: at 601 entries one is removed and one added.
     */
    int maxPpgSize = 600;

    private OnFragmentInteractionListener mListener;

    private NskAlgoSdk nskAlgoSdk;
    private int activeProfile = -1;
    private Disposable subscription;
    /**
     * Once queueEcg holds maxSize or more samples, this rises by one per new sample, so it equals
     * size - 1535 (e.g. 1 at 1536 samples, 2 at 1537); it goes to ChartDataUtil as the drawing
     * offset and is reset by clearEcgPPgDatas.
     */
    private int index = 0;
    private FileOutputStream fileOutputStream;
    private File fileOut;
    private String filePath;
    private Dialog tipsDialog;
    OutputStreamWriter outStream;
    /**
     * Wearing-hand flag read from byte 4 of an 0x04 frame; 1 picks the left-hand image and text in
     * the tips dialog and a factor of +1 for ECG polarity, 0 gives -1.
     */
    private int handStatus;
    /**
     * Set when a result frame arrives; it names the saved .ecg file and is stored as the record's
     * file name, so the record and the file share this value.
     */
    long saveTime = 0;
    /**
     * Latest per-sample quality reported by the SDK listener; it starts at 2 until the first
     * callback.
     */
    int SignalQuality = 2;
    /**
     * ECG samples emitted by the SDK. Nothing trims this list; it grows for the whole measurement
     * and is emptied only by clearEcgPPgDatas.
     */
    List<Double> queueEcg  = new ArrayList<>();
    List<Integer> fileEcgList = new ArrayList<>();
    List<Float> queuePpg = new ArrayList<>();
    double maxPPG =0;
    double minPPg = 33000;
    int raw_data_index = 0;
    private int currentSelectedAlgo;
    List<Double> integerList = new ArrayList<>();
    /**
     * Set just before GET_DEVICE_INFO is sent, so that only the next 0x04 reply opens the tips
     * dialog; resolveData clears it after that.
     */
    boolean isSend;
    int avgIndex= 4;
    private String license = "";


    public EcgFragment() {
        // Required empty public constructor
    }


    /**
     * Standard fragment factory that puts both strings in the argument bundle so they survive
     * fragment re-creation and are read back in onCreate.
     */
    public static EcgFragment newInstance(String param1, String param2) {
        EcgFragment fragment = new EcgFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Keeps the display on while this screen exists, so a running measurement is not
        // interrupted by screen timeout.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ecg, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Restores the flag stored in onSaveInstanceState; on a fresh start it keeps its default
        // of false.
        if (savedInstanceState != null) {
            isInitSdk = savedInstanceState.getBoolean(Key_InitSdk);
        }
        // init reinitialises the SDK and charts each time the view is created, and can already
        // clear MainActivity.enterEcg by calling changeChartVisibility(true).
        init(isInitSdk);
        subscribeEcg();
        // Device info is requested only on a fresh view creation and only when the enterEcg flag
        // is false at this point; the 0x04 reply then opens the tips dialog because isSend is set.
        if (!MainActivity.enterEcg && savedInstanceState == null){
            isSend = true;
            sendData(SendCmdState.GET_DEVICE_INFO);
        }
        return view;
    }
    /**
     * Runs on the io scheduler from startSaveFile. It makes sure the app's external files
     * directory exists, then writes all samples into one file. Failures inside the try are only
     * logged, so the caller still completes.
     */
    private void createFile(List<Double> data){
        String fileAbsolutePath = getContext().getExternalFilesDir("").getAbsolutePath();
        File file = new File(fileAbsolutePath);
        if (!file.exists()){
            file.mkdirs();
        }
    // The file name comes from saveTime, which must already be set by the result frame; fileOut is
    // kept in a field because toEcgReportActivity reads its path afterwards.
    filePath = DateUtil.getEcgFormatTimeString(saveTime) + ".ecg";
    fileOut = new File(fileAbsolutePath,filePath);
    try {
        Log.i(TAG, "createFile: "+fileOut.getAbsolutePath());
    if (!fileOut.exists()) {
        fileOut.createNewFile();
    }
    FileOutputStream fileOutputStream = new FileOutputStream(fileOut);
    outStream = new OutputStreamWriter(fileOutputStream);
    // Each sample is written followed by a comma, so [1.0, -2.0] becomes the text "1.0,-2.0," with
    // a trailing comma and no line breaks.
    StringBuffer stringBuffer = new StringBuffer();
    for (Double aDouble : data) {
        stringBuffer.append(aDouble + ",");
    }
    String substring = stringBuffer.toString();
    outStream.write(substring);
    outStream.flush();
    outStream.close();
} catch (FileNotFoundException e) {
    e.printStackTrace();
} catch (IOException e) {
    Log.i(TAG, "createFile: "+e.getMessage());
}catch (Exception e){
    Log.i(TAG, "createFile: " + e.getMessage());
}
}

    /**
     * Writes the ECG file off the main thread and then opens the report screen on the main thread
     * with the given time text.
     */
    private void startSaveFile(final String date) {
        Log.i(TAG, "startSaveFile: ");
        // The snapshot is needed because resolveData calls changeChartVisibility(false) right
        // after this, which clears queueEcg on the main thread while the file is still being
        // written.
        final List<Double> temp = new ArrayList<>();
        temp.addAll(queueEcg);
        Observable observable = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                    createFile(temp);
                e.onComplete();
            }
        });
        observable.compose(SchedulersTransformer.<Object>io2MainObservable())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: "+e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, "onComplete: ");
                        // Runs after createFile finishes; because createFile catches its own IO
                        // errors, the report can open even when writing failed, and it still uses
                        // the fileOut path.
                        toEcgReportActivity(date);
                    }
                });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, device info is requested once more with
        // isSend set, so the wearing-hand tips dialog is shown again.
        if (!hidden) {
            isSend = true;
            sendData(SendCmdState.GET_DEVICE_INFO);
        }
    }

    /**
     * A new SDK instance is created and any earlier SDK state is uninitialised before listeners
     * are attached. loadsetup must run before setAlgos because it fills license, and
     * initLineChartView must run before the first chart data is set.
     */
    private void init(boolean isInitSdk) {
        nskAlgoSdk = new NskAlgoSdk();
        NskAlgoSdk.NskAlgoUninit();
        nskAlgoSdk.setOnSignalQualityListener(new NskAlgoSdk.OnSignalQualityListener() {
            @Override
            public void onSignalQuality(int i) {
                SignalQuality = i;
                Log.i(TAG, "onSignalQuality: "+i);
            }

            @Override
            public void onOverallSignalQuality(int i) {
            }
        });
        nskAlgoSdk.setOnECGAlgoIndexListener(new NskAlgoSdk.OnECGAlgoIndexListener() {
            @Override
            public void onECGAlgoIndex(int type, final int i) {
                // Only type 9 carries data used here; types 2 and 5 only check for an attached
                // activity before posting to the UI thread.
                switch (type){
                    case 2://0x02
                        if (getActivity() == null){
                            break;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (SignalQuality < 3) {
                                }

                            }
                        });

                        break;
                    case 5://0x05
                        if (getActivity() == null){
                            break;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        break;
                    case 9://0x09
                        // ECG sample
                        sendAction(ecgValueAction,String.valueOf(i));
                        // This listener can run off the main thread, while the chart code reads
                        // queueEcg on the main thread; each sample is also posted on the RxBus
                        // under ecgValueAction.
                        queueEcg.add((double) i);
                        int size = queueEcg.size();

                        if (size >= maxSize){
                            index ++;
                        }
                        // The ECG chart is rebuilt once every 79 samples, not per sample, e.g. at
                        // sizes 79, 158 and 237.
                        if (size % 79 ==0){
                            setLineChartViewEcgValue();
                        }
                        break;

                }
            }
        });
        loadsetup();
        setAlgos();
        initLineChartView();
        lineChartViewEcg.setLineChartData(ChartDataUtil.getEcgLineChartData(getActivity(),queueEcg,Color.RED,4, index));
        // When MainActivity asks to enter the ECG screen directly, the charts and the measurement
        // pipeline start right away; changeChartVisibility resets that flag.
        if (MainActivity.enterEcg){
            changeChartVisibility(true);
        }
        this.isInitSdk = true;
        String string = TranslationUtils.getInstance().getSettingValue("gui_hw_general_unit_time_min", getString(R.string.min_label));
        tvMin1.setText("1.5 " +string);
        tvMin5.setText("5 " +string);
        tvMin75.setText("7.5 " +string);
        setEcgTimeTypeFace(tvMin1);
        setEcgTimeTypeFace(tvMin5);
        setEcgTimeTypeFace(tvMin75);
        axiesViewPPg.setPaddingCount(1);
        axiesViewEcg.setPaddingCount(1);
        setTranslation(tvStart0,"gui_hw_home_bra_start");
        setTranslation(tvStart1,"gui_hw_home_bra_start");
        setTranslation(tvStart2,"gui_hw_home_bra_start");
        setTranslation(tvEcgMonitor,"gui_hw_home_bra_title_full");
    }

    private void setEcgTimeTypeFace(TextView textView) {
        textView.setText(TypeFaceUtils.getEcgTimeSpannable(textView.getText().toString(),getContext()));
    }

    /**
     * Action names for values posted on the RxBus, so other subscribers can tell ECG, PPG,
     * heart-rate and HRV values apart.
     */
    public static final String ecgValueAction = "ecgValueAction";
    public static final String ppgValueAction = "ppgValueAction";
    public static final String hrValueAction = "hrValueAction";
    public static final String hrvValueAction = "hrvValueAction";
    public static final String ppgValue = "ppgValue";

    /**
     * Wraps a value in a BleData with the given action and posts it; subscribeEcg in this class
     * only handles a different action, so these posts do not come back into resolveData.
     */
    private void sendAction(String ecgValueAction, String data) {
        RxBus rxBus = RxBus.getInstance();
        BleData bleData = new BleData();
        bleData.setAction(ecgValueAction);
        bleData.setData(data);
        rxBus.post(bleData);
    }


    /**
     * Builds the algorithm bit mask, initialises the SDK with the app's files directory and the
     * license from loadsetup, and sets the sampling rate. On failure it logs and returns early, so
     * no profile is set up.
     */
    private void setAlgos(){
        Log.i(TAG, "setAlgos: "+license);
        int result;

        String storageRoot= getActivity().getFilesDir().getAbsolutePath();

        // ECG algo and its options
        currentSelectedAlgo |= 0x2000000;
        currentSelectedAlgo |= 0x1000000;
        currentSelectedAlgo |= 0x100000;
        currentSelectedAlgo |= 0x200000;
        currentSelectedAlgo |= 0x80000;
        currentSelectedAlgo |= 0x10000;
        currentSelectedAlgo |= 0x40000;
        currentSelectedAlgo |= 0x400000;
        currentSelectedAlgo |= 0x20000;

        // A result of 0 means success; any other code is only logged and the profile setup below
        // is skipped.
        result = NskAlgoSdk.NskAlgoInit(currentSelectedAlgo, storageRoot, license);
        if (result == 0){
            Log.i(TAG, "setAlgos: Algo SDK has been initialized successfully");
        }
        else {
            Log.i(TAG, "Failed to initialize the SDK, code = " + String.valueOf(result));
            return;
        }

        // set the sampling rate should be called after NskAlgoInit() is called
        if (!nskAlgoSdk.setBaudRate(6, 3 )){
            Log.i(TAG, "setAlgos: Failed to set the sampling rate");
            return;
        }
        NskAlgoProfile[] profiles = NskAlgoSdk.NskAlgoProfiles();
        // A default profile with fixed height, weight, gender and birth date is created only when
        // the SDK has none. The first profile returned afterwards becomes active, and a saved
        // baseline, if any, is attached to it.
        if (profiles.length == 0) {
            // create the default profile
            try{
                Date date = new SimpleDateFormat("yyyy-MM-dd").parse("1995-1-1");

                NskAlgoProfile profile = new NskAlgoProfile();
                profile.name = "bob";
                profile.height = 170;
                profile.weight = 80;
                profile.gender = false;
                profile.dob = date;
                if (!NskAlgoSdk.NskAlgoProfileUpdate(profile)){
                    Log.d(TAG, "fail to setup the profile");
                }

                profiles = NskAlgoSdk.NskAlgoProfiles();
                if (profiles.length > 0) {
                    this.activeProfile = profiles[0].userId;
                    NskAlgoSdk.NskAlgoProfileActive(activeProfile);

                    // try to load the ecg baseline and set to the profile
                    String baselineStr = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("ecgbaseline", null);
                    if (baselineStr != null){

                        // The saved text is expected in the form "[1, -2, 3]": dropping the first
                        // and last characters and splitting on ", " gives the bytes {1, -2, 3}. A
                        // value outside the byte range makes Byte.parseByte throw.
                        baselineStr = baselineStr.substring(1, baselineStr.length() - 1);
                        String[] bs = baselineStr.split(", ");
                        byte[] baseline = new byte[bs.length];
                        for(int ii = 0; ii < bs.length; ++ii){
                            baseline[ii] = Byte.parseByte(bs[ii]);
                        }
                        if (!NskAlgoSdk.NskAlgoProfileSetBaseline(activeProfile, 65536, baseline)){
                            Log.d(TAG, "error in setting the profile baseline");
                        }
                    }

                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }
    private void initLineChartView(){
        // The ECG chart is set up with a vertical range of -8000 to 8000 and a width of maxSize
        // points.
        ChartDataUtil.initDataChartView(lineChartViewEcg,0f,8000f, maxSize,-8000f);
    }

    /**
     * Rebuilds the ECG chart from all of queueEcg using the current index; skipped while paused
     * because isDraw is false.
     */
    private void setLineChartViewEcgValue() {
        if (isDraw){
            int i = index;
            lineChartViewEcg.setLineChartData(ChartDataUtil.getEcgLineChartData(getActivity(),queueEcg,Color.RED,4, i));
        }
    }

    /**
     * Both arguments are ignored; the PPG chart is rebuilt from queuePpg alone.
     */
    private void setLineChartViewPpgValue(double max,double min) {
        if (isDraw){
            lineChartViewPpg.setLineChartData(ChartDataUtil.getPpgChartData(lineChartViewPpg,getActivity(),queuePpg, Color.RED));
        }
    }


    /**
     * Frames are received on io and handled on the main thread, so resolveData can touch views
     * directly. Only the data-available action is handled; the subscription is disposed in
     * onDestroyView.
     */
    protected void subscribeEcg() {
        subscription = RxBus.getInstance().toObservable(BleData.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BleData>() {
                    @Override
                    public void accept(BleData BleData) throws Exception {
                        if (BleData.getAction().equals("net.healyworld.healywatch.ACTION_DATA_AVAILABLE")){
                            byte[] values = BleData.getValue();
                            resolveData(values);
                        }
                    }
                });
    }
    int versionCode;
    /**
     * Dispatches on the first byte of a frame. 0xab carries PPG samples and 0xaa raw ECG samples.
     * 0x27 carries the device version, 0x04 the wearing hand, 0x83 heart rate and HRV, and 0x9c
     * measurement status and results.
     */
    private void resolveData(byte[] values) {
        switch (values[0]){
            case (byte) 0xab:
                double maxPPG=0,minPPg=33000;
                // Byte 0 is the header and the samples are two-byte pairs after it; a 20-byte
                // frame gives i = 0..8, reading bytes 1..18 as 9 samples, and the last byte is not
                // read.
                for (int i = 0; i < values.length/2-1; i++) {
                    float ppgValue = ResolveUtil.getValue(values[i * 2 + 1], 1) + ResolveUtil.getValue(values[i * 2 + 2], 0);
                    // Folds the combined value into a signed 16-bit range, e.g. 65534 becomes -2
                    // while 32767 stays as it is.
                    if(ppgValue >= 32768){
                        ppgValue -= 65536;
                    }
                    // Trimming before adding keeps the PPG buffer at no more than maxPpgSize + 1
                    // entries.
                    if (queuePpg.size()>maxPpgSize){
                        queuePpg.remove(0);
                    }
                    queuePpg.add(ppgValue);
                    sendAction(ppgValueAction,String.valueOf(ppgValue));
                    maxPPG=Math.max(maxPPG, ppgValue);
                    minPPg=Math.min(minPPg, ppgValue);
                }
                initPPgView(maxPPG,minPPg);
                break;
            case (byte) 0xaa:
                // Sends a stream of type 7 with the value 200 before the first raw frame. Later it
                // is sent only when a frame begins with the sample counter at an exact multiple of
                // 200, because the counter is checked once per frame.
                if (raw_data_index == 0 || raw_data_index % 200 == 0){
                    NskAlgoSdk.NskAlgoDataStream(7, new short[]{200}, 1);
                }
                for (int i = 0; i < values.length/2-1; i++) {
                    int rawValue = ResolveUtil.getValue(values[i * 2 + 1], 1) + ResolveUtil.getValue(values[i * 2 + 2], 0);
                    if (rawValue >= 32768){
                        rawValue -= 65536;
                    }
                    // signal polarity depends on the hand the watch is worn on
                    int handValue = rawValue * (handStatus * 2 - 1);
                    raw_data_index++;
                    // With handStatus 1 a raw 100 stays 100 and is streamed as -100; with
                    // handStatus 0 it becomes -100 and is streamed as 100.
                    NskAlgoSdk.NskAlgoDataStream(6, new short[]{(short) -handValue}, 1);
                }
                break;
            case 0x27:
                // Removing the dots before parsing turns a version such as "1.2.3" into 123; a
                // version text with other non-digit characters would make parseInt throw.
                versionCode = Integer.parseInt(ResolveUtil.getDeviceVersion(values).replace(".", ""));
                break;
            case 0x04:
                // Handled only in reply to a device-info request made by this fragment; clearing
                // isSend keeps later 0x04 frames from opening the dialog again.
                if (isSend){
                    handStatus = ResolveUtil.getValue(values[4], 0);
                    showTipsDialog();
                    isSend = false;
                }
            break;
            // Bytes 1 to 3 hold heart rate, HRV and a status; a negative status skips the update,
            // and zero values leave the matching label unchanged.
            case (byte)0b10000011:
                int hrSign = ResolveUtil.getValue(values[1],0);
                int hrvSign = ResolveUtil.getValue(values[2],0);
                int statusSign = ResolveUtil.getValue(values[3],0);
                if (statusSign < 0){
                    break;
                }
                if (hrSign>0){
                    String format = String.format(getString(R.string.format_ecg_hr), hrSign);
                    textViewEcgHr.setText(TypeFaceUtils.getEcgHrSpannable(format ,getContext()));
                    sendAction(hrValueAction,String.valueOf(hrSign));
                }

                if (hrvSign>0){
                    textViewEcgHrv.setText(String.valueOf(hrvSign));
                    sendAction(hrvValueAction,String.valueOf(hrvSign));
                }
                break;
            case (byte) 0x9c:
                // Status 12 only clears the buffers and labels; the charts stay visible and the
                // SDK keeps running.
                if (values[1] == 12){
                    clearEcgPPgDatas();
                    break;
                }
                // Statuses 2 and 6 show the failure message and then also reach the stop branch
                // below, because they are not among -1, 1 and 11.
                if (values[1] == 2 || values[1] == 6){
                    ScreenUtils.showSetSuccessFul(tvEcg, getTranslation("gui_hw_home_bra_weak_title", getString(R.string.ecg_measure_failed)));
                }
                // Every status other than -1, 1, 11 and 12 ends the measurement and hides the
                // charts; only status 3 stores a result first.
                if (values[1] != -1 && values[1]!= 1  && values[1] != 11){
                    if (values[1] == 3){
                        // Result frame: bytes 2 to 9 hold the measured values and bytes 10 to 15
                        // hold the time as BCD fields.
                        saveTime = System.currentTimeMillis();

                        int HRVValue1 = ResolveUtil.getValue(values[2], 0);
                        int BloodOxygenResult1 = ResolveUtil.getValue(values[3], 0);
                        int HeartRate = ResolveUtil.getValue(values[4], 0);
                        int Pressure = ResolveUtil.getValue(values[5], 0);
                        int HighBloodPressure = ResolveUtil.getValue(values[6], 0);
                        int LowBloodPressure = ResolveUtil.getValue(values[7], 0);
                        int MoodValue = ResolveUtil.getValue(values[8], 0);
                        int BreathValue = ResolveUtil.getValue(values[9], 0);


                        String address = SharedPreferenceUtils.getSpString("ADDRESS");
                        HealthData healthData = new HealthData();
                        // The six BCD bytes are joined as "a.b.c d:e:f", and this text is stored
                        // as the record time and passed to the report screen.
                        String time=ResolveUtil.bcd2String(values[10])+"."+ResolveUtil.bcd2String(values[11])+"."+ResolveUtil.bcd2String(values[12])
                                +" "+ResolveUtil.bcd2String(values[13])+":"+ResolveUtil.bcd2String(values[14])+":"+ ResolveUtil.bcd2String(values[15]);


                        healthData.setAddress(address);
                        healthData.setTime(time);
                        healthData.setLowBloodPressure(LowBloodPressure);
                        healthData.setHighBloodPressure(HighBloodPressure);
                        healthData.setHrv(HRVValue1);
                        healthData.setHeartRate(HeartRate);
                        healthData.setBloodValue(BloodOxygenResult1);
                        healthData.setPressure(Pressure);
                        healthData.setMoodValue(MoodValue);
                        healthData.setBreathValue(BreathValue);
                        healthData.setFileName(saveTime);
                        // The record is stored before the file is written; its file name field
                        // holds saveTime, the same value used to name the .ecg file.
                        HealthDataDaoManager.insertData(healthData);
                        EventBus.getDefault().post(new MessageEvent("updata_Healy"));
                        // Must run before changeChartVisibility(false) below, because
                        // startSaveFile copies queueEcg before it is cleared.
                        startSaveFile(time);
                    }
                    changeChartVisibility(false);
                }
                break;
        }

    }


    /**
     * Reads fileOut, so it may only run after createFile has set that field; startSaveFile calls
     * it from onComplete.
     */
    private void toEcgReportActivity(String date){
        Intent intent = new Intent(getActivity(),EcgReportActivity.class);
        intent.putExtra("ECGPATH",fileOut.getAbsolutePath());
        intent.putExtra("ECGDATE",date);
        startActivity(intent);
    }

    /**
     * Joins big-endian byte pairs, e.g. {0x01, 0x02} gives 258; with an odd length the last byte
     * is dropped.
     */
    private short[] byteArray2ShortArray(byte[] data) {
        short[] retVal = new short[data.length / 2];
        for( int  i = 0; i < retVal.length; i++ )
            retVal[i] = (short) ((data[i * 2] & 0xff) << 8 | (data[i * 2 + 1] & 0xff));

        return retVal;
    }
    /**
     * Reads the SDK license from the license.txt asset and stops at the end of the file or at the
     * first empty line. A missing asset is only logged, and license then stays empty.
     */
    private void loadsetup() {
        AssetManager am = getActivity().getAssets();
        String licPattern = "license key=\"" + "(.+?)" + "\"";
        try {
            Pattern pattern = Pattern.compile(licPattern);
            InputStream is = am.open("license.txt");
            List<String> lines = new ArrayList<String>();
            BufferedReader r = new BufferedReader(new InputStreamReader(is));
            String line;
            try{
                while ((line=r.readLine()) != null && !line.isEmpty()){
                    Matcher matcher = pattern.matcher(line);
                    if (matcher.find()){
                        // The matcher region covers the whole line, so this cuts off the 13
                        // characters of the license key=" prefix and the closing quote; it relies
                        // on the line starting with that prefix.
                        line = line.substring(matcher.regionStart() + 13, matcher.regionEnd() - 1);
                        this.license = line;
                        break;
                    }

                }
            }catch (IOException e){
            }
            is.close();
        } catch (IOException e) {
            Log.e(TAG,"Cant load the license file");
        }
        // read the setup file
        try{
            // Lines of setupinfo.txt up to the first empty line are read into a local list.
            InputStream is = am.open("setupinfo.txt");
            String line = null;
            List<String> lines = new ArrayList<String>();;
            BufferedReader r= new BufferedReader(new InputStreamReader(is));
            try{
                while ((line=r.readLine()) != null && !line.isEmpty() ){
                    lines.add(line);
                }
            }catch (IOException e){

            }
            is.close();
        }
        catch (IOException e){
            Log.e(TAG, "Cant load the setup file");
        }
        Log.d(TAG, "Finished reading data");
    }
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }
    /**
     * Builds the dialog once and reuses it. Each call refreshes the hand image and text for the
     * current handStatus, 1 meaning left.
     */
    private void showTipsDialog(){
        if (tipsDialog == null){
            tipsDialog = new Dialog(getActivity());
            tipsDialog.setContentView(R.layout.dialog_startecg_tips);
           tipsDialog.findViewById(R.id.bt_startecg_ok).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    tipsDialog.dismiss();
               }
            });
            tipsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            tipsDialog.getWindow().getAttributes().width = ScreenUtils.getScreenWidth(getActivity());
        }
        tipsDialog.show();
        ImageView ivLeft = (ImageView) tipsDialog.findViewById(R.id.batteryView);
        ivLeft.setImageResource(handStatus == 1  ? R.drawable.startecg_hand:R.drawable.right_hand_ecg);
        TextView tvEcgTips = (TextView) tipsDialog.findViewById(R.id.tv_ecg_tips);
        Button btEcgStart = (Button) tipsDialog.findViewById(R.id.bt_startecg_ok);
        setTranslation(btEcgStart,"gui_hw_home_bra_start");
        String leftHand = getTranslation("gui_hw_settings_left_wrist", String.format(getString(R.string.startEcg_tips),getString(R.string.left)));
        String rightHand = getTranslation("gui_hw_settings_right_wrist", String.format(getString(R.string.startEcg_tips),getString(R.string.Right)));
        StringBuffer str = new StringBuffer();
        String tipsLocation = getTranslation("gui_hw_home_bra_remind_one");
        String apply = getTranslation("gui_hw_home_bra_remind_two");
        String tips = getTranslation("gui_hw_home_bra_remind_three");
        // Uses the three translated reminder lines, with the first replaced by the hand-specific
        // text when a left-wrist translation exists. If the first reminder is empty, the formatted
        // startEcg_tips string is shown instead.
        if (!TextUtils.isEmpty(tipsLocation)){
            if (TextUtils.isEmpty(TranslationUtils.getInstance().getSettingValue("gui_hw_settings_left_wrist"))){
                str.append(tipsLocation);
            }else {
                str.append(handStatus == 1 ?leftHand:rightHand);
            }
            str.append("\n\n");
            str.append(apply);
            str.append("\n\n");
            str.append(tips);
        }
        String tipsStr = str.toString();
        String text = String.format(getString(R.string.startEcg_tips),handStatus == 1  ? getString(R.string.left):getString(R.string.Right));
        setText(tvEcgTips, TextUtils.isEmpty(tipsStr) ? text : tipsStr);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding the views and disposing the RxBus subscription stop resolveData from writing
        // to views that no longer exist.
        unbinder.unbind();

        unSubscribe(subscription);
        Log.i(TAG, "onDestroyView: ");
    }
    /**
     * True only between onResume and onPause; chart rebuilds are skipped otherwise, though data
     * keeps being collected.
     */
    boolean isDraw;
    @Override
    public void onResume() {
        super.onResume();
        isDraw = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isDraw = false;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
    /**
     * Measurement length in seconds sent to the watch; 90, 300 and 450 match the 1.5, 5 and 7.5
     * minute labels.
     */
    private int MeasureTimes = 90;
    /**
     * Each of the three duration buttons stores its length in seconds and starts a measurement;
     * the display button opens the landscape chart activity.
     */
    @OnClick({R.id.rb_ecgtime_15, R.id.rb_ecgtime_5, R.id.rb_ecgtime_7,R.id.iv_change_display})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_ecgtime_15:
                MeasureTimes = 90;
                checkPermissionsAndMeasure(MeasureTimes);
                break;
            case R.id.rb_ecgtime_5:
                MeasureTimes =300;
                checkPermissionsAndMeasure(MeasureTimes);
                break;
            case R.id.rb_ecgtime_7:
                MeasureTimes=450;
                checkPermissionsAndMeasure(MeasureTimes);
                break;
            case R.id.iv_change_display:
                switchToLandscape();
                break;
        }
    }



    /**
     * A measurement starts only in the granted callback; a refusal or never-ask-again does
     * nothing. startMeasure reads the MeasureTimes field rather than this parameter.
     */
    private void checkPermissionsAndMeasure(final int MeasureTime ) {
        PermissionsUtil.requestPermissions((MainActivity) getActivity(), new PermissionsUtil.PermissionListener() {
            @Override
            public void granted(String permission) {
                startMeasure();
            }

            @Override
            public void NeverAskAgain() {

            }

            @Override
            public void disallow(String permission) {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * Starts the PPG redraw timer and the SDK's processing; called from
     * changeChartVisibility(true).
     */
    private void createFileAndInitSdk(){
        startPPGTimer();
        NskAlgoSdk.NskAlgoStart(false);
    }

    /**
     * The charts and SDK are started before the start command is written, so no early samples are
     * missed. Without a connection only a message is shown.
     */
    private void startMeasure(){

        if (BleManager.getInstance().isConnected()) {
            changeChartVisibility(true);
            writeData(enableEcgPPg(4,MeasureTimes));
        } else {
            String translation = getTranslation("gui_hw_settings_watch_not_connected", "Unable to start.\nHealy Watch disconnected.");
            ScreenUtils.showSetSuccessFul(tvEcgBgTop,  translation);
        }
    }

    /**
     * Returns false without writing when disconnected, and true otherwise, even when data is null
     * and nothing is sent.
     */
    @Override
    protected boolean writeData(byte[] data) {
        if (!BleManager.getInstance().isConnected()) {
            return false;
        } else {
            if (data != null) {
                BleManager.getInstance().writeValue(data);
            }
        }
        return true;
    }

    /**
     * Builds a 16-byte command with 0x99 in byte 0, start_stop in byte 1, byte 2 left at zero, and
     * the duration in bytes 3 and 4.
     */
    private static byte[] enableEcgPPg(final int start_stop, final int enable_total_time_value) {
        byte[] dataBuf = new byte[0x10];
        dataBuf[0x00] = (byte) 0x99;
        dataBuf[0x01] = (byte) (start_stop & 0xFF);
        // The duration goes low byte first: 300 becomes 0x2C, 0x01 and 450 becomes 0xC2, 0x01.
        dataBuf[0x03] = (byte) ((enable_total_time_value >> 0) & 0xFF);
        dataBuf[0x04] = (byte) ((enable_total_time_value >> 8) & 0xFF);
        // SingleDealData.crcValue is called on the finished buffer before it is returned.
        SingleDealData.crcValue(dataBuf);
        return dataBuf;
    }
    /**
     * Single switch between the idle and measuring screens; it does nothing when the fragment is
     * not added, so views are never touched after detaching.
     */
    public void changeChartVisibility(boolean isStart){
        if(!isAdded()){
            return;
        }
        // Stopping disposes the PPG timer, clears all buffers and stops the SDK; starting starts
        // both again.
        if (!isStart){
            unSubscribe(ppgDisposable);
            clearEcgPPgDatas();
            NskAlgoSdk.NskAlgoStop();
        }else {
            createFileAndInitSdk();
        }
        tvEcg.setVisibility(isStart?View.VISIBLE:View.INVISIBLE);
        tvPpg.setVisibility(isStart?View.VISIBLE:View.INVISIBLE);
        ivChangeDisplay.setVisibility(isStart?View.VISIBLE:View.INVISIBLE);
        lineChartViewEcg.setVisibility(isStart?View.VISIBLE:View.INVISIBLE);
        lineChartViewPpg.setVisibility(isStart?View.VISIBLE:View.INVISIBLE);
        axiesViewEcg.setVisibility(isStart?View.VISIBLE:View.INVISIBLE);
        axiesViewPPg.setVisibility(isStart?View.VISIBLE:View.INVISIBLE);
        rgEcgTime.setVisibility(isStart?View.INVISIBLE:View.VISIBLE);
        rlEcgBg.setVisibility(isStart?View.INVISIBLE:View.VISIBLE);
        // Resetting this flag means a later onCreateView no longer auto-starts a measurement and
        // asks for device info instead.
        MainActivity.enterEcg = false;
    }

    /**
     * Resets both sample buffers, the ECG offset and the labels, and redraws both charts empty
     * when the fragment is resumed.
     */
    private void clearEcgPPgDatas(){
        index = 0;
        avgIndex = 4;
        fileEcgList.clear();
        queuePpg.clear();
        queueEcg.clear();
        integerList.clear();
        setLineChartViewPpgValue(8000,-8000);
        setLineChartViewEcgValue();
        textViewEcgHrv.setText("--");
        textViewEcgHr.setText("--");
    }


    private void switchToLandscape() {
        startActivity(EcgLandscapeActivity.class);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreateView can pass the same flag back to init after re-creation.
        outState.putBoolean(Key_InitSdk,isInitSdk);
        Log.i(TAG, "onSaveInstanceState: ");
    }

    boolean isInitSdk;


    Disposable ppgDisposable;
    /**
     * Redraws the PPG chart every 100 ms, ten times a second, on the main thread while a
     * measurement runs.
     */
    private void startPPGTimer() {
        // Prevents a second timer when one is already running; the disposable is captured in
        // onSubscribe so changeChartVisibility(false) can stop it.
        if (ppgDisposable != null && !ppgDisposable.isDisposed() )return;
        Observable.interval(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        ppgDisposable=d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Arguments are unused by the redraw; nothing is drawn while isDraw is
                        // false.
                        setLineChartViewPpgValue(0,0);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initPPgView(double max, double min) {
    }
}
