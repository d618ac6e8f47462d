/*
 * Binds the single text view of the alternate About row holder and clears it on unbind. Unbinding
 * twice throws, because target is then null.
 */
package com.zallelin.jclife.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class AboutAdapter$OtherViewHolder_ViewBinding implements Unbinder {
    private AboutAdapter.OtherViewHolder target;

    @UiThread
    public AboutAdapter$OtherViewHolder_ViewBinding(AboutAdapter.OtherViewHolder target, View source) {
        this.target = target;

        // The lookup throws if text_item_other is absent or is not a TextView.
        target.textItemOther = Utils.findRequiredViewAsType(source, R.id.text_item_other, "field 'textItemOther'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutAdapter.OtherViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textItemOther = null;
    }
}
