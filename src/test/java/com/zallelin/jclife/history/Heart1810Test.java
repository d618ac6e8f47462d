package com.zallelin.jclife.history;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.MainActivity;
import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.BindDeviceInfo;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.watch.Watch;
import com.zallelin.watch.WatchProtocol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** With a 1810 watch paired, MainActivity's health tab is Heart1810Fragment (MainActivity:633). */
@RunWith(RobolectricTestRunner.class)
public class Heart1810Test {

    @Test
    public void theMeasurementShowsTheHeartRateTheWatchSends() {
        WatchProtocol protocol = new WatchProtocol(3);
        Watch watch = Watch.start(protocol::answer);
        BindDeviceInfo info = new BindDeviceInfo();
        info.setMacAddress(Watch.ADDRESS);
        info.setDeviceName("JC1810-01");
        BindDeviceInfoDaoManager.insertData(info);
        SharedPreferenceUtils.setSpString("ADDRESS", Watch.ADDRESS);
        SharedPreferenceUtils.setSpString("uid", "7");
        UserInfo user = new UserInfo();
        user.setUserId("7");
        user.setBirthday("1990-01-01");
        UserInfoDaoManager.insertUser(user);

        org.robolectric.android.controller.ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        Synced.settle();
        main.findViewById(R.id.RadioButton_health).performClick();
        Synced.settle();
        Synced.shown(main, R.id.tv_heart_measure_start).performClick();
        Synced.settle();
        assertNotNull(protocol.received(0x19));

        byte[] live = new byte[protocol.activityLength];
        live[0] = 0x09;
        live[13] = 97;
        for (int i = 0; i < live.length - 1; i++) live[live.length - 1] += live[i];
        watch.send(live);
        Synced.settle();
        String shown = Synced.texts(main);
        screen.pause().stop().destroy();
        assertTrue(shown, shown.contains("97"));
    }
}
