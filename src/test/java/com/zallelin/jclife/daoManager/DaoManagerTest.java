/*
 * Exercises the DAO managers on Robolectric's database. setUp initialises preferences and the
 * database and stores WATCH under ADDRESS, the bound watch whose rows the queries return. Times
 * are yy.MM.dd strings, with HH:mm:ss added for timed rows. The tests insert rows for WATCH and
 * for another address, then check how the managers filter, order, replace and find the newest
 * rows.
 */
package com.zallelin.jclife.daoManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.SleepData;
import com.zallelin.jclife.model.StepData;
import com.zallelin.jclife.utils.DbManager;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The local database as the screens and MainActivity's sync reach it, through the managers. */
@RunWith(RobolectricTestRunner.class)
public class DaoManagerTest {
    /**
     * Stored under ADDRESS in setUp; rows with any other address stay out of the query results.
     */
    private static final String WATCH = "AA:BB:CC:DD:EE:01";

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferenceUtils.init(app);
        DbManager.init(app);
        SharedPreferenceUtils.setSpString("ADDRESS", WATCH);
    }

    private static HeartData heart(String address, String time, int value, int mode) {
        HeartData data = new HeartData();
        data.setAddress(address);
        data.setTime(time);
        data.setHeart(value);
        data.setMode(mode);
        return data;
    }

    private static StepData step(String address, String date, String steps) {
        StepData data = new StepData();
        data.setAddress(address);
        data.setDate(date);
        data.setStep(steps);
        return data;
    }

    @Test
    public void syncedRowsAreFoundByDayWeekAndMonthForTheBoundWatchOnly() {
        // Two rows on 24.03.05 for WATCH, one on the next day, and one for another address on the
        // same day.
        HeartDataDaoManager.insertData(Arrays.asList(heart(WATCH, "24.03.05 09:00:00", 80, 1),
                heart(WATCH, "24.03.05 08:00:00", 70, 0), heart(WATCH, "24.03.06 08:00:00", 75, 0),
                heart("other", "24.03.05 10:00:00", 90, 0)));
        // Only WATCH's two rows for that day come back, sorted by time, so 08:00's 70 comes before
        // 09:00's 80 even though it was inserted second.
        List<HeartData> day = HeartDataDaoManager.queryDayData("24.03.05");
        assertEquals(2, day.size());
        assertEquals(70, day.get(0).getHeart());
        assertEquals(80, day.get(1).getHeart());

        // Rows on the 4th, 10th and 31st of March and on the 1st of April.
        StepDataDaoManager.insertData(Arrays.asList(step(WATCH, "24.03.04", "100"),
                step(WATCH, "24.03.10", "200"), step(WATCH, "24.03.31", "300"), step(WATCH, "24.04.01", "400")));
        // A second sync of a day replaces its row instead of adding one.
        StepDataDaoManager.insertData(step(WATCH, "24.03.10", "250"));
        // The range includes both ends, so it returns the 4th and the 10th.
        assertEquals(2, StepDataDaoManager.queryData("24.03.04", "24.03.10").size());
        assertEquals("250", StepDataDaoManager.queryData("24.03.10").getStep());
        // March holds the 4th, 10th and 31st; the 1st of April is outside, and the replaced 10th
        // counts once.
        assertEquals(3, StepDataDaoManager.queryData("24.03.01", "24.03.31").size());
    }

    @Test
    public void sleepNightRunsNoonToNoonAndSyncResumesAfterTheNewestRows() {
        // One time just before and one just after noon on each day, with 23:00 and 06:00 in
        // between.
        String[] times = {"24.03.04 11:55:00", "24.03.04 23:00:00", "24.03.05 06:00:00", "24.03.05 12:05:00"};
        for (String time : times) {
            SleepData data = new SleepData();
            data.setAddress(WATCH);
            data.setTime(time);
            data.setDateString("3");
            SleepDataDaoManager.insertData(Arrays.asList(data));
        }
        // The night of the 4th to the 5th runs from noon to noon, so 11:55 and 12:05 fall outside
        // it and only 23:00 and 06:00 remain, sorted by time.
        List<SleepData> night = SleepDataDaoManager.queryData("24.03.04", "24.03.05");
        assertEquals(2, night.size());
        assertEquals("24.03.04 23:00:00", night.get(0).getTime());
        // The newest stored time overall, even though 12:05 lies outside that night.
        assertEquals("24.03.05 12:05:00", SleepDataDaoManager.getLastInsertDataTime());

        // No heart rows exist yet in this test, so there is no last time.
        assertNull(HeartDataDaoManager.getLastStaticHeartDataTime());
        HeartDataDaoManager.insertData(Arrays.asList(heart(WATCH, "24.03.05 08:00:00", 70, 0),
                heart(WATCH, "24.03.05 09:00:00", 80, 1)));
        // The rows differ only in mode: 0 is returned as the last static time and 1 as the last
        // dynamic time.
        assertEquals("24.03.05 08:00:00", HeartDataDaoManager.getLastStaticHeartDataTime());
        assertEquals("24.03.05 09:00:00", HeartDataDaoManager.getLastDymicHeartDataTime());
        // The newest row by time, the 09:00 reading of 80.
        assertEquals(80, HeartDataDaoManager.getLastHeartData().getHeart());
    }
}
