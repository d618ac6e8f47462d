// Stand-in for the calendarview fork's CalendarView: a week-day bar over a month grid (or, once its
// CalendarLayout shrinks, the selected day's week). Today is selected at start; the date listener
// hears it when set and every later pick, the month listener hears the first month and each page.
// The layout may name the cell views with the month_view / week_view attributes (class names).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends ViewGroup {
    public interface OnDateSelectedListener { void onDateSelected(Calendar calendar, boolean isClick); }
    public interface OnMonthChangeListener { void onMonthChange(int year, int month); }
    public interface OnViewChangeListener { void onViewChange(boolean isMonthView); }
    public interface OnItemSelectedListener { void onItemSelected(Calendar calendar, int itemView, float xData, float yData); }

    private OnDateSelectedListener dateListener;
    private OnMonthChangeListener monthListener;
    private OnViewChangeListener viewListener;
    private OnItemSelectedListener itemListener;
    private Map<String, Calendar> schemes = new HashMap<>();
    Map<String, ExerciseRecodeData> exercise = new HashMap<>();
    private String[] weekLabels = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BaseView monthView, weekView;
    private boolean monthMode = true;
    Calendar selected;
    private int shownYear, shownMonth;

    public CalendarView(Context context) { this(context, null); }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        barPaint.setTextAlign(Paint.Align.CENTER);
        barPaint.setColor(0xFF888888);
        barPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        monthView = cellView(context, attribute(attrs, "month_view"), false);
        weekView = cellView(context, attribute(attrs, "week_view"), true);
        weekView.setVisibility(GONE);
        addView(monthView);
        addView(weekView);
        selected = today();
        shownYear = selected.getYear();
        shownMonth = selected.getMonth();
    }

    private static String attribute(AttributeSet attrs, String name) {
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++)
            if (name.equals(attrs.getAttributeName(i))) return attrs.getAttributeValue(i);
        return null;
    }

    private BaseView cellView(Context context, String className, boolean week) {
        BaseView view = week ? new WeekView(context) : new MonthView(context);
        if (className != null) {
            try {
                view = (BaseView) Class.forName(className).getConstructor(Context.class).newInstance(context);
            } catch (Exception e) {
                throw new IllegalArgumentException("cannot create " + className, e);
            }
        }
        view.mCalendarView = this;
        return view;
    }

    private static Calendar day(java.util.Calendar c) {
        Calendar d = new Calendar();
        d.setYear(c.get(java.util.Calendar.YEAR));
        d.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        d.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        d.currentDay = d.toString().equals(todayKey());
        return d;
    }

    private static String todayKey() { return String.format("%1$tY%1$tm%1$td", java.util.Calendar.getInstance()); }

    private static Calendar today() {
        Calendar d = day(java.util.Calendar.getInstance());
        d.currentMonth = true;
        return d;
    }

    /** The cells to draw: six weeks from the Sunday before the shown month's first day, or the selected day's week. */
    List<Calendar> cells(boolean week) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        if (week) c.set(selected.getYear(), selected.getMonth() - 1, selected.getDay());
        else c.set(shownYear, shownMonth - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        List<Calendar> days = new ArrayList<>();
        int shown = week ? selected.getMonth() : shownMonth;
        for (int i = 0; i < (week ? 7 : 42); i++, c.add(java.util.Calendar.DAY_OF_MONTH, 1)) {
            Calendar d = day(c);
            d.currentMonth = d.getMonth() == shown;
            days.add(d);
        }
        return days;
    }

    /** Whether the day is marked in the scheme map. */
    boolean mark(Calendar c) { return schemes.containsKey(c.toString()); }

    void pick(Calendar day, int index, float x, float y) {
        selected = day;
        if (day.getYear() != shownYear || day.getMonth() != shownMonth) showMonth(day.getYear(), day.getMonth());
        day.currentMonth = true;
        refresh();
        if (itemListener != null) itemListener.onItemSelected(day, index, x, y);
        if (dateListener != null) dateListener.onDateSelected(day, true);
    }

    private void showMonth(int year, int month) {
        shownYear = year + (month - 1 + 12) / 12 - 1;
        shownMonth = (month - 1 + 12) % 12 + 1;
        refresh();
        if (monthListener != null) monthListener.onMonthChange(shownYear, shownMonth);
    }

    private void refresh() {
        monthView.invalidate();
        weekView.invalidate();
    }

    /** Month grid (expanded CalendarLayout) or the selected week (shrunk). */
    void showMonthView(boolean month) {
        if (month == monthMode) return;
        monthMode = month;
        monthView.setVisibility(month ? VISIBLE : GONE);
        weekView.setVisibility(month ? GONE : VISIBLE);
        requestLayout();
        if (viewListener != null) viewListener.onViewChange(month);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener l) {
        dateListener = l;
        if (l != null) l.onDateSelected(selected, false);
    }

    public void setOnMonthChangeListener(OnMonthChangeListener l) {
        monthListener = l;
        if (l != null) l.onMonthChange(shownYear, shownMonth);
    }

    public void setOnViewChangeListener(OnViewChangeListener l) { viewListener = l; }
    public void setOnItemSelectedListener(OnItemSelectedListener l) { itemListener = l; }
    public void setSchemeDate(Map<String, Calendar> map) { schemes = map; refresh(); }
    public void setExerciseRecodeData(Map<String, ExerciseRecodeData> map) { exercise = map; refresh(); }

    public void setTransWeekArray(String[] labels) {
        if (labels != null && labels.length >= 7) weekLabels = labels;
        invalidate();
    }

    /**
     * The month changes at once, and nothing in this stub pages months by swiping, unlike the
     * library's CalendarView, whose months sit in a pager the user can swipe.
     */
    public void scrollToNext() { showMonth(shownYear, shownMonth + 1); }
    public void scrollToPre() { showMonth(shownYear, shownMonth - 1); }

    public void scrollToCurrent() {
        selected = today();
        if (selected.getYear() != shownYear || selected.getMonth() != shownMonth) showMonth(selected.getYear(), selected.getMonth());
        refresh();
        if (dateListener != null) dateListener.onDateSelected(selected, false);
    }

    private int barHeight() { return (int) (barPaint.getTextSize() * 2.2f); }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec), bar = barHeight();
        int month = MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightSpec) - bar
                : (int) (6 * 48 * getResources().getDisplayMetrics().density);
        int cells = monthMode ? month : month / 6;
        monthView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(month, MeasureSpec.EXACTLY));
        weekView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(month / 6, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, bar + cells);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int bar = barHeight();
        for (View child : new View[]{monthView, weekView})
            child.layout(0, bar, child.getMeasuredWidth(), bar + child.getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / 7f;
        for (int i = 0; i < 7; i++) canvas.drawText(weekLabels[i], w * i + w / 2, barHeight() * 0.65f, barPaint);
    }
}
