/*
 * Draws a circular progress ring. onDraw centres a square box on the view, draws a full grey
 * circle, then a blue arc that starts at the bottom and sweeps clockwise by endAngel degrees.
 * setProgress takes a 0–100 value and setProgressSleep a 0–1 fraction; each turns it into an angle
 * and a percent label, then requests a redraw. startAnim and startAnimSleep animate those setters
 * by property name, starting from the last target kept in start, and update stores a step count
 * and forwards a scaled percent. Under wrap_content the view falls back to a fixed default size.
 */
package com.zallelin.jclife.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.zallelin.jclife.utils.ScreenUtils;

import java.text.NumberFormat;
import java.util.Locale;

public class OtaProgress extends View {

    //默认总宽度
    private int defaultWidth;
    //默认总高度
    private int defaultHeight;
    //画笔宽度
    private int strokeWidth;
    //小圆圈半径
    private int circleRadiusSmall;
    //中心圆圈半径
    private float circleRadiusCenter;
    //中心文字大小
    private int centerTextSize;
    //一般文字大小
    private int normalTextSize;
    //小文字大小
    private int smallTextSize;
    //paddign
    private int padding;
    //绘制弧形坐标范围
    private RectF rectF;
    //进度画笔
    private Paint progressPaint;
    //背景弧画笔
    private Paint bgCiclePaint;
    //终点球画笔
    private Paint ballPaint;
    /**
     * Sweep of the progress arc in degrees, measured clockwise from startAngle; setProgressSleep
     * caps it at 360.
     */
    private float endAngel = 0;

    /**
     * In Canvas angles 0 points right and angles grow clockwise, so 90 puts the arc's start at the
     * bottom of the circle.
     */
    float startAngle = 90;

    float lastStep;

    //默认标题文字
    private String defaultTitleText;
    private String titleText;

    //进度值
    private String progressString = "0%";

    //进度颜色
    private int progressColor = Color.parseColor("#0038ac");
    //顶部文字
    private String topTxt = "步数";
    //底部文字 步数
    private String bottomTxt = "0";
    Paint textPaint;

    private int textSize;

    /**
     * Built in init, which the constructor calls, and used by both progress setters to format the
     * label.
     */
    private NumberFormat numberFormat;
    private static final String TAG = "ActivityHistoryCirclePr";


    /**
     * Sizes are set before init() because init copies strokeWidth into both ring paints; calling
     * init first would leave both strokes at width 0.
     */
    public OtaProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (TextUtils.isEmpty(titleText)) {
            titleText = defaultTitleText;
        }
        strokeWidth = ScreenUtils.dip2px(context, 6);
        circleRadiusSmall = ScreenUtils.dip2px(context, 8);
        circleRadiusCenter = ScreenUtils.dip2px(context, 70);
        defaultHeight = ScreenUtils.dip2px(context, 160);
        defaultWidth = ScreenUtils.dip2px(context, 160);
        normalTextSize = ScreenUtils.dip2px(context, 15);
        smallTextSize = ScreenUtils.dip2px(context, 12);
        padding = ScreenUtils.dip2px(context, 15);
        init();
    }

    private void init() {
        // The percent formatter multiplies its input by 100 and rounds to whole numbers, with
        // English symbols and no grouping, so 0.456 formats as "46%".
        numberFormat = NumberFormat.getPercentInstance(Locale.ENGLISH);
        numberFormat.setGroupingUsed(false);
        numberFormat.setMaximumFractionDigits(0);


        rectF = new RectF();
        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        bgCiclePaint = new Paint();
        bgCiclePaint.setColor(Color.parseColor("#dfe2dc"));
        bgCiclePaint.setAntiAlias(true);
        bgCiclePaint.setStyle(Paint.Style.STROKE);
        bgCiclePaint.setStrokeWidth(strokeWidth);
        bgCiclePaint.setStrokeCap(Paint.Cap.ROUND);

        ballPaint = new Paint();
        ballPaint.setColor(progressColor);
        ballPaint.setAntiAlias(true);


        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed on every draw so the ring follows the current size; a 160 x 160 view with a
        // radius of 70 gives the box (10,10)-(150,150).
        rectF.set(getWidth() / 2 - circleRadiusCenter, getHeight() / 2 - circleRadiusCenter, getWidth() / 2 + circleRadiusCenter, getHeight() / 2 + circleRadiusCenter);
        // Background goes first so the progress arc paints over it.
        drawBgArc(canvas);
        drawProgress(canvas);

    }

    /**
     * Switches progressPaint to FILL for the disc; drawProgress sets it back to STROKE before
     * drawing the arc.
     */
    private void drawCenterCicle(Canvas canvas) {
        progressPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadiusCenter, progressPaint);
    }

    private void drawText(Canvas canvas) {
        textPaint.setColor(Color.WHITE);
        float x = getWidth() / 2;
        float y = getHeight() / 2;
        textPaint.setTextSize(textSize);
        Rect bounds = new Rect();
        String TopTxt = bottomTxt;
        textPaint.getTextBounds(TopTxt, 0, TopTxt.length(), bounds);
        int textHeight = bounds.height();
        // Subtracting half the text width centres the text horizontally, and adding half its
        // height puts its vertical middle near the view's centre.
        canvas.drawText(TopTxt, x - bounds.width() / 2, y + textHeight / 2, textPaint);

        String text = titleText;
        textPaint.setTextSize(normalTextSize);
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        textHeight = bounds.height();
        // The title's baseline sits the text height plus padding below the top of the circle.
        canvas.drawText(text, x - bounds.width() / 2, y - circleRadiusCenter + textHeight + padding, textPaint);

        textPaint.setTextSize(normalTextSize);
        // Takes the number before the % sign, so "46%" gives 46; a label that does not start with
        // a number throws NumberFormatException here.
        float current = Float.valueOf(progressString.split("%")[0].trim());
        if (current >= 100) {
            textPaint.setColor(Color.WHITE);
        }
        // Rebuilds the label from that same number, so the drawn text is exactly the digits
        // followed by %.
        String a = progressString.split("%")[0].trim() + "%";
        textPaint.getTextBounds(a, 0, a.length(), bounds);
        canvas.drawText(a, x - bounds.width() / 2, y + circleRadiusCenter - padding, textPaint);
    }


    private void drawProgress(Canvas canvas) {
        progressPaint.setStyle(Paint.Style.STROKE);
        Log.i(TAG, "drawProgress: "+endAngel);
        // With useCenter false only the stroke along the circle is drawn, from startAngle through
        // endAngel degrees clockwise.
        canvas.drawArc(rectF, startAngle, endAngel, false, progressPaint);
    }

    private void drawBgArc(Canvas canvas) {
        bgCiclePaint.setStyle(Paint.Style.STROKE);
        // Same centre, radius and stroke width as the arc, so the arc lies exactly over this
        // circle.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadiusCenter, bgCiclePaint);
    }

    /**
     * Under AT_MOST (wrap_content) each side becomes its 160-unit default whatever the AT_MOST
     * limit is; other modes use the spec size as given.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        //msdk  绘制内容的宽度有实际内容决定  AT_MOST(wrap_content)  EXACTLY(match_parent  固定值)

        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            width = defaultWidth;
        }

        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = defaultHeight;
        }
        setMeasuredDimension(width, height);
    }

    private void drawCircle(Canvas canvas) {
        // Angles here are measured from the bottom: endAngel 90 gives sin 1 and cos 0, which puts
        // the ball at the left edge, where a clockwise sweep of 90 degrees from the bottom ends.
        float x = (float) Math.sin(endAngel * Math.PI / 180);
        float y = (float) Math.cos(endAngel * Math.PI / 180);
        canvas.drawCircle(getWidth() / 2 - x * circleRadiusCenter, getHeight() / 2 + y * circleRadiusCenter, circleRadiusSmall, ballPaint);
    }

    public void setProgress(float angel) {
        // Maps a 0–100 value onto degrees and the label: 50 gives 180 degrees and "50%".
        this.endAngel = angel * 360 / 100;
        this.progressString = numberFormat.format(angel / 100);
        // postInvalidate can be called from any thread, including animator callbacks, and the
        // redraw happens later on the UI thread.
        postInvalidate();
    }

    public void setProgressSleep(float angel) {
        // Takes a 0–1 fraction: 0.5 gives 180 degrees and "50%", while 1.2 is capped to a full
        // ring but still labelled "120%".
        this.endAngel = angel * 360;

        if (endAngel > 360) {
            endAngel = 360;
        }
        this.progressString = numberFormat.format(angel);
        postInvalidate();
    }

    /**
     * The last target passed to either animate method; the next animation starts from it, and
     * asking for the same target again returns without animating.
     */
    private float start = 0;

    public void startAnim(float angel) {
        if (start == angel) {
            return;
        }
        // ObjectAnimator finds setProgress from the property name "progress" and calls it on each
        // frame with values running from start to angel.
        ObjectAnimator object = ObjectAnimator.ofFloat(this, "progress", start, angel);
        // start is updated at once, so a call made while this animation is still running begins
        // from this target, not from the value on screen.
        start = angel;
        AnimatorSet set = new AnimatorSet();
        // Runs for 300 ms with a decelerating interpolator, so the ring slows as it nears the
        // target.
        set.setDuration(300);
        set.setInterpolator(new DecelerateInterpolator());
        set.setTarget(OtaProgress.this);
        set.play(object);
        set.start();
    }

    public void startAnimSleep(String topText, float angel) {
        // The early return comes before bottomTxt is assigned, so a repeated value also leaves the
        // text unchanged.
        if (start == angel) {
            return;
        }
        this.bottomTxt = topText;
        // Drives setProgressSleep, so angel here is read as a 0–1 fraction.
        ObjectAnimator object = ObjectAnimator.ofFloat(this, "progressSleep", start, angel);
        start = angel;
        AnimatorSet set = new AnimatorSet();
        set.setDuration(300);
        set.setInterpolator(new DecelerateInterpolator());
        set.setTarget(OtaProgress.this);
        set.play(object);
        set.start();
    }
    /**
     * Stores the step count as text and passes percent divided by 100 to startAnim; update(4200,
     * 35f) sets "4200" and passes 0.35.
     */
    public void update(int steps, float percent ){
        this.bottomTxt = String.valueOf(steps);
        //设置进度
        startAnim(percent/100);
    }
}
