/*
 * Shows a fixed confirmation dialog after feedback has been sent. It inflates its layout, fills in
 * a localized description and waits for a tap on the bound panel. That tap broadcasts a
 * "FinishFeedBack" action on the app's event bus and then closes the dialog. The companion binding
 * class fills the view fields and routes the click to onViewClicked().
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.ActionData;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.TranslationUtils;

/**
 * Every constructor goes through ZallelinDialog, which calls setContentView() and then binds views,
 * so the layout and field bindings exist before the constructor body runs.
 */
public class FeedBackFinishDialog extends ZallelinDialog {

    /**
     * These fields are filled while the superclass constructor runs. They have no initializers, so
     * nothing resets them when this class's own initialization runs afterwards.
     */
    ImageView ivFeedbackFinish;
    LinearLayout llFeedbackFinish;
    TextView tvSentDesc;

    public FeedBackFinishDialog(Context context) {
        super(context);
    }

    public FeedBackFinishDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public FeedBackFinishDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.dialog_feedback_finish);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Runs during construction right after binding, so tvSentDesc is already set. The dialog
     * cannot be closed by back press or an outside touch, and it spans the full screen width.
     */
    private void init() {
        setCancelable(false);
        initWidth(ScreenUtils.getScreenWidth(getContext()));
        initGravity(Gravity.CENTER);
        TranslationUtils.getInstance().setText(tvSentDesc,"gui_hw_settings_feedback_sent");
    }


    /**
     * Called by the binding's debounced click listener on the panel. It posts the action first and
     * only then dismisses.
     */
    public void onViewClicked() {
        //跳出反馈界面
        ActionData actionData = new ActionData();
        actionData.setAction("FinishFeedBack");
        RxBus.getInstance().post(actionData);
        dismiss();
    }
}
