// Stand-in for the calendarview fork's WeekView: the one-row week of the selected day. Subclasses
// override the three per-cell hooks, which get only the cell's left x.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * The library's WeekView is abstract, and subclasses must supply these drawing hooks; here each
 * hook falls back to BaseView's default drawing, so the plain class can be used as it is.
 */
public class WeekView extends BaseView {
    public WeekView(Context context) { super(context); }

    /** Returns whether the scheme should still be drawn for this selected cell. */
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) { return defaultSelected(canvas, x, 0); }
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) { defaultScheme(canvas, x, 0); }
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) { defaultText(canvas, calendar, x, 0, isSelected); }

    @Override boolean drawSelected(Canvas canvas, Calendar c, int x, int y, boolean hasScheme) { return onDrawSelected(canvas, c, x, hasScheme); }
    @Override void drawScheme(Canvas canvas, Calendar c, int x, int y) { onDrawScheme(canvas, c, x); }
    @Override void drawText(Canvas canvas, Calendar c, int x, int y, boolean hasScheme, boolean isSelected) { onDrawText(canvas, c, x, hasScheme, isSelected); }
}
