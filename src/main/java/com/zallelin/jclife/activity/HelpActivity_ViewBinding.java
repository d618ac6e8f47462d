/*
 * Connects a HelpActivity to its layout. The constructor finds the back button, the back and share
 * icons and the problem list by resource id, stores them in the activity's fields, and sends
 * back-icon clicks to onViewClicked through a debouncing listener. unbind reverses this by
 * clearing every field and the click listener, and it may run only once.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View view2131362409;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so that unbind can detach the click listener later.
    view2131362409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.elProblem = Utils.findRequiredViewAsType(source, R.id.el_problem, "field 'elProblem'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;
    target.elProblem = null;

    view2131362409.setOnClickListener(null);
    view2131362409 = null;
  }
}
