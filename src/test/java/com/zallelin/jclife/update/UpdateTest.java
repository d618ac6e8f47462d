/*
 * Robolectric tests for the update flows that follow a sync on the main screen. For each test,
 * setUp starts a fresh test server and simulated watch, signs in a user with that watch bound, and
 * records every BleData action posted on RxBus. Tests drive screens through Screens.open and
 * clicks, then wait with await. The opens helper drains the main screen's started intents into
 * started, so a test can fetch the screen it expects and later check which screens never opened.
 * Results are read from the simulated watch's received bytes, shared preferences and the screens'
 * text views.
 */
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
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.zallelin.jclife.R;
import com.zallelin.jclife.Screens;
import com.zallelin.jclife.activity.FileUpdateActivity;
import com.zallelin.jclife.activity.GpsUpdateActivity;
import com.zallelin.jclife.activity.MainActivity;
import com.zallelin.jclife.activity.OtaActivity;
import com.zallelin.jclife.activity.ResUpdateActivity;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.model.BindDeviceInfo;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.ZipUtils;
import com.zallelin.jclife.view.FileUpdateDialog;
import com.zallelin.jclife.view.TipsDialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The firmware check after a sync (MainActivity with the watch stand-in bound and the server
 * stand-in running): the offer, download, unpacking and OTA, and the resource pack streamed to
 * the watch; an interrupted OTA resumed, the GPS data, the app version offer, and a sync with no
 * resource pack on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class UpdateTest {
    /**
     * Filled by the RxBus subscription made in setUp; JUnit builds a new instance for each test,
     * so each test sees only its own actions.
     */
    private final List<String> actions = new ArrayList<>();
    /**
     * Every component the main screen started during opens, in order, including ones no test asked
     * for.
     */
    private final List<String> started = new ArrayList<>();
    private final WatchProtocol watch = new WatchProtocol(7L);
    private StandInServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Started at the app's own server URL so the app's requests reach the test server.
        server = StandInServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        // Requests to the watch are answered by watch.answer, so fields a test sets on watch
        // before the sync, such as battery and version, shape its replies.
        Watch.start(watch::answer);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.userWithBoundWatch("u1", Watch.ADDRESS, Watch.NAME);
        // Set true so the sync runs the firmware check; the GPS test sets it false to leave that
        // out.
        MyApplication.needFileUpdate = true;
        // Keeps the action string of every BleData posted during the test; tests look in it for
        // Action_Dfu_Complete.
        RxBus.getInstance().toObservable(BleData.class).subscribe(d -> actions.add(d.getAction()));
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** Opens the main screen, which connects and syncs; returns the screen of that class it opens, or null. */
    private Intent syncOpens(Class<? extends Activity> screen) {
        main = Screens.open(MainActivity.class, null);
        return opens(screen);
    }

    /** The screen of that class the main screen opens next, or null. */
    private Intent opens(Class<? extends Activity> screen) {
        // A one-element array, because the lambda can only capture effectively final locals.
        Intent[] found = new Intent[1];
        await(() -> {
            // Each poll drains every queued start, not just the first, so a matching screen queued
            // behind others is still found; a later match replaces an earlier one.
            for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
                started.add(String.valueOf(next.getComponent()));
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                }
            }
            // await keeps polling until this returns true.
            return found[0] != null;
        });
        return found[0];
    }

    private String serverVersion() {
        // The version the server lists for the watch's update number; tests copy it onto the watch
        // to make the two versions equal.
        return server.firmware.get(MyApplication.getZallelinDevice().getUpdateNo()).version;
    }

    @Test
    public void aNewerFirmwareIsOfferedDownloadedUnpackedAndSentToTheWatch() throws Exception {
        Intent offered = syncOpens(FileUpdateActivity.class);
        Activity offer = Screens.open(FileUpdateActivity.class, offered);
        // The offer shows the server version prefixed with V.
        assertEquals("V" + serverVersion(), ((TextView) offer.findViewById(R.id.tv_update_version)).getText().toString());
        offer.findViewById(R.id.bt_update).performClick();
        await(offer::isFinishing);
        Intent next = opens(OtaActivity.class);
        // The firmware path arrives in the extra OtaActivity reads: the resource folder from
        // preferences plus firmware.zip.
        String path = next.getStringExtra("zallelin.dfu.extra.EXTRA_FILE_PATH");
        assertEquals(SharedPreferenceUtils.getSpString("KEY_RES_FILEPATH") + "firmware.zip", path);

        Activity ota = Screens.open(OtaActivity.class, next);
        await(ota::isFinishing);
        assertEquals("100%", ((TextView) ota.findViewById(R.id.tv_ota_progress)).getText().toString());
        // The watch must end with exactly the bytes of the downloaded file.
        assertArrayEquals(ZipUtils.readFile(new File(path)), watch.firmware);
        assertTrue(actions.contains("Action_Dfu_Complete"));
        // KEY_DFU_ADDRESS is emptied once the update completes; the resume test below sets it to
        // the watch address before starting.
        assertEquals("", SharedPreferenceUtils.getSpString("KEY_DFU_ADDRESS"));
    }

    @Test
    public void belowTwentyPercentTheUpdateIsRefused() throws Exception {
        // 19 is one below the twenty percent the test's name gives as the floor.
        watch.battery = 19;
        Activity offer = Screens.open(FileUpdateActivity.class, syncOpens(FileUpdateActivity.class));
        offer.findViewById(R.id.bt_update).performClick();
        // Waits for the low-battery toast rather than a fixed time.
        await(() -> offer.getString(R.string.low_battery).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(offer.getString(R.string.low_battery), ShadowToast.getTextOfLatestToast());
        // Drains every screen the offer started; none may be OtaActivity, and the offer must stay
        // open.
        for (Intent next; (next = shadowOf(offer).getNextStartedActivity()) != null; ) {
            assertNotEquals(OtaActivity.class.getName(), next.getComponent().getClassName());
        }
        assertFalse(offer.isFinishing());
    }

    @Test
    public void theSameVersionOpensNothingAndTheResourcePackGoesToTheWatchWhole() throws Exception {
        // Equal versions mean no firmware offer, so the sync goes on to the resource pack.
        watch.version = serverVersion();
        Intent resources = syncOpens(ResUpdateActivity.class);
        assertNotNull(resources);
        // started holds every screen the main screen opened, so this proves the firmware offer
        // never appeared; the list doubles as the failure message.
        assertFalse(started.toString(), started.toString().contains("FileUpdateActivity"));

        // Taken before ResUpdateActivity opens, so the wait below ends only on a newer dialog, the
        // result.
        Dialog connecting = ShadowAlertDialog.getLatestAlertDialog();
        Screens.open(ResUpdateActivity.class, resources);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != connecting);
        assertEquals(main.getString(R.string.res_update_successFul),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The watch must hold color565.bin from the unpacked resource folder, byte for byte.
        assertArrayEquals(ZipUtils.readFile(new File(SharedPreferenceUtils.getSpString("KEY_RES_FILEPATH"), "color565.bin")),
                watch.resource);
        assertTrue(actions.contains("Action_Dfu_Complete"));
    }

    @Test
    public void anUpdateCutOffEarlierIsResumedAtTheNextStartAndCompletes() throws Exception {
        // 5000 bytes from a Random seeded with 3 are written as firmware.zip in the cache folder;
        // with KEY_DFU_ADDRESS set to the watch, the app finds an update left unfinished.
        byte[] firmware = new byte[5000];
        new java.util.Random(3).nextBytes(firmware);
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        java.nio.file.Files.write(new File(dir, "firmware.zip").toPath(), firmware);
        // The folder is stored with a trailing separator because the app appends firmware.zip
        // straight onto it, as the first test's path check shows.
        SharedPreferenceUtils.setSpString("KEY_RES_FILEPATH", dir + File.separator);
        SharedPreferenceUtils.setSpString("KEY_DFU_ADDRESS", Watch.ADDRESS);
        main = Screens.open(MainActivity.class, null);
        // Confirms any TipsDialog shown at start, after which the resumed OTA screen is expected.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof TipsDialog) d.findViewById(R.id.button_confim).performClick();
        }
        Activity ota = Screens.open(OtaActivity.class, opens(OtaActivity.class));
        await(ota::isFinishing);
        assertEquals("100%", ((TextView) ota.findViewById(R.id.tv_ota_progress)).getText().toString());
        // The watch ends with exactly the 5000 bytes written above.
        assertArrayEquals(firmware, watch.firmware);
        assertEquals("", SharedPreferenceUtils.getSpString("KEY_DFU_ADDRESS"));
    }

    @Test
    public void aGpsWatchIsOfferedTheServersGpsDataAndReceivesItWhole() throws Exception {
        // Restarts the simulated watch under this name, and the stored binding is renamed below to
        // match.
        Watch.start("Watch 1755", Watch.ADDRESS, watch::answer);
        BindDeviceInfo info = BindDeviceInfoDaoManager.queryData(Watch.ADDRESS);
        info.setDeviceName("Watch 1755");
        BindDeviceInfoDaoManager.updateData(info);
        // Equal versions with needFileUpdate off keep the firmware offer away, leaving the GPS
        // offer as the next AlertDialog.
        watch.version = serverVersion();
        MyApplication.needFileUpdate = false;
        main = Screens.open(MainActivity.class, null);
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.gps_update_offer), ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity gps = Screens.open(GpsUpdateActivity.class, opens(GpsUpdateActivity.class));
        await(gps::isFinishing);
        // The watch must receive the server's file at files/1755/gps/cep_pak.bin unchanged.
        assertArrayEquals(server.files.get("files/1755/gps/cep_pak.bin"), watch.gpsFile);
    }

    @Test
    public void gpsDataOfEighteenPackagesReachesTheWatchWhole() throws Exception {
        // 18 packages of 4096 bytes, 73728 bytes in all, replace the server's file, and then the
        // GPS test runs against this larger file.
        byte[] gpsData = new byte[18 * 4096];
        new Random(17).nextBytes(gpsData);
        server.files.put("files/1755/gps/cep_pak.bin", gpsData);
        aGpsWatchIsOfferedTheServersGpsDataAndReceivesItWhole();
    }

    @Test
    public void aNewerAppVersionOnTheServerIsOfferedOnce() throws Exception {
        server.latestAppVersion = "1.1";
        main = Screens.open(MainActivity.class, null);
        await(() -> ShadowDialog.getLatestDialog() instanceof FileUpdateDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        // The offer names the server's app version with a V prefix.
        assertEquals("V1.1", ((TextView) offer.findViewById(R.id.tv_update_version)).getText().toString());
        assertEquals(main.getString(R.string.a_new_app_version_is), ((TextView) offer.findViewById(R.id.tv_find_new_version)).getText().toString());
        // Declining, leaving and returning must not bring a second offer.
        offer.findViewById(R.id.bt_update_cancel).performClick();
        Screens.leaveAndReturn(main);
        server.latestAppVersion = "1.0";
        // Counts every FileUpdateDialog shown during the test; one means the return showed none.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof FileUpdateDialog).count());
    }

    @Test
    public void withNoResourcePackForTheWatchTheSyncEndsInLiveData() throws Exception {
        String type = MyApplication.getZallelinDevice().getUpdateNo();
        // Removes this watch's firmware entry so the server has no pack for it; it is put back
        // after the wait.
        StandInServer.Firmware pack = server.firmware.remove(type);
        main = Screens.open(MainActivity.class, null);
        // Waits until the simulated watch has been sent a 0x09 packet, the sign the test takes
        // that the sync went on.
        await(() -> watch.received(0x09) != null);
        server.firmware.put(type, pack);
        assertNotNull(watch.received(0x09));
    }
}
