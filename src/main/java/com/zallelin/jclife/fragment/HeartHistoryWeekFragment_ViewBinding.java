/*
 * Connects HeartHistoryWeekFragment to its layout. The constructor finds each required view by id
 * in the inflated root, casts it to the field's type and assigns it to the fragment. It also
 * attaches debouncing click listeners to the previous-week and next-week images, and both
 * listeners call onViewClicked. unbind reverses this by clearing every bound field and both
 * listeners, so the fragment holds no views after its view is destroyed.
 */
package com.zallelin.jclife.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

import lecho.lib.hellocharts.view.LineChartView;

public class HeartHistoryWeekFragment_ViewBinding implements Unbinder {
    private HeartHistoryWeekFragment target;

    /**
     * Kept so that unbind can remove the two click listeners.
     */
    private View viewBtSleepWeekPre;
    private View viewBtSleepWeekNext;

    public HeartHistoryWeekFragment_ViewBinding(final HeartHistoryWeekFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and this description names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.bt_sleep_week_pre, "field 'btSleepWeekPre' and method 'onViewClicked'");
        target.btSleepWeekPre = Utils.castView(view, R.id.bt_sleep_week_pre, "field 'btSleepWeekPre'", ImageView.class);
        viewBtSleepWeekPre = view;
        // Clicks reach doClick through DebouncingOnClickListener. One onViewClicked serves both
        // buttons and tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one call for views that have no
        // listener.
        target.btSleepWeekDate = Utils.findRequiredViewAsType(source, R.id.bt_sleep_week_date, "field 'btSleepWeekDate'", Button.class);
        view = Utils.findRequiredView(source, R.id.bt_sleep_week_next, "field 'btSleepWeekNext' and method 'onViewClicked'");
        target.btSleepWeekNext = Utils.castView(view, R.id.bt_sleep_week_next, "field 'btSleepWeekNext'", ImageView.class);
        viewBtSleepWeekNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.LineChartViewHeartWeek = Utils.findRequiredViewAsType(source, R.id.LineChartView_heart_week, "field 'LineChartViewHeartWeek'", LineChartView.class);
        target.RecyclerViewHeartTotal = Utils.findRequiredViewAsType(source, R.id.RecyclerView_heart_total, "field 'RecyclerViewHeartTotal'", RecyclerView.class);
        target.btThisWeek = Utils.findRequiredViewAsType(source, R.id.bt_thisWeek, "field 'btThisWeek'", Button.class);
        target.RecyclerViewHeartWeek = Utils.findRequiredViewAsType(source, R.id.RecyclerView_heartWeek, "field 'RecyclerViewHeartWeek'", RecyclerView.class);
        // tvNoData is bound as a Button, which matches the field's type in the fragment.
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", Button.class);
        target.btLast = Utils.findRequiredViewAsType(source, R.id.bt_last, "field 'btLast'", Button.class);
        target.btTotal = Utils.findRequiredViewAsType(source, R.id.btTotal, "field 'btTotal'", Button.class);
        target.viewSpace0 = Utils.findRequiredView(source, R.id.view_space0, "field 'viewSpace0'");
        target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
        target.rlWeekHeartRange = Utils.findRequiredViewAsType(source, R.id.rl_weekHeartRange, "field 'rlWeekHeartRange'", RelativeLayout.class);
        target.viewSpace2 = Utils.findRequiredView(source, R.id.view_space2, "field 'viewSpace2'");
    }

    @Override
    public void unbind() {
        HeartHistoryWeekFragment target = this.target;
        // A second call throws because target was already cleared; the fragment calls unbind only
        // in onDestroyView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btSleepWeekPre = null;
        target.btSleepWeekDate = null;
        target.btSleepWeekNext = null;
        target.LineChartViewHeartWeek = null;
        target.RecyclerViewHeartTotal = null;
        target.btThisWeek = null;
        target.RecyclerViewHeartWeek = null;
        target.tvNoData = null;
        target.btLast = null;
        target.btTotal = null;
        target.viewSpace0 = null;
        target.viewSpace = null;
        target.rlWeekHeartRange = null;
        target.viewSpace2 = null;

        // Removing the listeners drops their references to the fragment held through target.
        viewBtSleepWeekPre.setOnClickListener(null);
        viewBtSleepWeekPre = null;
        viewBtSleepWeekNext.setOnClickListener(null);
        viewBtSleepWeekNext = null;
    }
}
