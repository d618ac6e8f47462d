/*
 * Connects ProvicyActivity's view fields to the views in its layout through ButterKnife's lookup
 * helpers and routes clicks on the agree button to onViewClicked. Each required lookup fails if
 * the view is missing or of another type. unbind reverses all of this by nulling the fields and
 * removing the click listener.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class ProvicyActivity_ViewBinding implements Unbinder {
  private ProvicyActivity target;

  private View btAgreeView;

  public ProvicyActivity_ViewBinding(ProvicyActivity target) {
    // The one-argument form uses the window's decor view as the lookup root, so the layout must
    // already be set with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ProvicyActivity_ViewBinding(final ProvicyActivity target, View source) {
    this.target = target;

    View view;
    target.tvProivcy = Utils.findRequiredViewAsType(source, R.id.tv_proivcy, "field 'tvProivcy'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_agree, "field 'btAgree' and method 'onViewClicked'");
    target.btAgree = Utils.castView(view, R.id.bt_agree, "field 'btAgree'", Button.class);
    // The agree button is kept here so that unbind can detach its listener after the activity's
    // fields are cleared.
    btAgreeView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onViewClicked, so
    // a double tap does not finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
  }

  @Override
  public void unbind() {
    ProvicyActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProivcy = null;
    target.tvTitle = null;
    target.btAgree = null;
    target.space = null;

    btAgreeView.setOnClickListener(null);
    btAgreeView = null;
  }
}
