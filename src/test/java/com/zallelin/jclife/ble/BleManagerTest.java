/*
 * Runs BleManager against a fresh Watch per test that answers every written frame, and collects
 * every BleData posted on RxBus in events. connect calls connectDevice and idles the main looper,
 * so the connection callbacks finish before frames are queued. The tests check that offerValue
 * only queues and writeValue sends the queue in order, and that after a disconnect the manager
 * reports it and sends nothing.
 */
package com.zallelin.jclife.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.watch.Watch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The GATT link to the watch stand-in, through BleManager's real Bluetooth calls. */
@RunWith(RobolectricTestRunner.class)
public class BleManagerTest {

    private final List<BleData> events = new ArrayList<>();
    private Watch watch;
    private BleManager ble;

    @Before
    public void setUp() {
        // Each written frame is answered with one frame: its command code and 0x55.
        watch = Watch.start(frame -> Collections.singletonList(new byte[]{frame[0], 0x55}));
        BleManager.init(RuntimeEnvironment.getApplication());
        ble = BleManager.getInstance();
        // Subscribed after init, so events records everything BleManager posts from the connection
        // onwards.
        RxBus.getInstance().toObservable(BleData.class).subscribe(events::add);
    }

    private void connect() {
        ble.connectDevice(Watch.ADDRESS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> actions() {
        List<String> actions = new ArrayList<>();
        for (BleData e : events) actions.add(e.getAction());
        return actions;
    }

    @Test
    public void queuedFramesGoOutInOrderOneAfterTheOther() {
        connect();
        ble.offerValue(new byte[]{0x51});
        ble.offerValue(new byte[]{0x52});
        ble.offerValue(new byte[]{0x53});
        // offerValue only queues; nothing reaches the watch before writeValue.
        assertTrue(watch.received().isEmpty());
        ble.writeValue();
        shadowOf(Looper.getMainLooper()).idle();
        // One writeValue call, followed by an idle, drains the whole queue in order.
        assertEquals(3, watch.received().size());
        for (int i = 0; i < 3; i++) {
            assertEquals(0x51 + i, watch.received().get(i)[0]);
            // events.get(0) comes from the connection, so the reply to frame i sits at i+1 and
            // repeats that frame's first byte.
            assertEquals(0x51 + i, events.get(i + 1).getValue()[0]);
        }
    }

    @Test
    public void disconnectIsReportedAndNothingIsWrittenWhileDisconnected() {
        // Written before any connection exists, so it must not arrive.
        ble.writeValue(new byte[]{0x13});
        connect();
        ble.offerValue(new byte[]{0x27});
        // The disconnect starts on the watch's side.
        watch.disconnect();
        assertFalse(ble.isConnected());
        assertEquals(BleManager.ACTION_GATT_DISCONNECTED, events.get(events.size() - 1).getAction());
        ble.writeValue(new byte[]{0x13});
        ble.writeValue();
        // Neither the direct write nor the 0x27 queued before the disconnect reaches the watch.
        assertTrue(watch.received().isEmpty());
    }
}
