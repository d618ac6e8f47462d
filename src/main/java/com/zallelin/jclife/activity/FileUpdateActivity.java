/*
 * Shows a firmware-update prompt, downloads the firmware archive from the URL passed in the
 * intent, and hands the resulting file to DfuUtil for flashing. The user either declines, which
 * posts a "dfu_later" BleData event on RxBus and closes the screen, or accepts. Accepting checks
 * the battery level, asks for write-storage permission, and on grant writes the download to disk
 * on an IO thread. Back on the main thread it either uses the file directly (Device1810) or unzips
 * it and uses the firmware.zip inside. Two Disposables, one for the BleData bus and one for the
 * download, are disposed in onDestroy.
 */
package com.zallelin.jclife.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.jclife.NetWork.NetWorkException;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.model.Device1810;
import com.zallelin.jclife.utils.DfuUtil;
import com.zallelin.jclife.utils.ImageUtils;
import com.zallelin.jclife.utils.PermissionsUtil;
import com.zallelin.jclife.utils.RxBus;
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

import okhttp3.ResponseBody;

public class FileUpdateActivity extends AppCompatActivity implements PermissionsUtil.PermissionListener {
    private static final String TAG = "FileUpdateActivity";
    /**
     * Intent extra keys the caller must fill: the version label, the archive URL and the battery
     * level.
     */
    public static final String key_version = "key_version";
    public static final String key_url = "key_url";
    public static final String key_battery = "key_battery";
    /**
     * Action posted on RxBus when the user closes or declines, so subscribers can tell the update
     * was put off.
     */
    public static final String action_dfu_later = "dfu_later";

    @BindView(R.id.iv_fileupdate_off)
    ImageView ivFileupdateOff;
    @BindView(R.id.tv_find_new_version)
    TextView tvFindNewVersion;
    @BindView(R.id.tv_update_version)
    TextView tvUpdateVersion;
    @BindView(R.id.bt_update)
    Button btUpdate;
    @BindView(R.id.bt_update_cancel)
    Button btUpdateCancel;
    /**
     * Download URL from key_url; its last path segment becomes the local file name.
     */
    String updateFilePath;
    /**
     * Defaults to 0 when the extra is absent, which fails the battery check and blocks the update.
     */
    int battery;
    String version;
    /**
     * Subscription to BleData events; kept so onDestroy can dispose it.
     */
    Disposable disposable;
    private String otaPath;
    /**
     * Name of the entry expected inside the unpacked archive for devices that are not Device1810.
     */
    private String updateFileName = "firmware.zip";
    private ProgressDialog progressDialog;
    private Disposable downloadDisposable;

    /**
     * One Toast is reused so repeated messages replace each other instead of queueing.
     */
    protected Toast toast ;

    public interface FileUpdateListener {
        void laterUpdateFile();

        void startUpdateFile();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whether_update);
        ButterKnife.bind(this);

        // The extras are read before init() because init shows the version text.
        version = getIntent().getStringExtra(key_version);
        updateFilePath = getIntent().getStringExtra(key_url);
        battery = getIntent().getIntExtra(key_battery, 0);
        init();

    }

    protected void setTranslation(TextView tv, String key) {
        TranslationUtils.getInstance().setTextValue(tv, key);
    }

    private void init() {
        setTranslation(tvFindNewVersion, "gui_hw_settings_firmware_newversion");
        setTranslation(btUpdate, "gui_hw_settings_firmware_update");
        setTranslation(btUpdateCancel, "gui_hw_settings_firmware_dontupdate");


        // With no version extra the version label keeps its layout text.
        if (!TextUtils.isEmpty(version)) {
            tvUpdateVersion.setText("V" + version);
        }
        // Closes the prompt when any BleData with action "ActionDeviceChange" arrives, since the
        // firmware offer belongs to the previous device.
        RxBus.getInstance().toObservable(BleData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BleData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BleData bleData) {
                        if ("ActionDeviceChange".equals(bleData.getAction())) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void disallow(String permission) {

    }

    @OnClick({R.id.iv_fileupdate_off, R.id.bt_update, R.id.bt_update_cancel})
    public void onViewClicked(View view) {
        // The close icon and the cancel button behave the same: announce "later", then finish.
        switch (view.getId()) {
            case R.id.iv_fileupdate_off:
            case R.id.bt_update_cancel:
                sendAction();
                finish();
                break;
            case R.id.bt_update:
                // The threshold is strict: a level of 19 only shows the charge toast, while 20
                // goes on to the permission request, whose granted callback starts the download.
                if (battery < 20) {
                    showToast(TranslationUtils.getInstance().getSettingValue("gui_hw_general_pop_charge",getString(R.string.low_battery)));
                } else {
                    PermissionsUtil.requestPermissions(this, this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both subscriptions are disposed so a download or bus event finishing after destruction
        // does not touch this Activity.
        unSubscribe(disposable);
        unSubscribe(downloadDisposable);
    }

    protected void unSubscribe(Disposable disposable) {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    @Override
    public void granted(String permission) {
        // Only the storage permission starts the download, because the archive is written to local
        // storage.
        if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startDownLoad();
        }
    }

    @Override
    public void NeverAskAgain() {
        // Without storage permission nothing can be downloaded, so the prompt closes.
        finish();
    }

    private void startDownLoad() {
        // Example: a URL ending in "/files/fw_2.zip" gives fileName "fw_2.zip".
        String[] fileNames = updateFilePath.split("/");
        final String rootPath = ImageUtils.getRootPath(this);
        final String fileName = fileNames[fileNames.length - 1];
        showProgressDialog(getString(R.string.Downloading_the_new_firmware));
        NetWorkUtil.getInstance().getZallelinApi().downloadPath(updateFilePath)
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        try {
                            writeToDisk(rootPath, fileName, responseBody);
                        } catch (IOException e) {
                            // Rethrowing as NetWorkException sends the write failure to onError,
                            // which dismisses the dialog; onComplete and flashing are then
                            // skipped.
                            throw new NetWorkException(e.getMessage());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        downloadDisposable = d;
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed download only hides the dialog and logs; the prompt stays open
                        // so the user can try again.
                        disMissProgressDialog();
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, "onComplete: download");
                        disMissProgressDialog();
                        String path = rootPath + File.separator + fileName;
                        // For Device1810 the file is passed as is, with its path built from
                        // ImageUtils.UPDATEPATH rather than rootPath. That path is also saved
                        // under KEY_RES_FILEPATH.
                        if (MyApplication.getZallelinDevice() instanceof Device1810) {
                            String otaFilePath = ImageUtils.UPDATEPATH + File.separator + fileName;
                            startDfu(otaFilePath, false);
                            SharedPreferenceUtils.setSpString("KEY_RES_FILEPATH", ImageUtils.UPDATEPATH + File.separator + fileName);
                        } else {
                            // The last four characters are dropped to name the unzip folder.
                            // Example: "fw_2.zip" (8 chars) gives "fw_2", so newPath is
                            // rootPath/fw_2/ and the DFU file is rootPath/fw_2/firmware.zip.
                            int index = fileName.length();
                            String newPath = rootPath + File.separator + fileName.substring(0, index - 4) + File.separator;
                            SharedPreferenceUtils.setSpString("KEY_RES_FILEPATH", newPath);
                            ZipUtils.upZipFile(path, newPath);
                            otaPath = newPath + updateFileName;
                            startDfu(otaPath, false);
                        }
                    }
                });
    }

    /**
     * Does nothing after destruction or while already showing, so repeated calls keep the first
     * message.
     */
    public void showProgressDialog(String msg) {
        if (isDestroyed()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, R.style.appprogressdialog);
        }
        if (progressDialog.isShowing()) {
            return;
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    /**
     * Guarded by isDestroyed so a late download callback does not dismiss a dialog of a destroyed
     * Activity.
     */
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


    private void startDfu(String path, boolean multipleFiles) {
        Log.i(TAG, "startDfu: " + path);
        // The enter-DFU command is written only when connected, but DfuUtil.startDfuAndFinish is
        // called either way.
        if (BleManager.getInstance().isConnected()) {
            BleManager.getInstance().writeValue(SingleDealData.sendData(SendCmdState.Enter_DfuMode));
        }
        DfuUtil.startDfuAndFinish(this, path);
    }

    /**
     * Creates the file if needed, then streams the response body into it.
     */
    private void writeToDisk(String rootPath, String fileName, ResponseBody body) throws IOException {
        File file = new File(rootPath, fileName);
        if (!file.exists()) {
            file.createNewFile();
        }

        // A file whose length already equals the reported content length is kept and the body is
        // not read. OkHttp reports -1 when the length is unknown, which no file length matches, so
        // the file is then always rewritten.
        if (file.exists() && file.length() == body.contentLength()) {
            return;
        }
        // 8 KiB buffer; each read writes exactly the n bytes returned until read gives -1 at end
        // of stream.
        byte[] bytes = new byte[1024 * 8];
        FileOutputStream fos = new FileOutputStream(file);
        InputStream is = body.byteStream();
        while (true) {
            int n = is.read(bytes);
            if (n != -1) {
                fos.write(bytes, 0, n);
            } else {
                break;
            }
        }
        fos.flush();
        fos.close();
        is.close();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key presses are consumed here and never reach super, so the screen is left only
        // through its own buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts a new BleData with action "dfu_later" on the shared RxBus.
     */
    private void sendAction() {
        BleData bleData = new BleData();
        bleData.setAction(action_dfu_later);
        RxBus.getInstance().post(bleData);
    }

    protected void showToast(String message){

        // The Toast is built from the application context once and later only has its text
        // replaced.
        if (toast == null){
            toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        }else {
            toast.setText(message);
        }
        toast.show();
    }
}
