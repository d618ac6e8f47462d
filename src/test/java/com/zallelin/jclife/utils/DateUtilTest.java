/*
 * Checks DateUtil's conversions at month, year and leap-day edges. All strings are in yy.MM.dd
 * form except getOldDate's, which has four-digit years. Each assertion gives an input and the
 * exact string or index expected, so a changed format pattern or calendar step shows up here. The
 * twelve-hour cases need SharedPreferenceUtils initialised before the TimeMode flag is written.
 */
package com.zallelin.jclife.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** The date rules the history screens and the sleep and heart charts rest on, at their edges. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    @Test
    public void slotIndexesCountFromTheNoonBeforeAcrossMidnightAndLeapDays() {
        // From noon on 29 February to 00:30 on 1 March is 12.5 hours: 750 one-minute slots or 150
        // five-minute ones.
        assertEquals(750, DateUtil.get1MIndex("24.03.01 00:30:00", "24.02.29 12:00:00"));
        assertEquals(150, DateUtil.get5MIndex("24.03.01 00:30:00", "24.02.29 12:00:00"));
        // Seconds are dropped, so 23:59:59 is minute 1439 of the day, the last one.
        assertEquals(1439, DateUtil.getMIndex("24.03.05 23:59:59", "24.03.05 00:00:00", 1));
        // 720 minutes after noon is midnight, and 287 five-minute slots (1435 minutes) after noon
        // is 11:55.
        assertEquals("00:00", DateUtil.getCountTimeer(720));
        assertEquals("11:55", DateUtil.getCountTime(287));
        // Adding 20 minutes to 23:50 wraps to 00:10, and addfive carries 23:55 on the leap day
        // over into 1 March.
        assertEquals("00:10", DateUtil.addfive_or_one(20, "23:50"));
        assertEquals("24.03.01 00:00:00", DateUtil.addfive(30, "24.02.29 23:55:00", "yy.MM.dd HH:mm:ss"));
        // beforeData is strict: equal times do not count as before.
        assertTrue(DateUtil.beforeData("24.03.01 00:00:00", "24.03.01 00:01:00"));
        assertFalse(DateUtil.beforeData("24.03.01 00:01:00", "24.03.01 00:01:00"));
    }

    @Test
    public void daysWeeksAndMonthsStepOverMonthAndYearEnds() {
        assertEquals("24.02.29", DateUtil.getYesterdayDateString("24.03.01"));
        assertEquals("25.01.01", DateUtil.getTomorrowDateString("24.12.31"));
        Calendar sunday = Calendar.getInstance();
        // Sunday 3 March 2024, whose week runs from Monday 26 February to that Sunday.
        sunday.set(2024, Calendar.MARCH, 3, 10, 0);
        String[] week = DateUtil.getTodayWeek(sunday.getTimeInMillis());
        assertEquals("24.02.26", week[0]);
        assertEquals("24.03.03", week[6]);
        // With 396 the result equals the week of 19 February, one week earlier; with 326, from the
        // Sunday, the result begins on 4 March.
        assertArrayEquals(DateUtil.getTodayWeek(DateUtil.getDateLong("24.02.19")), DateUtil.getWeekString(week[0], 396));
        assertEquals("24.03.04", DateUtil.getWeekString(week[6], 326)[0]);
        // February 2024 has 29 days, and stepping back from 31 March still lands on 1 February.
        assertEquals(29, DateUtil.getMonth(2024, Calendar.FEBRUARY).length);
        assertEquals("24.02.01", DateUtil.getLastMonth("24.03.31")[0]);
        // Index 30 of January is its 31st, reached across the year end.
        assertEquals("25.01.31", DateUtil.getNextMonth("24.12.01")[30]);
        assertEquals("24.12", DateUtil.getMonthString("25.01", -1));
        // Six days after 29 February 2024 is 6 March.
        assertEquals("2024.03.06", DateUtil.getOldDate(6, "2024.02.29"));
    }

    @Test
    public void durationsPacesAndTheTwelveHourSetting() {
        // 3661 s is one hour, one minute and one second. The axis label switches from
        // minutes:seconds to hours:minutes above 3600 s.
        assertEquals("01:01:01", DateUtil.getSportTime(3661));
        assertEquals("59:59", DateUtil.getSportAxieTime(3599));
        assertEquals("1:00", DateUtil.getSportAxieTime(3601));
        // 307 s per km is 5 minutes and 7 seconds.
        assertEquals("5'07\"", DateUtil.getPaceTime(307));
        SharedPreferenceUtils.init(RuntimeEnvironment.getApplication());
        // With TimeMode unset the display is 24-hour. Setting it to false switches to am/pm, where
        // hour 0 shows as 12 am and hour 12 as 12 pm.
        assertEquals("00:05", DateUtil.getFormatTimeDisplay(null, 0, 5));
        SharedPreferenceUtils.setSpBoolean("TimeMode", false);
        assertEquals("12:05 am", DateUtil.getFormatTimeDisplay(null, 0, 5));
        assertEquals("12:00 pm", DateUtil.getFormatTimeDisplay(null, 12, 0));
        assertEquals("11pm", DateUtil.getChartFormatTimeDisplay(null, 23));
    }

    @Test
    public void onlyMonthsBeforeThisOneLetTheNextMonthOpen() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        String thisMonth = DateUtil.getShowMonthDate(context, DateUtil.getThisMonth()[0]);
        String lastMonth = DateUtil.getShowMonthDate(context, DateUtil.getLastMonth(DateUtil.getThisMonth()[0])[0]);
        // The current month cannot step forward, but the month before it can.
        assertFalse(DateUtil.monthEnable(context, thisMonth));
        assertTrue(DateUtil.monthEnable(context, lastMonth));
    }
}
