/*
 * Checks the heart-rate history's day and week pages against records synced straight into storage,
 * then opens the zone tips. Today's record must appear on the day page and this week's page. The
 * previous day shows "No data", and the previous week shows only last week's record. The zone
 * button on the day page starts HeartTipsActivity, which must contain the fifth heart tip text.
 */
package com.zallelin.jclife.history;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zallelin.jclife.R;
import com.zallelin.jclife.Screens;
import com.zallelin.jclife.activity.HeartHistoryActivity;
import com.zallelin.jclife.activity.HeartTipsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The heart-rate tile opens HeartHistoryActivity (HomePageFragment:629); its zone button opens the tips. */
@RunWith(RobolectricTestRunner.class)
public class HeartHistoryTest {

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    @Test
    public void dayAndWeekPagesShowTheSyncedHeartRateAndTheZoneTipOpens() {
        // Today's record carries 143 and 61, and the record seven days back carries 92, so each
        // page's expected numbers come from a single record.
        Synced.heart(Synced.day(0) + " 09:00:00", 61, 0, 75, 143);
        Synced.heart(Synced.day(-7) + " 09:00:00", 88, 92);
        HeartHistoryActivity activity = Screens.open(HeartHistoryActivity.class, null);
        String day = Synced.texts(activity);
        assertTrue(day, day.contains("143") && day.contains("61"));
        // On the day page the previous button moves back one day, where nothing was synced.
        Synced.shown(activity, R.id.bt_sleep_week_pre).performClick();
        Screens.settle();
        String empty = Synced.texts(activity);
        assertTrue(empty, empty.contains("No data") && !empty.contains("143"));

        // Switching to the week page brings today's week back into view.
        Synced.shown(activity, R.id.rb_heart_week).performClick();
        Screens.settle();
        assertTrue(Synced.texts(activity).contains("143"));
        // The same previous button now moves back a whole week, to the record with 92.
        Synced.shown(activity, R.id.bt_sleep_week_pre).performClick();
        Screens.settle();
        String lastWeek = Synced.texts(activity);
        assertTrue(lastWeek, lastWeek.contains("92") && !lastWeek.contains("143"));

        Synced.shown(activity, R.id.rb_heart_day).performClick();
        Screens.settle();
        // The zone button only shows on the day page, hence the switch back before clicking it.
        Synced.shown(activity, R.id.bt_heart_range).performClick();
        Intent tips = shadowOf(activity).getNextStartedActivity();
        HeartTipsActivity tipsPage = Screens.open(HeartTipsActivity.class, tips);
        String text = Synced.texts(tipsPage);
        // The tips page must contain the fifth entry of heart_tips_texts, read from resources so
        // the check follows the resource text.
        assertTrue(text, text.contains(activity.getResources().getStringArray(R.array.heart_tips_texts)[4]));
    }
}
