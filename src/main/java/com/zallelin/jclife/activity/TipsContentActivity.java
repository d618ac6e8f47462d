/*
 * Shows one of three legal texts, chosen by the TipsType int extra: terms of use, consent or the
 * privacy statement. A missing extra defaults to 0, the terms of use. When the translation map
 * holds entries, the title and long text come from TranslationUtils and are shown as plain text.
 * Otherwise setTipsString uses the string resources that the view binding copies into the content
 * and demi-title fields, rendered as HTML with clickable links.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.TranslationUtils;
import com.zallelin.jclife.utils.TypeFaceUtils;

import java.util.HashMap;

public class TipsContentActivity extends BaseActivity {
    /**
     * Intent extra key whose value must be one of the three constants below; any other value
     * leaves the title and content empty.
     */
    public static final String TipsType = "TipsType";
    public static final int TipsType_TermsOfUse = 0;
    public static final int TipsType_Consent = 1;
    public static final int TipsType_Privacy = 2;

    @BindView(R.id.bt_title)
    Button btTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_content_deminTitle)
    TextView tvContentDeminTitle;

    /**
     * ButterKnife.bind fills these from string resources, so setTipsString must run after binding
     * or they are still null.
     */
    String contentPrivacy, contentTermsOfUse, contentConsent ;
    String demiTitleTermsOfUse, demiTitleConsent, demiTitlePrivacy;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_content);
        ButterKnife.bind(this);
        HashMap<String, String> map = TranslationUtils.getInstance().getTranslationMap();
        // A null or empty map means no translations are loaded, so the resource texts are used.
        if(map != null && map.size() != 0){
            setTranslationLayout();
        }else{
            setTipsString(getIntent().getIntExtra(TipsType, 0));
        }

    }

    /**
     * The title comes from getTranslation with the resource title as its second argument, and the
     * content is the long text for the matching key. The layout is inflated and bound again before
     * the texts are set, and the demi-title view is not touched here.
     */
    private void setTranslationLayout(){
        int showType = getIntent().getIntExtra(TipsType, 0);
        String title = "", content = "";
        switch (showType){
            case TipsType_TermsOfUse:
                title = getTranslation("gui_hw_info_general_term_of _use_long_title", getString(R.string.TermsofuseTitle));
                content = TranslationUtils.getInstance().getLongTextValue("gui_hw_info_general_term_of _use_long_text");
                break;
            case TipsType_Consent:
                title = getTranslation("gui_hw_info_consent_long_title", getString(R.string.Declaration_of_Consent));
                content = TranslationUtils.getInstance().getLongTextValue("gui_hw_info_consent_long_text");
                break;
            case TipsType_Privacy:
                getString(R.string.Privacy_Statement);
                title = getTranslation("gui_hw_info_date_protection_long_title", getString(R.string.Privacy_Statement));
                content = TranslationUtils.getInstance().getLongTextValue("gui_hw_info_date_protection_long_text");
                break;
        }
        setContentView(R.layout.activity_tips_content);
        ButterKnife.bind(this);
        btTitle.setText(title);
        tvContent.setText(content);
        TypeFaceUtils.setTitleTypeface(btTitle);

    }


    private void setTipsString(int showType){
        String title = "", content = "", deminTitle = "";

        switch (showType){
            case TipsType_TermsOfUse:
                title =  getString(R.string.TermsofuseTitle);
                content = contentTermsOfUse;
                deminTitle = demiTitleTermsOfUse;
                break;
            case TipsType_Consent:
                title = getString(R.string.Declaration_of_Consent);
                content = contentConsent;
                deminTitle = demiTitleConsent;
                break;
            case TipsType_Privacy:
                title = getString(R.string.Privacy_Statement);
                content = contentPrivacy;
                deminTitle = demiTitlePrivacy;
                break;
        }

        btTitle.setText(title);
        tvContentDeminTitle.setText(deminTitle);
        // Html.fromHtml turns the resource markup into styled text, and LinkMovementMethod makes
        // its links clickable.
        tvContent.setText(Html.fromHtml(content));
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * The back icon only closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
