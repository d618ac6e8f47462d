/*
 * Connects TipsDialog's fields to the views in its layout and routes both button clicks to
 * onViewClicked. The clicks go through ButterKnife's debouncing listener, which suppresses rapid
 * repeat clicks. unbind reverses all of this once.
 */
package com.zallelin.jclife.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class TipsDialog_ViewBinding implements Unbinder {
  private TipsDialog target;

  private View buttonCancelView;

  private View buttonConfimView;

  @UiThread
  public TipsDialog_ViewBinding(TipsDialog target) {
    // Views are looked up from the dialog window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TipsDialog_ViewBinding(final TipsDialog target, View source) {
    this.target = target;

    target.btTitle = Utils.findRequiredViewAsType(source, R.id.bt_title, "field 'btTitle'", Button.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    // findRequiredView throws with this description if the id is absent from the layout. The view
    // is kept so unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.button_cancel, "field 'buttonCancel' and method 'onViewClicked'");
    target.buttonCancel = Utils.castView(view, R.id.button_cancel, "field 'buttonCancel'", Button.class);
    buttonCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_confim, "field 'buttonConfim' and method 'onViewClicked'");
    target.buttonConfim = Utils.castView(view, R.id.button_confim, "field 'buttonConfim'", Button.class);
    buttonConfimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TipsDialog target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btTitle = null;
    target.tvContent = null;
    target.buttonCancel = null;
    target.buttonConfim = null;
    target.viewDivider = null;

    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
    buttonConfimView.setOnClickListener(null);
    buttonConfimView = null;
  }
}
