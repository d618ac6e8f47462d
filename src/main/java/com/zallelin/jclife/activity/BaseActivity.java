/*
 * Base Android activity that sends commands to a Bluetooth LE device through the BleManager
 * singleton and reacts to app-wide events posted on RxBus as BleData objects. onCreate sets the
 * language and window, then subscribe registers an observer whose onNext checks the action string
 * and calls empty protected hooks that subclasses override. onDestroy disposes that subscription.
 * sendData and writeData pass bytes to writeValue, while offerData passes them to offerValue;
 * sendTime shows the order used: offerData with a command, then the no-argument offerData. Toast,
 * progress dialog and translation helpers are shared by all subclasses.
 */
package com.zallelin.jclife.activity;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.callback.DataListener;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.blesdk.model.SendData;
import com.zallelin.blesdk.model.SetTime;
import com.zallelin.jclife.R;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.utils.LanguageUtil;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.TranslationUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Implementing DataListener lets the activity pass itself to SingleDealData.receiveUpdateValue, so
 * decoded device data comes back through the two dataCallback methods, which do nothing here.
 */
public class BaseActivity extends AppCompatActivity implements DataListener {


    private static final String TAG = "BaseActivity";
    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Request code given to startActivityForResult in enableBle.
     */
    private int REQUEST_ENABLE_BT = 0;
    /**
     * Static, so every activity shares one Toast. A new message replaces the text of the current
     * toast instead of stacking a second one.
     */
    protected static Toast toast;
    protected ProgressDialog progressDialog;
    /**
     * Set in onSubscribe and disposed in onDestroy.
     */
    private Disposable subscription;
    public static final String action_enterecg = "EnterEcg";
    /**
     * When true, onKeyDown blocks the back key.
     */
    boolean hiddenBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageUtil.changeLanguage(this);
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // requestFeature must run before any content view is set, so it stays in onCreate ahead of
        // subclass setup. The feature exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        }
        getWindow().getDecorView().
                setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Each activity instance subscribes on its own, so every live activity receives each
        // event.
        subscribe();
    }

    protected void showStatusBar() {
    }




    /**
     * Returns false and sends nothing when no device is connected. A null sendData selects the
     * command-only encoding.
     */
    protected boolean sendData(SendCmdState sendCmdState, SendData sendData) {
        if (BleManager.getInstance().isConnected()) {
            if(sendData==null){
                BleManager.getInstance().writeValue(SingleDealData.sendData(sendCmdState));
            }else {
                BleManager.getInstance().writeValue(SingleDealData.sendData(sendCmdState, sendData));
            }
            return true;
        }
        return false;
    }
    protected boolean offerData(SendCmdState sendCmdState, SendData sendData) {
        if (BleManager.getInstance().isConnected()) {
            if(sendData==null){
                BleManager.getInstance().offerValue(SingleDealData.sendData(sendCmdState));
            }else {
                BleManager.getInstance().offerValue(SingleDealData.sendData(sendCmdState, sendData));
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true whenever a device is connected, even when bytes is null and nothing is written.
     */
    protected boolean writeData( byte[] bytes) {
        if (BleManager.getInstance().isConnected()) {
            if(bytes!=null){
                BleManager.getInstance().writeValue(bytes);
            }
            return true;
        }
        return false;
    }

    protected boolean offerData(SendCmdState sendCmdState) {
        return offerData(sendCmdState, null);
    }
    /**
     * Unlike the other overloads, this one does not check the connection first.
     */
    protected void offerData( byte[] data) {
        BleManager.getInstance().offerValue(data);
    }
    /**
     * Calls writeValue with no bytes. sendTime calls it right after queuing data through
     * offerData.
     */
    protected void offerData() {
        BleManager.getInstance().writeValue();
    }
    protected boolean sendData(SendCmdState sendCmdState) {
        return sendData(sendCmdState, null);
    }

    @Override
    public void dataCallback(DeviceBean deviceBean, SendCmdState sendCmdState) {

    }

    @Override
    public void dataCallback(Map<String, String> deviceData, SendCmdState name) {

    }

    /**
     * Counts DFU failures in a row for this activity instance. It is reset on success and after
     * the fifth failure.
     */
    private int filedCount;
    protected void subscribe() {
        Log.i(TAG, "subscribe: " + getLocalClassName());
        Observable<BleData> listenBleData = RxBus.getInstance().toObservable(BleData.class);
        // Work is subscribed on the io scheduler but observed on the main thread, so the hooks
        // below may touch views.
        listenBleData.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BleData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription = d;
                    }

                    @Override
                    public void onNext(BleData bleData) {
                        String action = bleData.getAction();
                        if (action.equals("net.healyworld.healywatch.ACTION_DATA_AVAILABLE")) {
                            // Passes this activity as the listener, so the parsed result arrives
                            // in dataCallback.
                            SingleDealData.receiveUpdateValue(bleData.getValue(), BaseActivity.this);
                        } else if (action.equals("net.healyworld.healywatch.onDescriptorWrite")) {
                            onConnect();
                        } else if (action.equals("net.healyworld.healywatch.ACTION_GATT_DISCONNECTED")) {
                            onDisconnect();
                        } else if ("Action_Dfu_Failed".equals(action)) {
                            // The first through fourth failures each call startOta to retry. On
                            // the fifth, the counter goes back to 0 and a toast is shown with no
                            // retry, so a later failure starts a new cycle of five.
                            filedCount++;
                            if (filedCount == 5) {
                                filedCount = 0;
                                showToast(getString(R.string.dfu_failed));
                            } else {
                                Log.i(TAG, "accept: 升级失败重新升");
                                startOta();
                            }
                        } else if ("Action_Dfu_Complete".equals(action)) {
                            filedCount = 0;
                            otaSuccess();
                        } else if ("ACTION_UPDATE_GOA".equals(action)) {
                            changeGoal();
                        } else if ("FinishSignIn".equals(action)) {
                            finishSignIn();
                        } else if ("FinishLoginIn".equals(action)) {
                            finishLoginIn();
                        } else if ("dfu_later".equals(action)) {
                            dfuLater();
                        } else if (action_enterecg.equals(action)) {
                            enterEcg();
                        }  else if ("ChangeDevice".equals(action)) {
                            changeDevice();
                        } else if ("SyncGpsDataFinish".equals(action)) {
                            syncGpsDataFinished();
                        }else if("NoticeFinish".equals(action)){
                            toRequestPermissions();
                        }else if("BreathTipsFinish".equals(action)){
                            startBreath();
                        }

                    }

                    // RxJava ends the stream after onError, so no later events reach this
                    // activity.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
    protected  void changeDevice(){

    }

    protected  void dfuLater(){

    }

    protected void changeGoal() {

    }
    protected  void otaSuccess(){

    }
    protected  void otaFailed(){

    }

    protected  void startOta(){

    }

    /**
     * Every activity except MainActivity finishes itself when this event arrives.
     */
    private void enterEcg() {
        if(!(this instanceof MainActivity)){
            finish();
        }
    }

    protected void finishSignIn() {
        Log.i(TAG, "finishSignIn: ");

    }

    protected void finishLoginIn() {
    }





    /**
     * The time command is offered first, then the no-argument offerData calls writeValue.
     */
    public void sendTime() {
        SetTime time = new SetTime();
        offerData(SendCmdState.SEND_DEVICE_Time, time);
        offerData();
    }




    protected void onConnect() {


    }

    protected void onDisconnect() {


    }

    /**
     * The toast is built from the application context, so the static field does not hold this
     * activity. A reused toast keeps the duration it was created with: if showToast creates it
     * first, a later showToastLong only changes the text and still shows briefly.
     */
    protected void showToast(String content) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), content, Toast.LENGTH_SHORT);
        } else {
            toast.setText(content);
        }
        toast.show();
    }

    public void showToastLong(String content) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), content, Toast.LENGTH_LONG);
        } else {
            toast.setText(content);
        }
        toast.show();
    }


    /**
     * These overloads start the given activity class, adding at most one extra under the given
     * key.
     */
    protected void startActivity(Class clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    protected void startActivity(Class clazz, String key, int value) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra(key, value);
        startActivity(intent);


    }

    protected void startActivity(Class clazz, String key, String value) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    protected void startActivity(Class clazz, String key, boolean value) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the subscription stops hooks from running on an activity that has been
        // destroyed.
        unSubscribe(subscription);

    }

    public void showProgressDialog(String string) {
        // Showing a dialog for a destroyed activity fails with a window token error, so the call
        // returns early.
        if (isDestroyed()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, R.style.appprogressdialog);
        }

        // When the dialog is already showing, the new message is ignored. For example, a second
        // call with "Syncing" leaves the first text in place.
        if (progressDialog.isShowing()) {
            return;
        }
        progressDialog.setMessage(string);
        progressDialog.show();

    }

    protected void disMissProgressDialog() {
        if (isDestroyed()) {
            return;
        }
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();

            }
        }
    }

    /**
     * Checks for destruction, null and visibility before dismissing, so the call is harmless on a
     * closed or missing dialog.
     */
    protected void disMissDialog(AlertDialog dialog) {
        if (isDestroyed()) {
            return;
        }
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();

            }
        }
    }
    protected void enableBle() {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
    }

    /**
     * Returns false when there is no Bluetooth service, no adapter, or the adapter is off. The
     * adapter it finds is also stored in mBluetoothAdapter.
     */
    protected boolean isBleEnable() {
        final BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            return false;
        }
        mBluetoothAdapter = bluetoothManager.getAdapter();
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            return false;
        }
        return true;
    }



    protected void unSubscribe(Disposable subscription) {
        if (subscription != null) {
            if (!subscription.isDisposed()) {
                subscription.dispose();
            }
        }
    }



    protected void setHiddenBack(boolean hiddenBack) {
        this.hiddenBack = hiddenBack;

    }
    protected void toRequestPermissions() {

    }
    protected  void startBreath(){

    }
    protected void syncGpsDataFinished() {

    }

    /**
     * Skipping super for the back key means the press is not tracked and reported as handled, so
     * the activity stays open while hiddenBack is true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (hiddenBack) {
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }


        return super.onKeyDown(keyCode, event);
    }

    protected void setTranslation(TextView textView, String item) {
        TranslationUtils.getInstance().setTextValue(textView, item);
    }
    /**
     * Null or empty text leaves the view's current text unchanged.
     */
    protected void setText(TextView textView,String text){
        if(TextUtils.isEmpty(text)){
            return;
        }
        textView.setText(text);
    }

    protected void setTranslation(TextView textView, String item, String defaultValue) {
        textView.setText(getTranslation(item, defaultValue));
    }

    /**
     * Falls back to defaultValue when the lookup returns null or an empty string.
     */
    protected String getTranslation(String item, String defaultValue) {
        String value = TranslationUtils.getInstance().getSettingValue(item);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }

        return value;
    }

    /**
     * With no translation, defaultValue is used as a format string: "Alarm %d" with index 3 gives
     * "Alarm 3". With a translation, the index is added after a space, so "Réveil" gives "Réveil
     * 3".
     */
    protected void setTranslationFormat(TextView textView, String item, String defaultValue, int index) {
        String value = TranslationUtils.getInstance().getSettingValue(item);

        if (TextUtils.isEmpty(value)) {
            value = String.format(defaultValue, index);
            textView.setText(value);
        } else {
            String format = value + " " + index;
            textView.setText(format);
        }


    }

    /**
     * The hint is set only while the field is empty. The password argument is passed through as
     * the translation key.
     */
    protected void setHintTranslation(EditText editText, String password) {

        if(!TextUtils.isEmpty(editText.getText().toString())){
            return;
        }
        TranslationUtils.getInstance().setHintValue(editText,password);
    }
}
