/*
 * Finds the history screen's views under a TrackHistoryActivity root, stores them in the
 * activity's fields, and sends clicks on iv_back and iv_share to the activity's handlers. unbind
 * clears those fields and removes both listeners; it works only once, and a second call throws.
 */
package com.zallelin.jclife.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zallelin.jclife.R;
import com.zallelin.jclife.view.SportTrackView;

public class TrackHistoryActivity_ViewBinding implements Unbinder {
  private TrackHistoryActivity target;

  /**
   * The iv_back and iv_share views are stored so unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View view2131362409;

  private View view2131362487;

  @UiThread
  public TrackHistoryActivity_ViewBinding(TrackHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackHistoryActivity_ViewBinding(final TrackHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    // iv_back has two handlers, so the description names both for the error raised when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack', method 'onViewClicked', and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131362409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each back click calls the no-argument handler first and then the one that takes the
        // view.
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view2131362487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mapRecordDetail = Utils.findRequiredViewAsType(source, R.id.mapRecordDetail, "field 'mapRecordDetail'", MapView.class);
    target.SportTrackView = Utils.findRequiredViewAsType(source, R.id.SportTrackView, "field 'SportTrackView'", SportTrackView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackHistoryActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;
    target.mapRecordDetail = null;
    target.SportTrackView = null;

    view2131362409.setOnClickListener(null);
    view2131362409 = null;
    view2131362487.setOnClickListener(null);
    view2131362487 = null;
  }
}
