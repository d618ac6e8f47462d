/*
 * Shared base for the app's fragments, with helpers to launch activities with extras, show toasts
 * and two kinds of reusable dialogs, apply translations through TranslationUtils, and send command
 * bytes to the BleManager singleton. The BLE helpers that take a SendCmdState all follow one path:
 * check BleManager.isConnected(), build the bytes with SingleDealData from the state and optional
 * SendData, then hand them to writeValue or offerValue. Each dialog is created on first use and
 * kept in a field, so a fragment instance reuses one ProgressDialog and one LoadingDialog. Empty
 * public hooks let subclasses react to updates, account-type switches and a shoot call.
 */
package com.zallelin.jclife.fragment;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.SendData;
import com.zallelin.jclife.R;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.utils.TranslationUtils;
import com.zallelin.jclife.view.LoadingDialog;

import io.reactivex.disposables.Disposable;

public class BaseFragment extends Fragment {
    protected void startActivity(Class clzz) {
        Intent intent = new Intent(getActivity(), clzz);
        startActivity(intent);
    }

    protected void startActivity(Class clzz, String key, String value) {
        Intent intent = new Intent(getActivity(), clzz);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    protected void startActivity(Class clzz, String key, int value) {
        Intent intent = new Intent(getActivity(), clzz);
        intent.putExtra(key, value);
        startActivity(intent);
    }
    /**
     * Despite the parameter name, key is stored as an int extra under the fixed name
     * "key_ExerciseMode", and value as a boolean under "key_isChina"; the started activity must
     * read those names.
     */
    protected void startActivity(Class clzz, int key, boolean value) {
        Intent intent = new Intent(getActivity(), clzz);
        intent.putExtra("key_ExerciseMode", key);
        intent.putExtra("key_isChina", value);

        startActivity(intent);
    }

    protected void showToast(String content) {
        Toast.makeText(getActivity(),content,Toast.LENGTH_SHORT).show();
    }

    private ProgressDialog progressDialog;

    /**
     * The dialog is built once with the app's progress style and then reused. The isShowing check
     * runs on every call, not only after creation, so if the dialog is already visible the call
     * returns without changing its message.
     */
    protected void showProgressDialog(String message) {
        if(progressDialog==null)
            progressDialog=new ProgressDialog(getActivity(),R.style.appprogressdialog);
            if(progressDialog.isShowing())

                return;

        progressDialog.setMessage(message);
        progressDialog.show();
    }

    protected void disMissProgressDialog() {
        if(progressDialog!=null&&progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Returns false and sends nothing when BleManager reports no connection. Otherwise it writes
     * the frame built by SingleDealData and returns true, which only means the bytes were handed
     * over. A null data selects the state-only frame builder.
     */
    protected boolean sendData(SendCmdState state, SendData data) {
        if(!BleManager.getInstance().isConnected()) {
            return false;
        }
        if(data==null)
        BleManager.getInstance().writeValue(SingleDealData.sendData(state));
        else
        BleManager.getInstance().writeValue(SingleDealData.sendData(state,data));
        return true;
    }


    protected boolean sendData(SendCmdState state) {
        return  sendData(state,null);
    }




    /**
     * Empty hook; on a subclass that does not override it, the call has no effect.
     */
    public void updateDate(String action, int value) {

    }

    private LoadingDialog loadingDialog;

    /**
     * Created on the first call with the zallelinDialog_style theme and kept in loadingDialog;
     * calls made while it is visible do nothing.
     */
    protected void showLoadingDialog() {
        if (loadingDialog==null)
            loadingDialog=new LoadingDialog(getActivity(),R.style.zallelinDialog_style);
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    protected void disMissLoadingDialog() {
        if (loadingDialog!=null&&loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * Accepts null and skips subscriptions that are already disposed, so teardown code can call it
     * without checks.
     */
    protected void unSubscribe(Disposable disposable) {
        if (disposable!=null&&!disposable.isDisposed())
            disposable.dispose();
    }


    /**
     * Unlike sendData, this takes ready-made bytes. A null array writes nothing but still returns
     * true while connected.
     */
    protected boolean writeData(byte[] data) {
        if(!BleManager.getInstance().isConnected()) {
            return false;
        }
        if(data!=null)
            BleManager.getInstance().writeValue(data);
        return true;
    }

    protected boolean offerData(SendCmdState state) {
        return offerData(state,null);
    }
    /**
     * Passes the bytes straight to offerValue, with no connection check and no result, unlike the
     * other offerData overloads.
     */
    protected void offerData(byte[] data) {
        BleManager.getInstance().offerValue(data);
    }


    /**
     * Calls BleManager.writeValue() with no arguments, so BleManager alone decides what is sent.
     */
    protected void offerData() {
        BleManager.getInstance().writeValue();
    }

    /**
     * Does the same connection check and frame building as sendData, but passes the frame to
     * offerValue instead of writeValue.
     */
    protected boolean offerData(SendCmdState state,SendData data) {
        if(!BleManager.getInstance().isConnected()) {
            return false;
        }
        if(data==null)
        BleManager.getInstance().offerValue(SingleDealData.sendData(state));
        else
            BleManager.getInstance().offerValue(SingleDealData.sendData(state,data));
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Request code given to startActivityForResult; the system's enable-Bluetooth result comes
     * back to onActivityResult carrying this value.
     */
    private int REQUEST_ENABLE_BT=0;


    protected void enableBle() {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);

    }


    /**
     * Needs the fragment to be attached, because getActivity() supplies the system service.
     * Returns false when the service or the adapter is missing, or when Bluetooth is off. It also
     * stores the adapter in mBluetoothAdapter.
     */
    protected boolean isBleEnable() {
        BluetoothManager manager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager == null) {

            return false;
        }
        mBluetoothAdapter = manager.getAdapter();
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {

            return false;
        }
        return true;
    }

    private BluetoothAdapter mBluetoothAdapter;


    protected void startActivity(Class clzz, String key, boolean value) {
        Intent intent = new Intent(getActivity(), clzz);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    /**
     * 设置翻译
     * @param view 控件
     * @param KEY 键值
     */
    protected void setTranslation(TextView view,String KEY) {
        TranslationUtils.getInstance().setTextValue(view,KEY);
    }

    /**
     * Sets the translated hint only while the field is empty; any existing text makes the call a
     * no-op.
     */
    protected void setHintTranslation(EditText editText,String KEY) {
        if (!TextUtils.isEmpty(editText.getText().toString()))
            return;
        TranslationUtils.getInstance().setHintValue(editText,KEY);
    }

    /**
     * A null or empty value leaves the text the view already shows.
     */
    protected void setText(TextView view,String value) {
        if (TextUtils.isEmpty(value))
            return;
        view.setText(value);
    }

    protected String getTranslation(String key,String defualt) {
       return TranslationUtils.getInstance().getSettingValue(key,defualt);
    }

    protected String getTranslation(String key) {
        return TranslationUtils.getInstance().getSettingValue(key);
    }

    /**
     * Looks up key with defualt as the fallback, and sets the text only when the result is
     * non-empty.
     */
    protected void setTranslation(TextView view,String key,String defualt) {
        String value=TranslationUtils.getInstance().getSettingValue(key,defualt);
        if (!TextUtils.isEmpty(value))
            view.setText(value);
    }

    /**
     * Overwrites values[index] only when a translation for name exists; index must be within the
     * array.
     */
    protected void changeArrayData(String name,String []values,int index) {
        String value=TranslationUtils.getInstance().getSettingValue(name);
        if (!TextUtils.isEmpty(value))
            values[index]=value;
    }

    /**
     * Keeps the first line of the existing entry and replaces the rest with the translation, e.g.
     * "10\nkm" with translation "miles" becomes "10\nmiles". An entry with no newline gains one.
     */
    protected void changeArrayDataSplit(String name,String []values,int index) {
        String value=TranslationUtils.getInstance().getSettingValue(name);
        if (!TextUtils.isEmpty(value))
            values[index]=values[index].split("\n")[0]+"\n"+value;
    }

    /**
     * Empty hook for subclasses; it does nothing here.
     */
    public void switchAccountType(boolean isChina) {

    }

    public void shoot() {

    }
}
