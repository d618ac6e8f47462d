/*
 * Wires WatchFaceStyleActivity to its layout. The title and back arrow go into activity fields,
 * while the four style buttons only get debounced click listeners calling onViewClicked(View) and
 * join viewList. Views with listeners are remembered here so unbind can detach them, and unbind
 * may run only once.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class WatchFaceStyleActivity_ViewBinding implements Unbinder {
  private WatchFaceStyleActivity target;

  private View ivBackView;
  private View buttonStyle1View;
  private View buttonStyle0View;
  private View buttonStyle3View;
  private View buttonStyle2View;

  public WatchFaceStyleActivity_ViewBinding(WatchFaceStyleActivity target) {
    // Uses the decor view, so the layout must already be set with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public WatchFaceStyleActivity_ViewBinding(final WatchFaceStyleActivity target, View source) {
    this.target = target;

    View view;
    target.btTitle = Utils.findRequiredViewAsType(source, R.id.bt_title, "field 'btTitle'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Only the back arrow calls the no-argument overload, which closes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The style buttons are not stored in activity fields; the activity tells them apart only by
    // view id inside onViewClicked.
    view = Utils.findRequiredView(source, R.id.button_style1, "method 'onViewClicked'");
    buttonStyle1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_style0, "method 'onViewClicked'");
    buttonStyle0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_style3, "method 'onViewClicked'");
    buttonStyle3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_style2, "method 'onViewClicked'");
    buttonStyle2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewList holds only the four style buttons, so setSelected never changes the title or the
    // back arrow.
    target.viewList = Utils.listOf(
        Utils.findRequiredView(source, R.id.button_style1, "field 'viewList'"), 
        Utils.findRequiredView(source, R.id.button_style0, "field 'viewList'"), 
        Utils.findRequiredView(source, R.id.button_style2, "field 'viewList'"), 
        Utils.findRequiredView(source, R.id.button_style3, "field 'viewList'"));
  }

  @Override
  public void unbind() {
    WatchFaceStyleActivity target = this.target;
    // Clearing target first makes any later unbind throw "Bindings already cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btTitle = null;
    target.ivBack = null;
    target.viewList = null;

    // Each listener is removed before its reference is dropped, so the buttons stop calling into
    // the activity once it is unbound.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    buttonStyle1View.setOnClickListener(null);
    buttonStyle1View = null;
    buttonStyle0View.setOnClickListener(null);
    buttonStyle0View = null;
    buttonStyle3View.setOnClickListener(null);
    buttonStyle3View = null;
    buttonStyle2View.setOnClickListener(null);
    buttonStyle2View = null;
  }
}
