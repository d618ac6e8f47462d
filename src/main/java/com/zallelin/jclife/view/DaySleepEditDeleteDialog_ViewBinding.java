/*
 * Binds DaySleepEditDeleteDialog's title and buttons to its fields and routes clicks on both
 * buttons to its onclick method; unbind undoes all of this. The one-argument constructor looks the
 * views up in the decor view of the dialog's window. Each required lookup throws if its id is
 * missing. Both click listeners are debouncing, so rapid repeat clicks are ignored.
 */
package com.zallelin.jclife.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class DaySleepEditDeleteDialog_ViewBinding implements Unbinder {
  private DaySleepEditDeleteDialog target;

  private View deleteView;

  private View cancelView;

  public DaySleepEditDeleteDialog_ViewBinding(DaySleepEditDeleteDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public DaySleepEditDeleteDialog_ViewBinding(final DaySleepEditDeleteDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.daySleepDelete_btn_delete, "field 'btn_delete' and method 'onclick'");
    target.btn_delete = Utils.castView(view, R.id.daySleepDelete_btn_delete, "field 'btn_delete'", Button.class);
    // The button views are kept so that unbind can detach their listeners.
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.daySleepDelete_btn_cancel, "field 'btn_cancel' and method 'onclick'");
    target.btn_cancel = Utils.castView(view, R.id.daySleepDelete_btn_cancel, "field 'btn_cancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.tvDeleteTitle = Utils.findRequiredViewAsType(source, R.id.tvDeleteTitle, "field 'tvDeleteTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DaySleepEditDeleteDialog target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_delete = null;
    target.btn_cancel = null;
    target.tvDeleteTitle = null;

    // Listeners are removed so the views no longer call back into the dialog.
    deleteView.setOnClickListener(null);
    deleteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
