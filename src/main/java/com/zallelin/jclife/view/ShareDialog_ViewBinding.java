/*
 * ButterKnife binding for ShareDialog. The constructor finds three required LinearLayouts and ten
 * buttons in the dialog's view tree, assigns the layouts to the dialog's fields, and gives each
 * button a DebouncingOnClickListener that forwards to ShareDialog.onClick. Each button is kept in
 * a field so unbind can later remove its listener. unbind clears the target, the dialog's fields
 * and every listener, and may run only once.
 */
package com.zallelin.jclife.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View viewShareQq;

  private View viewShareWeibo;

  private View viewShareWechatCh;

  private View viewShareMore;

  private View viewShareFacebookCicle;

  private View viewShareTwitter;

  private View viewShareInstagram;

  private View viewShareWechat;

  private View viewShareWhatsapp;

  private View viewShareClose;

  public ShareDialog_ViewBinding(ShareDialog target) {
    // Looks views up under the dialog window's decor view, so the dialog's layout must already be
    // inflated or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the layout or the view is not a LinearLayout.
    target.llShareCh = Utils.findRequiredViewAsType(source, R.id.ll_share_ch, "field 'llShareCh'", LinearLayout.class);
    target.llShareEh1 = Utils.findRequiredViewAsType(source, R.id.ll_share_eh1, "field 'llShareEh1'", LinearLayout.class);
    target.llShareEh2 = Utils.findRequiredViewAsType(source, R.id.ll_share_eh2, "field 'llShareEh2'", LinearLayout.class);
    // The quoted text is used only in the error message when the id is missing.
    view = Utils.findRequiredView(source, R.id.bt_share_qq, "method 'onClick'");
    viewShareQq = view;
    // The debouncing listener ignores more clicks until the current one has been posted through,
    // so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All ten buttons share one handler, and ShareDialog.onClick tells them apart by view id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_weibo, "method 'onClick'");
    viewShareWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Ids with no case in ShareDialog.onClick still reach its closing dismiss, so this button
        // just closes the dialog.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_wechat_ch, "method 'onClick'");
    viewShareWechatCh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_more, "method 'onClick'");
    viewShareMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // This id has its own case, which shares path through ScreenUtils.shareByPhone before
        // dismissing.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_facebook_cicle, "method 'onClick'");
    viewShareFacebookCicle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_twitter, "method 'onClick'");
    viewShareTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_Instagram, "method 'onClick'");
    viewShareInstagram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // This id starts the multipart upload in ShareDialog before the dialog closes.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_wechat, "method 'onClick'");
    viewShareWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_whatsapp, "method 'onClick'");
    viewShareWhatsapp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_close, "method 'onClick'");
    viewShareClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The close button is bound last; its case dismisses the dialog straight away.
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is cleared, so the resets below can still reach
    // the dialog.
    ShareDialog target = this.target;
    // After the first unbind target is null, so a second call fails here instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the dialog's references to views in the bound layout.
    target.llShareCh = null;
    target.llShareEh1 = null;
    target.llShareEh2 = null;

    // Each listener is removed before its view reference is dropped, so the button can no longer
    // call into the dialog.
    viewShareQq.setOnClickListener(null);
    viewShareQq = null;
    viewShareWeibo.setOnClickListener(null);
    viewShareWeibo = null;
    viewShareWechatCh.setOnClickListener(null);
    viewShareWechatCh = null;
    viewShareMore.setOnClickListener(null);
    viewShareMore = null;
    viewShareFacebookCicle.setOnClickListener(null);
    viewShareFacebookCicle = null;
    viewShareTwitter.setOnClickListener(null);
    viewShareTwitter = null;
    viewShareInstagram.setOnClickListener(null);
    viewShareInstagram = null;
    viewShareWechat.setOnClickListener(null);
    viewShareWechat = null;
    viewShareWhatsapp.setOnClickListener(null);
    viewShareWhatsapp = null;
    viewShareClose.setOnClickListener(null);
    viewShareClose = null;
  }
}
