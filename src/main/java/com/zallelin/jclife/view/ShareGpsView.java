/*
 * Builds a watermark image for sharing: the constructor reads the app name, inflates the share
 * layout without attaching it to this LinearLayout, and writes the name and the given time text
 * into its two text fields. It then lays the layout out at a fixed 200dp width with a wrapped
 * height, so getBitmap can draw it into a new ARGB_8888 bitmap.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ScreenUtils;

public class ShareGpsView extends LinearLayout{
    private static final String TAG = "ShareBottomView";
    View constraintLayout;
    TextView tvShareAppName, tvShareTime;
    String appName;
    String dataTime;
    Context context;

    public ShareGpsView(Context context, String dataTime) {
        super(context);
        // Both texts must be stored before init runs, because init copies them into the text
        // views.
        this.appName = context.getString(R.string.app_name);
        this.dataTime = dataTime;
        init(context);
    }

    private void init(Context context) {
        constraintLayout = LayoutInflater.from(context).inflate(R.layout.layout_share_gps, this, false);
        // The context has to be kept before layoutView runs, since layoutView uses it to convert
        // dp to pixels.
        this.context=context;
        tvShareTime = constraintLayout.findViewById(R.id.tv_share_time);
        tvShareAppName = constraintLayout.findViewById(R.id.tv_share_appName);
        tvShareAppName.setText(appName);
        tvShareTime.setText(dataTime);
        // Layout runs once the texts are set, so the measured height covers them.
        layoutView(constraintLayout);
    }
    private void layoutView(View view) {
        int watermarkWidth = ScreenUtils.dip2px(context, 200);
        view.layout(0, 0, watermarkWidth, ScreenUtils.getScreenHeight(context));

        int widthSpec = MeasureSpec.makeMeasureSpec(watermarkWidth, MeasureSpec.EXACTLY);
        // (1 << 30) - 1 is the largest size a MeasureSpec can carry, so AT_MOST here lets the
        // height wrap its content with no practical limit.
        int heightSpec = MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST);
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
    public Bitmap getBitmap() {
        // The bitmap size comes from the final layout call in init: 200dp wide and as tall as the
        // measured content.
        Bitmap viewBit = Bitmap.createBitmap(constraintLayout.getWidth(), constraintLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(viewBit);
        constraintLayout.draw(canvas);
        return viewBit;
    }


}
