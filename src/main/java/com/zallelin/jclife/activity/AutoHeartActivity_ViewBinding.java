/*
 * Connects AutoHeartActivity's view fields to views found by id under a root view and routes
 * clicks on the back image and the confirm button through debounced listeners to onViewClicked. It
 * also loads the default tip text and the "off" label from resources. unbind nulls the view fields
 * and removes both listeners, and it may run only once.
 */
package com.zallelin.jclife.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.widget.views.WheelView;

public class AutoHeartActivity_ViewBinding implements Unbinder {
  private AutoHeartActivity target;

  /**
   * Both clickable views are kept so unbind can detach their listeners.
   */
  private View view2131362409;

  private View view2131362104;

  public AutoHeartActivity_ViewBinding(AutoHeartActivity target) {
    // Uses the window's decor view as the root, so setContentView must come first, as it does in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public AutoHeartActivity_ViewBinding(final AutoHeartActivity target, View source) {
    this.target = target;

    View view;
    target.wheelViewAutoHeart = Utils.findRequiredViewAsType(source, R.id.wheelView_autoHeart, "field 'wheelViewAutoHeart'", WheelView.class);
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    // Throws if iv_back is missing from the layout, because the click binding is required.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131362409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvAutoHeartTips = Utils.findRequiredViewAsType(source, R.id.tv_auto_heart_tips, "field 'tvAutoHeartTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_goal_confim, "field 'btGoalConfim' and method 'onViewClicked'");
    target.btGoalConfim = Utils.castView(view, R.id.bt_goal_confim, "field 'btGoalConfim'", Button.class);
    view2131362104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // These strings are set during binding, which onCreate runs before init, so init already sees
    // off and autoHeartTips.
    target.autoHeartTips = res.getString(R.string.auto_heart_tips);
    target.off = res.getString(R.string.off);
  }

  @Override
  public void unbind() {
    AutoHeartActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelViewAutoHeart = null;
    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;
    target.tvAutoHeartTips = null;
    target.btGoalConfim = null;

    // Detaching the listeners stops the views from calling back into the finished activity; the
    // two string fields are left as they are.
    view2131362409.setOnClickListener(null);
    view2131362409 = null;
    view2131362104.setOnClickListener(null);
    view2131362104 = null;
  }
}
