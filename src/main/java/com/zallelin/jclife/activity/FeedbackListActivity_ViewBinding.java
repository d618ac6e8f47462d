/*
 * Binds FeedbackListActivity's title, back and confirm views and its list to the activity's
 * fields. It routes back and confirm clicks to onViewClicked and loads the subject array the list
 * displays. unbind clears the fields and click listeners once and throws if called again.
 */
package com.zallelin.jclife.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class FeedbackListActivity_ViewBinding implements Unbinder {
    private FeedbackListActivity target;

    /**
     * Held so unbind can detach the two click listeners.
     */
    private View view2131362409;
    private View view2131362487;

    public FeedbackListActivity_ViewBinding(FeedbackListActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public FeedbackListActivity_ViewBinding(final FeedbackListActivity target, View source) {
        this.target = target;

        View view;
        target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131362409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", Button.class);
        view2131362487 = view;
        // Confirm and back share onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerViewFeedback = Utils.findRequiredViewAsType(source, R.id.recyclerView_feedback, "field 'recyclerViewFeedback'", RecyclerView.class);
        Context context = source.getContext();
        // Loaded here so the array exists before init builds the adapter from it.
        target.feedBackArray = context.getResources().getStringArray(R.array.feedback_array);
    }

    @Override
    public void unbind() {
        FeedbackListActivity target = this.target;
        // Guards against a second unbind after target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btGoalBack = null;
        target.ivBack = null;
        target.ivShare = null;
        target.recyclerViewFeedback = null;

        view2131362409.setOnClickListener(null);
        view2131362409 = null;

        view2131362487.setOnClickListener(null);
        view2131362487 = null;

    }
}
