// Stand-in for the calendarview fork's CalendarLayout: holds the expanded (month) or shrunk (week)
// state of the CalendarView inside it (or, failing that, beside it) and switches that view's mode.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private boolean expanded = true;

    public CalendarLayout(Context context) { this(context, null); }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() { return expanded; }
    /**
     * The change happens at once here, whereas the library's CalendarLayout animates the calendar
     * between the month grid and the week row.
     */
    public void expand() { set(true); }
    public void shrink() { set(false); }

    private void set(boolean expand) {
        expanded = expand;
        CalendarView view = find(this);
        if (view == null && getParent() instanceof View) view = find((View) getParent());
        if (view != null) view.showMonthView(expand);
    }

    private static CalendarView find(View v) {
        if (v instanceof CalendarView) return (CalendarView) v;
        if (!(v instanceof ViewGroup)) return null;
        ViewGroup g = (ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
            CalendarView found = find(g.getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
