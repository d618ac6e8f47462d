/*
 * Transfers an update file from local storage to a Bluetooth watch in 4096-byte packages.
 * initByteValue reads and splits the file, then sends a check frame listing the file length and
 * CRCs. Watch replies arrive through an RxBus subscription and are routed by resolveData.
 * startData cuts each package into frames that each carry a CRC, queues them on BleManager and
 * adds an end frame; the watch's reply either moves packageCount on or asks for the same package
 * again. After the last package a final length-and-CRC frame goes out, and the watch's answer to
 * it closes the screen.
 */
package com.zallelin.jclife.activity;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.utils.ImageUtils;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.RxBus;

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

public class GpsUpdateActivity extends Activity {

    /**
     * 每次发送的最大长度
     */
    int maxLength = MainActivity.phoneDataLength;

    private String binFileName = "cep_pak.bin";

    /**
     * The whole update file; every frame copies its payload from here, at offset sendTotalPackage.
     */
    private byte[] binByte;

    /**
     * Package currently being sent; it becomes null once packageCount passes the last package.
     */
    byte[] sendData;

    /**
     * CRC16 of each 4096-byte package, in package order, as listed in the check frame.
     */
    int[] crcList;

    /**
     * Set once a package's last frame is queued; startData does nothing while it is true, so
     * callers clear it before sending.
     */
    boolean isFinish;

    /**
     * Frame index within the current package, written as one byte and reset to 0 after the
     * package's last frame.
     */
    int Count;

    //已发送总数
    int sendTotal;
    /**
     * Index of the package being sent, which is also its key in hashMap; it starts at 0.
     */
    int packageCount;
    /**
     * CRC16 of sendData, carried by the package's last frame and by its end frame.
     */
    int crcCount;
    /**
     * Bytes of the whole file framed so far; it doubles as the copy offset into binByte, so a
     * resend rewinds it by one package length.
     */
    int sendTotalPackage;

    boolean isSendFinish;

    /**
     * Maps each package index to that package's bytes; filled by initByteValue.
     */
    private HashMap<Integer, byte[]> hashMap;


    private Disposable subscription;


    private static final String TAG = "GpsUpdateActivity";

    /**
     * First byte of the check frames, which carry the file length and CRCs.
     */
    static final byte cmdCheck = (byte) 0x92;

    /**
     * First byte of data frames and end frames.
     */
    static final byte cmdSend = (byte) 0x93;


    TextView tvProgress;
    ImageView ivFileupdateBg;
    TextView tvGpsUpdateTips1;
    ImageView ivUpdateCircle;

    /** Relative to the server_url setting; MainActivity downloads it. */
    static final String downloadUrl = "files/1755/gps/cep_pak.bin";


    /**
     * Set when the watch's final check reports 0x01 in its third byte.
     */
    boolean isSuccessful;

    List<Integer> list;


    long startTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps_update);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Views must be bound before init, which starts the animation on ivUpdateCircle.
        ButterKnife.bind(this);
        Log.i(TAG, "onCreate: " + binFileName);

        init();

    }


    private void init() {
        AnimationDrawable animationDrawable = (AnimationDrawable) ivUpdateCircle.getDrawable();
        animationDrawable.start();
        // The subscription is made before initByteValue sends the check frame, so the watch's
        // reply is not missed; replies are handled on the main thread.
        subscription = RxBus.getInstance().toObservable(BleData.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BleData>() {
                    @Override
                    public void accept(BleData bleData) throws Exception {
                        String action = bleData.getAction();
                        // Only data notifications carry watch replies; BleData with other actions
                        // is ignored.
                        if ("net.healyworld.healywatch.ACTION_DATA_AVAILABLE".equals(action)) {
                            resolveData(bleData.getValue());
                        }
                    }
                });

        initByteValue();
    }

    /**
     * Routes a watch reply by its command byte v[0] and status byte v[1].
     */
    private void resolveData(byte[] v) {
        switch (v[0]) {
            case cmdSend:
                if (hashMap == null) {
                    return;
                }
                // Package accepted: move to the next index; hashMap returns null past the last
                // one, which ends the transfer.
                if (v[1] == (byte) 0x01) {
                    //发送下一包
                    isFinish = false;
                    packageCount++;
                    sendData = hashMap.get(packageCount);
                    updateProgress();
                    if (sendData == null) {
                        //发送的数据已经发玩了
                        //发送结束
                        endUpdateFile();
                    } else {
                        crcCount = ResolveData.CalcCRC16(sendData, sendData.length);
                        startData();
                    }
                } else if (v[1] == (byte) 0x00) {
                    //重发
                    Log.i(TAG, "resolveData: 重发" + packageCount);
                    // Resend the same package; rewinding sendTotalPackage by its length puts the
                    // copy offset back at the package start.
                    isFinish = false;
                    sendData = hashMap.get(packageCount);
                    crcCount = ResolveData.CalcCRC16(sendData, sendData.length);
                    sendTotalPackage -= sendData.length;
                    startData();
                }
                break;
            case cmdCheck:
                //升级准备
                if (v[1] == (byte) 0x01) {
                    // The watch accepted the check frame, so package 0, prepared in initByteValue,
                    // goes out.
                    startData();
                } else if (v[1] == (byte) 0x02) {
                    if (v[2] == 0x00) {

                    } else if (v[2] == 0x01) {
                        //固件一致
                        isSuccessful = true;
                    }
                    // The watch's check of the whole file ends the transfer.
                    finish();

                } else if (v[1] == (byte) 0x03) {
                    Log.i(TAG, "resolveData: crc检测");
                } else if (v[1] == 0x10) {
                    Log.i(TAG, "resolveData: 超时");
                }
                break;

        }

    }


    private void updateProgress() {
        // Fraction of the file already framed; for example 8192 of 10000 bytes gives 0.8192, shown
        // as 82%.
        float Percentage = (float) sendTotalPackage / binByte.length;
        NumberFormat instance = NumberFormat.getPercentInstance();
        instance.setMaximumFractionDigits(0);  //设置保留多少位小数
        String s2 = instance.format(Percentage); //格式化为不带小数的百分比
        tvProgress.setText(s2);
    }

    //开始发数据
    private void startData() {


        // Each call builds one frame and then calls itself for the next, so a whole package is
        // queued in one pass; only after its last frame are the end frame and writeValue issued.
        if (binByte.length == 0) {
            return;
        }

        int maxLength = this.maxLength;
        if (maxLength == 0) {
            return;
        }
        if (isFinish) {
            return;
        }
        if (sendData == null) {
            //发送的数据已经发玩了
            //发送结束
            endUpdateFile();
            return;
        }
        // sendTotal counts bytes of this package already framed and goes back to 0 after the last
        // frame.
        int cm = sendData.length;

        //一包数据 剩余包的长度
        if (cm - sendTotal <= maxLength - 5) {
            // The package's last frame reserves 7 bytes (with the package CRC), every other frame
            // 5: 3 header bytes and a 2-byte CRC.
            maxLength = maxLength - 7;
        } else {
            maxLength = maxLength - 5;
        }
        isFinish = false;
        //已经发送的长度 + 准备发送的长度
        if (sendTotal + maxLength >= cm) {
            //当前整包的最后一段
            maxLength = cm - sendTotal;
            // Example with maxLength 20: a 4096-byte package goes out as 273 frames of 15 bytes.
            // With 16 bytes left the payload is still 15. The last frame carries the remaining 1
            // byte plus the package CRC and its own CRC. When 14 or 15 bytes are left, a 13-byte
            // frame comes first.
            sendTotal = 0;
            isFinish = true;
        } else {
            sendTotal += maxLength;
        }

        //不超过文件剩余的长度
        if (sendTotalPackage + maxLength >= binByte.length) {
            // Keeps the copy inside binByte.
            maxLength = binByte.length - sendTotalPackage;
            isSendFinish = true;
        }

        //一个数据包 5+len或 7 +len
        byte[] resultByte;
        if (isFinish) {
            resultByte = new byte[maxLength + 7];
        } else {
            resultByte = new byte[maxLength + 5];
        }
        //整包序号
        resultByte[0] = cmdSend;
        resultByte[1] = (byte) packageCount;
        //每包数据的小包序号
        resultByte[2] = (byte) Count++;
        //数据 (源数组，开始位置，目标数组，目标位置，长度)
        System.arraycopy(binByte, sendTotalPackage, resultByte, 3, maxLength);
        // Only the last frame carries the package CRC, just ahead of its own CRC.
        if (isFinish) {
            resultByte[resultByte.length - 4] = (byte) (crcCount & 0xff);
            resultByte[resultByte.length - 3] = (byte) ((crcCount >> 8) & 0xff);
        }

        // The frame CRC covers every byte before it, including the package CRC.
        int crc = ResolveData.CalcCRC16(resultByte, resultByte.length - 2);
        resultByte[resultByte.length - 2] = (byte) (crc & 0xff);
        resultByte[resultByte.length - 1] = (byte) ((crc >> 8) & 0xff);

        //发送包*n +余下的包
        sendTotalPackage += maxLength;

        // Frames are only offered here; writeValue runs once per package, after its end frame is
        // added.
        BleManager.getInstance().offerValue(resultByte);

        if (isFinish) {
            // Resets the frame index so the next package's frames start at 0.
            Count = 0;
            BleManager.getInstance().offerValue(getEnd(packageCount, crcCount));
            BleManager.getInstance().writeValue();
        } else {
            startData();
        }

    }

    /**
     * Builds the 7-byte end frame: command, package index, marker 0xFF, package CRC low byte then
     * high byte, and a CRC16 over those first five bytes.
     */
    private byte[] getEnd(int k, int crcCount) {
        byte[] value = new byte[7];
        value[0] = cmdSend;
        value[1] = (byte) k;
        value[2] = (byte) 0xFF;
        value[3] = (byte) (crcCount & 0xff);
        value[4] = (byte) ((crcCount >> 8) & 0xff);
        int crc = ResolveData.CalcCRC16(value, 5);
        value[5] = (byte) (crc & 0xff);
        value[6] = (byte) ((crc >> 8) & 0xff);
        return value;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops handling watch replies once the screen is destroyed.
        unsubscribe();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    private void unsubscribe() {
        if (this.subscription != null && !this.subscription.isDisposed()) {
            this.subscription.dispose();
            Log.i(TAG, "unSubscribe: ");
        }
    }


    /**
     * 把sd卡中的内容以字符串的形式读取出来
     *
     * @param fileName : 文件名
     * @return : 文件内容
     */
    private String loadFromSDFile(String fileName) {
        String result = null;
        // 通过Environment.getExternalStorageDirectory()来拼出文件的绝对路径
        fileName = "/" + fileName;
        try {
            File f = new File(Environment.getExternalStorageDirectory().getPath() + fileName);

            byte[] buf = new byte[(int) f.length()];  // 这里一定要是int型的，要不然下面方法的参数不对
            FileInputStream fis = new FileInputStream(f);
            fis.read(buf);
            fis.close();

            result = new String(buf, "UTF-8"); // 注意编码格式
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 把文件的内容以字节数组的形式读取出来
     *
     * @param file : 文件
     * @return : 文件内容，读取失败或文件不存在时为null
     */
    private byte[] readFile(File file) {
        // Reads the whole file in 1024-byte chunks; returns null when the path is not a file or
        // reading fails.
        if (file.isFile()) {
            try {
                FileInputStream fis = new FileInputStream(file);
                // 每次读取1024字节的缓冲区
                byte[] buf = new byte[1024];
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                int len;
                while ((len = fis.read(buf)) != -1) {
                    bos.write(buf, 0, len);
                }
                return bos.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            System.out.println("文件不存在！");
        }
        return null;
    }

    /**
     * 读取本地的文件 有多少包
     */
    private void initByteValue() {

        // The package count is length/4096 rounded up: a 10000-byte file gives two packages of
        // 4096 and one of 1808.
        binByte = readFile(new File(ImageUtils.UPDATEPATH + binFileName));
        //首先整包n+  最后一包n
        //4096=1024*4
        //10000/4096=2 ...=10000%4096

        int contCount;
        int v = binByte.length % 4096;
        contCount = binByte.length / 4096;
        if (v != 0) {
            contCount += 1;
        }
        crcList = new int[contCount];

        hashMap = new HashMap<>();
        Log.i(TAG, "initByteValue: " + contCount);
        for (int i = 0; i < contCount; i++) {

            int count;
            int p = 4096 * i;
            // The last slice takes whatever remains, which is a full 4096 when the length is a
            // multiple of 4096.
            if (4096 * i + 4096 >= binByte.length) {
                count = binByte.length - p;
            } else {
                count = 4096;
            }
            byte[] vl = new byte[count];
            System.arraycopy(binByte, p, vl, 0, count);

            int crc = ResolveData.CalcCRC16(vl, vl.length);
            crcList[i] = crc;
            hashMap.put(i, vl);
        }
        // Prepares package 0 and its CRC before the check frame goes out, so startData can use
        // them as soon as the watch accepts.
        sendData = hashMap.get(packageCount);
        crcCount = ResolveData.CalcCRC16(sendData, sendData.length);
        startTime = System.currentTimeMillis();
        checkUpdateFile();

    }


    /**
     * 删除文件
     */
    private void deleteFile() {
        byte[] data = new byte[4];
        data[0] = cmdCheck;
        data[1] = 0x70;

        int crc = ResolveData.CalcCRC16(data, 2);
        data[2] = (byte) (crc & 0xff);
        data[3] = (byte) ((crc >> 8) & 0xff);
        BleManager.getInstance().writeValue(data);
    }

    /**
     * 发送升级文件的长度、整体CRC和各包CRC进行校验
     */
    private void checkUpdateFile() {

        binByte = readFile(new File(ImageUtils.UPDATEPATH + binFileName));


        int binLength = binByte.length;
        int binCrc = ResolveData.CalcCRC16(binByte, binByte.length);

        // Room for at least 16 two-byte package CRCs after the 8-byte header, and for one per
        // package of a file over 16 * 4096 bytes.
        byte[] arr = new byte[8 + Math.max(16, crcList.length) * 2 + 2];
        // Example: a 10000-byte file with 3 packages gives 8 + 32 + 2 = 42 bytes, and CRC slots
        // for packages 3 to 15 stay zero.
        arr[0] = cmdCheck;
        arr[1] = 0x01;
        // File length as 4 bytes, low byte first, followed by the whole-file CRC.
        arr[2] = (byte) (binLength & 0xff);
        arr[3] = (byte) ((binLength >> 8) & 0xff);
        arr[4] = (byte) ((binLength >> 16) & 0xff);
        arr[5] = (byte) ((binLength >> 24) & 0xff);
        arr[6] = (byte) (binCrc & 0xff);
        arr[7] = (byte) ((binCrc >> 8) & 0xff);

        for (int i = 0; i < crcList.length; i++) {

            arr[2 * i + 8] = (byte) (crcList[i] & 0xff);
            arr[2 * i + 8 + 1] = (byte) ((crcList[i] >> 8) & 0xff);
        }

        // The trailing CRC covers the header and every CRC slot, including the unused zero slots.
        int crc = ResolveData.CalcCRC16(arr, arr.length - 2);
        arr[arr.length - 2] = (byte) (crc & 0xff);
        arr[arr.length - 1] = (byte) ((crc >> 8) & 0xff);

        BleManager.getInstance().writeValue(arr);
    }


    private void endUpdateFile() {
        byte[] binByte = this.binByte;
        int binLength = binByte.length;

        int binCrc = ResolveData.CalcCRC16(binByte, binByte.length);
        // 10 bytes: command, status 0x02, the 4-byte length, the whole-file CRC and the frame CRC.
        byte[] arr = new byte[6 + 4];
        arr[0] = cmdCheck;
        arr[1] = 0x02;
        arr[2] = (byte) (binLength & 0xff);
        arr[3] = (byte) ((binLength >> 8) & 0xff);
        arr[4] = (byte) ((binLength >> 16) & 0xff);
        arr[5] = (byte) ((binLength >> 24) & 0xff);
        arr[6] = (byte) (binCrc & 0xff);
        arr[7] = (byte) ((binCrc >> 8) & 0xff);

        int crc = ResolveData.CalcCRC16(arr, arr.length - 2);
        arr[8] = (byte) (crc & 0xff);
        arr[9] = (byte) ((crc >> 8) & 0xff);
        BleManager.getInstance().writeValue(arr);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling the superclass leaves the back key unhandled, so it
            // does not close this screen.
            return false;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * 显示
     *
     * @param value
     */
    private void showUpdateStatus(final String value) {


    }
}
