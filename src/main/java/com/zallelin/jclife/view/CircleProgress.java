/*
 * Draws a step-count gauge: a 270-degree ring open at the bottom, with a gradient arc drawn over
 * it whose sweep follows progress. The step count and a translated label sit in the middle, the
 * percentage of the goal sits in the bottom gap, and an icon sits near the top. Callers push
 * values through updateGoal, update, setProgress or startAnim, and each of these writes endAngel
 * and the text fields and then requests a redraw. onDraw reads those fields back in a fixed layer
 * order. updateGoal(float) reuses the step count stored by updateGoal(int, float), which stays 0
 * until that has run.
 */
package com.zallelin.jclife.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.TranslationUtils;
import com.zallelin.jclife.utils.TypeFaceUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class CircleProgress extends View {
    private static final String TAG = "CircleProgress";
    private RectF rectF;

    private int width;
    private int bigSqure;
    private float circleRadius;
    private int height;

    private Paint progressPaint;
    private Paint bgCiclePaint;
    private Paint ballPaint;

    Paint textPaint;
    /**
     * Sweep of the progress arc in degrees, equal to the progress fraction times 270. updateText
     * caps it at 270; setProgress and update do not.
     */
    private float endAngel = 0;
    private Typeface mFace;
    private Typeface mStepsFace;


    private float progress;

    private int strokeWidth;
    private int smallTextSize;
    private int normalTextSize;
    private int textSize;
    private int defaultHeight;
    private int defaultWidth;

    /**
     * Arc start in canvas degrees, where 0 is three o'clock and angles run clockwise. With a 270
     * sweep the ring ends at 45, leaving a 90-degree gap centred on the bottom.
     */
    float startAngle = 135;
    /**
     * Percentage text such as "75%". drawText parses the number before the % sign, so the value
     * must keep that shape.
     */
    private String progressString;
    private String label;
    private NumberFormat numberFormat;
    private String topTxt = "步数";
    private String bottomTxt = "0";
    /**
     * Last target passed to startAnim, used as the starting value of the next animation.
     */
    private float start = 0.0f;
    private int lastStep;

    private Bitmap stepBitmap;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressString = "0%";
        context.obtainStyledAttributes(attrs, R.styleable.mCicleProgress);
        width = ScreenUtils.getScreenWidth(context) / 2;
        bigSqure = ScreenUtils.dip2px(context, 75);
        circleRadius = ScreenUtils.dip2px(context, 4);
        height = ScreenUtils.dip2px(context, 30);
        strokeWidth = ScreenUtils.dip2px(context, 10);
        // The label under the step count comes from the translation table and falls back to a
        // string resource.
        label =TranslationUtils.getInstance().getSettingValue("gui_hw_general_unit_data_step",context.getString(R.string.Steps_history_title));
        defaultHeight=ScreenUtils.dip2px(context, 190);
        defaultWidth=ScreenUtils.dip2px(context, 190);
        textSize = ScreenUtils.dip2px(context, 24);
        normalTextSize = ScreenUtils.dip2px(context, 17);
        smallTextSize = ScreenUtils.dip2px(context, 12);
        stepBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.steps_icon);
        // init reads strokeWidth and textSize, so it has to run after they are converted from dp
        // above.
        init();
    }

    private void init() {
        // Formats whole numbers in English digits without grouping and truncates, so 75.9 formats
        // as "75".
        numberFormat = NumberFormat.getNumberInstance(Locale.ENGLISH);
        numberFormat.setGroupingUsed(false);
        numberFormat.setRoundingMode(RoundingMode.DOWN);
        numberFormat.setMaximumFractionDigits(0);
        rectF = new RectF();
        progressPaint = new Paint();
        progressPaint.setColor(getResources().getColor(R.color.progress_color));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        bgCiclePaint = new Paint();
        bgCiclePaint.setColor(getResources().getColor(R.color.progress_bg_color));
        bgCiclePaint.setAntiAlias(true);
        bgCiclePaint.setStyle(Paint.Style.STROKE);
        bgCiclePaint.setStrokeWidth(strokeWidth);
        bgCiclePaint.setStrokeCap(Paint.Cap.ROUND);

        ballPaint = new Paint();
        ballPaint.setColor(getResources().getColor(R.color.progress_bg_color));
        ballPaint.setAntiAlias(true);

        textPaint = new Paint();
        mFace = TypeFaceUtils.getBoldFont(getContext());
        mStepsFace = TypeFaceUtils.getRegularFont(getContext());
        textPaint.setTypeface(mFace);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets the arc bounds by the stroke width on every side, because the stroke is centred
        // on the path and its outer half would otherwise be clipped at the view edge.
        rectF.set(0 + strokeWidth, 0 + strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
        // The background ring is drawn first, then the progress arc over it, then the text and
        // icon on top.
        drawBgArc(canvas);
        drawProgress(canvas);
        drawText(canvas);
        drawBitMap(canvas);
    }

    private void drawBitMap(Canvas canvas) {
        // Centres the icon horizontally; its top sits one icon height plus half a stroke below the
        // top of the view.
        float left = getWidth() / 2 - stepBitmap.getWidth() / 2;
        float top = stepBitmap.getHeight() + strokeWidth / 2;
        canvas.drawBitmap(stepBitmap, left, top, textPaint);
    }

    private void drawText(Canvas canvas) {
        float centerX = getWidth() / 2;
        float centerY = getHeight() / 2;
        // Typeface, color and size are reset on every draw because the same paint ends each pass
        // holding the percent settings.
        textPaint.setTypeface(mFace);
        textPaint.setColor(Color.parseColor("#171817"));
        textPaint.setTextSize(textSize);
        Rect rect = new Rect();
        String text = bottomTxt;
        textPaint.getTextBounds(text, 0, text.length(), rect);
        int height = rect.height();
        int width = rect.width();
        // The baseline is lowered by half the measured text height so the step count sits roughly
        // centred on the middle of the view.
        canvas.drawText(text, centerX, centerY + height / 2, textPaint);

        String topTxt = label;
        textPaint.setTextSize(smallTextSize);
        textPaint.getTextBounds(topTxt, 0, topTxt.length(), rect);
        int height2 = rect.height();
        int width2 = rect.width();
        textPaint.setTypeface(mStepsFace);
        // The label baseline sits one step-count height plus the label's own height below the
        // centre, and it is drawn in the regular face.
        canvas.drawText(topTxt, centerX, centerY + height + height2, textPaint);

        textPaint.setTextSize(normalTextSize);
        // Numeric part of progressString; for example "120%" gives 120, which selects the
        // alternate color below.
        float progress = Float.valueOf(progressString.split("%")[0].trim());

        String text1 = progressString.split("%")[0].trim();
        if (progress >= 100) {
            textPaint.setColor(Color.parseColor("#f37864"));
        }
        textPaint.getTextBounds(text1, 0, text1.length(), rect);
        int height3 = rect.height();
        int width3 = rect.width();
        textPaint.setTypeface(mFace);
        // The percentage number sits in the bottom gap of the ring, one text height plus one
        // stroke above the bottom edge of the view.
        canvas.drawText(text1, centerX, getHeight() - height3 - strokeWidth, textPaint);
        textPaint.setTextSize(smallTextSize);
        textPaint.getTextBounds("%", 0, 1, rect);
        // The smaller % sign is shifted right of centre by the number's full width plus half its
        // own width, so it trails the centred number.
        canvas.drawText("%", centerX + width3 + rect.width() / 2, getHeight() - height3 - strokeWidth, textPaint);


    }

    private void drawProgress(Canvas canvas) {


        // Vertical gradient from the top to the bottom of the view, rebuilt on each draw so it
        // follows the current height.
        LinearGradient mShader = new LinearGradient(0, 0, 0, getHeight(), Color.parseColor("#06D095"), Color.parseColor("#0038AC"), Shader.TileMode.REPEAT);
        progressPaint.setShader(mShader);
        canvas.drawArc(rectF, startAngle, endAngel, false, progressPaint);

    }

    public void setProgress(float progress) {
        // progress is a fraction of the ring, so 0.5 gives a 135-degree sweep. The ObjectAnimator
        // in startAnim calls this method through the property name "progress".
        this.endAngel = progress * 270;
        postInvalidate();
    }


    private void drawBgArc(Canvas canvas) {
        canvas.drawArc(rectF, startAngle, 270, false, bgCiclePaint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // wrap_content (AT_MOST) falls back to the 190 dp defaults; any other mode keeps the size
        // given by the spec.
        if(heightMode==MeasureSpec.AT_MOST){
            h=defaultHeight;
        }

        if(widthMode==MeasureSpec.AT_MOST){
            w=defaultWidth;
        }
        setMeasuredDimension(w,h);

    }


    private void drawCicle(Canvas canvas) {
        float sin = (float) Math.sin(0.8028514559173915);
        float cos = (float) Math.cos(0.8028514559173915);
        float centerX = getWidth() / 2;
        float centerY = getHeight() / 2;
        // Places a dot on the ring's centre line, at radius centerX minus the stroke width, at a
        // fixed angle below and to the left of the centre.
        canvas.drawCircle(centerX - sin * (centerX - strokeWidth), centerY + cos * (centerX - strokeWidth), circleRadius, ballPaint);
    }

    public void startAnim(float progress) {
        // Returns early when the target equals the last one, so repeated identical values do not
        // restart the animation.
        if (start == progress) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", start, progress);
        // start is updated immediately, so a call made mid-animation starts from the previous
        // target rather than from the arc currently shown.
        start = progress;
        AnimatorSet animatorSet = new AnimatorSet();
        // Animates setProgress from start to the target over 800 ms, slowing towards the end.
        animatorSet.setDuration(800);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setTarget(this);
        animatorSet.play(animator);
        animatorSet.start();
    }


    public void setBottomText(int bottomTxt) {

        this.bottomTxt = String.valueOf(bottomTxt);
        this.postInvalidate();
    }

    public void update(int step, float bg) {
        // Sets the count and the sweep directly; the percent text is left unchanged.
        this.bottomTxt = String.valueOf(step);
        this.endAngel = bg * 270;
        postInvalidate();

    }

    public void updateGoal(int step, float bg) {
        // Stored so that updateGoal(float) can recompute progress after the goal changes.
        lastStep = step;
        updateText(step, bg);
    }

    /*
    bg 默认10000
     */
    private void updateText(int step, float bg) {
        // Example: 7500 steps with a goal of 10000 gives f = 0.75, the text "75%" and a
        // 202.5-degree sweep. 12000 steps gives "120%" and a sweep capped at 270.
        float f = 0.0f;
        // A goal of 0 would make the division throw, so the default goal is used instead.
        if (bg == 0.0f)
            bg = 10000.0f;
        f = div(step, bg, 2);
        // Keeps a positive ratio from showing below 1%.
        if (f > 0 && f < 0.01) {
            f = 0.01f;
        }
        progressString = numberFormat.format((f) * 100) + "%";
        bottomTxt = String.valueOf(step);
        endAngel = 270.0f * f;
        if (endAngel > 270.0f)
            endAngel = 270.0f;

        this.postInvalidate();

    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指定精度，之后的数字舍去。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public float div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Building the values from Double.toString keeps each decimal as printed, and ROUND_DOWN
        // truncates, so 7531 / 10000 at scale 2 gives 0.75. A divisor of 0 makes BigDecimal throw
        // ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_DOWN).floatValue();
    }


    public void updateGoal(float goal) {
        // Recomputes progress from the step count kept by updateGoal(int, float). A goal of 0
        // falls back to the default goal in updateText.
        updateText(lastStep, goal);
    }

    public void update(int step, String bottomTxt, String topTxt) {
        // Replaces the text fields as given and redraws; the sweep and the percent text stay
        // unchanged.
        this.bottomTxt = bottomTxt;
        this.topTxt = topTxt;
        postInvalidate();
    }

    public int getLastStep() {
        return lastStep;
    }
}
