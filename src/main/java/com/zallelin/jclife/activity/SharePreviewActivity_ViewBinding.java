/*
 * Binds the preview pager into SharePreviewActivity and attaches debounced click listeners to six
 * views. The back image calls the activity's no-argument onViewClicked, which finishes it. The
 * five share buttons call onViewClicked(View) with the tapped view, so the activity can switch on
 * its id. Only the pager is stored on the activity; the clickable views are held here so that
 * unbind can detach their listeners. The decor-view constructor delegates to the source-view one,
 * and a second unbind throws because target has already been cleared.
 */
package com.zallelin.jclife.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class SharePreviewActivity_ViewBinding implements Unbinder {
  private SharePreviewActivity target;

  /**
   * Held only for unbind; the activity has no field for the back image.
   */
  private View ivSharePreviewBackView;

  private View rbShareWechatView;

  private View rbShareQqView;

  private View rbShareWeiboView;

  private View rbShareSkypeView;

  private View rbShareMoreView;

  public SharePreviewActivity_ViewBinding(SharePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SharePreviewActivity_ViewBinding(final SharePreviewActivity target, View source) {
    this.target = target;

    View view;
    // This is a required lookup, so construction fails if the layout lacks this id or the view is
    // not a ViewPager.
    target.viewpagerSharePreview = Utils.findRequiredViewAsType(source, R.id.viewpager_share_preview, "field 'viewpagerSharePreview'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_sharePreview_back, "method 'onViewClicked'");
    ivSharePreviewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The local variable view is reused for each button, so each button's own field keeps the
    // reference that unbind needs later.
    view = Utils.findRequiredView(source, R.id.rb_share_wechat, "method 'onViewClicked'");
    rbShareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the activity read the id of whichever share button was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_share_qq, "method 'onViewClicked'");
    rbShareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_share_weibo, "method 'onViewClicked'");
    rbShareWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_share_skype, "method 'onViewClicked'");
    rbShareSkypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_share_more, "method 'onViewClicked'");
    rbShareMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SharePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The pager is the only activity field this binding set, so it is the only one nulled.
    target.viewpagerSharePreview = null;

    ivSharePreviewBackView.setOnClickListener(null);
    ivSharePreviewBackView = null;
    rbShareWechatView.setOnClickListener(null);
    rbShareWechatView = null;
    rbShareQqView.setOnClickListener(null);
    rbShareQqView = null;
    rbShareWeiboView.setOnClickListener(null);
    rbShareWeiboView = null;
    rbShareSkypeView.setOnClickListener(null);
    rbShareSkypeView = null;
    rbShareMoreView.setOnClickListener(null);
    rbShareMoreView = null;
  }
}
