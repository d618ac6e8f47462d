/*
 * Shows the breathing notice as a full-width, non-cancelable dialog. Its title and body come from
 * one translated string split at a colon. Confirming records KEY_SHOWNotice in preferences, closes
 * the dialog and posts a BleData with action "BreathTipsFinish" on RxBus for whichever subscriber
 * reacts to it.
 */
package com.zallelin.jclife.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.TranslationUtils;

public class BreathTipsFragment extends DialogFragment {
    TextView tvTitle;
    TextView tvProivcy;
    Button btAgree;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.activity_notice,container,false);
        ButterKnife.bind(this, view);
        String notice = TranslationUtils.getInstance().getSettingValue("gui_hw_workout_breath_attention_text");
        if(!TextUtils.isEmpty(notice)){
            String[] s;
            String title;
            // An ASCII colon is tried before the full-width one. For "Note:Breathe slowly", the
            // title becomes "Note" and the body "Breathe slowly". Without a colon, the whole
            // string stays the body and a translated default title is used. An empty value leaves
            // the layout's own texts.
            if(notice.contains(":")){
                s=notice.split(":");
                title=s[0];
                notice=s[1];
            }else if(notice.contains("：")){
                s=notice.split("：");
                title=s[0];
                notice=s[1];
            }else {
                title = TranslationUtils.getInstance().getSettingValue("gui_hw_general_syst_attention", getString(R.string.notice));
            }
            tvTitle.setText(title);
            tvProivcy.setText(notice);
        }
        TranslationUtils.getInstance().setTextValue(btAgree,"gui_hw_general_syst_confirm");
        return view;
    }
    @Override
    public void onStart() {
        super.onStart();
        int width = ScreenUtils.getScreenWidth(getActivity());
        // The width is set here, not in onCreateView, because the dialog's window only takes
        // layout sizes once it is starting. Disabling cancel leaves the confirm button as the only
        // way out.
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().setCancelable(false);
    }
    public void onViewClicked() {
        SharedPreferenceUtils.setSpBoolean("KEY_SHOWNotice",true);
        dismiss();
        BleData bleData=new BleData();
        bleData.setAction("BreathTipsFinish");
        // Posted after dismiss; the action string is what subscribers match on.
        RxBus.getInstance().post(bleData);

    }
}
