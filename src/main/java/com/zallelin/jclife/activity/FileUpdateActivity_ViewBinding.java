/*
 * Connects FileUpdateActivity's layout to its fields and click handler. The constructor finds each
 * required view by id, casts it, and stores it in the target's fields. The three clickable views
 * are also kept here and given debouncing listeners that forward to onViewClicked. unbind() clears
 * the target's fields and the listeners, and may run only once.
 */
package com.zallelin.jclife.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class FileUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private FileUpdateActivity target;

  /**
   * Clickable views kept so unbind can remove their listeners.
   */
  private View ivFileupdateOffView;
  private View btUpdateView;
  private View btUpdateCancelView;

  @UiThread
  public FileUpdateActivity_ViewBinding(FileUpdateActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileUpdateActivity_ViewBinding(final FileUpdateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.iv_fileupdate_off, "field 'ivFileupdateOff' and method 'onViewClicked'");
    target.ivFileupdateOff = Utils.castView(view, R.id.iv_fileupdate_off, "field 'ivFileupdateOff'", ImageView.class);
    ivFileupdateOffView = view;
    // DebouncingOnClickListener drops clicks that come in right after another, so a fast double
    // tap does not start the update twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text views have no click handler, so they are found and cast in one call and are not kept
    // here.
    target.tvFindNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_find_new_version, "field 'tvFindNewVersion'", TextView.class);
    target.tvUpdateVersion = Utils.findRequiredViewAsType(source, R.id.tv_update_version, "field 'tvUpdateVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_update, "field 'btUpdate' and method 'onViewClicked'");
    target.btUpdate = Utils.castView(view, R.id.bt_update, "field 'btUpdate'", Button.class);
    btUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_update_cancel, "field 'btUpdateCancel' and method 'onViewClicked'");
    target.btUpdateCancel = Utils.castView(view, R.id.bt_update_cancel, "field 'btUpdateCancel'", Button.class);
    btUpdateCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before being cleared, so the field resets below still reach the
    // Activity.
    FileUpdateActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFileupdateOff = null;
    target.tvFindNewVersion = null;
    target.tvUpdateVersion = null;
    target.btUpdate = null;
    target.btUpdateCancel = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // Activity.
    ivFileupdateOffView.setOnClickListener(null);
    ivFileupdateOffView = null;
    btUpdateView.setOnClickListener(null);
    btUpdateView = null;
    btUpdateCancelView.setOnClickListener(null);
    btUpdateCancelView = null;
  }
}
