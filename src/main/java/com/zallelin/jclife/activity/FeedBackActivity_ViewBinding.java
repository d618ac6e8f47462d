/*
 * Connects FeedBackActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, routes clicks on the back, send and subject views to
 * onViewClicked, and loads the topic string array. unbind reverses this once by nulling the fields
 * and detaching the three click listeners; a second call throws.
 */
package com.zallelin.jclife.activity;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.EditTextWithDelete;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    /**
     * The three clickable views are held here so unbind can remove their listeners after the
     * activity's fields are cleared.
     */
    private View view2131362096;
    private View view2131362032;
    private View view2131362098;

    /**
     * Uses the window's decor view as the search root, so it must run after setContentView has
     * inflated the layout.
     */
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the layout has no such view, so every
        // bound id must exist in the inflated layout.
        view = Utils.findRequiredView(source, R.id.bt_feed_back, "field 'btFeedBack' and method 'onViewClicked'");
        target.btFeedBack = Utils.castView(view, R.id.bt_feed_back, "field 'btFeedBack'", ImageView.class);
        view2131362096 = view;
        // A debouncing listener holds back rapid repeat clicks before passing the view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etAdviceText = Utils.findRequiredViewAsType(source, R.id.et_advice_text, "field 'etAdviceText'", EditTextWithDelete.class);
        target.etAdviceEmail = Utils.findRequiredViewAsType(source, R.id.et_advice_email, "field 'etAdviceEmail'", EditTextWithDelete.class);
        view = Utils.findRequiredView(source, R.id.bt_advice, "field 'btAdvice' and method 'onViewClicked'");
        target.btAdvice = Utils.castView(view, R.id.bt_advice, "field 'btAdvice'", Button.class);
        view2131362032 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.switchLog = Utils.findRequiredViewAsType(source, R.id.switch_log, "field 'switchLog'", SwitchCompat.class);
        target.etAdviceName = Utils.findRequiredViewAsType(source, R.id.et_advice_name, "field 'etAdviceName'", EditTextWithDelete.class);
        view = Utils.findRequiredView(source, R.id.bt_feedback_topic, "field 'btFeedbackTopic' and method 'onViewClicked'");
        target.btFeedbackTopic = Utils.castView(view, R.id.bt_feedback_topic, "field 'btFeedbackTopic'", Button.class);
        view2131362098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.btTitle = Utils.findRequiredViewAsType(source, R.id.bt_title, "field 'btTitle'", Button.class);
        target.tvContactDetails = Utils.findRequiredViewAsType(source, R.id.tv_contact_details, "field 'tvContactDetails'", TextView.class);
        target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
        target.tvIssueTitle = Utils.findRequiredViewAsType(source, R.id.tv_issue_title, "field 'tvIssueTitle'", TextView.class);
        target.tvFeedbackTipsTop = Utils.findRequiredViewAsType(source, R.id.tv_feedback_tips_top, "field 'tvFeedbackTipsTop'", TextView.class);
        target.tvFeedbackTipsEmail = Utils.findRequiredViewAsType(source, R.id.tv_feedback_tips_email, "field 'tvFeedbackTipsEmail'", TextView.class);
        target.btIncludeApp = Utils.findRequiredViewAsType(source, R.id.btIncludeApp, "field 'btIncludeApp'", Button.class);
        // The topic array comes from resources rather than the layout; dataListener(int) indexes
        // into it.
        Context context = source.getContext();
        target.topicArray = context.getResources().getStringArray(R.array.array_topic);
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling target first makes any second unbind call hit the guard
        // and throw.
        FeedBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btFeedBack = null;
        target.etAdviceText = null;
        target.etAdviceEmail = null;
        target.btAdvice = null;
        target.switchLog = null;
        target.etAdviceName = null;
        target.btFeedbackTopic = null;
        target.btTitle = null;
        target.tvContactDetails = null;
        target.tvTopic = null;
        target.tvIssueTitle = null;
        target.tvFeedbackTipsTop = null;
        target.tvFeedbackTipsEmail = null;
        target.btIncludeApp = null;

        // Detaching the listeners drops the anonymous classes' references to the activity.
        view2131362096.setOnClickListener(null);
        view2131362096 = null;

        view2131362032.setOnClickListener(null);
        view2131362032 = null;

        view2131362098.setOnClickListener(null);
        view2131362098 = null;

    }
}
