/*
 * Pushes a resource binary to a BLE device and reports the outcome. At start the file is read and
 * cut into 4096-byte packages held in hashMap. startUpdate queues every frame of the current
 * package plus an end frame on BleManager and writes them. The device's replies arrive through
 * RxBus in resolveData and decide whether to advance to the next package, resend the current one,
 * or finish. Once no package is left, endUpdateFile sends the size, MD5 and whole-file CRC, and
 * the final result reply shows a dialog that closes the screen. packageCount, sendTotal,
 * sendTotalPackage, isFinish and Count are shared state that these methods advance together.
 */
package com.zallelin.jclife.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.TranslationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;

public class ResUpdateActivity extends Activity {

    private static final String TAG = "ResUpdateActivity";
    /**
     * Kept so onDestroy can dispose it and stop events reaching an activity that is gone.
     */
    private Disposable subscription;
    /**
     * Maps a package index to that package's bytes and is filled once by initByteValue. Keys run
     * from 0 to packageTotal - 1, so a lookup past the last key returns null, which marks the end
     * of the file.
     */
    private HashMap<Integer, byte[]> hashMap;
    /**
     * 所属数据包的次数
     */
    int packageCount = 0;
    /**
     * 当前发送的数据包
     */
    byte[] sendData;
    /**
     * 当前数据包已发送的字节数
     */
    int sendTotal = 0;
    /**
     * 文件发送进度
     */
    int sendTotalPackage = 0;
    /**
     * 是否是数据包结尾
     */
    boolean isFinish;
    /**
     * 当前数据包的 CRC
     */
    int crcCount = 0;
    /**
     * 数据开始时间
     */
    long startTime;
    /**
     * 发送指令 序号
     */
    int Count = 0;
    /**
     * 指令
     */
    static final byte cmdCheck = (byte) 0x90;
    static final byte cmdSend = (byte) 0x91;
    /**
     * 每次发送的最大长度
     */
    int maxLength = MainActivity.phoneDataLength;
    String md5String;
    /**
     * md5 的名字
     */
    private String md5FileName = "color565MD5.txt";
    /**
     * bin 的文件名字
     */
    private String binFileName = "color565.bin";
    private String address;
    /**
     * Holds the whole resource file. Frames copy from here at offset sendTotalPackage, not from
     * sendData, so that offset must equal the start of the current package plus the bytes already
     * sent from it.
     */
    private byte[] binByte;
    TextView tvProgress;
    ProgressBar progressbarFile;
    TextView tvResUpdateTitle;
    /**
     * 文件是否已全部发送
     */
    boolean isSendFinish;
    private ProgressDialog progressDialog;
    List<Integer> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for the whole transfer; onDestroy clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_res_update);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        TranslationUtils.getInstance().setText(tvResUpdateTitle, "gui_hw_settings_firmware_updatingresource");
        // Must run before the subscription and startUpdate, since both rely on hashMap, sendData
        // and crcCount being set.
        initByteValue();

        if (TextUtils.isEmpty(address)){
            Log.i(TAG, "onCreate: address null ");
        }
        // Events are observed on the main thread, so resolveData and the view updates it makes run
        // there.
        subscription = RxBus.getInstance().toObservable(BleData.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BleData>() {
                    @Override
                    public void accept(BleData event) throws Exception {
                        String action = event.getAction();
                        if ("net.healyworld.healywatch.onDescriptorWrite".equals(action)) {
                            dissMissDialog();
                        } else if ("net.healyworld.healywatch.ACTION_GATT_DISCONNECTED".equals(action)) {
                            dissMissDialog();
                            // A lost connection ends this screen; no retry is attempted.
                            finish();
                        } else if ("net.healyworld.healywatch.ACTION_DATA_AVAILABLE".equals(action)) {
                            byte[] value = event.getValue();
                            resolveData(value);
                        }
                    }
                });
        showProgressView(true);
        // Sends package 0 right away, without waiting for a check reply.
        startUpdate();
    }

    private void resolveData(byte[] value) {

        // value[0] echoes the command byte being answered. value[1] carries the status, and for
        // check replies value[2] carries a detail.
        switch (value[0]) {
            case cmdCheck:
                /**
                 * value[1] == 1 开始发送数据
                 * value[2] == 00  无需升级
                 * value[2] == 02  需要先升级固件文件
                 */
                if (value[1] == 1) {
                    // Sending resumes from packageCount, which is 0 on a fresh start.
                    if (hashMap == null)
                        return;
                    sendData = hashMap.get(packageCount);
                    if (sendData == null) {
                        return;
                    }
                    crcCount = ResolveData.CalcCRC16(sendData, sendData.length);
                    // startUpdate sends nothing while isFinish is true. That holds from the last
                    // frame of a package until a send reply clears it.
                    startUpdate();
                    startTime = System.currentTimeMillis();
                    showProgressView(true);

                    if (value[2] == 0x00) {
                        Log.i(TAG, "resolveData: " + "不需要升级");
                    } else if (value[2] == 0x02) {
                        // 需要固件文件先升级
                        Log.i(TAG, "resolveData: " + "需要先升级固件文件");
                    }
                } else if (value[1] == 0x02) {
                    Log.i(TAG, "resolveData: " + (System.currentTimeMillis() - startTime));

                    showProgressView(false);
                    long diff = System.currentTimeMillis();
                    String status="";
                    // A value[2] other than 0 or 1 leaves status empty, so the dialog title is
                    // blank.
                    if (value[2] == 0x00)
                        status = TranslationUtils.getInstance().getSettingValue("gui_hw_settings_firmware_resourcefailed", getString(R.string.res_update_failed));
                    else if (value[2] == 0x01) {
                        status = TranslationUtils.getInstance().getSettingValue("gui_hw_settings_firmware_resourcesuccess", getString(R.string.res_update_successFul));
                        BleData completeData = new BleData();
                        // Only success posts a completion event on RxBus for other subscribers.
                        completeData.setAction("Action_Dfu_Complete");
                        RxBus.getInstance().post(completeData);
                    }
                    // The dialog cannot be cancelled; its button finishes the activity.
                    showUpdateStatus(status);
                } else if (value[1] == 0x03) {
                    Log.i(TAG, "resolveData: " + "crc检测");
                } else if (value[1] == 0x10) {
                    Log.i(TAG, "resolveData: " + "超时");
                }
                break;

            case cmdSend:
                /**
                 * 发送成功才递增区代码包数
                 */
                if (value[1] == 1) {
                    // Clearing isFinish lets startUpdate run again, since it stays true after the
                    // last frame of each package.
                    isFinish = false;
                    // The package index advances only when a package is acknowledged. A null
                    // lookup after the increment means every package has been sent.
                    packageCount++;
                    sendData = hashMap.get(packageCount);
                    updateProgress();
                    if (sendData == null) {
                        endUpdateFile();
                    } else {

                        crcCount = ResolveData.CalcCRC16(sendData, sendData.length);
                        startUpdate();
                    }
                } else if (value[1] == 0) {
                    Log.i(TAG, "resolveData: 重发" + packageCount);
                    isFinish = false;
                    /**
                     * 发送失败  重新发送当前数据包
                     */
                    sendData = hashMap.get(packageCount);
                    crcCount = ResolveData.CalcCRC16(sendData, sendData.length);
                    // sendTotalPackage already counts the whole failed package, so subtracting its
                    // length rewinds the file offset to the package start. sendTotal was reset to
                    // 0 when the last frame went out.
                    sendTotalPackage -= sendData.length;
                    startUpdate();
                }
                break;

        }
    }

    private void showUpdateStatus(String status) {

        String ok = TranslationUtils.getInstance().getSettingValue("gui_hw_general_syst_confirm", getString(R.string.ok));
        new AlertDialog.Builder(this)
                .setTitle(status)
                .setCancelable(false)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                })
                .create().show();
    }

    private void showProgressView(boolean show) {

        tvProgress.setVisibility(show ? View.VISIBLE : View.GONE);
        progressbarFile.setVisibility(show ? View.VISIBLE : View.GONE);
        // The bar is indeterminate while shown; updateProgress switches it to determinate once a
        // package is acknowledged.
        progressbarFile.setIndeterminate(show);

    }

    private void updateProgress() {

        // Example: 8192 of 10000 bytes gives 0.8192. The percent formatter shows this as 82%,
        // while the bar gets 81 because the int cast truncates the value scaled to 0 to 100.
        float percent = (float) sendTotalPackage / binByte.length;
        NumberFormat percentFormat = NumberFormat.getPercentInstance();
        percentFormat.setMaximumFractionDigits(0); // 百分比格式，不保留小数

        tvProgress.setText(percentFormat.format(percent));
        progressbarFile.setIndeterminate(false);
        progressbarFile.setProgress((int) (percent * 100));
    }

    /**
     * Builds frames for the current package and queues them, calling itself once per frame until
     * the package's last frame. It then queues the end frame and writes the whole queue once.
     * sendTotal tracks bytes sent within the package and returns to 0 after the last frame.
     */
    private void startUpdate() {
        /**
         * maxLength 为 0 时不发送
         */
        if (maxLength == 0) {
            return;
        }
        if (isFinish)
            return;
        // With no current package the whole file has been sent, so the check frame follows
        // instead.
        if (sendData == null) {
            endUpdateFile();
            return;
        }
        int wavAllLength = sendData.length;
        int hSend = maxLength;
        /**
         * 指令(1) 包序号(2) 计数(1) crc(2)
         * 包结尾另加 数据包 crc(2)
         */
        if (wavAllLength - sendTotal <= hSend - 6) {
            hSend -= 8;
        } else {
            hSend-=6;
        }

        isFinish = false;
        // Clamping to what is left marks the package's last frame and resets sendTotal for the
        // next package.
        if (sendTotal + hSend >= wavAllLength) {
            hSend = wavAllLength - sendTotal;
            sendTotal = 0;
            isFinish = true;
        } else {
            sendTotal += hSend;
        }

        // Also clamps the payload at the end of the whole file.
        if (sendTotalPackage + hSend >= binByte.length) {
            hSend = binByte.length - sendTotalPackage;
            isSendFinish = true;
        }
        int len = hSend + 6;
        if (isFinish) {
            len = hSend + 8;
        }
        byte[] sendBleData = new byte[len];
        sendBleData[0] = cmdSend;
        // The package index is written little-endian in two bytes, so indexes above 65535 wrap.
        byte countFF = (byte) ((packageCount) & 0xff);
        byte countSS = (byte) (((packageCount) >> 8) & 0xff);
        sendBleData[1] = (byte) countFF;
        sendBleData[2] = (byte) countSS;
        // The per-frame counter wraps at 256 as a byte and restarts at 0 after each package's last
        // frame.
        sendBleData[3] = (byte) (Count++); // 发送数据计数
        System.arraycopy(binByte, sendTotalPackage, sendBleData, 4, hSend);
        if (isFinish) {
            /**
             * crc
             */
            countFF = (byte) ((crcCount) & 0xff);
            countSS = (byte) (((crcCount) >> 8) & 0xff);
            // The package CRC sits just before the frame CRC, low byte first.
            sendBleData[sendBleData.length - 4] = countFF;
            sendBleData[sendBleData.length - 3] = countSS;
        }
        // The frame CRC covers every byte except its own two slots.
        int crc = ResolveData.CalcCRC16(sendBleData, sendBleData.length - 2);
        sendBleData[sendBleData.length - 2] = (byte) (crc & 0xff);
        sendBleData[sendBleData.length - 1] = (byte) ((crc >> 8) & 0xff);
        sendTotalPackage += hSend;
        BleManager.getInstance().offerValue(sendBleData);
        if (isFinish) {
            Count = 0;
            /**
             * 发送结束包
             */
            BleManager.getInstance().offerValue(getEnd(packageCount, crcCount));
            // All frames of the package and the end frame are queued before writeValue is called
            // once.
            BleManager.getInstance().writeValue();
        } else {
            // Recursion depth equals the number of frames in one package. For example, a 4096-byte
            // package with maxLength 20 takes 292 frames of 14 bytes plus a final frame of 8.
            startUpdate();
        }
    }

    /**
     * @param packageCount 包数
     * @param crcCount 数据包 crc
     * @return 结束包
     */
    private byte[] getEnd(int packageCount, int crcCount) {
        // Uses the same header as a data frame, with 0xff as the counter, followed by the package
        // CRC and the frame CRC, low bytes first.
        byte[] values = new byte[8];
        byte countFF = (byte) ((packageCount) & 0xff);
        byte countSS = (byte) (((packageCount) >> 8) & 0xff);
        values[0] = cmdSend;
        values[1] = countFF;
        values[2] = countSS;
        values[3] = (byte) 0xff; // 发送数据计数 指定0xff
        countFF = (byte) ((crcCount) & 0xff);
        countSS = (byte) (((crcCount) >> 8) & 0xff);
        values[4] = countFF;
        values[5] = countSS;
        int crc = ResolveData.CalcCRC16(values, values.length - 2);
        values[values.length - 2] = (byte) (crc & 0xff);
        values[values.length - 1] = (byte) ((crc >> 8) & 0xff);
        return values;

    }

    private void dissMissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing first stops RxBus events from reaching this activity after teardown.
        unsubscribe();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Leaving the screen drops the BLE link whenever it is up.
        if (BleManager.getInstance().isConnected()) {
            BleManager.getInstance().disconnectDevice();
        }
    }

    private void unsubscribe() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            Log.i(TAG, "unSubscribe: ");
        }
    }

    private void showConnectDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.connectting));
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return false;
        return super.onKeyDown(keyCode, event);
    }

    //从sd中读文件
    private String loadFromSDFile(String url) {
        // Reads the file with one read call into an array sized by its length and decodes it as
        // UTF-8. Any exception is printed and null is returned.
        String result = null;
        try {

            File sdcard = new File(url);
            byte[] dataArray = new byte[(int) sdcard.length()];
            //得到一个FileInputStream对象
            FileInputStream fin = new FileInputStream(sdcard);
            //将文件内容读取到buffer字节数组中
            fin.read(dataArray);
            //关闭输入流
            fin.close();
            //根据读出的字节数据，创建String
            result = new String(dataArray, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private byte[] readFile(File file) {

        // Returns null if the path is not a regular file or reading fails. Otherwise copies 1 KB
        // at a time until read returns -1.
        if (file.isFile()) {

            try {
                FileInputStream in = new FileInputStream(file);

                byte[] buf = new byte[1024];
                int len;

                ByteArrayOutputStream out = new ByteArrayOutputStream();


                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                return out.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            System.out.println("文件不存在！");
        }
        return null;
    }

    private void initByteValue() {
        // The stored directory path is joined to the file name by plain string concatenation, so
        // it must end with a separator.
        String address = SharedPreferenceUtils.getSpString("KEY_RES_FILEPATH");
        File file = new File(address + binFileName);
        binByte = readFile(file);
        // Example: a 10000-byte file gives 2 full packages plus a remainder of 1808, so 3 packages
        // in all, the last 1808 bytes long.
        int yuData = binByte.length % 4096;
        int packageTotal = binByte.length / 4096;
        if (yuData != 0) {
            packageTotal += 1;
        }
        hashMap = new HashMap<>();
        Log.i(TAG, "initByteValue: " + packageTotal);

        for (int i = 0; i < packageTotal; i++) {

            int length = 4096;
            // Only the last package can be shorter than 4096 bytes.
            if (i * 4096 + 4096 > binByte.length) {
                length = binByte.length - i * 4096;
            }

            byte[] valueOne = new byte[length];

            System.arraycopy(binByte, i * 4096, valueOne, 0, length);
            hashMap.put(i, valueOne);
        }
        // Starts with package 0 and its CRC, ready for the first startUpdate.
        sendData = hashMap.get(packageCount);

        crcCount = ResolveData.CalcCRC16(sendData, sendData.length);
        startTime = System.currentTimeMillis();
    }

    /**
     * md5 转bytes
     */
    private byte[] getMd5Byte(String hex) {

        int index;
        int i;
        byte[] bytes = new byte[hex.length() / 2];
        // Converts pairs of hex digits, so "a1ff" becomes 0xa1 then 0xff; an odd trailing digit is
        // dropped.
        for (index = 0, i = 0; i < hex.length() / 2; i++, index = i * 2) {
            String hexStr = hex.substring(index, index + 2);
            bytes[i] = getByte(hexStr);
        }
        return bytes;
    }

    private byte getByte(String hexString) {
        byte value;
        if (TextUtils.isEmpty(hexString)) {
            return (byte) 0;
        }
        // Parsing as int and then casting keeps values above 0x7f; for example "ff" becomes -1 as
        // a byte.
        value = (byte) Integer.parseInt(hexString, 16);
        return value;
    }


    private void deleteFile() {
        int crc = 0;
        byte[] filePre = new byte[4];
        filePre[0] = cmdCheck;
        filePre[1] = 0x70;
        //crc
        crc = ResolveData.CalcCRC16(filePre, filePre.length - 2);
        filePre[filePre.length - 2] = (byte) (crc & 0xff);
        filePre[filePre.length - 1] = (byte) ((crc >> 8) & 0xff);

        BleManager.getInstance().writeValue(filePre);
    }

    private void endUpdateFile() {

        // Re-reads the binary and its MD5 text file from the same directory that initByteValue
        // used.
        String address1 = SharedPreferenceUtils.getSpString("KEY_RES_FILEPATH");
        File file = new File(address1 + binFileName);
        byte[] binFile = readFile(file);
        byte[] md5Byte = getMd5Byte(loadFromSDFile(address1 + md5FileName).trim());
        int fileSize = binFile.length;
        int crc = ResolveData.CalcCRC16(binFile, binFile.length);
        // Layout: command, status 0x02, file size in four little-endian bytes, 16 MD5 bytes at 6
        // to 21, whole-file CRC at 22 and 23, and frame CRC at 24 and 25. A 32-digit MD5 fills its
        // slot exactly.
        byte[] filePre = new byte[26];
        filePre[0] = cmdCheck;
        filePre[1] = 0x02;
        byte countFF = (byte) ((fileSize) & 0xff);
        byte countSS = (byte) (((fileSize) >> 8) & 0xff);
        byte countFour = (byte) (((fileSize) >> 16) & 0xff);
        byte countFive = (byte) (((fileSize) >> 24) & 0xff);
        filePre[2] = countFF;
        filePre[3] = countSS;
        filePre[4] = countFour;
        filePre[5] = countFive;
        System.arraycopy(md5Byte, 0, filePre, 6, md5Byte.length);
        //文件 crc
        filePre[22] = (byte) (crc & 0xff);
        filePre[23] = (byte) ((crc >> 8) & 0xff);

        //crc
        crc = ResolveData.CalcCRC16(filePre, filePre.length - 2);
        filePre[filePre.length - 2] = (byte) (crc & 0xff);
        filePre[filePre.length - 1] = (byte) ((crc >> 8) & 0xff);

        // Written directly with writeValue, unlike data frames, which are queued first.
        BleManager.getInstance().writeValue(filePre);
    }

}
