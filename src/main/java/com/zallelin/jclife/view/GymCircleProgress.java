/*
 * Draws three concentric progress rings, each a full background circle under a coloured arc. Every
 * arc starts at 12 o'clock and sweeps clockwise. The ring sweeps live in endAngelArray and are set
 * by setProgressCal, setProgressTime and setProgressHeart for indexes 0, 1 and 2. Each setter
 * turns a fraction into degrees and requests a redraw. The constructor fixes the stroke and ring
 * spacing in dp, which also give the wrap_content size. startAnim and startAnimSleep animate from
 * the last target to a new one through reflectively called setters.
 */
package com.zallelin.jclife.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.zallelin.jclife.utils.ScreenUtils;

public class GymCircleProgress extends View {

    private static final String TAG = "ActivityHistoryCirclePr";
    private Paint progressPaint;
    private Paint bgCiclePaint;
    private int strokeWidth;
    private RectF rectF;

    private float endAngel = 90;
    private float[] endAngelArray={0,0,0};
    private String titleText;

    /**
     * -90 degrees is 12 o'clock in Android's angle system, where 0 is 3 o'clock and angles grow
     * clockwise.
     */
    float startAngle = -90f;

    //进度颜色
    private int progressColor = Color.parseColor("#F4F5F3");

    /**
     * One arc colour per ring, indexed like endAngelArray, with index 0 as the innermost ring.
     */
    int[] colorArray={Color.parseColor("#F6352D"),Color.parseColor("#06D095"),Color.parseColor("#08F5FF")};


    private float circleRadiusCenter;
    private int padding;
    private String topTxt = "步数", bottomTxt = "0";
    private int defaultHeight;
    private int defaultWidth;
    /**
     * Last animation target, shared by startAnim and startAnimSleep. A new target equal to it
     * starts no animation.
     */
    private float start = 0;

    public GymCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth= ScreenUtils.dip2px( context, 10);
        circleRadiusCenter =ScreenUtils.dip2px( context, 60);
        padding=ScreenUtils.dip2px( context, 20);
        // With a 10dp stroke, 60dp inner radius and 20dp padding this is (60 + 40 + 10) * 2 =
        // 220dp. That covers the 100dp outer ring together with its stroke.
        defaultHeight = (int) ((circleRadiusCenter + padding*2 + strokeWidth) * 2);
        defaultWidth = defaultHeight;
        init();
    }


    private void init() {
        rectF = new RectF();

        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        //背景的画笔
        bgCiclePaint = new Paint();
        bgCiclePaint.setColor(progressColor);
        bgCiclePaint.setAntiAlias(true);
        bgCiclePaint.setStyle(Paint.Style.STROKE);
        bgCiclePaint.setStrokeWidth(strokeWidth);
        bgCiclePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Index 0 is innermost, so the radii are 60dp, 80dp and 100dp. Each ring's background is
        // drawn before its arc, so the arc lies on top.
        for(int index=0;index<3;index++){
            //画外圆的进度
            float radius=circleRadiusCenter+padding*index;
            // The bounding square is centred on the view. For a 600 by 600 view and radius 180 it
            // spans 120 to 480 on both axes.
            rectF.set(getWidth() / 2 - radius, getHeight() / 2 - radius, radius + getWidth() / 2, radius + getHeight() / 2);
            progressPaint.setColor(colorArray[index]);
            drawBgArc(canvas,radius);
            drawProgress(canvas, rectF,index);
        }
    }

    private void drawProgress(Canvas canvas, RectF rectF,int index) {
        progressPaint.setStyle(Paint.Style.STROKE);
        // With useCenter set to false only the stroke along the arc is drawn, not a pie wedge. A
        // sweep of 360 or more closes the ring.
        canvas.drawArc(rectF, startAngle, endAngelArray[index], false, progressPaint);

    }

    //画背景环形
    private void drawBgArc(Canvas canvas,float radius) {
           bgCiclePaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(getWidth()/2,getHeight()/2,radius,bgCiclePaint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int width;
        int height;
        /**
         * 宽度
         * 单独为wrap_content设定长度
         */
        if (widthSpecMode == MeasureSpec.AT_MOST) {
            width = defaultWidth;
        } else {
            width = widthSpecSize;
        }
        /**
         * 高度
         * 单独为wrap_content设定长度
         */
        if (heightSpecMode == MeasureSpec.AT_MOST) {
            height = defaultHeight;
        } else {
            height = heightSpecSize;
        }

        setMeasuredDimension(width, height);
    }


    public void setProgress(float percent) {
        this.endAngel = percent * 360;
        postInvalidate();
    }
    public void setProgressCal(float percent) {
        // Takes a fraction, not a percent: 0.25 gives a 90-degree sweep, and values above 1 are
        // not clamped. postInvalidate can be called from any thread.
        this.endAngelArray[0] = percent * 360;
        postInvalidate();
    }
    public void setProgressTime(float percent) {
        this.endAngelArray[1] = percent * 360;
        postInvalidate();
    }

    public void setProgressHeart(float percent) {
        this.endAngelArray[2] = percent * 360;
        postInvalidate();
    }


    public void setProgressSleep(float percent) {
        this.endAngel = percent * 360;
        // Unlike the other setters, this one caps the sweep at a full circle, so 1.5 gives 360
        // rather than 540.
        if(endAngel>360){
            endAngel=360;
        }
        postInvalidate();
    }
    float lastStep;

    /**
     * 进度改变的动画
     * 关于动画唯一要注意就是被getter和setter作用的只能是属性这一点了
     *
     * @param start
     */
    public void startAnim(float start) {
        if (this.start != start) {
            // The property name "progress" makes the animator call setProgress(float) on every
            // frame, so renaming that setter breaks the animation. The old target is read before
            // this.start is overwritten.
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", this.start, start);
            this.start=start;

            AnimatorSet set = new AnimatorSet();
            set.setDuration(300);
            set.setInterpolator(new DecelerateInterpolator());
            set.setTarget(this);
            set.play(animator);
            set.start();
        }
    }

    public void startAnimSleep(String desp, float start) {
        if (this.start != start) {
            this.bottomTxt = desp;
            // "progressSleep" resolves to setProgressSleep(float), so the animated values are
            // clamped to 360 degrees.
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progressSleep", this.start, start);
            this.start=start;

            AnimatorSet set = new AnimatorSet();
            set.setDuration(300);
            set.setInterpolator(new DecelerateInterpolator());
            set.setTarget(this);
            set.play(animator);
            set.start();
        }
    }

    public void update(int step, float percent) {
        this.bottomTxt = step + "";
        // Takes a 0 to 100 percentage: 75 becomes 0.75, giving a 270-degree target.
        startAnim(percent / 100f);
    }


}
