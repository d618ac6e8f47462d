/*
 * Drives a firmware transfer over the app's BLE connection and closes the screen on a single
 * outcome. onCreate subscribes to incoming BLE data first. It then sends the whole file at once if
 * a watch is connected, or starts a connection and lets onConnect send it. The watch's replies
 * update the ring and the text. The finish reply, a disconnect and a bad start all end in endOta,
 * whose finished flag lets only the first outcome count.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.zallelin.jclife.R;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.utils.GlobalConast;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.ZipUtils;
import com.zallelin.jclife.view.OtaProgress;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * Firmware update: sends the file named by "zallelin.dfu.extra.EXTRA_FILE_PATH" to the watch and
 * shows the progress the watch reports on an OtaProgress ring. Frames (0x47, CRC16 at the end):
 * start {@code 47 01 len[4] fileCRC16}, then {@code 47 02 data}; the watch answers
 * {@code 47 02 percent} and at the end {@code 47 03 ok}. The watch's address stays in
 * KEY_DFU_ADDRESS until the update completes, so an interrupted update is offered again; resumed
 * while no watch is connected, the screen connects to that address first.
 * Completion and failure are posted as "Action_Dfu_Complete" and "Action_Dfu_Failed".
 */
public class OtaActivity extends BaseActivity {
    /**
     * First byte of every frame, in both directions.
     */
    static final byte cmdOta = 0x47;

    OtaProgress otaProgress;
    TextView tvOtaProgress;
    private Disposable disposable;
    /**
     * Set by the first endOta call; later outcomes and reconnects are then ignored.
     */
    private boolean finished;
    private byte[] file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ota);
        otaProgress = findViewById(R.id.ota_progress);
        tvOtaProgress = findViewById(R.id.tv_ota_progress);
        disposable = RxBus.getInstance().toObservable(BleData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BleData>() {
                    @Override
                    public void accept(BleData bleData) {
                        byte[] value = bleData.getValue();
                        if ("net.healyworld.healywatch.ACTION_DATA_AVAILABLE".equals(bleData.getAction())
                                && value != null && value.length > 2 && value[0] == cmdOta) {
                            if (value[1] == 0x02) {
                                // The & 0xff reads the byte as unsigned, from 0 to 255.
                                otaProgress.setProgress(value[2] & 0xff);
                                tvOtaProgress.setText((value[2] & 0xff) + "%");
                            } else if (value[1] == 0x03) {
                                // Only 0x01 in the third byte counts as success; any other value
                                // fails the update.
                                endOta(value[2] == 0x01);
                            }
                        }
                    }
                });
        String path = getIntent().getStringExtra("zallelin.dfu.extra.EXTRA_FILE_PATH");
        file = path == null ? null : ZipUtils.readFile(new File(path));
        String dfuAddress = SharedPreferenceUtils.getSpString("KEY_DFU_ADDRESS");
        // Fails at once if the file is missing or empty, or if there is neither a connected watch
        // nor a remembered address to reconnect to.
        if (file == null || file.length == 0 || (!BleManager.getInstance().isConnected() && TextUtils.isEmpty(dfuAddress))) {
            endOta(false);
            return;
        }
        if (BleManager.getInstance().isConnected()) {
            // The connected watch's address is stored before sending, so a cut-off transfer can
            // reconnect to it.
            SharedPreferenceUtils.setSpString("KEY_DFU_ADDRESS", SharedPreferenceUtils.getSpString("ADDRESS"));
            sendFile(file);
        } else {
            // Resuming a cut-off update: connect to its watch, the file goes once connected.
            BleManager.getInstance().connectDevice(dfuAddress);
        }
    }

    @Override
    protected void onConnect() {
        super.onConnect();
        if (!finished) {
            sendFile(file);
        }
    }

    /**
     * Queues the start frame and the file in frames of MainActivity.phoneDataLength bytes, then
     * flushes the queue.
     */
    private void sendFile(byte[] file) {
        // Ten bytes: command, type, the file length little-endian in bytes 2 to 5, the file CRC16
        // low byte first in bytes 6 and 7, and the frame CRC in bytes 8 and 9.
        byte[] start = new byte[10];
        start[0] = cmdOta;
        start[1] = 0x01;
        for (int i = 0; i < 4; i++) {
            start[2 + i] = (byte) (file.length >> (8 * i));
        }
        int fileCrc = ResolveData.CalcCRC16(file, file.length);
        start[6] = (byte) (fileCrc & 0xff);
        start[7] = (byte) ((fileCrc >> 8) & 0xff);
        BleManager.getInstance().offerValue(withCrc(start));
        // Each data frame spends four bytes on command, type and CRC. E.g. with phoneDataLength
        // 20, a 100-byte file goes out in six 16-byte frames and one 4-byte frame.
        int size = MainActivity.phoneDataLength - 4;
        for (int at = 0; at < file.length; at += size) {
            int n = Math.min(size, file.length - at);
            byte[] frame = new byte[n + 4];
            frame[0] = cmdOta;
            frame[1] = 0x02;
            System.arraycopy(file, at, frame, 2, n);
            BleManager.getInstance().offerValue(withCrc(frame));
        }
        // All frames are queued before the single writeValue call that starts sending them.
        BleManager.getInstance().writeValue();
    }

    private static byte[] withCrc(byte[] frame) {
        // The CRC16 covers every byte but the last two, which receive it low byte first.
        int crc = ResolveData.CalcCRC16(frame, frame.length - 2);
        frame[frame.length - 2] = (byte) (crc & 0xff);
        frame[frame.length - 1] = (byte) ((crc >> 8) & 0xff);
        return frame;
    }

    private void endOta(boolean success) {
        if (finished) {
            return;
        }
        finished = true;
        if (success) {
            SharedPreferenceUtils.setSpString("KEY_DFU_ADDRESS", "");
        }
        RxBus.getInstance().sendAction(success ? GlobalConast.Action_Dfu_Complete : GlobalConast.Action_Dfu_Failed);
        finish();
    }

    @Override
    protected void onDisconnect() {
        super.onDisconnect();
        // Losing the watch counts as a failure; once endOta has run, it changes nothing.
        endOta(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unSubscribe(disposable);
    }
}
