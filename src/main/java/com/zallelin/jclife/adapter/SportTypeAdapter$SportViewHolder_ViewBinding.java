/*
 * Links a sport-type section holder to its title text view and its nested RecyclerView by resource
 * id, and nulls both fields on unbind. Because the target reference is cleared at the first
 * unbind, a second call throws IllegalStateException instead of clearing again.
 */
package com.zallelin.jclife.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class SportTypeAdapter$SportViewHolder_ViewBinding implements Unbinder {
  private SportTypeAdapter.SportViewHolder target;

  @UiThread
  public SportTypeAdapter$SportViewHolder_ViewBinding(SportTypeAdapter.SportViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class.
    target.ttt = Utils.findRequiredViewAsType(source, R.id.ttt, "field 'ttt'", TextView.class);
    target.other_RecyclerView = Utils.findRequiredViewAsType(source, R.id.other_RecyclerView, "field 'other_RecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportTypeAdapter.SportViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttt = null;
    target.other_RecyclerView = null;
  }
}
