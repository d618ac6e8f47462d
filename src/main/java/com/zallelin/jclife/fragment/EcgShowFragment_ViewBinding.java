/*
 * Binds the views of an EcgShowFragment layout to the fragment's fields and sends clicks on two
 * views to its onViewClicked. The constructor looks up each view in the source, casts it to the
 * field's type, and keeps the two clickable views so unbind can detach their listeners. unbind
 * then clears every field and can succeed only once.
 */
package com.zallelin.jclife.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class EcgShowFragment_ViewBinding implements Unbinder {
  private EcgShowFragment target;

  private View view2131362754;

  private View view2131362467;

  /**
   * Every lookup is required. A missing id or a view of the wrong type throws here, so the layout
   * must hold the seven field ids plus iv_info_bra.
   */
  public EcgShowFragment_ViewBinding(final EcgShowFragment target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", Button.class);
    target.ivNoecgData = Utils.findRequiredViewAsType(source, R.id.iv_noecg_data, "field 'ivNoecgData'", ImageView.class);
    target.tvEcgvalue = Utils.findRequiredViewAsType(source, R.id.tv_ecgvalue, "field 'tvEcgvalue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl, "field 'rl' and method 'onViewClicked'");
    target.rl = Utils.castView(view, R.id.rl, "field 'rl'", RelativeLayout.class);
    view2131362754 = view;
    // The debouncing listener collapses rapid repeated taps. rl and iv_info_bra both call the one
    // onViewClicked handler, which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNoChart = Utils.findRequiredViewAsType(source, R.id.tv_no_chart, "field 'tvNoChart'", TextView.class);
    target.tvNochartTips = Utils.findRequiredViewAsType(source, R.id.tv_nochart_tips, "field 'tvNochartTips'", TextView.class);
    target.ivEcgAvi = Utils.findRequiredViewAsType(source, R.id.iv_ecg_avi, "field 'ivEcgAvi'", ImageView.class);
    // iv_info_bra is wired only for clicks and has no field, so only its listener reference is
    // kept.
    view = Utils.findRequiredView(source, R.id.iv_info_bra, "method 'onViewClicked'");
    view2131362467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    EcgShowFragment target = this.target;
    // A second unbind finds target null and throws instead of touching fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivNoecgData = null;
    target.tvEcgvalue = null;
    target.rl = null;
    target.tvNoChart = null;
    target.tvNochartTips = null;
    target.ivEcgAvi = null;

    view2131362754.setOnClickListener(null);
    view2131362754 = null;
    view2131362467.setOnClickListener(null);
    view2131362467 = null;
  }
}
