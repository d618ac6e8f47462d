/*
 * Connects ShareLongPictureFragment's ivShow field to the SubsamplingScaleImageView with id
 * iv_show, failing if the view is missing or of another type. unbind clears the field and throws
 * if it is called a second time.
 */
package com.zallelin.jclife.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zallelin.jclife.R;

public class ShareLongPictureFragment_ViewBinding implements Unbinder {
  private ShareLongPictureFragment target;

  @UiThread
  public ShareLongPictureFragment_ViewBinding(ShareLongPictureFragment target, View source) {
    this.target = target;

    target.ivShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'ivShow'", SubsamplingScaleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareLongPictureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShow = null;
  }
}
