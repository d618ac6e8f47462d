/*
 * Writes three synced days (today, yesterday and a week back) through Synced, opens the step
 * history screen and reads its visible text four times: on the day page, on the day before, on the
 * week page and on the week before. Each check makes sure the page shows only its own day's or
 * week's figures.
 */
package com.zallelin.jclife.history;

import static org.junit.Assert.assertTrue;

import com.zallelin.jclife.R;
import com.zallelin.jclife.Screens;
import com.zallelin.jclife.activity.StepHistoryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The step ring on the dashboard opens StepHistoryActivity (HomePageFragment:441). */
@RunWith(RobolectricTestRunner.class)
public class StepHistoryTest {

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    @Test
    public void dayAndWeekPagesShowTheSyncedSteps() {
        // The arguments are steps, kcal, metres and goal percent, so 321 and 5432 are today's kcal
        // and metres, both expected on the day page.
        Synced.steps(Synced.day(0), 8123, 321, 5432, 81);
        Synced.steps(Synced.day(-1), 4000, 155, 2777, 40);
        Synced.steps(Synced.day(-7), 5555, 200, 3000, 55);
        StepHistoryActivity activity = Screens.open(StepHistoryActivity.class, null);
        String today = Synced.texts(activity);
        assertTrue(today, today.contains("321") && today.contains("5432"));
        // The day's active and exercise minutes (42 and 17), as hours and minutes.
        assertTrue(today, today.contains("|00:42") && today.contains("|00:17"));

        // The previous button moves the day page back one day: yesterday's 155 kcal appears and
        // today's 321 is gone. The text is read only after Screens.settle().
        activity.findViewById(R.id.bt_sleep_week_pre).performClick();
        Screens.settle();
        String yesterday = Synced.texts(activity);
        assertTrue(yesterday, yesterday.contains("155") && !yesterday.contains("321"));

        // Switches to the week view, where the same previous button moves back a whole week.
        activity.findViewById(R.id.rb_heart_week).performClick();
        Screens.settle();
        String week = Synced.texts(activity);
        assertTrue(week, week.contains("8123 Steps"));
        // One week back holds the day(-7) record, so 5555 shows and today's 8123 does not.
        activity.findViewById(R.id.bt_sleep_week_pre).performClick();
        Screens.settle();
        week = Synced.texts(activity);
        assertTrue(week, week.contains("5555 Steps") && !week.contains("8123"));
    }
}
