/*
 * Opens the activity and health history screens on records synced straight into storage and checks
 * the numbers each page shows. The calories history shows this week's value and, one step back,
 * only the previous week's. The HRV page shows a synced record. The blood pressure page counts the
 * day's readings with their maximum and minimum, and its list must fit inside the page frame at
 * phone size. Screens are closed after each test.
 */
package com.zallelin.jclife.history;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zallelin.jclife.R;
import com.zallelin.jclife.Screens;
import com.zallelin.jclife.activity.HealthHistoryActivity;
import com.zallelin.jclife.activity.HistoryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dashboard's kcal tile opens HistoryActivity, its exercise row HealthHistoryActivity (HomePageFragment:447, :617). */
@RunWith(RobolectricTestRunner.class)
public class HealthHistoryTest {

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    @Test
    public void caloriesHistoryShowsTheWeekAndMovesToTheWeekBefore() {
        // Records a week apart always fall in different weeks, so the week page can show only one
        // of 321 and 207.
        Synced.steps(Synced.day(0), 8123, 321, 5432, 81);
        Synced.steps(Synced.day(-7), 5555, 207, 3000, 55);
        HistoryActivity activity = Screens.open(HistoryActivity.class, new Intent().putExtra("DATA_TYPE", 1));
        String week = Synced.texts(activity);
        // The screen's text is the assertion message, so a failure shows what was actually
        // displayed.
        assertTrue(week, week.contains("321") && !week.contains("207"));
        activity.findViewById(R.id.bt_data_month_preMonth).performClick();
        Screens.settle();
        week = Synced.texts(activity);
        assertTrue(week, week.contains("207") && !week.contains("321"));
    }

    @Test
    public void hrvHistoryShowsTheSyncedRecords() {
        Synced.hrv(Synced.day(0) + " 10:00:00", 47, 33, 121, 79);
        HealthHistoryActivity activity = Screens.open(HealthHistoryActivity.class, new Intent().putExtra("DATA_TYPE", 0));
        String day = Synced.texts(activity);
        assertTrue(day, day.contains("47"));
    }

    @Test
    public void bloodPressureHistoryCountsTheDaysReadingsAndListsThemAll() {
        // Eight readings from 10:00 to 17:00 with pressures from 115/75 up to 122/82, i running 0
        // to 7.
        for (int i = 0; i < 8; i++) Synced.hrv(Synced.day(0) + " " + (10 + i) + ":00:00", 47, 33, 115 + i, 75 + i);
        HealthHistoryActivity activity = Screens.open(HealthHistoryActivity.class, new Intent().putExtra("DATA_TYPE", 1));
        String day = Synced.texts(activity);
        // Given those readings the summary must read 8 readings, maximum 122/82 from i = 7 and
        // minimum 115/75 from i = 0, in that order.
        assertTrue(day, day.contains("|8|Readings|122/82|Maximum|115/75|Minimum|"));
        // On a phone's screen the page's frame holds the whole list (the screen scrolls).
        View root = activity.getWindow().getDecorView(), frame = activity.findViewById(R.id.FrameLayout_health),
                list = activity.findViewById(R.id.RecyclerView_history);
        // Measuring the whole window at exactly 1080 by 1920 gives the views real positions on a
        // phone-sized screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        int[] frameAt = new int[2], listAt = new int[2];
        frame.getLocationInWindow(frameAt);
        list.getLocationInWindow(listAt);
        // The list's bottom edge must not pass the frame's bottom edge, so the frame holds the
        // whole list.
        assertTrue(listAt[1] + list.getHeight() <= frameAt[1] + frame.getHeight());
    }
}
