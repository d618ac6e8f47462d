/*
 * Binds AddContactActivity's annotated fields to the views in its layout and sends clicks on four
 * of them to onViewClicked. The constructor looks up each view by id, casting it to the field's
 * type, and attaches a debouncing listener to the four clickable views. It keeps those views so
 * unbind can detach their listeners. It also loads the item_country_key string array into
 * countryKeyArray. unbind nulls the target's view fields and must be called at most once.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.EditTextWithDelete;

public class AddContactActivity_ViewBinding implements Unbinder {
  private AddContactActivity target;

  private View btFeedBackView;

  private View btLoginGetCountryCodeView;

  private View btDeleteView;

  private View btEditView;

  /**
   * Uses the window's decor view as the root, so every id must exist somewhere in the activity's
   * content.
   */
  public AddContactActivity_ViewBinding(AddContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and castView throw when an id is missing or the view has the wrong type,
   * naming the field in the description string.
   */
  public AddContactActivity_ViewBinding(final AddContactActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_feed_back, "field 'btFeedBack' and method 'onViewClicked'");
    target.btFeedBack = Utils.castView(view, R.id.bt_feed_back, "field 'btFeedBack'", ImageView.class);
    btFeedBackView = view;
    // The listener passes the clicked view through, so onViewClicked can tell the four buttons
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btTitle = Utils.findRequiredViewAsType(source, R.id.bt_title, "field 'btTitle'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.accountSpace = Utils.findRequiredViewAsType(source, R.id.account_space, "field 'accountSpace'", Space.class);
    view = Utils.findRequiredView(source, R.id.bt_login_getCountryCode, "field 'btLoginGetCountryCode' and method 'onViewClicked'");
    target.btLoginGetCountryCode = Utils.castView(view, R.id.bt_login_getCountryCode, "field 'btLoginGetCountryCode'", Button.class);
    btLoginGetCountryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'etPhonenumber'", EditTextWithDelete.class);
    target.VIEW = Utils.findRequiredView(source, R.id.VIEW, "field 'VIEW'");
    target.etRemake = Utils.findRequiredViewAsType(source, R.id.et_remake, "field 'etRemake'", EditTextWithDelete.class);
    target.rlInput = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'rlInput'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_delete, "field 'btDelete' and method 'onViewClicked'");
    target.btDelete = Utils.castView(view, R.id.bt_delete, "field 'btDelete'", Button.class);
    btDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_edit, "field 'btEdit' and method 'onViewClicked'");
    target.btEdit = Utils.castView(view, R.id.bt_edit, "field 'btEdit'", Button.class);
    btEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.VIEW2 = Utils.findRequiredView(source, R.id.VIEW2, "field 'VIEW2'");
    target.tvErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'tvErrorInfo'", TextView.class);
    target.llBt = Utils.findRequiredViewAsType(source, R.id.ll_bt, "field 'llBt'", LinearLayout.class);
    target.tvSosAttention = Utils.findRequiredViewAsType(source, R.id.tv_sos_attention, "field 'tvSosAttention'", TextView.class);
    // The array is read from resources, not from a view, and unbind does not clear it.
    target.countryKeyArray = source.getContext().getResources().getStringArray(R.array.item_country_key);
  }

  @Override
  public void unbind() {
    AddContactActivity target = this.target;
    // target is nulled first, so a second unbind call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btFeedBack = null;
    target.btTitle = null;
    target.title = null;
    target.accountSpace = null;
    target.btLoginGetCountryCode = null;
    target.etPhonenumber = null;
    target.VIEW = null;
    target.etRemake = null;
    target.rlInput = null;
    target.btDelete = null;
    target.btEdit = null;
    target.VIEW2 = null;
    target.tvErrorInfo = null;
    target.llBt = null;
    target.tvSosAttention = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    btFeedBackView.setOnClickListener(null);
    btFeedBackView = null;
    btLoginGetCountryCodeView.setOnClickListener(null);
    btLoginGetCountryCodeView = null;
    btDeleteView.setOnClickListener(null);
    btDeleteView = null;
    btEditView.setOnClickListener(null);
    btEditView = null;
  }
}
