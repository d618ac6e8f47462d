package com.zallelin.jclife.update;

import static com.zallelin.jclife.Screens.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zallelin.jclife.R;
import com.zallelin.jclife.Screens;
import com.zallelin.jclife.activity.FileUpdateActivity;
import com.zallelin.jclife.activity.GpsUpdateActivity;
import com.zallelin.jclife.activity.MainActivity;
import com.zallelin.jclife.activity.OtaActivity;
import com.zallelin.jclife.activity.ResUpdateActivity;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.utils.ImageUtils;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.ZipUtils;
import com.zallelin.server.StandInServer;
import com.zallelin.watch.Watch;
import com.zallelin.watch.WatchProtocol;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The firmware check after a sync (MainActivity with the watch stand-in bound and the server
 * stand-in running): the offer, download, unpacking and OTA, and the resource pack streamed to
 * the watch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class UpdateTest {
    private final List<String> actions = new ArrayList<>();
    private final List<String> started = new ArrayList<>();
    private final WatchProtocol watch = new WatchProtocol(7L);
    private StandInServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        Watch.start(watch::answer);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.userWithBoundWatch("u1", Watch.ADDRESS, Watch.NAME);
        RxBus.getInstance().toObservable(BleData.class).subscribe(d -> actions.add(d.getAction()));
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** Opens the main screen, which connects and syncs; returns the screen of that class it opens, or null. */
    private Intent syncOpens(Class<? extends Activity> screen) {
        main = Screens.open(MainActivity.class, null);
        Intent[] found = new Intent[1];
        await(() -> {
            for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
                started.add(String.valueOf(next.getComponent()));
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private String serverVersion() {
        return server.firmware.get(MyApplication.getZallelinDevice().getUpdateNo()).version;
    }

    @Test
    public void aNewerFirmwareIsOfferedDownloadedUnpackedAndSentToTheWatch() throws Exception {
        Intent offered = syncOpens(FileUpdateActivity.class);
        Activity offer = Screens.open(FileUpdateActivity.class, offered);
        assertEquals("V" + serverVersion(), ((TextView) offer.findViewById(R.id.tv_update_version)).getText().toString());
        offer.findViewById(R.id.bt_update).performClick();
        await(offer::isFinishing);
        Intent next = shadowOf(offer).getNextStartedActivity();
        String path = next.getStringExtra("zallelin.dfu.extra.EXTRA_FILE_PATH");
        assertEquals(SharedPreferenceUtils.getSpString("KEY_RES_FILEPATH") + "firmware.zip", path);

        Activity ota = Screens.open(OtaActivity.class, next);
        await(ota::isFinishing);
        assertEquals("100%", ((TextView) ota.findViewById(R.id.tv_ota_progress)).getText().toString());
        assertArrayEquals(ZipUtils.readFile(new File(path)), watch.firmware);
        assertTrue(actions.contains("Action_Dfu_Complete"));
        assertEquals("", SharedPreferenceUtils.getSpString("KEY_DFU_ADDRESS"));
    }

    @Test
    public void belowTwentyPercentTheUpdateIsRefused() throws Exception {
        watch.battery = 19;
        Activity offer = Screens.open(FileUpdateActivity.class, syncOpens(FileUpdateActivity.class));
        offer.findViewById(R.id.bt_update).performClick();
        await(() -> false);
        assertEquals(offer.getString(R.string.low_battery), ShadowToast.getTextOfLatestToast());
        for (Intent next; (next = shadowOf(offer).getNextStartedActivity()) != null; ) {
            assertNotEquals(OtaActivity.class.getName(), next.getComponent().getClassName());
        }
        assertFalse(offer.isFinishing());
    }

    @Test
    public void theSameVersionOpensNothingAndTheResourcePackGoesToTheWatchWhole() throws Exception {
        watch.version = serverVersion();
        Intent resources = syncOpens(ResUpdateActivity.class);
        assertNotNull(resources);
        assertFalse(started.toString(), started.toString().contains("FileUpdateActivity"));

        Screens.open(ResUpdateActivity.class, resources);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(main.getString(R.string.res_update_successFul),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertArrayEquals(ZipUtils.readFile(new File(SharedPreferenceUtils.getSpString("KEY_RES_FILEPATH"), "color565.bin")),
                watch.resource);
        assertTrue(actions.contains("Action_Dfu_Complete"));
    }

    @Test
    public void theGpsFileGoesToTheWatchWhole() throws Exception {
        byte[] gps = new byte[9000];
        new java.util.Random(5).nextBytes(gps);
        new File(ImageUtils.UPDATEPATH).mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(ImageUtils.UPDATEPATH + "cep_pak.bin")) {
            out.write(gps);
        }
        BleManager.getInstance().connectDevice(Watch.ADDRESS);
        await(BleManager.getInstance()::isConnected);
        Screens.open(GpsUpdateActivity.class, null);
        await(() -> watch.gpsFile != null);
        assertArrayEquals(gps, watch.gpsFile);
    }
}
