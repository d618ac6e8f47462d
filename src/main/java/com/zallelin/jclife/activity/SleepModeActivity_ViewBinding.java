/*
 * Wires SleepModeActivity to its layout through ButterKnife. The two-argument constructor looks up
 * each required view under a root view and casts it into the activity's fields. It hooks four of
 * those views to the activity's onViewClicked and reads the week string array from resources.
 * unbind reverses this by clearing the fields and detaching the four click listeners. It works
 * once per binding, because a second call finds target already null and throws.
 */
package com.zallelin.jclife.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class SleepModeActivity_ViewBinding implements Unbinder {
    /**
     * Activity being filled; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private SleepModeActivity target;

    /**
     * Views that received click listeners are kept here so unbind can remove those listeners after
     * the activity's own fields have been cleared.
     */
    private View ivBackClick;
    private View buttonStarttimeClick;
    private View buttonEndtimeClick;
    private View btActivityclockConfimClick;

    /**
     * Binds against the window's decor view, so setContentView must already have run or the
     * required lookups fail.
     */
    public SleepModeActivity_ViewBinding(SleepModeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SleepModeActivity_ViewBinding(final SleepModeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // absent from the layout or the view has another type, so a layout change without a
        // matching field change fails here at bind time.
        target.btTitle = Utils.findRequiredViewAsType(source, R.id.bt_title, "field 'btTitle'", Button.class);
        View view;
        // Looked up once and kept as a plain View so the same instance is both cast into the field
        // and given the click listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackClick= view;
        // Every clickable view routes to the single onViewClicked(View), which must tell them
        // apart by id; the debouncing listener drops clicks that arrive before the main thread has
        // processed the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSleepMode1 = Utils.findRequiredViewAsType(source, R.id.tv_sleepMode1, "field 'tvSleepMode1'", TextView.class);
        target.tvSleepMode2 = Utils.findRequiredViewAsType(source, R.id.tv_sleepMode2, "field 'tvSleepMode2'", TextView.class);
        target.tvSleepMode4 = Utils.findRequiredViewAsType(source, R.id.tv_sleepMode4, "field 'tvSleepMode4'", TextView.class);
        target.button6 = Utils.findRequiredViewAsType(source, R.id.button6, "field 'button6'", Button.class);
        view = Utils.findRequiredView(source, R.id.button_starttime, "field 'buttonStarttime' and method 'onViewClicked'");
        target.buttonStarttime = Utils.castView(view, R.id.button_starttime, "field 'buttonStarttime'", Button.class);
        buttonStarttimeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // viewStart is bound as a plain View, with no type check.
        target.viewStart = Utils.findRequiredView(source, R.id.view_start, "field 'viewStart'");
        target.buttonEnd = Utils.findRequiredViewAsType(source, R.id.button_end, "field 'buttonEnd'", Button.class);
        view = Utils.findRequiredView(source, R.id.button_endtime, "field 'buttonEndtime' and method 'onViewClicked'");
        target.buttonEndtime = Utils.castView(view, R.id.button_endtime, "field 'buttonEndtime'", Button.class);
        buttonEndtimeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_activityclock_confim, "field 'btActivityclockConfim' and method 'onViewClicked'");
        target.btActivityclockConfim = Utils.castView(view, R.id.bt_activityclock_confim, "field 'btActivityclockConfim'", Button.class);
        btActivityclockConfimClick=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.btSleepModeOn = Utils.findRequiredViewAsType(source, R.id.bt_SleepModeOn, "field 'btSleepModeOn'", Button.class);
        target.SwitchCompatLiftTheWrist=Utils.findRequiredViewAsType(source,R.id.SwitchCompat_Lift_the_wrist, "field 'SwitchCompatLiftTheWrist'", SwitchCompat.class);
        Context context = source.getContext();
        Resources res = context.getResources();

        // Read from the resources of the source view's context at bind time rather than looked up
        // as a view, so unbind has nothing to clear for it.
        target.weekArray = res.getStringArray(R.array.week);

    }

    @Override
    public void unbind() {
        SleepModeActivity target = this.target;
        // A second unbind on the same binding throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above trips on any later call.
        this.target = null;

        target.btTitle = null;
        target.ivBack = null;
        target.tvSleepMode1 = null;
        target.tvSleepMode2 = null;
        target.tvSleepMode4 = null;
        target.button6 = null;
        target.buttonStarttime = null;
        target.viewStart = null;
        target.buttonEnd = null;
        target.buttonEndtime = null;
        target.btActivityclockConfim = null;
        target.btSleepModeOn = null;
        target.SwitchCompatLiftTheWrist=null;
        // Setting the listeners to null drops the anonymous listeners, each of which holds the
        // activity, so the views stop keeping it reachable.
        ivBackClick.setOnClickListener(null);
        ivBackClick = null;
        buttonStarttimeClick.setOnClickListener(null);
        buttonStarttimeClick = null;
        buttonEndtimeClick.setOnClickListener(null);
        buttonEndtimeClick = null;
        btActivityclockConfimClick.setOnClickListener(null);
        btActivityclockConfimClick = null;
    }
}
