/*
 * Attaches the language name button and the subtitle text view of a language row to the holder by
 * id. Unbind nulls both, and a second unbind throws IllegalStateException because target is
 * already null.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class LanguageAdapter$LanguageViewHolder_ViewBinding implements Unbinder {
  private LanguageAdapter.LanguageViewHolder target;

  public LanguageAdapter$LanguageViewHolder_ViewBinding(LanguageAdapter.LanguageViewHolder target,
      View source) {
    this.target = target;

    // Both views must exist in the row layout with these types, or findRequiredViewAsType throws
    // while the holder is being built.
    target.btLanguageName = Utils.findRequiredViewAsType(source, R.id.bt_language_name, "field 'btLanguageName'", Button.class);
    target.tvLanguageSub = Utils.findRequiredViewAsType(source, R.id.tv_language_sub, "field 'tvLanguageSub'", TextView.class);
  }

  @Override
  public void unbind() {
    LanguageAdapter.LanguageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btLanguageName = null;
    target.tvLanguageSub = null;
  }
}
