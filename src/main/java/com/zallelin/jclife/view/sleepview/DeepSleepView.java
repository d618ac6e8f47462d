/*
 * Draws a progress-style bar for one total: a rounded dark track along the bottom 15 dp of the
 * view, a highlight-coloured fill from the left, and two labelled tick marks above it. The fill's
 * length is proportional to the total on a 600-unit scale. setDataSource clamps the total and
 * invalidates. onDraw reads the total to size the fill and to choose which ticks and labels take
 * the highlight colour. init sets the margins, the pixels-per-unit scale taken from the screen
 * width, and every paint before the first draw.
 */
package com.zallelin.jclife.view.sleepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zallelin.jclife.utils.ScreenUtils;

public class DeepSleepView extends View {
    float startX=0;
    float stopX=0;
    Paint back_ground;
    Paint back_groundcc;
    Paint textPaint;
    Paint textPaint2;
    Paint linePaint;
    Paint linePaint2;
    /**
     * Pixels per unit; 600 units span the track from startX to the screen width minus stopX.
     */
    float avgvalue;
    Context context;
    float linewith;
    float lineheight;
    /**
     * Total shown by the fill, capped at 600 by setDataSource; 0 means no fill.
     */
    int fenzhong=0;
    int greencolor=Color.parseColor("#C25CFF");
    int defaultcolor=Color.parseColor("#19424f");
    public DeepSleepView(Context context) {
        super(context);
        this.context=context;
        init();
    }
    /**
     * Every constructor runs init() so the paints are ready before onDraw.
     */
    public DeepSleepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public DeepSleepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init();


    }
    @Override
    protected void onDraw(Canvas canvas) {
        // Shaders are cleared so every paint draws in a plain colour.
        back_ground.setShader(null);
        linePaint.setShader(null);
        linePaint2.setShader(null);
        textPaint.setShader(null);
        textPaint2.setShader(null);
        back_groundcc.setShader(null);
        if (getWidth()>0&&getHeight()>0) {
            // The track is 15 dp high with a 9 dp corner radius and ends at the screen width minus
            // stopX, not at the view's width.
            canvas.drawRoundRect(new RectF( (int)(startX), getHeight()-ScreenUtils.dip2px(context, 15),(int)(ScreenUtils.getScreenWidth(context)-stopX), getHeight()), ScreenUtils.dip2px(context, 9), ScreenUtils.dip2px(context, 9), back_ground);
            // A total of 0 draws only the track, with both ticks in the default colour.
            if (fenzhong!=0) {
                back_groundcc.setColor(greencolor);
                // The fill is fenzhong times avgvalue plus 0.25 dp wide, so at 600 it reaches the
                // track's right end; with avgvalue 1.25, a total of 100 gives 125 px.
                canvas.drawRoundRect(new RectF(startX, getHeight()-ScreenUtils.dip2px(context, 15), startX + fenzhong * avgvalue+ScreenUtils.dip2px(context, 0.25f), getHeight()), ScreenUtils.dip2px(context, 9), ScreenUtils.dip2px(context, 9), back_groundcc);
                // Ticks turn the highlight colour at 72 and 150; below each threshold they use
                // the default colour.
                if (fenzhong>=72&&fenzhong<150){
                    linePaint.setColor(greencolor);
                    textPaint.setColor(greencolor);
                    linePaint2.setColor(defaultcolor);
                    textPaint2.setColor(defaultcolor);
                }else if (fenzhong>=150){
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

                linePaint.setColor(defaultcolor);
                textPaint.setColor(defaultcolor);

                linePaint2.setColor(defaultcolor);
                textPaint2.setColor(defaultcolor);

            }


             linePaint.setStrokeWidth(linewith);
            // Ticks sit at scale units 57 and 135, each lineheight tall just above the track; with
            // avgvalue 1.25 they land 71.25 and 168.75 px right of startX.
            canvas.drawLine(startX+(avgvalue*(57)),getHeight()-ScreenUtils.dip2px(context, 15)-lineheight,startX+(avgvalue*(57)),getHeight()-ScreenUtils.dip2px(context, 15),linePaint);
            canvas.drawLine(startX+(avgvalue*(135)),getHeight()-ScreenUtils.dip2px(context, 15)-lineheight,startX+(avgvalue*(135)),getHeight()-ScreenUtils.dip2px(context, 15),linePaint2);

            // Labels are centred on their ticks by glyph width; the baseline is half of
            // dip2px(6.5) plus dip2px(4) from the top.
            canvas.drawText("1.2", startX + (avgvalue * 57 - getTextWith(textPaint, "1.2")/2.0f), ScreenUtils.dip2px(context, 6.5f) / 2.0f + ScreenUtils.dip2px(context, 4), textPaint);

            canvas.drawText("2.5",startX+(avgvalue*(135)-getTextWith(textPaint, "2.5")/2.0f),ScreenUtils.dip2px(context, 6.5f)/2.0f+ScreenUtils.dip2px(context, 4), textPaint2);

        }

        super.onDraw(canvas);
    }


    public void setDataSource(int fenzhong) {


        // Values of 600 or more become 600, so the fill never runs past the track end; smaller
        // values are kept as given.
        this.fenzhong =fenzhong>=600?600:fenzhong;

        // invalidate schedules onDraw so the new total is drawn.
        invalidate();

    }
    private void init(){

        startX= ScreenUtils.dip2px(context, 20);
        stopX= ScreenUtils.dip2px(context, 90);
        linewith=ScreenUtils.dip2px(context, 0.5f);
        lineheight=ScreenUtils.dip2px(context,6);
        // Same scale as the other sleep bars: a 1080 px screen with 330 px of margins gives 1.25
        // px per unit.
        avgvalue = (ScreenUtils.getScreenWidth(context)-(startX+stopX)) / 600;
        back_ground = new Paint();
        back_ground.setColor(Color.parseColor("#ff19424f"));
        back_ground.setDither(true);
        back_ground.setAntiAlias(true);
        // Fill paint; onDraw sets it to the highlight colour whenever the total is nonzero.
        back_groundcc = new Paint();
        back_groundcc.setColor(Color.parseColor("#ff19424f"));
        back_groundcc.setDither(true);
        back_groundcc.setAntiAlias(true);

         linePaint=new Paint();
        linePaint.setColor(Color.parseColor("#ff19424f"));
        linePaint.setDither(true);
        linePaint.setAntiAlias(true);

          linePaint2=new Paint();
        linePaint2.setColor(Color.parseColor("#ff19424f"));
        linePaint2.setDither(true);
        linePaint2.setAntiAlias(true);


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
     * Returns the width of the tight glyph box from getTextBounds in whole pixels, which the
     * labels use for centring.
     */
    private static int getTextWith(Paint paint, String edit) {
        paint.measureText(edit);
        Rect bounds = new Rect();
        paint.getTextBounds(edit, 0, edit.length(), bounds);
        int width = bounds.width();
        return width;
    }

}
