/*
 * Builds its layout in code. A title and a body come from two string arrays indexed by the tip
 * type and are stacked vertically inside a ScrollView, so long texts scroll.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zallelin.jclife.R;

/**
 * Explanation page of a measured value, chosen by the extra "TipsType" (0 heart rate, 1 HRV,
 * 2 blood pressure, 3 stress, 4 heart zones, 5 sleep heart rate, ... 12 breathing).
 */
public class HeartTipsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra("TipsType", 0);
        String[] titles = getResources().getStringArray(R.array.heart_tips_titles);
        String[] texts = getResources().getStringArray(R.array.heart_tips_texts);
        // Out-of-range types fall back to 0; the texts array must be at least as long as the
        // titles array.
        if (type < 0 || type >= titles.length) type = 0;
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Padding is in pixels, not dp; setTextSize below is in sp.
        layout.setPadding(32, 32, 32, 32);
        TextView title = new TextView(this);
        title.setTextSize(22);
        title.setText(titles[type]);
        TextView content = new TextView(this);
        content.setText(texts[type]);
        layout.addView(title);
        layout.addView(content);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(layout);
        setContentView(scrollView);
    }
}
