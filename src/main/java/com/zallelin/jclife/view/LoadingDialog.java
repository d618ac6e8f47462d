/*
 * A bare loading dialog. Its setContentView(), called from the base constructor, inflates the
 * loading layout and makes the dialog non-cancelable, so it closes only when code calls dismiss().
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.content.DialogInterface;

import com.zallelin.jclife.R;

public class LoadingDialog extends ZallelinDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.dialog_loading);
        init();
    }

    private void init() {
        setCancelable(false);
    }
}
