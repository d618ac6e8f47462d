/*
 * Links the sport tile holder's one text view to the view with that id in its inflated layout, and
 * clears that field on unbind. The target reference is cleared on the first unbind, so calling it
 * again throws IllegalStateException.
 */
package com.zallelin.jclife.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class SportAdapter$SportViewHolder_ViewBinding implements Unbinder {
  private SportAdapter.SportViewHolder target;

  @UiThread
  public SportAdapter$SportViewHolder_ViewBinding(SportAdapter.SportViewHolder target,
      View source) {
    this.target = target;

    target.bt_sport_type_item = Utils.findRequiredViewAsType(source, R.id.bt_sport_type_item, "field 'bt_sport_type_item'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportAdapter.SportViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_sport_type_item = null;
  }
}
