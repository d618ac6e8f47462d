/*
 * Fills YogaActivity's annotated view fields, pose names and label strings from a layout root, and
 * clears the views on unbind. The one-argument constructor uses the activity's decor view as that
 * root. Each view lookup goes through ButterKnife's Utils, which throws when an id is missing or
 * the view has the wrong type, so the layout must hold all seven ids.
 */
package com.zallelin.jclife.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.TrackStopView;

public class YogaActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind, and its null state marks the bindings as cleared.
     */
    private YogaActivity target;

    @UiThread
    public YogaActivity_ViewBinding(YogaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YogaActivity_ViewBinding(YogaActivity target, View source) {
        this.target = target;

        target.RecyclerViewYoga = Utils.findRequiredViewAsType(source, R.id.RecyclerView_yoga, "field 'RecyclerViewYoga'", RecyclerView.class);
        target.tvYogaName = Utils.findRequiredViewAsType(source, R.id.tv_yoga_name, "field 'tvYogaName'", TextView.class);
        target.ivYogaDisplay = Utils.findRequiredViewAsType(source, R.id.iv_yoga_display, "field 'ivYogaDisplay'", ImageView.class);
        target.btYogaStart = Utils.findRequiredViewAsType(source, R.id.bt_yoga_start, "field 'btYogaStart'", TrackStopView.class);
        target.btYogaCal = Utils.findRequiredViewAsType(source, R.id.bt_yoga_cal, "field 'btYogaCal'", Button.class);
        target.btYogaHr = Utils.findRequiredViewAsType(source, R.id.bt_yoga_hr, "field 'btYogaHr'", Button.class);
        target.btYogaTime = Utils.findRequiredViewAsType(source, R.id.bt_yoga_time, "field 'btYogaTime'", Button.class);

        // The strings come from the resources of the source view's context.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.yogaArrays = res.getStringArray(R.array.yoga_arrays);
        target.yogaCalLabel = res.getString(R.string.yoga_cal_laber);
        target.yogaHrLabel = res.getString(R.string.yoga_hr_laber);
        target.yogaTimeLabel = res.getString(R.string.yoga_time_label);
        target.yogaTimeLabel2 = res.getString(R.string.yoga_time_label2);
    }

    @Override
    @CallSuper
    public void unbind() {
        YogaActivity target = this.target;
        // A second unbind throws instead of silently running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the view fields are cleared; the resource strings stay set.
        target.RecyclerViewYoga = null;
        target.tvYogaName = null;
        target.ivYogaDisplay = null;
        target.btYogaStart = null;
        target.btYogaCal = null;
        target.btYogaHr = null;
        target.btYogaTime = null;
    }
}
