/*
 * Draws a sleep summary dial. Each onDraw paints a background bitmap centred slightly above the
 * middle, the bedtime label at the lower left, the get-up label at the lower right, and then an
 * icon in the centre. setSleepTime stores the sleep array and the two indices, formats each index
 * as a clock text (or "--:--" for -1), and asks for a redraw. startAnim drives setProgress through
 * an ObjectAnimator on the "progress" property and remembers the last target in start. Sizes are
 * dp values converted in the constructor, and onMeasure uses 110dp when the parent gives AT_MOST.
 */
package com.zallelin.jclife.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.ScreenUtils;

public class SleepCircleProgress extends View {

    private static final String TAG = "SleepCircleProgress";
    private Paint progressPaint;
    private Paint bgCiclePaint;
    private Paint ballPaint;
    private RectF rectF;
    private int width;
    private float circleRadius;
    private int strokeWidth;
    private int defaultWidth;
    private int defaultHeight;
    private float endAngel = 50;
    private float SweepAngel = 270;
    float startAngle = 135;
    Paint textPaint;
    private int textSize;
    private int height;
    private int normalTextSize;
    private Bitmap stepBitmap;
    private Bitmap bgBitmap;
    private int smallTextSize;
    private int bigSqure;
    int[] sleepData;
    int lightColor, deepColor, awakeColor, remColor;
    private int upBedColor;
    int goBed = -1, upBed = -1;

    String goBedString = "--:--";
    String upBedString = "--:--";

    public SleepCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        context.obtainStyledAttributes(attrs, R.styleable.mCicleProgress);
        width = ScreenUtils.getScreenWidth(context) / 2;
        bigSqure = ScreenUtils.dip2px(context, 75);
        circleRadius = ScreenUtils.dip2px(context, 4);
        height = ScreenUtils.dip2px(context, 30);
        strokeWidth = ScreenUtils.dip2px(context, 12);
        defaultHeight = ScreenUtils.dip2px(context, 110);
        defaultWidth = ScreenUtils.dip2px(context, 110);
        textSize = ScreenUtils.dip2px(context, 24);
        normalTextSize = ScreenUtils.dip2px(context, 15);
        smallTextSize = ScreenUtils.dip2px(context, 12);
        stepBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sleep_icon);
        bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sleep_home_bg);
        lightColor = getResources().getColor(R.color.week_sleep_light);
        deepColor = getResources().getColor(R.color.week_sleep_deep_chart);
        awakeColor = getResources().getColor(R.color.week_sleep_awake);
        // Grey colour used for samples marked -1 and for any sleep level other than 0, 1 or 2.
        upBedColor = Color.parseColor("#c8c7cc");
        init();
    }

    private void init() {
        rectF = new RectF();
        progressPaint = new Paint();
        progressPaint.setColor(getResources().getColor(R.color.progress_color));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        bgCiclePaint = new Paint();
        bgCiclePaint.setColor(Color.parseColor("#a8a8a8"));
        bgCiclePaint.setAntiAlias(true);
        bgCiclePaint.setStyle(Paint.Style.STROKE);
        bgCiclePaint.setStrokeWidth(strokeWidth);
        bgCiclePaint.setStrokeCap(Paint.Cap.ROUND);

        ballPaint = new Paint();
        ballPaint.setColor(Color.parseColor("#e0e0df"));
        ballPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by the stroke width keeps a stroke centred on this rectangle inside the view.
        // The rectangle is reset on every frame, so it follows size changes.
        rectF.set(0 + strokeWidth, 0 + strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
        // Order matters: the background goes first so the labels and the icon are drawn over it.
        drawBgArc(canvas);
        drawText(canvas);
        drawTextRight(canvas);
        drawBitMap(canvas);
    }

    private void drawBitMap(Canvas canvas) {
        // The halves use integer division before the float conversion. For example, a view 301 px
        // wide and a bitmap 41 px wide give 150 - 20 = 130.
        float left = getWidth() / 2 - stepBitmap.getWidth() / 2;
        float top = getHeight() / 2 - stepBitmap.getHeight() / 2;
        canvas.drawBitmap(stepBitmap, left, top, textPaint);
    }

    private void drawText(Canvas canvas) {
        // cos 15° is about 0.966. With a view 330 px wide and a 36 px stroke, the label sits about
        // 0.966 × 129 ≈ 125 px below the centre. The horizontal half-width is used as the radius,
        // so the placement assumes a roughly square view.
        double startAngle = Math.PI * 15 / 180;
        float cosa = (float) Math.cos(startAngle);
        float centerX = getWidth() / 2;
        float centerY = getHeight() / 2;
        textPaint.setTextSize(normalTextSize);
        Rect rect = new Rect();
        textPaint.getTextBounds(goBedString, 0, goBedString.length(), rect);
        int height = rect.height();
        // The y value is the text baseline. Adding the text height moves the glyphs fully below
        // the computed arc point, and the x value aligns the text's left edge with the background
        // bitmap's left edge.
        canvas.drawText(goBedString, centerX - bgBitmap.getWidth() / 2, centerY + cosa * (centerX - strokeWidth) + height, textPaint);
    }

    private void drawTextRight(Canvas canvas) {
        // cos 345° equals cos 15°, so this label shares the left label's baseline.
        double startAngle = Math.PI * 345 / 180;
        float cosa = (float) Math.cos(startAngle);
        float centerX = getWidth() / 2;
        float centerY = getHeight() / 2;
        // This size stays on the shared textPaint after drawing, so the textSize set in init only
        // holds until the first frame.
        textPaint.setTextSize(normalTextSize);
        Rect rect = new Rect();
        textPaint.getTextBounds(upBedString, 0, upBedString.length(), rect);
        int height = rect.height();
        int width = rect.width();
        // Subtracting the measured text width right-aligns the label with the background bitmap's
        // right edge.
        canvas.drawText(upBedString, centerX + bgBitmap.getWidth() / 2 - width, centerY + cosa * (centerX - strokeWidth) + height, textPaint);
    }


    private void drawProgress(Canvas canvas) {
        if (sleepData == null || upBed == -1 || goBed == -1) return;
        float tmpStart = startAngle;
        float perAngle = SweepAngel / (upBed - goBed + 1);
        progressPaint.setColor(getSleepColor(goBed));
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawArc(rectF, tmpStart, perAngle, false, progressPaint);
        progressPaint.setColor(getSleepColor(upBed));
        canvas.drawArc(rectF, startAngle + SweepAngel - perAngle, perAngle, false, progressPaint);
        tmpStart = startAngle + 10;
        for (int i = upBed - 1; i > goBed; i--) {
            progressPaint.setColor(getSleepColor(i));
            progressPaint.setStrokeCap(Paint.Cap.BUTT);
            canvas.drawArc(rectF, tmpStart, SweepAngel - perAngle * (upBed - i), false, progressPaint);
        }

    }

    /**
     * Maps one sample to a colour: -1 gives the grey get-up colour, level 0 gives deep, 1 gives
     * light and 2 gives awake, and any other level also falls back to grey. sleepData must be
     * non-null and i must be within its bounds.
     */
    private int getSleepColor(int i) {
        int color = upBedColor;
        if (sleepData[i] == -1) {
            color = upBedColor;
        } else {
            int level = ResolveData.getSleepLevel(sleepData[i]);
            if (level == 0) {
                color = deepColor;
            } else if (level == 1) {
                color = lightColor;
            } else if (level == 2) {
                color = awakeColor;
            }
        }
        return color;
    }

    private void drawBgArc(Canvas canvas) {
        float left = getWidth() / 2 - bgBitmap.getWidth() / 2;
        float top = getHeight() / 2 - bgBitmap.getHeight() / 2 - strokeWidth / 2;
        canvas.drawBitmap(bgBitmap, left, top, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int outWidth = width;
        int outHeight = height;
        // wrap_content arrives as AT_MOST, and the offered size is then replaced by the 110dp
        // default. EXACTLY and UNSPECIFIED keep the spec size as given.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            outHeight = defaultHeight;
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            outWidth = defaultWidth;
        }
        setMeasuredDimension(outWidth, outHeight);
    }

    private void drawCircle(Canvas c) {
        double startAngle = Math.PI * 46 / 180;
        float sina = (float) Math.sin(startAngle);
        float cosa = (float) Math.cos(startAngle);
        float centerX = getWidth() / 2;
        float centerY = getHeight() / 2;
        float x = centerX - sina * (centerX - strokeWidth);
        float y = centerY + cosa * (centerX - strokeWidth);
        c.drawCircle(x, y, circleRadius, ballPaint);
    }

    /**
     * The animator calls this through the "progress" name, so renaming it breaks startAnim. It
     * turns a fraction into a sweep: 0.5 of 270° is 135°. postInvalidate lets it be called off the
     * UI thread.
     */
    public void setProgress(float percent) {
        endAngel = SweepAngel * percent;
        postInvalidate();
    }

    /**
     * The array is kept by reference, and -1 for either index means that time is unknown. The
     * labels are rebuilt here rather than in onDraw.
     */
    public void setSleepTime(int[] sleepArray, int goBed, int upBed) {
        sleepData = sleepArray;
        this.goBed = goBed;
        this.upBed = upBed;
        goBedString = (goBed == -1) ? "--:--" : DateUtil.getCountTime(goBed);
        upBedString = (upBed == -1) ? "--:--" : DateUtil.getCountTime(upBed);
        postInvalidate();
    }

    public void startAnim(float percent) {
        // A call whose target equals the last target is ignored, even while an earlier animation
        // is still running.
        if (start == percent) return;
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", start, percent);

        // start is updated before the animation plays, so the next call animates from this target
        // and not from the value on screen.
        this.start = percent;
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(800);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setTarget(this);
        animatorSet.play(animator);
        animatorSet.start();
    }

    private float start = 0f;
    private String bottomTxt = "0";

    public void setBottomText(int promot) {
        this.bottomTxt = String.valueOf(promot);
        postInvalidate();
    }

    /**
     * Sets the text and the sweep together so that both change in a single redraw.
     */
    public void update(int promot, float percent) {
        this.bottomTxt = String.valueOf(promot);
        endAngel = SweepAngel * percent;
        postInvalidate();
    }
    private String topTxt="步数";

    public void update(int widthPercent, String bottom, String top) {
        this.bottomTxt = bottom;
        this.topTxt = top;
        postInvalidate();
    }
}
