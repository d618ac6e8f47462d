/*
 * Styles ViewPager pages by offset from the centre: pages more than one page away get half alpha
 * and 90% scale, and nearer pages fade and shrink toward those values.
 */
package com.zallelin.jclife.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

public class GalleryTransformer implements ViewPager.PageTransformer {

    private static final float MAX_ALPHA = 0.5f;
    private static final float MAX_SCALE = 0.90f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(MAX_ALPHA);
            page.setScaleX(MAX_SCALE);
            page.setScaleY(MAX_SCALE);
        } else if (position <= 0) {
            // At position -0.5 alpha is 0.5 + 0.5 * 0.5 = 0.75 and scale is max(0.9, 0.5) = 0.9,
            // so scale changes only within a tenth of a page of the centre.
            page.setAlpha(0.5f + (position + 1) * MAX_ALPHA);
            float scale = Math.max(MAX_SCALE, 1 - Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else {
            page.setAlpha(0.5f + (1 - position) * MAX_ALPHA);
            float scale = Math.max(MAX_SCALE, 1 - Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
