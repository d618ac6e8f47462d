/*
 * Checks that a started BaseActivity subclass receives BleData posted on RxBus, parses each value
 * and reports it in dataCallback under its command, and stops once destroyed. Work scheduled on
 * the I/O scheduler is redirected to trampoline, so it runs at once on the calling thread. frame
 * pads the given bytes to 16 and idles the main looper, so each frame is handled before the next
 * step.
 */
package com.zallelin.jclife.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.jclife.Screens;
import com.zallelin.jclife.activity.BaseActivity;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.utils.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** A started screen hears the watch through RxBus and gets each frame parsed under its command. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class BaseActivityFrameTest {

    public static class WatchScreen extends BaseActivity {
        /**
         * Keeps each state and map in arrival order; the test compares the list's toString.
         */
        final List<String> received = new ArrayList<>();

        @Override
        public void dataCallback(Map<String, String> data, SendCmdState state) {
            received.add(state + " " + data);
        }
    }

    @Before
    public void subscribeAtOnce() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        // Restores the default schedulers, so later tests do not inherit the trampoline.
        RxJavaPlugins.reset();
    }

    private static void frame(int... bytes) {
        // Bytes not given stay zero, so frame(0x4F) sends 0x4F followed by fifteen zeros.
        byte[] value = new byte[16];
        for (int i = 0; i < bytes.length; i++) {
            value[i] = (byte) bytes[i];
        }
        BleData data = new BleData();
        data.setAction("net.healyworld.healywatch.ACTION_DATA_AVAILABLE");
        data.setValue(value);
        RxBus.getInstance().post(data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void framesReachTheScreenUnderTheirCommandUntilItIsDestroyed() {
        WatchScreen screen = Screens.open(WatchScreen.class, null);
        frame(0x13, 57);
        frame(0x4F);
        Screens.close(screen);
        // Posted after the screen closed; its absence from received shows the destroyed screen no
        // longer hears the bus.
        frame(0x13, 12);
        assertEquals("[READ_DEVICE_BATTERY {battery=57}, SetSleepMode {}]", screen.received.toString());
    }
}
