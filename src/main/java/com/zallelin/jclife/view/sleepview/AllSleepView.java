/*
 * Draws a horizontal sleep bar along the bottom 15 dp of the view, split into coloured segments,
 * with two tick marks and labels above it. setDataSource stores a total and a copy of the segment
 * list, then invalidates. onDraw lays the segments end to end from startX, each as wide as its
 * sleepType times avgValue. avgValue is the number of pixels per unit on a 600-unit scale,
 * computed once in init from the screen width. The first and last segments are tinted bitmaps made
 * by drawableToBitmap, the middle ones are plain rectangles, and the total decides which ticks
 * take the highlight colour.
 */
package com.zallelin.jclife.view.sleepview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.SleepForData;
import com.zallelin.jclife.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class AllSleepView extends View {
    /**
     * Segments in drawing order; each setDataSource call replaces this with a fresh copy.
     */
    List<SleepForData> ALLdata = new ArrayList<>();
    float startX = 0;
    float stopX = 0;
    /**
     * endx and startx hold the current segment's pixel bounds; endx carries over between loop
     * passes so each segment starts where the previous one ended.
     */
    float endx;
    float startx;
    Paint back_ground;
    Paint viewPaint;
    Paint textPaint;
    Paint textPaint2;
    Paint linePaint;
    Paint linePaint2;
    /**
     * Pixels per scale unit; 600 units span the screen width minus startX and stopX.
     */
    float avgValue;
    Context context;
    float lineWidth;
    float lineHeight;
    /**
     * Total set through setDataSource and held at 600 or below; it only picks tick colours, never
     * segment widths.
     */
    int fenzhong = 0;
    int greencolor = Color.parseColor("#EAFF01");
    int defaultcolor=Color.parseColor("#19424f");
    float allValue;
    int allX = 0;

    public AllSleepView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Every constructor runs init() so the paints are ready before onDraw.
     */
    public AllSleepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public AllSleepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Shaders are cleared on every paint so each one draws with its plain colour.
        back_ground.setShader(null);
        linePaint.setShader(null);
        linePaint2.setShader(null);
        textPaint.setShader(null);
        textPaint2.setShader(null);
        viewPaint.setShader(null);
        // Nothing is drawn until the view has a size; an empty list still draws the ticks and
        // labels.
        if (getWidth() > 0 && getHeight() > 0) {
            if (ALLdata.size() > 0) {
                if (1 == ALLdata.size()) {
                    // With exactly one segment, the sleep_one shape is used alone, avgValue times
                    // sleepType wide and truncated to whole pixels.
                    Bitmap bitmap = drawableToBitmap(context.getResources().getDrawable(R.drawable.sleep_one), ALLdata.get(0).getColor(), context, (int) (avgValue * ALLdata.get(0).getSleepType()));
                    // The bitmap's top sits 15 dp above the view's bottom, the same band the
                    // middle rectangles fill.
                    canvas.drawBitmap(bitmap, startX, getHeight() - ScreenUtils.dip2px(context, 15), viewPaint);
                    // A new bitmap is made for each end segment on every draw and freed as soon as
                    // it has been drawn.
                    bitmap.recycle();
                } else {
                    // Segments are laid out one after another; the first and last get rounded ends
                    for (int i = 0; i < ALLdata.size(); i++) {
                        viewPaint.setColor(ALLdata.get(i).getColor());
                        if (i != 0) {
                            // Example with avgValue 1.25 and sleepTypes 100, 50, 30: segment 0
                            // spans startX to startX+125, segment 1 spans +125 to +187.5, and
                            // segment 2 spans +187.5 to +225.
                            startx = endx;
                            endx = startx + (avgValue * ALLdata.get(i).getSleepType());
                        } else {
                            startx = startX;
                            endx = startx + (avgValue * ALLdata.get(i).getSleepType());
                        }
                        if (i == 0 || i == ALLdata.size() - 1) {
                            Bitmap bitmap = null;
                            if (i == 0) {
                                // End shapes get the segment width cast to int, so in the example
                                // the last segment is 37 px wide for its 37.5.
                                bitmap = drawableToBitmap(context.getResources().getDrawable(R.drawable.sleep_left), ALLdata.get(i).getColor(), context, (int)(endx-startx));
                            } else {
                                bitmap = drawableToBitmap(context.getResources().getDrawable(R.drawable.sleep_right), ALLdata.get(i).getColor(), context, (int)(endx-startx));
                            }

                            canvas.drawBitmap(bitmap, startx, getHeight() - ScreenUtils.dip2px(context, 15), viewPaint);
                            bitmap.recycle();
                        } else {
                            // Middle segments are rectangles with fractional edges, filling the
                            // band from 15 dp above the bottom down to the bottom.
                            canvas.drawRect(new RectF(startx, getHeight() - ScreenUtils.dip2px(context, 15)
                                    , endx, getHeight()), viewPaint);
                        }
                    }
                }
            }
            // Tick colours follow the current total; below each threshold they use the default
            // colour.
            if (ALLdata.size() > 0) {
                // Example: a fenzhong of 400 lights only the first tick and its label, 540 or more
                // lights both, and anything below 330 leaves both in the default colour.
                if (fenzhong >= 330 && fenzhong <540) {
                    linePaint.setColor(greencolor);
                    textPaint.setColor(greencolor);
                    linePaint2.setColor(defaultcolor);
                    textPaint2.setColor(defaultcolor);
                }else if (fenzhong>=540){
                    linePaint.setColor(greencolor);
                    textPaint.setColor(greencolor);
                    linePaint2.setColor(greencolor);
                    textPaint2.setColor(greencolor);
                }else {
                    linePaint.setColor(defaultcolor);
                    textPaint.setColor(defaultcolor);
                    linePaint2.setColor(defaultcolor);
                    textPaint2.setColor(defaultcolor);
                }
            }else {
                // With no segments, the ticks stay in the default colour whatever fenzhong holds.
                linePaint.setColor(defaultcolor);
                linePaint2.setColor(defaultcolor);
                textPaint.setColor(defaultcolor);
                textPaint2.setColor(defaultcolor);
            }

            linePaint.setStrokeWidth(lineWidth);
            // Ticks are lineHeight tall and stand on top of the bar at scale units 315 and 525;
            // with avgValue 1.25 the first is 393.75 px right of startX.
            canvas.drawLine(startX + (avgValue * 315), getHeight() - ScreenUtils.dip2px(context, 15) - lineHeight,
                    startX + (avgValue * 315), getHeight() - ScreenUtils.dip2px(context, 15), linePaint);
            canvas.drawLine(startX + (avgValue * (525)), getHeight() - ScreenUtils.dip2px(context, 15) - lineHeight,
                    startX + (avgValue * (525)), getHeight() - ScreenUtils.dip2px(context, 15), linePaint2);

            // Each label is centred over its tick by subtracting half its glyph width; its
            // baseline is half of dip2px(6.5) plus dip2px(4) from the top of the view.
            canvas.drawText("5.5",
                    startX + ((avgValue * 315) - getTextWith(textPaint, "5.5") / 2.0f),
                    ScreenUtils.dip2px(context, 6.5f) / 2.0f + ScreenUtils.dip2px(context, 4), textPaint);

            canvas.drawText("9", startX + (avgValue * (525) - getTextWith(textPaint, "9") / 2.0f),
                    ScreenUtils.dip2px(context, 6.5f) / 2.0f + ScreenUtils.dip2px(context, 4), textPaint2);


        }
    }

    /**
     * Tints the drawable and renders it into a bitmap that is width px wide and 15 dp high. The
     * drawable must be a GradientDrawable or the cast throws. A width below 1, for example a
     * segment whose sleepType is 0, is raised to 1 px because Bitmap.createBitmap rejects it. The
     * caller must recycle the bitmap.
     */
    public static final Bitmap drawableToBitmap(Drawable drawable, int color, Context context, int width) {
        GradientDrawable gradientDrawable = (GradientDrawable) drawable;
        // The segment colour replaces the drawable's fill before it is drawn.
        gradientDrawable.setColor(color);
        // An opaque drawable uses the 16-bit RGB_565 format; anything that is not opaque keeps an
        // alpha channel in ARGB_8888.
        Bitmap.Config config = gradientDrawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        width = Math.max(width, 1);
        Bitmap bitmap = Bitmap.createBitmap(width, ScreenUtils.dip2px(context, 15), config);
        Canvas canvas = new Canvas(bitmap);
        // The bounds match the bitmap exactly, so the shape fills it edge to edge.
        gradientDrawable.setBounds(0, 0, width, ScreenUtils.dip2px(context, 15));
        gradientDrawable.draw(canvas);
        return bitmap;
    }


    /**
     * The list is copied, not stored by reference. Minutes above 600 are clamped to 600, the end
     * of the scale. A null list throws.
     */
    public void setDataSource(int fenzhong, List<SleepForData> alldata) {
        // This clears the view's own copy of the list from the previous call.
        ALLdata.clear();
        this.fenzhong = 0;
        // Example: 720 is stored as 600 and 450 stays 450; negative values pass through unchanged.
        this.fenzhong = fenzhong >= 600 ? 600 : fenzhong;
        this.ALLdata = new ArrayList<>(alldata);

        // invalidate schedules onDraw, which then reads the new list and total.
        invalidate();

    }


    private void init() {
        // The bar starts 20 dp from the left and leaves 90 dp on the right; both margins are fixed
        // here and are not taken from the view's measured size.
        startX = ScreenUtils.dip2px(context, 20);
        stopX = ScreenUtils.dip2px(context, 90);
        lineWidth = ScreenUtils.dip2px(context, 0.5f);
        lineHeight = ScreenUtils.dip2px(context, 6);
        // Full bar width in pixels, equal to 600 times avgValue.
        allValue = ScreenUtils.getScreenWidth(context) - (startX + stopX);
        // The screen width, not the view's width, sets the scale: with a 1080 px screen and 330 px
        // of margins, avgValue is 750 / 600 = 1.25 px per unit.
        avgValue = (ScreenUtils.getScreenWidth(context) - (startX + stopX)) / 600;
        back_ground = new Paint();
        back_ground.setColor(Color.parseColor("#ff19424f"));
        back_ground.setDither(true);
        back_ground.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#ff19424f"));
        linePaint.setDither(true);
        linePaint.setAntiAlias(true);


        linePaint2 = new Paint();
        linePaint2.setColor(Color.parseColor("#ff19424f"));
        linePaint2.setDither(true);
        linePaint2.setAntiAlias(true);

        viewPaint = new Paint();
        // onDraw overwrites this colour with each segment's own colour.
        viewPaint.setColor(defaultcolor);
        linePaint2.setDither(true);
        viewPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#19424f"));
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(ScreenUtils.dip2px(context, 9));

        textPaint2 = new Paint();
        textPaint2.setColor(Color.parseColor("#19424f"));
        textPaint2.setDither(true);
        textPaint2.setAntiAlias(true);
        textPaint2.setStyle(Paint.Style.FILL);
        textPaint2.setTextSize(ScreenUtils.dip2px(context, 9));
    }

    /**
     * Returns the width of the tight box around the glyphs from getTextBounds, in whole pixels,
     * and onDraw uses it to centre labels on ticks.
     */
    private static int getTextWith(Paint paint, String edit) {
        paint.measureText(edit);
        Rect bounds = new Rect();
        paint.getTextBounds(edit, 0, edit.length(), bounds);
        int width = bounds.width();
        return width;
    }

}
