/*
 * Confirmation dialog whose layout is bound with ButterKnife and filled with translated default
 * title, message and button labels. Its cancel and confirm buttons each notify an optional
 * listener before dismissing. The style-taking constructor also applies the style, full screen
 * width and centered gravity. Callers can then chain the listener setters and override the texts.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.TranslationUtils;

public class TipsDialog extends ZallelinDialog {
    @BindView(R.id.bt_title)
    Button btTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.button_cancel)
    Button buttonCancel;
    @BindView(R.id.button_confim)
    Button buttonConfim;
    @BindView(R.id.view_divider)
    View viewDivider;
    public TipsDialog(Context context) {
        super(context);

    }
    public TipsDialog(Context context, int style) {
        super(context, style);
        // The one-argument constructor skips this step, so it applies no style, width or gravity
        // here.
        init(context,style);
    }
    private void init(Context context,int style){

        initStyle(style);

        initWidth(ScreenUtils.getScreenWidth(context));

        initGravity(Gravity.CENTER);

    }
    @Override
    protected void setContentView() {
        setContentView(R.layout.dialog_tips);
        // The view fields stay null until this bind runs, so setTitle, setContent,
        // setButtonCancelGone and setConfimText only work afterwards.
        ButterKnife.bind(this);
        TranslationUtils.getInstance().setText(buttonCancel,"gui_hw_general_syst_cancel");
        TranslationUtils.getInstance().setText(buttonConfim,"gui_hw_general_syst_confirm");
        TranslationUtils.getInstance().setText(tvContent,"gui_hw_settings_factoryreset");
        TranslationUtils.getInstance().setText(btTitle,"gui_hw_settings_reset");
    }

    /**
     * Returns this so the two listener setters can be chained after construction.
     */
    public TipsDialog setTipsConfimListener(TipsConfimListener tipsConfimListener) {
        this.tipsConfimListener = tipsConfimListener;
        return this;
    }

    public TipsDialog setTipsCancelListener(TipsCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    TipsConfimListener tipsConfimListener;
    TipsCancelListener cancelListener;
    @OnClick({R.id.button_cancel, R.id.button_confim})
    public void onViewClicked(View view ) {
        // Each button calls its listener only when one was set, and dismisses the dialog either
        // way. Any other id does nothing.
        switch (view.getId()) {
            case R.id.button_cancel:
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
                break;
            case R.id.button_confim:
                if (tipsConfimListener != null) {
                    tipsConfimListener.onConfim();
                }
                dismiss();
                break;
        }
    }

    public void setTitle(String content) {
        btTitle.setText(content);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setButtonCancelGone(){
        buttonCancel.setVisibility(View.GONE);
    }

    public void setConfimText(String text){
        buttonConfim.setText(text);
    }

    public interface TipsCancelListener {
        void onCancel();
    }

    public interface TipsConfimListener {
        void onConfim();
    }
}
