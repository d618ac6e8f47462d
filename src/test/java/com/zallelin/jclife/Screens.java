/*
 * Keeps every ActivityController it opens in one static list, so later calls can find, recreate,
 * pause or destroy those screens. Background threads get time to progress through short sleeps
 * between idles of the main looper. settle does a fixed six rounds, while await loops until a
 * condition holds. launch and userWithBoundWatch prepare the state tests start from. closeAll
 * empties the static list, which would otherwise carry screens from one test into the next.
 */
package com.zallelin.jclife;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zallelin.jclife.activity.LoginOrSignActivity;
import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.BindDeviceInfo;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.model.ZallelinDevice;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.TranslationUtils;
import com.zallelin.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The app as the tests drive it: screens opened and closed again (the bus is process-wide, so none
 * may stay subscribed), the main looper run while background work goes on, and the user a test
 * starts from.
 */
public final class Screens {
    /**
     * Controllers in opening order with the newest last; shown and close search from the end.
     */
    private static final List<ActivityController<?>> open = new ArrayList<>();

    private Screens() {
    }

    /** Starts a screen as the app does (created, started, resumed), then settles. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup drives the activity through create, start, postCreate, resume and visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        open.add(controller);
        settle();
        return controller.get();
    }

    /**
     * The app's start with the server stand-in running: the launcher opened as the manifest
     * declares it, on a process with no translations in memory yet; returns it once the
     * translations it fetched are loaded.
     */
    public static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        try {
            // Wrapping in AssertionError turns a failed start into a test failure without a
            // checked exception for callers.
            StandInServer.start(app.getString(R.string.server_url));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // Cleared first, so the wait below only passes once translations have actually been
        // fetched.
        TranslationUtils.getInstance().getTranslationMap().clear();
        Activity launcher = open(LoginOrSignActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()));
        // await gives up after about 10 s; its result is not checked, so the launcher is returned
        // either way.
        await(() -> !TranslationUtils.getInstance().getTranslationMap().isEmpty());
        return launcher;
    }

    /** The open screen of this type as it is shown now (a new instance after it was recreated). */
    public static <T extends Activity> T shown(Class<T> type) {
        // Searches newest first, so of two open screens of one type the later wins; returns null
        // if none is open.
        for (int i = open.size() - 1; i >= 0; i--) {
            if (type.isInstance(open.get(i).get())) return type.cast(open.get(i).get());
        }
        return null;
    }

    /** Starts the screen that from asked for last. */
    public static Activity next(Activity from) {
        // getNextStartedActivity removes the intent from the queue, so a second call reaches the
        // next one; if nothing was started, intent is null and the next line throws
        // NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The class is loaded by name from the intent's component and opened with that same
            // intent, so its extras arrive.
            return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Destroys the given screen, if open. */
    public static void close(Activity screen) {
        // Walking backwards keeps removal by index from skipping entries.
        for (int i = open.size() - 1; i >= 0; i--) {
            if (open.get(i).get() == screen) {
                ActivityController<?> c = open.remove(i);
                // A screen the app already destroyed is only dropped from the list, not destroyed
                // again.
                if (!screen.isDestroyed()) c.pause().stop().destroy();
            }
        }
        settle();
    }

    /** The user leaves the screen and comes back to it (paused, stopped, restarted, resumed), then settles. */
    public static void leaveAndReturn(Activity screen) {
        for (ActivityController<?> c : open) {
            // Every controller holding this screen goes through the sequence, so onRestart and
            // onResume run before settling.
            if (c.get() == screen) c.pause().stop().restart().resume();
        }
        settle();
    }

    /** Destroys every screen still open and drops the translations in memory; for @After. */
    public static void closeAll() {
        // Pending posts run first, while their screens are still alive.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : open) {
            // Screens the app already destroyed are skipped, so none is destroyed twice.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        open.clear();
        // Runs work posted during the destruction above.
        shadowOf(Looper.getMainLooper()).idle();
        TranslationUtils.getInstance().getTranslationMap().clear();
    }

    /** Lets background work start, then runs the main looper's turn, a few times. */
    public static void settle() {
        // Six rounds of 15 ms give background work about 90 ms in total; anything slower is not
        // waited for.
        for (int i = 0; i < 6; i++) {
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper, letting background work go on, until done holds (10 s at most); returns done. */
    public static boolean await(BooleanSupplier done) {
        // Up to 500 rounds of 20 ms. The condition is checked before each sleep, so one that
        // already holds returns after a single idle.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last idle runs whatever the final round posted.
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /**
     * A logged-in user uid, with the watch address named deviceName bound and chosen, as pairing
     * leaves them (BindDeviceActivity).
     */
    public static void userWithBoundWatch(String uid, String address, String deviceName) {
        // Sets the preferences and database rows together: the user row, the bound device with its
        // type taken from ZallelinDevice.ofName, and the chosen address.
        SharedPreferenceUtils.setSpBoolean("lOGIN", true);
        SharedPreferenceUtils.setSpString("uid", uid);
        UserInfo user = new UserInfo();
        user.setUserId(uid);
        user.setBirthday("1990-01-01");
        UserInfoDaoManager.insertUser(user);
        BindDeviceInfo info = new BindDeviceInfo();
        info.setMacAddress(address);
        info.setDeviceName(deviceName);
        info.setZallelinDevice(ZallelinDevice.ofName(deviceName));
        BindDeviceInfoDaoManager.insertData(info);
        SharedPreferenceUtils.setSpString("ADDRESS", address);
    }
}
