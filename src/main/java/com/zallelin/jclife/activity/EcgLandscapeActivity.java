/*
 * Shows live ECG and PPG waveforms with heart-rate and HRV readouts in landscape, fed by BleData
 * events from RxBus. onCreate may switch to immersive mode, binds the views, then calls init,
 * which sets up the ECG chart and subscribes to the bus. The subscriber runs on the main thread
 * and routes each event by its action string. ECG and PPG samples go into two lists that the chart
 * setters read, and raw packets go to resolveData, which can clear both lists and the ECG offset
 * or close the screen. The subscription is disposed in onDestroy.
 */
package com.zallelin.jclife.activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.utils.AxiesView;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.StatusBarUtil;
import com.zallelin.jclife.utils.TypeFaceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

public class EcgLandscapeActivity extends AppCompatActivity {

    @BindView(R.id.textView_ecg_hr)
    TextView textViewEcgHr;
    @BindView(R.id.textView_ecg_hrv)
    TextView textViewEcgHrv;
    @BindView(R.id.button3)
    ImageView button3;
    @BindView(R.id.button_hrv_level)
    ImageView buttonHrvLevel;
    @BindView(R.id.iv_change_display)
    ImageView ivChangeDisplay;
    @BindView(R.id.lineChartView_ppg)
    LineChartView lineChartViewPpg;
    @BindView(R.id.tv_ppg)
    TextView tvPpg;
    @BindView(R.id.lineChartView_ecg)
    LineChartView lineChartViewEcg;
    @BindView(R.id.tv_ecg)
    TextView tvEcg;
    @BindView(R.id.axiesView_ecg)
    AxiesView axiesViewEcg;
    @BindView(R.id.axiesView_PPg)
    AxiesView axiesViewPPg;
    /**
     * maxSize is the sample count after which every new ECG sample advances index, and it is also
     * passed to the chart setup. maxPpgSize caps queuePpg: the check runs before the add, so the
     * list settles at 1201 items (1201 > 1200, remove one, add one).
     */
    int maxSize = 3072;
    int maxPpgSize = 1200;
    private Disposable subscription;
    /**
     * Scroll offset for the ECG chart; it grows while queueEcg fills, because queueEcg is never
     * trimmed, and is reset together with queueEcg in resolveData.
     */
    private int index = 0;
    /**
     * Counts every PPG sample since creation. It is never reset, so after a clear the every-30th
     * redraw keeps its old phase.
     */
    private int indexPpg = 0;
    List<Double> queueEcg = new ArrayList<Double>();
    List<Float> queuePpg = new ArrayList<Float>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg_landscape);
        // The system-bar flags are applied only when a software navigation bar is reported.
        // Lollipop and later hide it with immersive flags, and KitKat only makes it translucent.
        if (GetactivityIsShow_Bar()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE             //布局的状态不发生改变
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN      //设置全屏
                                | View.SYSTEM_UI_FLAG_IMMERSIVE
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                );
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //导航栏颜色也可以正常设置
                window.setNavigationBarColor(window.getNavigationBarColor());
            }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        }
        // Fills the @BindView fields through EcgLandscapeActivity_ViewBinding. It must run before
        // init, which draws into lineChartViewEcg.
        ButterKnife.bind(this);
        StatusBarUtil.SettingbarColor(this, Color.parseColor("#550000"));
        init();
    }

    private void init() {
        initLineChartView();
        // The chain is subscribed on the io scheduler and observed on the main thread, so the
        // consumer may touch views directly.
        subscription = RxBus.getInstance().toObservable(BleData.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BleData>() {
                    @Override
                    public void accept(BleData bleData) throws Exception {
                        // Values arrive as strings and are parsed per action. A string that does
                        // not parse throws out of accept.
                        String action=bleData.getAction();
                        if(action.equals("ecgValueAction")){
                            String ecg=bleData.getData();
                            queueEcg.add(Double.valueOf(ecg));
                            int size = queueEcg.size();
                            // Once the list holds 3072 samples, each further sample moves index by
                            // one: the 3072nd makes it 1 and the 3080th makes it 9.
                            if (size >= maxSize) {
                                index++;
                            }
                            // Redraws only at sizes 79, 158, 237 and so on. A reset empties the
                            // list, so the count starts again from zero.
                            if (size % 79 == 0) {
                                setLineChartViewEcgValue();
                            }
                        }else if(action.equals("ppgValueAction")){
                            String ppg=bleData.getData();
                            // Drops the oldest sample before adding, keeping the PPG window
                            // sliding.
                            if (queuePpg.size() > maxPpgSize) {
                                queuePpg.remove(0);
                            }
                            queuePpg.add(Float.valueOf(ppg));
                            indexPpg++;

                            // Redraws on every 30th PPG sample, counted by indexPpg rather than by
                            // list size.
                            if (indexPpg % 30 == 0) {
                                setLineChartViewPpgValue();
                            }
                        }else if(action.equals("hrValueAction")){
                            String hr=bleData.getData();
                            // The HR string must parse as an integer to fill the format resource.
                            String hrValue = String.format(getString(R.string.format_ecg_hr), Integer.valueOf(hr));
                            textViewEcgHr.setText(TypeFaceUtils.getEcgHrSpannable(hrValue, EcgLandscapeActivity.this));
                        }else if(action.equals("hrvValueAction")){
                            String hrv=bleData.getData();
                            textViewEcgHrv.setText(hrv);
                        }else if(action.equals("net.healyworld.healywatch.ACTION_DATA_AVAILABLE")){
                            byte[] value = bleData.getValue();
                            // Raw packet bytes take this path, which can reset or close the
                            // screen.
                            resolveData(value);
                        }
                    }
                });
    }

    // 0x9c packets: status 0x03/0x06 closes the screen, other statuses (except 0xff, 0x01, 0x0b) reset the charts
    private void resolveData(byte[] mByte) {
        // Needs at least one byte, and a second byte whenever the first is 0x9c.
        if(mByte[0]==(byte)0x9c){
            if(mByte[1]==(byte)0xff||mByte[1]==(byte)0x01||mByte[1]==(byte)0x0b){

            }else{
                if(mByte[1]==(byte)0x03||mByte[1]==(byte)0x06){
                    // Returns straight after finish so the cleared, closing screen is not redrawn.
                    finish();
                    return;
                }
                // indexPpg is left untouched here, while index goes back to zero with queueEcg.
                // Redrawing with the empty lists blanks both charts.
                queuePpg.clear();
                queueEcg.clear();
                index = 0;
                setLineChartViewPpgValue();
                setLineChartViewEcgValue();
                textViewEcgHrv.setText("--");
                textViewEcgHr.setText("--");
            }
        }

    }

    private void setLineChartViewEcgValue() {
        // The offset is reset together with the list on a 0x9c reset, so new data starts at the
        // left of the window.
        int index = this.index;
        lineChartViewEcg.setLineChartData(ChartDataUtil.getEcgLineChartData(EcgLandscapeActivity.this, queueEcg, Color.RED, 7, index));
    }

    private void setLineChartViewPpgValue() {
        List<Float> list = queuePpg;
        // Hands over the live list, which later samples keep changing.
        lineChartViewPpg.setLineChartData(ChartDataUtil.getPpgChartData(lineChartViewPpg, EcgLandscapeActivity.this, list, Color.RED));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unSubscribe(subscription);
    }
    /**
     * Disposes only a non-null, undisposed subscription, so repeated calls do nothing.
     */
    protected void unSubscribe(Disposable s) {
        if (s != null && !s.isDisposed()) {
            s.dispose();
        }
    }
    private void initLineChartView() {
        // Uses the same maxSize that makes index start advancing, so changing maxSize affects
        // both.
        ChartDataUtil.initDataChartView(lineChartViewEcg, 0, 8000, maxSize, -8000);

    }
    private void initPPgView() {
        setLineChartViewPpgValue();

    }
    @OnClick(R.id.iv_change_display)
    public void onViewClicked() {
        finish();
    }

    // Whether the device shows a software navigation bar ("qemu.hw.mainkeys" overrides the resource config)
    private boolean GetactivityIsShow_Bar(){
        Resources rs = getResources();
        // Stays false when the platform resource does not exist.
        Boolean hasNavBar = false;
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // The static SystemProperties.get is called reflectively. If any step fails, the
            // resource value stands.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavBar = true;
            }
        } catch (Exception e) {
        }

        return hasNavBar;
    }
}
