/*
 * Drives the sleep history and its block editor on sleep data synced straight into storage,
 * checking what is stored after saving and deleting. A night starting at 23:00 two days back is
 * shown one step back from the day the history opens on. Its edit button opens
 * DaySleepEditActivity, where a new start is saved and the block is deleted through a confirmation
 * dialog. Deleted rows stay stored but are marked hidden. A second test checks that deleting the
 * first of two blocks leaves the second shown.
 */
package com.zallelin.jclife.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zallelin.jclife.R;
import com.zallelin.jclife.Screens;
import com.zallelin.jclife.activity.DaySleepEditActivity;
import com.zallelin.jclife.activity.SleepHistoryActivity;
import com.zallelin.jclife.daoManager.SleepForDataDaoManager;
import com.zallelin.jclife.model.SleepForData;
import com.zallelin.jclife.utils.DateUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The sleep tile opens SleepHistoryActivity (HomePageFragment:444); a block's edit button opens DaySleepEditActivity. */
@RunWith(RobolectricTestRunner.class)
public class SleepHistoryTest {

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    /**
     * Builds one night as "date time|values" with 84 space-separated values: all "30" except
     * indices 15 to 49, 35 of them, which are "2".
     */
    private static String night() {
        String[] q = new String[84];
        Arrays.fill(q, "30");
        Arrays.fill(q, 15, 50, "2");
        // The caller splits on "|" first, so the space inside the date and time string stays part
        // of the start.
        return Synced.day(-2) + " 23:00:00|" + String.join(" ", q);
    }

    @Test
    public void aNightIsShownEditedAndDeleted() {
        String[] n = night().split("\\|");
        Synced.sleep(n[0], n[1].split(" "));
        SleepHistoryActivity activity = Screens.open(SleepHistoryActivity.class, null);
        // The history opens on a day with nothing recorded, so its text must contain "No".
        assertTrue(Synced.texts(activity), Synced.texts(activity).contains("No"));
        activity.findViewById(R.id.iv_activity_history_left).performClick();
        Screens.settle();
        String shown = Synced.texts(activity);
        // The night starting at 23:00 must be shown as ending at 06:00, seven hours later, for its
        // 84 values.
        assertTrue(shown, shown.contains("23:00") && shown.contains("06:00"));

        // When the screen holds several edit buttons, findViewById returns the first, which here
        // is the night's first block.
        activity.findViewById(R.id.lv_sleep_ib_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        // The start's date picker offers the evening before (the first block ends after midnight),
        // then the time picker calls back with the start the user picked.
        DaySleepEditActivity editor = Screens.open(DaySleepEditActivity.class, edit);
        editor.findViewById(R.id.daySleepEdit_tv_startTime).performClick();
        Screens.settle();
        Calendar evening = Calendar.getInstance();
        evening.setTime(DateUtil.defaultStringToDate(Synced.day(-2)));
        // The pickers are answered by calling the editor's callbacks directly; month comes from
        // Calendar, so it is zero-based as onDateSet expects.
        editor.onDateSet(null, evening.get(Calendar.YEAR), evening.get(Calendar.MONTH), evening.get(Calendar.DAY_OF_MONTH));
        editor.onTimeSet(null, 23, 10, 0);
        editor.findViewById(R.id.sleep_edit_save).performClick();
        Screens.settle();
        // The night starts on one day and ends on the next, so the query spans both days; the
        // first row must carry the new start, 23:10, and a count of 65.
        List<SleepForData> stored = SleepForDataDaoManager.queryData(Synced.day(-2), Synced.day(-1));
        assertEquals("23:10", stored.get(0).getBeginTime());
        assertEquals(65, stored.get(0).getCount());

        // A fresh editor is opened from the same intent, since the one that saved may already be
        // closing.
        editor = Screens.open(DaySleepEditActivity.class, edit);
        editor.findViewById(R.id.sleep_edit_delete).performClick();
        Screens.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.daySleepDelete_btn_delete).performClick();
        Screens.settle();
        stored = SleepForDataDaoManager.queryData(Synced.day(-2), Synced.day(-1));
        // Deleting keeps the rows in storage, so the list must be non-empty while every row is
        // marked hidden.
        assertFalse(stored.isEmpty());
        for (SleepForData s : stored) {
            assertEquals(1, s.getIsHidden());
        }
    }

    @Test
    public void deletingTheFirstOfTwoBlocksKeepsTheSecondShown() {
        // Two blocks of 24 values each; the second, starting at 03:00, is expected to show as
        // 03:00 to 05:00.
        String[] q = new String[24];
        Arrays.fill(q, "30");
        Synced.sleep(Synced.day(-2) + " 23:00:00", q);
        Synced.sleep(Synced.day(-1) + " 03:00:00", q);
        SleepHistoryActivity activity = Screens.open(SleepHistoryActivity.class, null);
        activity.findViewById(R.id.iv_activity_history_left).performClick();
        Screens.settle();
        // The first edit button belongs to the 23:00 block, which is the one deleted.
        activity.findViewById(R.id.lv_sleep_ib_edit).performClick();
        DaySleepEditActivity editor = Screens.open(DaySleepEditActivity.class, shadowOf(activity).getNextStartedActivity());
        editor.findViewById(R.id.sleep_edit_delete).performClick();
        Screens.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.daySleepDelete_btn_delete).performClick();
        Screens.settle();
        // The day is read back from the stored blocks when it is shown again.
        activity.findViewById(R.id.iv_activity_history_left).performClick();
        Screens.settle();
        // Stepping back and forward again reloads the day from storage, so the check below sees
        // what was actually stored.
        activity.findViewById(R.id.iv_activity_history_right).performClick();
        Screens.settle();
        String shown = Synced.texts(activity);
        // Only the 03:00 to 05:00 block remains on screen and nothing from the deleted 23:00 block
        // appears.
        assertTrue(shown, shown.contains("03:00|05:00") && !shown.contains("23:00"));
    }
}
