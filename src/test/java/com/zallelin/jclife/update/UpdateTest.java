package com.zallelin.jclife.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.FileUpdateActivity;
import com.zallelin.jclife.activity.OtaActivity;
import com.zallelin.jclife.activity.ResUpdateActivity;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.ZipUtils;
import com.zallelin.server.StandInServer;
import com.zallelin.watch.Watch;
import com.zallelin.watch.WatchProtocol;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

/** Firmware (download, unpack, OTA) and the resource and GPS files streamed to the watch stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class UpdateTest {
    private final List<String> actions = new ArrayList<>();
    private StandInServer server;
    private WatchProtocol watch;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        watch = new WatchProtocol(7L);
        Watch.start(watch::answer);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SharedPreferenceUtils.setSpString("ADDRESS", Watch.ADDRESS);
        BleManager.getInstance().connectDevice(Watch.ADDRESS);
        shadowOf(Looper.getMainLooper()).idle();
        RxBus.getInstance().toObservable(BleData.class).subscribe(d -> actions.add(d.getAction()));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The screen MainActivity opens when the server has a newer firmware (its Intent). */
    private Activity offer(int battery) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileUpdateActivity.class)
                .putExtra("key_url", RuntimeEnvironment.getApplication().getString(R.string.server_url)
                        + server.firmware.get("1929").file)
                .putExtra("key_version", server.firmware.get("1929").version)
                .putExtra("key_battery", battery);
        return Robolectric.buildActivity(FileUpdateActivity.class, intent).setup().get();
    }

    @Test
    public void theNewFirmwareIsDownloadedUnpackedAndSentToTheWatch() throws Exception {
        Activity offer = offer(76);
        assertEquals("V1.2.4", ((TextView) offer.findViewById(R.id.tv_update_version)).getText().toString());
        offer.findViewById(R.id.bt_update).performClick();
        await(offer::isFinishing);
        Intent next = shadowOf(offer).getNextStartedActivity();
        String path = next.getStringExtra("zallelin.dfu.extra.EXTRA_FILE_PATH");
        assertEquals(SharedPreferenceUtils.getSpString("KEY_RES_FILEPATH") + "firmware.zip", path);
        assertTrue(new File(SharedPreferenceUtils.getSpString("KEY_RES_FILEPATH"), "color565.bin").isFile());

        Activity ota = Robolectric.buildActivity(OtaActivity.class, next).setup().get();
        await(ota::isFinishing);
        assertEquals("100%", ((TextView) ota.findViewById(R.id.tv_ota_progress)).getText().toString());
        assertArrayEquals(ZipUtils.readFile(new File(path)), watch.firmware);
        assertTrue(actions.contains("Action_Dfu_Complete"));
        assertEquals("", SharedPreferenceUtils.getSpString("KEY_DFU_ADDRESS"));
    }

    @Test
    public void belowTwentyPercentTheUpdateIsRefused() throws Exception {
        Activity offer = offer(19);
        offer.findViewById(R.id.bt_update).performClick();
        await(() -> false);
        assertEquals(offer.getString(R.string.low_battery), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(offer).getNextStartedActivity());
        assertTrue(!offer.isFinishing());
    }

    @Test
    public void theResourcePackGoesToTheWatchWholeAndItsChecksumsAgree() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "res");
        dir.mkdirs();
        byte[] pack = new byte[10000];
        new Random(3).nextBytes(pack);
        write(new File(dir, "color565.bin"), pack);
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(pack)) md5.append(String.format("%02x", b));
        write(new File(dir, "color565MD5.txt"), md5.toString().getBytes());
        SharedPreferenceUtils.setSpString("KEY_RES_FILEPATH", dir.getAbsolutePath() + File.separator);

        Robolectric.buildActivity(ResUpdateActivity.class).setup();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.res_update_successFul),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertArrayEquals(pack, watch.resource);
        assertTrue(actions.contains("Action_Dfu_Complete"));
    }

    private static void write(File file, byte[] bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }
}
