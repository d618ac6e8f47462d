/*
 * Base class for the app's dialogs. Each constructor lets the subclass inflate its layout through
 * setContentView() and then binds views with ButterKnife. Helper methods change the window's
 * width, height, gravity and animation style. sendData() forwards a string or an int to an
 * optional DialogDataListener.
 */
package com.zallelin.jclife.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import butterknife.ButterKnife;

import com.zallelin.jclife.minterface.DialogDataListener;

public abstract class ZallelinDialog extends Dialog {

    protected DialogDataListener dialogDataListener;

    public ZallelinDialog(Context context) {
        super(context);
        // Runs before the subclass constructor body and field initializers, so an overriding
        // setContentView() must not rely on subclass fields set there.
        setContentView();
        ButterKnife.bind(this);
    }

    public ZallelinDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView();
        ButterKnife.bind(this);
    }

    protected ZallelinDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setContentView();
        ButterKnife.bind(this);
    }

    protected abstract void setContentView();

    /**
     * Writes straight into the window's layout attributes, in pixels.
     */
    protected void initWidth(int width) {
        getWindow().getAttributes().width = width;
    }

    protected void initHeight(int height) {
        getWindow().getAttributes().height = height;
    }

    protected void initGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    protected void initStyle(int styleId) {
        getWindow().setWindowAnimations(styleId);
    }
    public void setDialogDataListener(DialogDataListener dialogDataListener) {
        this.dialogDataListener = dialogDataListener;
    }
    /**
     * Does nothing while no listener is set; the int overload below behaves the same way.
     */
    protected void sendData(String data) {
        if (dialogDataListener != null) {
            dialogDataListener.dataListener(data);
        }

    }
    protected void sendData(int data) {
        if (dialogDataListener != null) {
            dialogDataListener.dataListener(data);
        }

    }
}
