/*
 * Wires the four views of a home page tile holder to their ids in the row layout: the text view,
 * the tips icon and two divider views. Unbind nulls them again so the holder no longer refers to
 * the views.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class HomePageAdapter$HomePageViewHolder_ViewBinding implements Unbinder {
  private HomePageAdapter.HomePageViewHolder target;

  public HomePageAdapter$HomePageViewHolder_ViewBinding(HomePageAdapter.HomePageViewHolder target,
      View source) {
    this.target = target;

    target.btHomepage = Utils.findRequiredViewAsType(source, R.id.bt_homepage, "field 'btHomepage'", TextView.class);
    target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    // The two divider views use findRequiredView, which does no type check, because the holder
    // declares them as plain View.
    target.viewHorizontal = Utils.findRequiredView(source, R.id.view_Horizontal, "field 'viewHorizontal'");
    target.viewVertical = Utils.findRequiredView(source, R.id.view_Vertical, "field 'viewVertical'");
  }

  @Override
  public void unbind() {
    HomePageAdapter.HomePageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btHomepage = null;
    target.ivTips = null;
    target.viewHorizontal = null;
    target.viewVertical = null;
  }
}
