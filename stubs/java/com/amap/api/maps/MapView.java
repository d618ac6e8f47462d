// Stand-in for AMap's com.amap.api.maps.MapView: a plain view that draws what its AMap keeps.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private AMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public AMap getMap() {
        if (map == null) map = new AMap(this);
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        getMap();
    }

    /**
     * Empty here, unlike AMap's MapView, which needs onResume and onPause forwarded to it to
     * resume and pause drawing its map.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        if (map != null) map.destroy();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map != null) map.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return map != null && map.touch(event);
    }
}
