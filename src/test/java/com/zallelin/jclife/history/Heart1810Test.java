/*
 * Pairs a simulated watch running a WatchProtocol with a logged-in user and starts a heart
 * measurement from the main screen's health tab. The phone must send the watch command 0x19. The
 * watch then pushes an activity packet whose byte 13 is 97 and whose last byte is a checksum, and
 * the screen must show 97.
 */
package com.zallelin.jclife.history;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zallelin.jclife.R;
import com.zallelin.jclife.Screens;
import com.zallelin.jclife.activity.MainActivity;
import com.zallelin.watch.Watch;
import com.zallelin.watch.WatchProtocol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** With a 1810 watch paired, MainActivity's health tab is Heart1810Fragment (MainActivity:633). */
@RunWith(RobolectricTestRunner.class)
public class Heart1810Test {

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    @Test
    public void theMeasurementShowsTheHeartRateTheWatchSends() {
        WatchProtocol protocol = new WatchProtocol(3);
        // The watch answers each command through the protocol, which also records what it received
        // for the check below.
        Watch watch = Watch.start(protocol::answer);
        // The bound device's name decides which health page the main screen shows, as the class
        // comment states.
        Screens.userWithBoundWatch("7", Watch.ADDRESS, "JC1810-01");

        MainActivity main = Screens.open(MainActivity.class, null);
        main.findViewById(R.id.RadioButton_health).performClick();
        Screens.settle();
        Synced.shown(main, R.id.tv_heart_measure_start).performClick();
        Screens.settle();
        // Non-null means the measurement start sent command 0x19 to the watch.
        assertNotNull(protocol.received(0x19));

        byte[] live = new byte[protocol.activityLength];
        live[0] = 0x09;
        live[13] = 97;
        // The last byte is the byte-wrapped sum of all earlier ones; with only bytes 0 and 13 set
        // that sum is 0x09 + 97 = 106.
        for (int i = 0; i < live.length - 1; i++) live[live.length - 1] += live[i];
        watch.send(live);
        Screens.settle();
        String shown = Synced.texts(main);
        // The value placed at byte 13 has to appear as text somewhere on the main screen.
        assertTrue(shown, shown.contains("97"));
    }
}
