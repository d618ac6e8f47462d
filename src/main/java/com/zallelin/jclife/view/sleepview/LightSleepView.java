/*
 * Draws a progress-style bar for one total: a rounded dark track along the bottom 15 dp of the
 * view, a highlight-coloured fill from the left, and two labelled tick marks above it. The fill's
 * length is proportional to the total on a 600-unit scale. setDataSource clamps the total and
 * invalidates. onDraw sizes the fill from the total and uses it to decide which tick and label
 * take the highlight colour. init prepares the margins, the pixels-per-unit scale from the screen
 * width, and the paints.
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

import com.zallelin.jclife.model.SleepForData;
import com.zallelin.jclife.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class LightSleepView extends View {
    List<List<SleepForData>> ALLdata = new ArrayList<>();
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
    float allvalue;
    Context context;
    float linewith;
    float lineheight;
    /**
     * Total shown by the fill, capped at 600 by setDataSource; 0 means no fill is drawn.
     */
    int fenzhong=0;
    int greencolor=Color.parseColor("#00CC60");
    int defaultcolor=Color.parseColor("#19424f");
    public LightSleepView(Context context) {
        super(context);
        this.context=context;
        init();
    }
    /**
     * Every constructor calls init(), so the paints are always set up.
     */
    public LightSleepView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public LightSleepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init();


    }
    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing waits until the view has a size; unlike the other sleep bars, paint shaders are
        // not reset here.
        if (getWidth()>0&&getHeight()>0) {
            // The track is 15 dp high with a 9 dp corner radius and runs to the screen width minus
            // stopX.
            canvas.drawRoundRect(new RectF( startX, getHeight()-ScreenUtils.dip2px(context, 15),ScreenUtils.getScreenWidth(context)-stopX, getHeight()), ScreenUtils.dip2px(context, 9), ScreenUtils.dip2px(context, 9), back_ground);
            if (fenzhong!=0) {
                back_groundcc.setColor(greencolor);
                // The fill is fenzhong times avgvalue plus 0.25 dp wide; with avgvalue 1.25, a
                // total of 200 gives 250 px, and 600 reaches the track's end.
                canvas.drawRoundRect(new RectF(startX, getHeight()-ScreenUtils.dip2px(context, 15), startX + fenzhong * avgvalue+ScreenUtils.dip2px(context, 0.25f), getHeight()), ScreenUtils.dip2px(context, 9), ScreenUtils.dip2px(context, 9), back_groundcc);
                // Ticks turn the highlight colour at 150 and 288; below each threshold they use
                // the default colour.
                if (fenzhong>=150&&fenzhong<288){
                    linePaint.setColor(greencolor);
                    textPaint.setColor(greencolor);
                    linePaint2.setColor(defaultcolor);
                    textPaint2.setColor(defaultcolor);
                }else if (fenzhong>=288){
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
            // Ticks sit at scale units 135 and 273, each lineheight tall above the track; with
            // avgvalue 1.25 they fall 168.75 and 341.25 px right of startX.
            canvas.drawLine(startX+(avgvalue*(135)),getHeight()-ScreenUtils.dip2px(context, 15)-lineheight,startX+(avgvalue*(135)),getHeight()-ScreenUtils.dip2px(context, 15),linePaint);
            canvas.drawLine(startX+(avgvalue*(273)),getHeight()-ScreenUtils.dip2px(context, 15)-lineheight,startX+(avgvalue*(273)),getHeight()-ScreenUtils.dip2px(context, 15),linePaint2);

            // Labels are centred on their ticks by half their glyph width; the baseline is half of
            // dip2px(6.5) plus dip2px(4) from the top.
            canvas.drawText("2.5",startX+(avgvalue*(135)-getTextWith(textPaint, "2.5")/2.0f),ScreenUtils.dip2px(context, 6.5f)/2.0f+ScreenUtils.dip2px(context, 4), textPaint);

            canvas.drawText("4.8",startX+(avgvalue*(273)-getTextWith(textPaint, "4.8")/2.0f),ScreenUtils.dip2px(context, 6.5f)/2.0f+ScreenUtils.dip2px(context, 4), textPaint2);

        }


    }


    public void setDataSource(int fenzhong) {


        // Values of 600 or more become 600 so the fill stays inside the track; other values are
        // kept as given.
        this.fenzhong =fenzhong>=600?600:fenzhong;


        // invalidate schedules onDraw so the new total is drawn.
        invalidate();

    }
    private void init(){
        startX= ScreenUtils.dip2px(context, 20);
        stopX= ScreenUtils.dip2px(context, 90);
        linewith=ScreenUtils.dip2px(context, 0.5f);
        lineheight=ScreenUtils.dip2px(context,6);
        // Track width in pixels, equal to 600 times avgvalue.
        allvalue=ScreenUtils.getScreenWidth(context)-(startX+stopX);
        // A 1080 px screen with 330 px of margins gives 750 / 600 = 1.25 px per unit.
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
