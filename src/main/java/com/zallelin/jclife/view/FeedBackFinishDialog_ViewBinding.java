/*
 * Connects FeedBackFinishDialog's view fields to views in its layout and sends taps on the panel
 * to onViewClicked(). unbind() undoes all of this, and it can be called only once.
 */
package com.zallelin.jclife.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class FeedBackFinishDialog_ViewBinding implements Unbinder {
    private FeedBackFinishDialog target;

    private View llFeedbackFinishView;

    public FeedBackFinishDialog_ViewBinding(FeedBackFinishDialog target) {
        // The lookups start from the window's decor view, so the dialog's content view must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public FeedBackFinishDialog_ViewBinding(final FeedBackFinishDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted description if the id is missing from the
        // layout or names a view of another type.
        target.ivFeedbackFinish = Utils.findRequiredViewAsType(source, R.id.iv_feedback_finish, "field 'ivFeedbackFinish'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_feedback_finish, "field 'llFeedbackFinish' and method 'onViewClicked'");
        target.llFeedbackFinish = Utils.castView(view, R.id.ll_feedback_finish, "field 'llFeedbackFinish'", LinearLayout.class);
        // Kept only so that unbind() can detach the click listener later.
        llFeedbackFinishView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap posts the action once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvSentDesc = Utils.findRequiredViewAsType(source, R.id.tvSentDesc, "field 'tvSentDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        FeedBackFinishDialog target = this.target;
        // A null target marks bindings that are already cleared, so a second unbind() throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFeedbackFinish = null;
        target.llFeedbackFinish = null;
        target.tvSentDesc = null;

        // Removing the listener drops the anonymous class's reference to the dialog.
        llFeedbackFinishView.setOnClickListener(null);
        llFeedbackFinishView = null;
    }
}
