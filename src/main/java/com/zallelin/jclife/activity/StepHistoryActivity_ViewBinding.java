/*
 * Binds StepHistoryActivity's fields to its layout through ButterKnife. The constructor finds each
 * required view under the source root and casts it into the activity. It also attaches debounced
 * listeners that forward back, share, previous and next clicks to onViewClicked. unbind clears
 * every field, detaches those four listeners and throws if called a second time.
 */
package com.zallelin.jclife.activity;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class StepHistoryActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null value marks the binding as already cleared.
     */
    private StepHistoryActivity target;

    /**
     * Remembers the views carrying listeners so unbind can detach them independently of the
     * activity's fields.
     */
    private View ivBackClick;
    private View ivTitleShareClick;
    private View btSleepWeekPreClick;
    private View btSleepWeekNextClick;

    public StepHistoryActivity_ViewBinding(StepHistoryActivity target) {
        // Uses the decor view as root, so the content view must be set before this constructor
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public StepHistoryActivity_ViewBinding(StepHistoryActivity target, View source) {
        this.target = target;

        View view;
        // Throws with the quoted field description if bt_title is missing or not a Button, so a
        // layout mismatch surfaces at bind time rather than at first use.
        target.btTitle = Utils.findRequiredViewAsType(source, R.id.bt_title, "field 'btTitle'", Button.class);
        // One lookup serves both the field cast and the listener, so the listener sits on exactly
        // the view stored in ivBack.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackClick = view;
        // All four listeners call the same onViewClicked, which dispatches on the view id; the
        // debouncing base class drops clicks that arrive before the main thread has processed the
        // previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_title_share, "field 'ivTitleShare' and method 'onViewClicked'");
        target.ivTitleShare = Utils.castView(view, R.id.iv_title_share, "field 'ivTitleShare'", ImageView.class);
        ivTitleShareClick=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The radio buttons are only stored; tab changes are handled by the listener
        // StepHistoryActivity puts on rgHistory.
        target.rbHeartDay = Utils.findRequiredViewAsType(source, R.id.rb_heart_day, "field 'rbHeartDay'", RadioButton.class);
        target.rbHeartWeek = Utils.findRequiredViewAsType(source, R.id.rb_heart_week, "field 'rbHeartWeek'", RadioButton.class);
        target.rbHeartMonth = Utils.findRequiredViewAsType(source, R.id.rb_heart_month, "field 'rbHeartMonth'", RadioButton.class);
        target.rgHistory = Utils.findRequiredViewAsType(source, R.id.rg_history, "field 'rgHistory'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.bt_sleep_week_pre, "field 'btSleepWeekPre' and method 'onViewClicked'");
        target.btSleepWeekPre = Utils.castView(view, R.id.bt_sleep_week_pre, "field 'btSleepWeekPre'", ImageView.class);
        btSleepWeekPreClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.btSleepWeekDate = Utils.findRequiredViewAsType(source, R.id.bt_sleep_week_date, "field 'btSleepWeekDate'", Button.class);
        view = Utils.findRequiredView(source, R.id.bt_sleep_week_next, "field 'btSleepWeekNext' and method 'onViewClicked'");
        // Bound as an ImageView; the activity enables and disables this view to allow or block
        // moving forward.
        target.btSleepWeekNext = Utils.castView(view, R.id.bt_sleep_week_next, "field 'btSleepWeekNext'", ImageView.class);
        btSleepWeekNextClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
        target.FrameLayoutHealth = Utils.findRequiredViewAsType(source, R.id.FrameLayout_health, "field 'FrameLayoutHealth'", FrameLayout.class);
        // The share action captures this scroll view.
        target.llNestedScrollView=Utils.findRequiredViewAsType(source, R.id.ll_NestedScrollView, "field 'llNestedScrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        StepHistoryActivity target = this.target;
        // A second unbind throws instead of repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btTitle = null;
        target.ivBack = null;
        target.ivTitleShare = null;
        target.rbHeartDay = null;
        target.rbHeartWeek = null;
        target.rbHeartMonth = null;
        target.rgHistory = null;
        target.btSleepWeekPre = null;
        target.btSleepWeekDate = null;
        target.btSleepWeekNext = null;
        target.llDate = null;
        target.FrameLayoutHealth = null;
        target.llNestedScrollView=null;
        // Removing the listeners drops the anonymous classes, each holding the activity, so the
        // views stop keeping it reachable.
        ivBackClick.setOnClickListener(null);
        ivBackClick = null;
        ivTitleShareClick.setOnClickListener(null);
        ivTitleShareClick = null;
        btSleepWeekPreClick.setOnClickListener(null);
        btSleepWeekPreClick = null;
        btSleepWeekNextClick.setOnClickListener(null);
        btSleepWeekNextClick = null;
    }
}
