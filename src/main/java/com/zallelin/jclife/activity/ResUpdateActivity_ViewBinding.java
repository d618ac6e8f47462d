/*
 * Fills ResUpdateActivity's progress bar, progress text and title fields from the window's views
 * through ButterKnife, failing if any view is missing or of another type. unbind nulls them so the
 * activity holds no views after teardown.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class ResUpdateActivity_ViewBinding implements Unbinder {
  private ResUpdateActivity target;

  public ResUpdateActivity_ViewBinding(ResUpdateActivity target) {
    // Uses the decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ResUpdateActivity_ViewBinding(ResUpdateActivity target, View source) {
    this.target = target;

    target.progressbarFile = Utils.findRequiredViewAsType(source, R.id.progressbar_file, "field 'progressbarFile'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvResUpdateTitle = Utils.findRequiredViewAsType(source, R.id.tvResUpdateTitle, "field 'tvResUpdateTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ResUpdateActivity target = this.target;
    // Guards against a second unbind, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressbarFile = null;
    target.tvProgress = null;
    target.tvResUpdateTitle = null;
  }
}
