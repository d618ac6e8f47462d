/*
 * Shows a full-width, non-cancelable dialog that lists Bluetooth devices. The list starts with the
 * device from the arguments, and the host adds more through addDevice. Tapping an entry either
 * binds it or starts a firmware update. Names containing "dfu" go to startOta; any other device is
 * saved as a BindDeviceInfo and its MAC is handed to the host listener. startOta reuses an
 * unpacked firmware folder remembered in shared preferences. When none is stored, queryVersion
 * asks the server, downLoadUpdatePath writes and unzips the archive, and its completion calls
 * startOta again, which then opens OtaActivity.
 */
package com.zallelin.jclife.fragment;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Space;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.NetWork.NetWorkException;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.OtaActivity;
import com.zallelin.jclife.adapter.ScanDeviceAdapter;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.model.BindDeviceInfo;
import com.zallelin.jclife.model.UpdateData;
import com.zallelin.jclife.model.ZallelinDevice;
import com.zallelin.jclife.utils.GlobalConast;
import com.zallelin.jclife.utils.ImageUtils;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.TranslationUtils;
import com.zallelin.jclife.utils.ZipUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Attaching to a host that does not implement OnFragmentInteractionListener fails in onAttach, so
 * any activity showing this dialog needs that interface.
 */
public class DeviceFragment extends DialogFragment {
    /**
     * Bundle keys for the newInstance arguments; ARG_PARAM4 is never put in the bundle but names
     * the extra read from the hosting activity's intent when a device is bound.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "device";
    private static final String ARG_PARAM4 = "deviceType";
    private static final String TAG = "DeviceFragment";
    /**
     * mParam1 and mParam2 are passed with every device to ScanDeviceAdapter.addDevice; mParam2
     * holds the device type given to newInstance.
     */
    private String mParam1;
    private int mParam2;
    @BindView(R.id.listView_device)
    ListView listViewDevice;
    @BindView(R.id.bt_scan_device)
    Button btScanDevice;
    @BindView(R.id.bt_title)
    Button btTitle;
    @BindView(R.id.SPACE)
    Space SPACE;
    private OnFragmentInteractionListener mListener;
    private BluetoothDevice device;
    private boolean isScanning;
    private ProgressDialog progressDialog;

    public DeviceFragment() {
        // Required empty public constructor
    }
    /**
     * Packs the seed device, its type and param1 into the arguments so they survive the fragment
     * being recreated; onCreate reads them back.
     */
    public static DeviceFragment newInstance(BluetoothDevice device, int deviceType,String param1) {
        DeviceFragment fragment = new DeviceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, deviceType);
        args.putParcelable(ARG_PARAM3, device);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults, so device stays null and that null is
        // still handed to the adapter by initView.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getInt(ARG_PARAM2);
            device = getArguments().getParcelable(ARG_PARAM3);
        }
    }


    ScanDeviceAdapter deviceAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window setup has to happen here, before DialogFragment gives the dialog its content view
        // after onCreateView returns; requesting FEATURE_NO_TITLE after content is set throws.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_device, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        //设置窗体大小
        int screenWidth= ScreenUtils.getScreenWidth(getActivity());
        getDialog().getWindow().setLayout(screenWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().setCancelable(false);    //点击外部不可dismiss
    }
    Handler mHandler = new Handler();

    public void addDevice(BluetoothDevice device, int mParam2, String mParam1) {
            // The host may call this before onCreateView has built the adapter or after the
            // fragment is detached; devices passed at those times are dropped.
            if (deviceAdapter == null || !isAdded())
                return;
            deviceAdapter.addDevice(device, mParam2, mParam1);
    }

    private BluetoothAdapter mBluetoothAdapter;
    List<BluetoothDevice> deviceList =new ArrayList<>();
    private void initView() {
        TranslationUtils.getInstance().setText(btTitle,"gui_hw_settings_select_device");
        TranslationUtils.getInstance().setText(btScanDevice,"gui_hw_general_syst_cancel");

        // Initializes Bluetooth adapter.
        final BluetoothManager bluetoothManager =
                (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        deviceAdapter = new ScanDeviceAdapter(getActivity(),deviceList);
        listViewDevice.setAdapter(deviceAdapter);
        // Seeds the list with the device from the arguments before any scan result arrives.
        deviceAdapter.addDevice(device,mParam2,mParam1);
        listViewDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                BluetoothDevice dev = deviceAdapter.getItem(i);
                // Positions the adapter has no device for are ignored.
                if(dev==null)
                    return;
                String deviceName = dev.getName();
                // Falls back to the adapter's name when the device reports none; this name is used
                // for binding, not for the dfu test below.
                if(TextUtils.isEmpty(deviceName)){
                    deviceName = deviceAdapter.getName(dev);
                }
                // Only the device's own name is tested, case-insensitively, so a device named
                // "MyDfuTarget" goes to the firmware update and is never bound; the dialog stays
                // open while any download runs.
                if (!TextUtils.isEmpty(dev.getName()) && dev.getName().toLowerCase().contains("dfu")) {
                    startOta();
                } else {
                    // Without a listener or a MAC nothing is stored and the host is not told, but
                    // the dialog still closes.
                    if (mListener != null && dev.getAddress() != null) {

                            BindDeviceInfo bindDeviceInfo = new BindDeviceInfo();
                            bindDeviceInfo.setConnected(true);
                            bindDeviceInfo.setDeviceName(deviceName);
                            bindDeviceInfo.setMacAddress(dev.getAddress());
                            // The model picked on the model screen, else the one whose filter
                            // name the watch's name holds.
                            ZallelinDevice picked = (ZallelinDevice) getActivity().getIntent().getSerializableExtra(ARG_PARAM4);
                            bindDeviceInfo.setZallelinDevice(picked != null ? picked : ZallelinDevice.ofName(deviceName));
                            // The pairing is stored as connected before the host is notified, so
                            // the record exists when onFragmentInteraction runs.
                            BindDeviceInfoDaoManager.insertData(bindDeviceInfo);

                        // Saves the adapter's name for the device, which can differ from
                        // deviceName when the device reports its own name.
                        SharedPreferenceUtils.setSpString("deviceName", deviceAdapter.getName(dev));
                        mListener.onFragmentInteraction(dev.getAddress());
                    }

                    dismiss();
                }
            }
        });

    }


    /**
     * Works in two steps. With no unpacked firmware folder stored yet, it starts the server query
     * and download; downLoadUpdatePath stores the folder and calls back in here, and only then is
     * OtaActivity opened.
     */
    private void startOta(){
        String localPath = SharedPreferenceUtils.getSpString("KEY_RES_FILEPATH");

        if(TextUtils.isEmpty(localPath)){
            queryVersion();
        } else{
            final Intent intent = new Intent(getActivity(), OtaActivity.class);
            // The stored folder ends with a separator, so for folder X the update screen receives
            // X + "firmware.zip"; this depends on the archive holding an entry with that name.
            intent.putExtra("zallelin.dfu.extra.EXTRA_FILE_PATH", localPath + updateFileName);
            startActivity(intent);
            dismiss();
        }
    }

    private void queryVersion() {
        showProgressDialog(getString(R.string.ota_wait));
        String version = "000";
        Map<String, String> map = new HashMap<>();
        map.put("version", version);
        String account = SharedPreferenceUtils.getSpString("PHONE");
        // The device type sent comes from the application-wide ZallelinDevice, not from this
        // dialog's arguments.
        map.put("type", MyApplication.getZallelinDevice().getUpdateNo());
        map.put("account", account);
        NetWorkUtil.getInstance().getZallelinApi().queryDeviceVersion(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UpdateData result) {
                        int code = result.getMsgCode();
                        // Any other message code ends the flow here with nothing downloaded;
                        // isAdded prevents starting a download once the dialog has gone.
                        if (code == GlobalConast.VALUE_NEED_UPDATE && isAdded()) {
                            String url = result.getData().getUrl();
                            downLoadUpdatePath(url);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the progress dialog is left showing.
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showProgressDialog(String text) {
        // The dialog is created once and reused; the early return keeps repeated calls from
        // re-showing it or changing its message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext(), R.style.appprogressdialog);
        }
        if (progressDialog.isShowing()) {
            return;
        }
        progressDialog.setMessage(text);
        progressDialog.show();
    }
    private String updateFileName = "firmware.zip";
    private void downLoadUpdatePath(String path) {
        // Without a connection it returns at once, with no download and the progress dialog left
        // open.
        if (!NetWorkUtil.isNetworkConnected(getContext())) {
            return;
        }
        // The last URL segment becomes the saved file name: for "/fw/pack.zip" fileName is
        // "pack.zip".
        final String[] paths = path.split("/");
        final String fileName = paths[paths.length - 1];
        final String writePath = ImageUtils.getRootPath(getContext());
        // The body is written to disk on an io thread inside doOnNext, so by the time onComplete
        // runs on the main thread the archive is fully saved.
        NetWorkUtil.getInstance().getZallelinApi().downloadPath(path)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        try {
                            writeToDisk(writePath, fileName, responseBody);
                        } catch (IOException e) {
                            // Rethrowing as NetWorkException routes a write failure to onError, so
                            // onComplete and the unzip never run for that download.
                            throw new NetWorkException(e.getMessage());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody result) {
                        Log.i(TAG, "onNext: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        final String outFile = writePath + File.separator + fileName;
                        // unpack into a folder named after the archive without its four-character extension
                        String destFileDir = writePath + File.separator + fileName.substring(0,fileName.length()-4) + File.separator;

                        // The folder is remembered before unzipping, so later dfu taps in startOta
                        // skip the server query and reuse it.
                        SharedPreferenceUtils.setSpString("KEY_RES_FILEPATH", destFileDir);
                        ZipUtils.upZipFile(outFile, destFileDir);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }


                        // The unpacked files are kept even when the dialog has gone; only the
                        // update screen is skipped.
                        if (!isAdded()) {
                            return;
                        }
                        startOta();
                    }
                });
    }

    /**
     * Copies the response stream into path/fileName in 8 KiB chunks until read returns -1; an
     * existing file is overwritten from the start because the stream is opened without append.
     */
    private void writeToDisk(String path, String fileName, ResponseBody body) throws IOException {
        File file = new File(path, fileName);
        if (!file.exists()) {
            file.createNewFile();
        }
        byte[] buf = new byte[1024 * 8];
        FileOutputStream os = new FileOutputStream(file);
        InputStream is = body.byteStream();
        while (true) {
            int read = is.read(buf);
            if (read == -1) {
                break;
            }
            os.write(buf, 0, read);
        }
        os.flush();
        os.close();
        is.close();
    }


    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host cannot receive the chosen MAC address.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Empties the shared device list whenever the dialog closes, whether by an item tap, the
        // cancel button or startOta.
        deviceAdapter.clear();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Wired to the button labelled with the cancel key; it closes the dialog without binding
     * anything.
     */
    @OnClick({R.id.bt_scan_device})
    public void onClick() {
        dismiss();
    }





    /**
     * Receives the MAC address of the device the user picked for binding.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String mac);
    }
}
