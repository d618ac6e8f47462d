/*
 * Wires the views of ScreenOnActivity's layout into its fields and routes taps on the back image
 * to the activity's no-argument onViewClicked, then undoes all of that in unbind. The one-argument
 * constructor searches from the window's decor view, and the two-argument form searches under the
 * given source view. Each lookup is required, so a missing id or a wrong view type fails during
 * construction. unbind may run only once, because a second call finds target already cleared and
 * throws.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class ScreenOnActivity_ViewBinding implements Unbinder {
  private ScreenOnActivity target;

  /**
   * Kept apart from target.ivBack so unbind can still detach the click listener after it has set
   * the activity's field to null.
   */
  private View ivBackView;

  public ScreenOnActivity_ViewBinding(ScreenOnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScreenOnActivity_ViewBinding(final ScreenOnActivity target, View source) {
    this.target = target;

    View view;
    target.btTitle = Utils.findRequiredViewAsType(source, R.id.bt_title, "field 'btTitle'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // A DebouncingOnClickListener filters out rapid repeated taps, so a quick double tap does not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvBg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'tvBg'", TextView.class);
    target.tvScreenTimeSec = Utils.findRequiredViewAsType(source, R.id.tv_ScreenTime_sec, "field 'tvScreenTimeSec'", TextView.class);
    target.seekbarScreenTime = Utils.findRequiredViewAsType(source, R.id.seekbar_screenTime, "field 'seekbarScreenTime'", SeekBar.class);
    target.ivTimeMax = Utils.findRequiredViewAsType(source, R.id.iv_time_max, "field 'ivTimeMax'", ImageView.class);
    target.tvDefalutOn = Utils.findRequiredViewAsType(source, R.id.tv_defalut_on, "field 'tvDefalutOn'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tvAttention, "field 'tvAttention'", TextView.class);
  }

  @Override
  public void unbind() {
    ScreenOnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind hits the check above and throws
    // instead of repeating the work.
    this.target = null;

    target.btTitle = null;
    target.ivBack = null;
    target.tvBg = null;
    target.tvScreenTimeSec = null;
    target.seekbarScreenTime = null;
    target.ivTimeMax = null;
    target.tvDefalutOn = null;
    target.tvAttention = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
