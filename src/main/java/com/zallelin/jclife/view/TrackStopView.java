/*
 * Button that shows a centered image inside a green progress ring and treats a long press as
 * hold-to-confirm. Holding starts a two-second linear animation that sweeps the ring from 0 to 360
 * degrees, and letting go early cancels it and clears the ring. Only a completed sweep calls the
 * listener's finish, while a single tap calls its onClick. The touch listener cancels on every
 * finger-up before handing the event to a GestureDetector, whose long-press callback starts the
 * animation. The attribute constructor is the one that loads the image, installs touch handling
 * and sets up the paint.
 */
package com.zallelin.jclife.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ScreenUtils;

public class TrackStopView extends AppCompatButton  {


    private static final String TAG = "TrackStopView";
    private Paint bgCiclePaint;
    private int strokeWidth;
    private int defaultHeight;
    private int defaultWidth;
    private Bitmap bitmap;
    private RectF rectF;
    private int count = 0;
    private float SweepAngel = 0;
    private AnimatorSet animatorSet;
    onLongClickListener finishClickListener;

    public TrackStopView(Context context) {
        super(context);
    }

    public TrackStopView(final Context context,AttributeSet attributes){
        super(context,attributes);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributes, R.styleable.TrackStopView);

        // Index 0 of the TrackStopView styleable is read as the image, falling back to
        // exercise_finish when the attribute is absent.
        int resourceId = obtainStyledAttributes.getResourceId(0, R.drawable.exercise_finish);
        bitmap = BitmapFactory.decodeResource(this.getResources(), resourceId);
        final GestureDetector gestureDetector = new GestureDetector(context,
                new MyGestureDetector());
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Cancelling on ACTION_UP, before the detector sees the event, stops a hold
                // released before the two seconds run out. If no animation has started yet, it
                // does nothing.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    cancel();
                }
                // A false result lets the button's own touch handling run as well.
                return gestureDetector.onTouchEvent(event);
            }
        });
        init();
    }

    private void init() {
        defaultHeight = ScreenUtils.dip2px(getContext(), 50);
        defaultWidth = ScreenUtils.dip2px(getContext(), 50);
        rectF = new RectF();
        strokeWidth = ScreenUtils.dip2px(getContext(), 6);
        bgCiclePaint = new Paint();
        bgCiclePaint.setColor(Color.GREEN);
        bgCiclePaint.setAntiAlias(true);
        bgCiclePaint.setStyle(Paint.Style.STROKE);
        bgCiclePaint.setStrokeWidth(strokeWidth);
        bgCiclePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isFinish){
            return;
        }

        // The ring's stroke straddles the rectangle's edge, so insetting by half the stroke keeps
        // the whole ring inside the view bounds.
        rectF.set(0 + strokeWidth / 2, 0 + strokeWidth / 2, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2);
        canvas.drawBitmap(bitmap, getWidth() / 2 - bitmap.getWidth() / 2, getHeight() / 2 - bitmap.getHeight() / 2, bgCiclePaint);
        drawBgArc(canvas);
    }

    public void setBitmap(int resourceId){
        bitmap = BitmapFactory.decodeResource(this.getResources(), resourceId);
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        switch (heightSpecMode) {

            case MeasureSpec.AT_MOST://wrap_content
                // Under wrap_content the size is the image plus one stroke on each side, so a
                // 100px image with an 18px stroke measures 136px. Other modes keep the size given
                // by the parent.
                heightSpecSize = bitmap.getHeight() + strokeWidth * 2;
                break;
        }

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        switch (widthSpecMode) {

            case MeasureSpec.AT_MOST:
                widthSpecSize = bitmap.getWidth() + strokeWidth * 2;
                break;
        }
        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }

    private void drawBgArc(Canvas canvas) {
        // Starting at -90 degrees puts the arc's start at the top, and positive sweeps run
        // clockwise.
        canvas.drawArc(rectF, -90, SweepAngel, false, bgCiclePaint);
    }

   public void cancel(){
       Log.i(TAG, "cancel: up");
       if (animatorSet != null){
           animatorSet.cancel();
       }
   }

   public void setOnStopListener(onLongClickListener listener){
       this.finishClickListener = listener;
   }

    /**
     * The ObjectAnimator calls this through the "progress" property name, so renaming it breaks
     * the animation. A progress of 0.5 gives a 180 degree arc.
     */
    public void setProgress(float progress) {
        SweepAngel = 360 * progress;
        postInvalidate();
    }

    boolean isFinish;
    boolean isCancel;
    public void startAnim() {

        // A fresh animator is built on every call, but only the first one is added to the set,
        // which is reused from then on.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "progress", 0.0f, 1.0f);
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.setDuration(2000);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.setTarget(this);
            animatorSet.play(objectAnimator);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    // AnimatorSet.cancel also ends the animation, so isCancel is set here to stop
                    // onAnimationEnd from reporting a finish for a released hold.
                    SweepAngel = 0;
                    Log.i(TAG, "onAnimationCancel: ");
                    isCancel = true;
                    postInvalidate();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (finishClickListener != null && !isCancel) {
                        Log.i(TAG, "onComplete: f");
                        finishClickListener.finish();
                    }
                }
            });
        }
        // This is cleared before each start so that a cancel from an earlier hold cannot block
        // this hold's finish.
        isCancel = false;
        animatorSet.start();
    }

    long touchTime=0l;
    boolean isClick=true;
    class MyGestureDetector implements GestureDetector.OnGestureListener{

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            if(finishClickListener != null){
                finishClickListener.onClick();
            }
            Log.i(TAG, "onSingleTapUp: click");
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Fires once the finger has been held past the system long-press timeout.
            startAnim();
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

    }

    /**
     * finish is reported after an uninterrupted two-second hold and onClick after a single tap.
     * The listener may be unset, in which case neither is called.
     */
    public interface onLongClickListener{
        void finish();
        void onClick();
    }
}
