package com.zallelin.jclife.app;

import static org.junit.Assert.assertEquals;

import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.model.BindDeviceInfo;
import com.zallelin.jclife.model.Device1755;
import com.zallelin.jclife.model.Device1810;
import com.zallelin.jclife.model.Device1929;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The watch model the screens branch on is the one bound under "ADDRESS", read by its name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MyApplicationTest {

    private static void bind(String address, String name) {
        BindDeviceInfo info = new BindDeviceInfo();
        info.setMacAddress(address);
        info.setDeviceName(name);
        BindDeviceInfoDaoManager.insertData(info);
        SharedPreferenceUtils.setSpString("ADDRESS", address);
    }

    @Test
    public void theWatchModelFollowsThePairedWatch() {
        assertEquals(Device1755.class, MyApplication.getZallelinDevice().getClass());
        bind("AA:BB:CC:DD:EE:01", "Healy Watch-EE01");
        assertEquals(Device1929.class, MyApplication.getZallelinDevice().getClass());
        bind("AA:BB:CC:DD:EE:02", "JC1810-02");
        assertEquals(Device1810.class, MyApplication.getZallelinDevice().getClass());
        SharedPreferenceUtils.setSpString("ADDRESS", "AA:BB:CC:DD:EE:01");
        assertEquals("1929", MyApplication.getZallelinDevice().getUpdateNo());
    }
}
