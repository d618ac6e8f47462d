// Stand-in for the calendarview fork's MonthView: the six-week month grid. Subclasses override the
// three per-cell hooks (selected mark, scheme mark, day text), which get the cell's top-left x, y.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * The library's MonthView is abstract, and subclasses must supply these drawing hooks; here each
 * hook falls back to BaseView's default drawing, so the plain class can be used as it is.
 */
public class MonthView extends BaseView {
    public MonthView(Context context) { super(context); }

    /** Returns whether the scheme should still be drawn for this selected cell. */
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) { return defaultSelected(canvas, x, y); }
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) { defaultScheme(canvas, x, y); }
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) { defaultText(canvas, calendar, x, y, isSelected); }

    @Override boolean drawSelected(Canvas canvas, Calendar c, int x, int y, boolean hasScheme) { return onDrawSelected(canvas, c, x, y, hasScheme); }
    @Override void drawScheme(Canvas canvas, Calendar c, int x, int y) { onDrawScheme(canvas, c, x, y); }
    @Override void drawText(Canvas canvas, Calendar c, int x, int y, boolean hasScheme, boolean isSelected) { onDrawText(canvas, c, x, y, hasScheme, isSelected); }
}
