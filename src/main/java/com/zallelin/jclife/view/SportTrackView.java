/*
 * Animates a track line growing across a list of points. setPathData stores the points and starts
 * a 5-second linear animation of the "position" property from 0 to the last index, and each step
 * calls setPosition and requests a redraw. Each onDraw truncates the position to an index and
 * extends one shared Path to that point, so only points hit by animation frames are joined. When
 * the animated value reaches the last index, the registered DrawListener is told.
 */
package com.zallelin.jclife.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.zallelin.jclife.utils.ScreenUtils;

import java.util.List;

public class SportTrackView extends View {
    private static final String TAG = "SportTrackView";
    Paint mPaint;
    /**
     * The path carries over between frames, and each onDraw adds one more segment to it.
     */
    Path path=new Path();
    float drawPosition;

    DrawListener drawListener;
    List<Point> list;

    public SportTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        Log.i(TAG, "init: ");
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(ScreenUtils.dip2px(context,6));
        mPaint.setColor(Color.GREEN);
    }

    public void setPathData(List<Point> list) {
        this.list=list;
        // The list must be non-null. For an empty list the end position is -1, and onDraw draws
        // nothing.
        startAnim(list.size()-1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(list==null||list.size()==0)return;

        // Truncation maps a position of 3.7 to index 3, so consecutive frames can add the same
        // point again.
        Point point = list.get((int)drawPosition);
        int x = point.x;
        int y = point.y;
        // Only a position of exactly 0 moves the pen without drawing, and that starts the line.
        if (drawPosition==0){
            path.moveTo(x,y);
        }else {
            path.lineTo(x,y);
        }

        canvas.drawPath(path,mPaint);
    }
    public void startAnim(float endPosition) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "position",0,endPosition);
        AnimatorSet animatorSet=new AnimatorSet();
        animatorSet.setDuration(5000);
        animatorSet.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The last frame's value equals the end position, so the listener fires then.
                // setDrawListener must have been called by that time.
                if (value==list.size()-1){
                    drawListener.onDrawFinished();
                }
            }
        });
        animatorSet.setTarget(this);
        animatorSet.play(animator);
        animatorSet.start();
    }


    /**
     * ObjectAnimator finds this setter through the "position" name, so renaming it stops the
     * animation.
     */
    public void setPosition(float position){
        this.drawPosition =position;
        postInvalidate();
    }
    public void setDrawListener(DrawListener drawListener){
        this.drawListener=drawListener;
    }
    public interface DrawListener{
        void onDrawFinished();
    }
}
