package com.zallelin.jclife.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.MainActivity;
import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.fragment.HealthFragment;
import com.zallelin.jclife.fragment.ExerciseFragment;
import com.zallelin.jclife.fragment.HomePageFragment;
import com.zallelin.jclife.fragment.SettingFragment;
import com.zallelin.jclife.model.BindDeviceInfo;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.server.StandInServer;
import com.zallelin.watch.Watch;
import com.zallelin.watch.WatchProtocol;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hub after pairing: a logged-in user with a bound watch, as BindDeviceActivity leaves them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private WatchProtocol protocol = new WatchProtocol(7);
    private Watch watch;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        watch = Watch.start(protocol::answer);
        SharedPreferenceUtils.setSpBoolean("lOGIN", true);
        SharedPreferenceUtils.setSpString("uid", "u1");
        SharedPreferenceUtils.setSpString("PHONE", "13800000000");
        UserInfo user = new UserInfo();
        user.setUserId("u1");
        user.setPhone("13800000000");
        user.setName("Ann");
        UserInfoDaoManager.insertUser(user);
        BindDeviceInfo info = new BindDeviceInfo();
        info.setMacAddress(Watch.ADDRESS);
        info.setDeviceName(Watch.NAME);
        BindDeviceInfoDaoManager.insertData(info);
        SharedPreferenceUtils.setSpString("ADDRESS", Watch.ADDRESS);
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensOnTheHomeTabAndEachTabShowsItsPage() {
        MainActivity activity = start();
        assertTrue(((android.widget.RadioButton) activity.findViewById(R.id.RadioButton_homePage)).isChecked());
        assertTrue(visible(activity) instanceof HomePageFragment);
        int[] tabs = {R.id.RadioButton_health, R.id.RadioButton_exercise, R.id.RadioButton_setting, R.id.RadioButton_homePage};
        Class<?>[] pages = {HealthFragment.class, ExerciseFragment.class, SettingFragment.class, HomePageFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pages[i], visible(activity).getClass());
        }
    }

    private static Fragment visible(MainActivity activity) {
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertEquals(null, shown);
                shown = f;
            }
        }
        return shown;
    }
}
