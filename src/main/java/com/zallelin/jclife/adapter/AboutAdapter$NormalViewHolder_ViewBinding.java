/*
 * Binds the About row holder's button and version text view from its item view, and nulls them on
 * unbind. A missing id or wrong view type makes the lookup throw, and a second unbind throws
 * IllegalStateException.
 */
package com.zallelin.jclife.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class AboutAdapter$NormalViewHolder_ViewBinding implements Unbinder {
    private AboutAdapter.NormalViewHolder target;

    @UiThread
    public AboutAdapter$NormalViewHolder_ViewBinding(AboutAdapter.NormalViewHolder target, View source) {
        this.target = target;

        target.btSettingPosition = Utils.findRequiredViewAsType(source, R.id.bt_setting_position, "field 'btSettingPosition'", Button.class);
        target.tvItemAbout = Utils.findRequiredViewAsType(source, R.id.tv_item_about, "field 'tvItemAbout'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutAdapter.NormalViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means any later unbind call hits the check above.
        this.target = null;

        target.btSettingPosition = null;
        target.tvItemAbout = null;
    }
}
