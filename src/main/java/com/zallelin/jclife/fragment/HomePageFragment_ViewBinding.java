/*
 * Wires the home page fragment's fields to views in its inflated layout and sends clicks back to
 * it, in the ButterKnife binding style. The constructor looks up each view by id and assigns it to
 * the fragment. Seven clickable views also get a debouncing listener that forwards to the
 * fragment's onViewClicked handlers. Each clickable view is kept in a private field so unbind can
 * detach its listener later. unbind must run once, after the constructor, and clears the
 * fragment's view fields and the listeners.
 */
package com.zallelin.jclife.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.CircleProgress;
import com.zallelin.jclife.view.SleepCircleProgress;

public class HomePageFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; unbind treats null as bindings already cleared.
     */
    private HomePageFragment target;

    /**
     * These views hold a click listener and are kept only so unbind can remove it; views bound
     * without a handler are not stored here.
     */
    private View iconHomepageView;
    private View productHomepageView;
    private View syncHomepageView;
    private View circleProgressView;
    private View exerciseView;
    private View sleepView;
    private View emailAlertView;

    /**
     * source is the root view to search and target receives every field. The quoted strings only
     * name the field or method for the error ButterKnife throws when an id is missing or the view
     * has the wrong type.
     */
    public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
        this.target = target;

        target.RecyclerViewHome = Utils.findRequiredViewAsType(source, R.id.RecyclerView_home, "field 'RecyclerViewHome'", RecyclerView.class);
        // Reused for each clickable view: it is fetched untyped first, so the same instance can be
        // cast into the field, stored for unbind and given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_icon_homepage, "field 'ivIconHomepage' and method 'onViewClicked'");
        target.ivIconHomepage = Utils.castView(view, R.id.iv_icon_homepage, "field 'ivIconHomepage'", ImageView.class);
        iconHomepageView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_product_homepage, "field 'ivProductHomepage' and method 'onViewClicked'");
        target.ivProductHomepage = Utils.castView(view, R.id.iv_product_homepage, "field 'ivProductHomepage'", ImageView.class);
        productHomepageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_syc_homepage, "field 'ivSycHomepage' and method 'onViewClicked'");
        target.ivSycHomepage = Utils.castView(view, R.id.iv_syc_homepage, "field 'ivSycHomepage'", ImageView.class);
        syncHomepageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This view is bound to two fragment handlers, and one debounced listener serves both.
        view = Utils.findRequiredView(source, R.id.CircleProgress_homepage, "field 'CircleProgressHomepage', method 'onViewClicked', and method 'onViewClicked'");
        target.CircleProgressHomepage = Utils.castView(view, R.id.CircleProgress_homepage, "field 'CircleProgressHomepage'", CircleProgress.class);
        circleProgressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // On each click both overloads run in this order: first the no-argument one, then
                // the one that receives the view.
                target.onViewClicked();
                target.onViewClicked(v);
            }
        });
        // Display-only views are bound by type with no listener and are not tracked for unbind.
        target.tvHomeRecordDay = Utils.findRequiredViewAsType(source, R.id.tv_home_recordDay, "field 'tvHomeRecordDay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_exercise, "field 'llExercise' and method 'onViewClicked'");
        target.llExercise = Utils.castView(view, R.id.ll_exercise, "field 'llExercise'", RelativeLayout.class);
        exerciseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHomeSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_home_sleepTime, "field 'tvHomeSleepTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_sleep, "field 'llSleep' and method 'onViewClicked'");
        target.llSleep = Utils.castView(view, R.id.ll_sleep, "field 'llSleep'", LinearLayout.class);
        sleepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.SleepCircleProgress = Utils.findRequiredViewAsType(source, R.id.SleepCircleProgress, "field 'SleepCircleProgress'", SleepCircleProgress.class);
        target.tvHomepageTitle = Utils.findRequiredViewAsType(source, R.id.tv_homepage_title, "field 'tvHomepageTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_email_alert, "field 'tvEmailAlert' and method 'onViewClicked'");
        target.tvEmailAlert = Utils.castView(view, R.id.tv_email_alert, "field 'tvEmailAlert'", TextView.class);
        emailAlertView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // viewBg stays a plain View, so no cast is done and any view type under that id is
        // accepted.
        target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
        target.tvHomeHeartTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_heart_title, "field 'tvHomeHeartTitle'", TextView.class);
        target.ivHomeHeartCircle = Utils.findRequiredViewAsType(source, R.id.iv_homeHeart_Circle, "field 'ivHomeHeartCircle'", ImageView.class);
        target.leftTextHeart = Utils.findRequiredViewAsType(source, R.id.left_text_heart, "field 'leftTextHeart'", TextView.class);
        target.rightTextHeart = Utils.findRequiredViewAsType(source, R.id.right_text_heart, "field 'rightTextHeart'", TextView.class);
        target.tvSleep = Utils.findRequiredViewAsType(source, R.id.tvSleep, "field 'tvSleep'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied and cleared first, so a second call throws instead of running the
        // clean-up again.
        HomePageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled, so the fragment no longer refers to the
        // layout's views.
        target.RecyclerViewHome = null;
        target.ivIconHomepage = null;
        target.ivProductHomepage = null;
        target.ivSycHomepage = null;
        target.CircleProgressHomepage = null;
        target.tvHomeRecordDay = null;
        target.llExercise = null;
        target.tvHomeSleepTime = null;
        target.llSleep = null;
        target.SleepCircleProgress = null;
        target.tvHomepageTitle = null;
        target.tvEmailAlert = null;
        target.viewBg = null;
        target.tvHomeHeartTitle = null;
        target.ivHomeHeartCircle = null;
        target.leftTextHeart = null;
        target.rightTextHeart = null;
        target.tvSleep = null;

        // Removing each listener drops the view's link to the anonymous listener, which holds the
        // fragment through target.
        iconHomepageView.setOnClickListener(null);
        iconHomepageView = null;
        productHomepageView.setOnClickListener(null);
        productHomepageView = null;
        syncHomepageView.setOnClickListener(null);
        syncHomepageView = null;
        circleProgressView.setOnClickListener(null);
        circleProgressView = null;
        exerciseView.setOnClickListener(null);
        exerciseView = null;
        sleepView.setOnClickListener(null);
        sleepView = null;
        emailAlertView.setOnClickListener(null);
        emailAlertView = null;
    }
}
