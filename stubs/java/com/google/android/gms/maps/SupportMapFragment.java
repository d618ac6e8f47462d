// Stand-in for Google Maps' com.google.android.gms.maps.SupportMapFragment: a support Fragment whose view is a
// plain view drawing its GoogleMap; getMapAsync hands the map over on the main thread once the view is attached.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext()) {
            @Override
            protected void onDraw(Canvas canvas) {
                map.draw(this, canvas);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return map.touch(this, event);
            }
        };
        map.view = view;
        return view;
    }

    @Override
    public void onDestroyView() {
        map.destroy();
        super.onDestroyView();
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        Runnable ready = new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        };
        if (map.view != null) map.view.post(ready);
        else new Handler(Looper.getMainLooper()).post(ready);
    }
}
