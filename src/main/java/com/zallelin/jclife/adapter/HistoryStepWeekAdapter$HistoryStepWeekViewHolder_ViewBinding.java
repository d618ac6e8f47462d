/*
 * Fills a HistoryStepWeekViewHolder's fields from its row. ButterKnife.bind in the holder's
 * constructor finds this class by the holder's binary name plus _ViewBinding. The constructor
 * assigns the date, step and progress TextViews and the ProgressBar by id. The holder fields are
 * package-private so that this class, in the same package, can write them. A missing id throws
 * IllegalStateException naming the field. unbind nulls the four fields and throws if it is called
 * twice.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class HistoryStepWeekAdapter$HistoryStepWeekViewHolder_ViewBinding implements Unbinder {
  private HistoryStepWeekAdapter.HistoryStepWeekViewHolder target;

  public HistoryStepWeekAdapter$HistoryStepWeekViewHolder_ViewBinding(
      HistoryStepWeekAdapter.HistoryStepWeekViewHolder target, View source) {
    this.target = target;

    target.tvHistoryWeekDate = Utils.findRequiredViewAsType(source, R.id.tv_history_week_date, "field 'tvHistoryWeekDate'", TextView.class);
    target.tvHistoryWeekStep = Utils.findRequiredViewAsType(source, R.id.tv_history_week_step, "field 'tvHistoryWeekStep'", TextView.class);
    target.progressBarHistoryWeek = Utils.findRequiredViewAsType(source, R.id.progressBar_history_week, "field 'progressBarHistoryWeek'", ProgressBar.class);
    target.tvHistoryWeekProgress = Utils.findRequiredViewAsType(source, R.id.tv_history_week_progress, "field 'tvHistoryWeekProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryStepWeekAdapter.HistoryStepWeekViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistoryWeekDate = null;
    target.tvHistoryWeekStep = null;
    target.progressBarHistoryWeek = null;
    target.tvHistoryWeekProgress = null;
  }
}
