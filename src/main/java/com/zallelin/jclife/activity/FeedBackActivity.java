/*
 * Collects a user's name, e-mail, subject and description, checks them, and posts them as a
 * feedback request on a background thread. A progress dialog stays up until the NetScribe observer
 * gets the result on the main thread. The subject is picked in FeedbackListActivity, which is
 * started for a result with request code 60; the returned text becomes the topic button's label. A
 * bus subscription closes the screen on a FinishFeedBack action, and both it and the request's
 * disposable are disposed in onDestroy. A switch keeps a log preference in shared preferences.
 */
package com.zallelin.jclife.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.minterface.DialogDataListener;
import com.zallelin.jclife.model.ActionData;
import com.zallelin.jclife.model.NetResultData;
import com.zallelin.jclife.utils.NetWorkConast;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.TypeFaceUtils;
import com.zallelin.jclife.view.EditTextWithDelete;
import com.zallelin.jclife.view.FeedBackDialog;
import com.zallelin.jclife.view.FeedBackFinishDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FeedBackActivity extends BaseActivity implements DialogDataListener {

    /**
     * Preference key for the log switch; init reads it with a default of true when nothing has
     * been saved yet.
     */
    private static final String KEY_Log_Switch = "Log_Switch";
    ImageView btFeedBack;
    EditTextWithDelete etAdviceText;
    EditTextWithDelete etAdviceEmail;
    Button btAdvice;
    SwitchCompat switchLog;

    private Disposable subscription;
    private Disposable feedbackDisposable;
    EditTextWithDelete etAdviceName;

    /**
     * Request code for the subject picker; onActivityResult only accepts results carrying this
     * same value.
     */
    private static final int feedback = 60;


    private FeedBackDialog feedBackDialog;

    private String topic;
    Button btFeedbackTopic;
    Button btTitle;
    TextView tvContactDetails;
    TextView tvTopic;
    TextView tvIssueTitle;
    TextView tvFeedbackTipsTop;
    TextView tvFeedbackTipsEmail;
    Button btIncludeApp;
    String[] topicArray;
    int topicPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        // Binding fills the view fields and topicArray that init dereferences right away, so it
        // has to run before init.
        ButterKnife.bind(this);
        init();
    }

    private void init() {


        TypeFaceUtils.setTitleTypeface(btTitle);
        TypeFaceUtils.setDemiBoldFont(tvContactDetails);
        TypeFaceUtils.setDemiBoldFont(tvTopic);
        TypeFaceUtils.setDemiBoldFont(tvIssueTitle);
        TypeFaceUtils.setDemiBoldFont(btAdvice);
        TypeFaceUtils.setRegularFont(tvFeedbackTipsEmail);
        TypeFaceUtils.setRegularFont(tvFeedbackTipsTop);

        setTranslation(btTitle,"gui_hw_settings_feedback");
        setTranslation(btIncludeApp,"gui_hw_settings_feedback_logs");
        setTranslation(tvFeedbackTipsTop,"gui_hw_settings_feedback_logsdesc");

        setTranslation(tvContactDetails,"gui_hw_settings_feedback_contact");
        setHintTranslation(etAdviceName,"gui_hw_settings_feedback_name");
        setHintTranslation(etAdviceEmail,"gui_hw_settings_feedback_email");
        setTranslation(tvFeedbackTipsEmail,"gui_hw_settings_feedback_contactdesc");
        setTranslation(tvTopic,"gui_hw_settings_feedback_subject");
        setTranslation(tvIssueTitle,"gui_hw_settings_feedback_description");
        setHintTranslation(etAdviceText,"gui_hw_settings_feedback_descriptiondesc");
        setTranslation(btFeedbackTopic,"gui_hw_settings_feedback_othersuggestion");
        setTranslation(btAdvice,"gui_hw_settings_feedback_send");

        // close this screen when another screen asks the feedback flow to finish
        subscription = RxBus.getInstance().toObservable(ActionData.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ActionData>() {
                    @Override
                    public void accept(ActionData actionData) throws Exception {


                        // Putting the constant first keeps a null action from throwing; every
                        // other action is ignored.
                        if ("FinishFeedBack".equals(actionData.getAction())) {
                            finish();
                        }
                    }
                });


        // Defaults to checked when the key has never been written.
        boolean logSwitch = SharedPreferenceUtils.getBoolean(KEY_Log_Switch, true);
        switchLog.setChecked(logSwitch);
        ScreenUtils.setSwitchColor(switchLog);
        // The listener is attached after setChecked, so restoring the saved state does not write
        // the preference back.
        switchLog.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferenceUtils.setSpBoolean(KEY_Log_Switch, isChecked);

            }
        });

    }


    /**
     * Click handler that the binding class wires to the back, send and subject views; any other id
     * falls through without action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_feed_back:
                finish();
                break;
            case R.id.bt_advice:
                submitAdvice();

                break;
            case R.id.bt_feedback_topic:

                Intent topicIntent = new Intent(FeedBackActivity.this, FeedbackListActivity.class);
                startActivityForResult(topicIntent,feedback);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Ignores a picker closed without confirming (no RESULT_OK) and results for other request
        // codes.
        if(requestCode == feedback && resultCode == RESULT_OK){
            String info = data.getStringExtra(FeedbackListActivity.InFo);
            // An empty selection keeps the current topic label rather than blanking it.
            if(!TextUtils.isEmpty(info)){
                btFeedbackTopic.setText(info);
            }
        }
    }

    private void showTopicDialog() {
        if (feedBackDialog == null) {
            feedBackDialog = new FeedBackDialog(FeedBackActivity.this, R.style.zallelinDialog_style);
            feedBackDialog.setDialogDataListener(this);
        }
        feedBackDialog.show();
    }


    /**
     * Checks whether the string is a well-formed e-mail address.
     *
     * @param str
     * @return true if the format is valid
     */
    public static boolean checkEmail(String str){
        //定义验证规则
        String regex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        return Pattern.matches(regex, str);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: connectivity, then
     * all three fields non-empty, then the e-mail pattern. The request is built only after all
     * three pass.
     */
    private void submitAdvice() {
        if(!NetWorkUtil.isNetworkConnected(FeedBackActivity.this)){
            showToast(getTranslation("gui_hw_settings_feedback_networkerror",getString(R.string.Network_not_availa)));
            return;
        }
        String content = etAdviceText.getText().toString();
        String email = etAdviceEmail.getText().toString();

        String name = etAdviceName.getText().toString();

        // Whitespace-only input counts as filled, since TextUtils.isEmpty only tests for null or
        // zero length.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(email) || TextUtils.isEmpty(content)) {
            Toast.makeText(this, getTranslation("gui_hw_settings_feedback_noempty",getString(R.string.fill_all_info)), Toast.LENGTH_SHORT).show();
        } else if(!checkEmail(email)){
            showToast(getTranslation("gui_hw_settings_feedback_wrongformat",getString(R.string.email_format_wrong)));
        }else{

            // The topic is the button's current label. init sets it to a translated default, and
            // the picker or dialog can replace it. A blank label is sent as "." so the field is
            // never empty.
            String topic = btFeedbackTopic.getText().toString();
            if(TextUtils.isEmpty(topic)){
                topic = ".";
            }
            Map<String, String> params = new HashMap<>();
            params.put("token","");
            params.put("email", email);
            params.put("content", content);
            params.put("deviceType", "1929");

            params.put("appName", "HealyWatch");
            params.put("osType", "Android");
            params.put("name", name);
            params.put("topic",topic);
            params.put("appVersion", getAppVersion());
            NetScribe netScribe = new NetScribe();
            NetWorkUtil.getInstance().getZallelinApi()
                    .feedBack(params)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            showProgressDialog(FeedBackActivity.this.getString(R.string.Submitting));
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(netScribe);


        }

    }

    private void showFeedBackFinishDialog() {
        FeedBackFinishDialog finishDialog = new FeedBackFinishDialog(FeedBackActivity.this, R.style.zallelinDialog_style);
        finishDialog.show();
    }

    /**
     * Reads versionName of this app's own package and returns an empty string if the lookup
     * throws.
     */
    public String getAppVersion() {
        String version = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }


    /**
     * net Result deal
     */
    class NetScribe implements Observer<NetResultData> {
        @Override
        public void onSubscribe(Disposable disposable) {
            // Kept so onDestroy can dispose a request that is still in flight.
            feedbackDisposable = disposable;
        }

        @Override
        public void onNext(NetResultData netResultData) {
            disMissProgressDialog();
            // Only two codes give the user feedback; any other code just closes the progress
            // dialog.
            int code = netResultData.getMsgCode();
            switch (code) {
                // On success only the description is cleared, so name and e-mail stay filled for
                // another submission, and the finish dialog is shown.
                case NetWorkConast.SUCCESS:
                    //清除Et数据
                    etAdviceText.setText("");
                    showFeedBackFinishDialog();
                    break;
                case NetWorkConast.EMAIL_WRONG:
                    showToast(getTranslation("gui_hw_settings_feedback_networkerror",getString(R.string.email_format_wrong)));
                    break;
            }
        }

        @Override
        public void onError(Throwable e) {
            disMissProgressDialog();
            // Any failure of the request surfaces as a toast with the throwable's message.
            showToast(e.getMessage());
        }

        @Override
        public void onComplete() {
        }
    }

    @Override
    public void dataListener(String data) {

    }

    @Override
    public void dataListener(int position) {
        // Called back by FeedBackDialog with the chosen index, which must lie within topicArray;
        // the binding loads that array from the topic string array.
        topicPosition = position;
        btFeedbackTopic.setText(topicArray[position]);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // feedbackDisposable stays null if no request was ever sent.
        unSubscribe(subscription);
        unSubscribe(feedbackDisposable);
    }
}
