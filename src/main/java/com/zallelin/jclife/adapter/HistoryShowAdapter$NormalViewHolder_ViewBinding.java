/*
 * Fills a NormalViewHolder's fields from its row. ButterKnife.bind in the holder's constructor
 * finds this class by the holder's binary name plus _ViewBinding. The constructor assigns the two
 * TextViews and the two plain View fields by id. findRequiredView and findRequiredViewAsType throw
 * IllegalStateException, quoting the field, when an id is missing. unbind nulls all four fields
 * and throws once they have already been cleared.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class HistoryShowAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private HistoryShowAdapter.NormalViewHolder target;

  public HistoryShowAdapter$NormalViewHolder_ViewBinding(
      HistoryShowAdapter.NormalViewHolder target, View source) {
    this.target = target;

    target.tvDataHistoryDay = Utils.findRequiredViewAsType(source, R.id.tv_data_history_day, "field 'tvDataHistoryDay'", TextView.class);
    target.viewHorizontal = Utils.findRequiredView(source, R.id.view_Horizontal, "field 'viewHorizontal'");
    target.viewVertical = Utils.findRequiredView(source, R.id.view_Vertical, "field 'viewVertical'");
    target.tvTitleHistoryDate = Utils.findRequiredViewAsType(source, R.id.tv_title_history_date, "field 'tvTitleHistoryDate'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryShowAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDataHistoryDay = null;
    target.viewHorizontal = null;
    target.viewVertical = null;
    target.tvTitleHistoryDate = null;
  }
}
