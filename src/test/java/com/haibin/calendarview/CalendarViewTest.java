package com.haibin.calendarview;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarViewTest {

    private static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void reportsTodayWhenListenedThenEachPickAndItsMonth() {
        CalendarView view = new CalendarView(RuntimeEnvironment.getApplication());
        List<String> events = new ArrayList<>();
        view.setOnMonthChangeListener((year, month) -> events.add("month " + year + "-" + month));
        view.setOnDateSelectedListener((c, click) -> events.add(c + " " + click));
        java.util.Calendar now = java.util.Calendar.getInstance();
        String today = String.format("%1$tY%1$tm%1$td", now);
        assertEquals("month " + now.get(java.util.Calendar.YEAR) + "-" + (now.get(java.util.Calendar.MONTH) + 1), events.get(0));
        assertEquals(today + " false", events.get(1));

        view.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(660, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 700, 660);
        View month = view.getChildAt(0);
        // The last cell of the six-week grid always belongs to the next month.
        tap(month, 650, month.getHeight() - 10);
        java.util.Calendar first = (java.util.Calendar) now.clone();
        first.set(java.util.Calendar.DAY_OF_MONTH, 1);
        first.add(java.util.Calendar.DAY_OF_MONTH, 41 - (first.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        assertEquals("month " + first.get(java.util.Calendar.YEAR) + "-" + (first.get(java.util.Calendar.MONTH) + 1), events.get(2));
        assertEquals(String.format("%1$tY%1$tm%1$td", first) + " true", events.get(3));
    }

    @Test
    public void shrinkingTheLayoutShowsTheWeek() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        CalendarLayout layout = new CalendarLayout(parent.getContext());
        CalendarView view = new CalendarView(parent.getContext());
        parent.addView(layout);
        parent.addView(view);
        List<Boolean> modes = new ArrayList<>();
        view.setOnViewChangeListener(modes::add);
        layout.shrink();
        layout.expand();
        assertEquals("[false, true]", modes.toString());
        assertEquals(true, layout.isExpand());
    }
}
