/*
 * Confirmation dialog with a title and delete and cancel buttons whose texts come from the
 * translation table. Pressing delete notifies the registered DaySleepDeleteListener, if one is
 * set, and then closes the dialog; cancel only closes it. Style, full screen width, centring and
 * the translated texts are applied only by the (Context, int) constructor, through init.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.TranslationUtils;

public class DaySleepEditDeleteDialog extends ZallelinDialog {


    @BindView(R.id.daySleepDelete_btn_delete)
    Button btn_delete;
    @BindView(R.id.daySleepDelete_btn_cancel)
    Button btn_cancel;
    @BindView(R.id.tvDeleteTitle)
    TextView tvDeleteTitle;
    DaySleepDeleteListener daySleepDeleteListener;


    @OnClick({R.id.daySleepDelete_btn_delete, R.id.daySleepDelete_btn_cancel})
    public void onclick(View v) {
        switch (v.getId()) {

            // The listener is called before the dialog closes, and the dialog still closes when no
            // listener is set.
            case R.id.daySleepDelete_btn_delete:
                if (daySleepDeleteListener != null) {
                    daySleepDeleteListener.onConfirm();
                }
                super.dismiss();
                break;
            case R.id.daySleepDelete_btn_cancel:
                super.dismiss();
                break;
        }

    }


    public void setDaySleepDeleteListener(DaySleepDeleteListener daySleepDeleteListener) {
        this.daySleepDeleteListener = daySleepDeleteListener;
    }

    public DaySleepEditDeleteDialog(Context context) {
        super(context);
    }

    public DaySleepEditDeleteDialog(Context context, int style) {
        super(context, style);
        // Only this constructor runs init; the other two skip it, so this class applies no style,
        // width, gravity or translated texts for them.
        init(context, style);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_day_sleep_edit_delete_dialog);
    }

    protected DaySleepEditDeleteDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void init(Context context, int style) {
        initStyle(style);

        int width = ScreenUtils.getScreenWidth(context);
        initWidth(width);
        initGravity(Gravity.CENTER);

        // Each text is looked up by its key in the translation table and written into the bound
        // view.
        TranslationUtils.getInstance().setText(tvDeleteTitle,"gui_hw_home_sleep_sleepdelete_android");
        TranslationUtils.getInstance().setText(btn_delete,"gui_hw_general_personal_sos_delete");
        TranslationUtils.getInstance().setText(btn_cancel,"gui_hw_general_syst_cancel");

    }


    /**
     * Callback fired when deletion is confirmed; it is registered through
     * setDaySleepDeleteListener.
     */
    public interface DaySleepDeleteListener {
        public void onConfirm();
    }

}
