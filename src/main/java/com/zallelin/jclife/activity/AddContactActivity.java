/*
 * Lets the user add, edit or delete one SOS contact phone number with a name, sending the change
 * to the server and finishing with RESULT_OK when it succeeds. The activity starts in add mode
 * when no contact is passed in and in edit mode otherwise, which fills the fields from the stored
 * phone string. A tap on the area-code button opens CountryPage with a translated, letter-grouped
 * country map, and the picked code comes back through onActivityResult into countryCode. Save
 * validates the fields, joins countryCode with the typed number, and calls either the add or the
 * edit endpoint. Every request shows a progress dialog that each result callback dismisses.
 */
package com.zallelin.jclife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.countrylibrary.CountryPage;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.NetResultData;
import com.zallelin.jclife.model.SosContact;
import com.zallelin.jclife.utils.LanguageUtil;
import com.zallelin.jclife.utils.NetWorkConast;
import com.zallelin.jclife.utils.SchedulersTransformer;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.TranslationUtils;
import com.zallelin.jclife.view.EditTextWithDelete;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;

public class AddContactActivity extends BaseActivity {
    public static final String CONTACT = "CONTACT";
    /**
     * Request code for the country picker; onActivityResult only accepts a result that carries
     * this code.
     */
    static final int requestCountCode = 1092;
    @BindView(R.id.bt_feed_back)
    ImageView btFeedBack;
    @BindView(R.id.bt_title)
    Button btTitle;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.account_space)
    Space accountSpace;
    @BindView(R.id.bt_login_getCountryCode)
    Button btLoginGetCountryCode;
    @BindView(R.id.et_phonenumber)
    EditTextWithDelete etPhonenumber;
    @BindView(R.id.VIEW)
    View VIEW;
    @BindView(R.id.et_remake)
    EditTextWithDelete etRemake;
    @BindView(R.id.rl_input)
    RelativeLayout rlInput;
    @BindView(R.id.bt_delete)
    Button btDelete;
    @BindView(R.id.bt_edit)
    Button btEdit;
    @BindView(R.id.VIEW2)
    View VIEW2;
    @BindView(R.id.tv_error_info)
    TextView tvErrorInfo;
    @BindView(R.id.ll_bt)
    LinearLayout llBt;
    @BindView(R.id.tv_sos_attention)
    TextView tvSosAttention;
    @BindArray(R.array.item_country_key)
    String[] countryKeyArray;
    /**
     * Holds the full number ("00" + code + "-" + local number) once addOrUpdate has built it,
     * which is the value the add and edit calls send.
     */
    String phone = "";
    String remake = "";
    /**
     * Area-code prefix in the form "00<code>-", for example "0086-"; it stays empty until a code
     * is picked or loaded, and an empty value blocks saving.
     */
    String countryCode = "";
    /**
     * Contact being edited, or null in add mode; it decides whether saving adds or updates, and
     * delete needs its id.
     */
    private SosContact.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language is applied before setContentView so the inflated layout uses the chosen
        // locale.
        LanguageUtil.changeLanguage(getApplicationContext());
        setContentView(R.layout.activity_add_contact);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // A null CONTACT extra selects add mode; the caller must still pass an extras bundle,
        // because getExtras() is dereferenced directly.
        dataBean = (SosContact.DataBean) getIntent().getExtras().get(CONTACT);
        if (dataBean == null) {
            // Add mode has nothing to delete, so the delete button is disabled, and the area-code
            // button shows a prompt instead of a code.
            btDelete.setEnabled(false);
            setTranslation(btLoginGetCountryCode, "gui_hw_settings_sos_area_code");
        } else {
            // The stored phone is parsed as "<prefix>-<number>". For "0086-13800000000" this gives
            // phone "13800000000", countryCode "0086-", and button text "+86" after the two
            // leading characters are dropped.
            phone = dataBean.getPhone().split("-")[1];
            countryCode = dataBean.getPhone().split("-")[0] + "-";
            btLoginGetCountryCode.setText("+" + dataBean.getPhone().split("-")[0].substring(2));
            etPhonenumber.setText(phone);
            remake = (String) dataBean.getRemake();
            if (!TextUtils.isEmpty(remake)) {
                etRemake.setText(remake);
            }
        }
        setTranslation(btTitle, "gui_hw_general_personal_sos");
        setTranslation(tvSosAttention, "gui_hw_general_personal_sos_remind");
        setTranslation(btEdit,"gui_hw_general_personal_sos_save");
        setTranslation(btDelete,"gui_hw_general_personal_sos_delete");
        setHintTranslation(etRemake,"gui_hw_general_personal_sos_name");
        setHintTranslation(etPhonenumber,"gui_hw_general_personal_sos_phone");

    }


    @OnClick({R.id.bt_feed_back, R.id.bt_login_getCountryCode, R.id.bt_delete, R.id.bt_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_feed_back:
                // A result of 0 (RESULT_CANCELED) tells the caller that nothing changed.
                setResult(0);
                finish();
                break;
            case R.id.bt_login_getCountryCode:
                getCountryCode();
                break;
            case R.id.bt_delete:
                deleteContact();
                break;
            case R.id.bt_edit:
                addOrUpdate();
                break;
        }
    }

    private void addOrUpdate() {

        String phone = etPhonenumber.getText().toString();
        remake = etRemake.getText().toString();
        String error = getTranslation("gui_hw_general_personal_sos_nofill", getString(R.string.AddEmptyNumber));
        // Checks run in order (number, area code, name), and only the first failure is shown; the
        // error text is hidden again once all of them pass.
        if (TextUtils.isEmpty(phone)) {
            tvErrorInfo.setVisibility(View.VISIBLE);
            tvErrorInfo.setText(error);
            return;
        } else if (TextUtils.isEmpty(countryCode)) {
            tvErrorInfo.setVisibility(View.VISIBLE);
            tvErrorInfo.setText(R.string.AddEmptyAreaCode);
            return;
        } else if (TextUtils.isEmpty(remake)) {
            tvErrorInfo.setVisibility(View.VISIBLE);
            error = getTranslation("gui_hw_general_personal_sos_nofill", getString(R.string.AddEmptyName));
            tvErrorInfo.setText(error);
            return;
        } else {
            tvErrorInfo.setVisibility(View.INVISIBLE);

        }

        // Builds the stored format from prefix and number, for example "0086-" + "13800000000"
        // gives "0086-13800000000".
        this.phone = countryCode + phone;
        String uid = NetWorkUtil.getUserId();
        String name = UserInfoDaoManager.getUserByUid(uid).getName();
        // When the user record has an empty name, a fixed default name is sent instead.
        if (TextUtils.isEmpty(name)) {
            name = "Healy Watch";
        }
        // The dialog opened here is closed in onNext or onError of whichever request follows.
        showProgressDialog("");
        if (dataBean == null) {
            addContact(uid, name);
        } else {
            updateContact(String.valueOf(dataBean.getId()), uid, name);
        }
    }

    private void updateContact(String id, String uid, String name) {
        // SchedulersTransformer.io2MainObservable is applied so the callbacks below, which touch
        // views and finish the activity, run on the main thread.
        NetWorkUtil.getInstance().getZallelinApi().editContact(id, uid, name, this.phone, this.remake).compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<NetResultData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetResultData netResultData) {
                        disMissProgressDialog();
                        if (netResultData.getMsgCode() == NetWorkConast.SUCCESS) {

                            String settingValue = TranslationUtils.getInstance().getSettingValue("gui_hw_general_pop_setsuccess", getString(R.string.Successful));
                            showToast(settingValue);

                            // RESULT_OK (-1) tells the caller the contact list changed and should
                            // be reloaded.
                            setResult(-1);
                            finish();
                        } else {
                            // A non-success code is turned into a message by
                            // NetWorkConast.getResult.
                            showToast(NetWorkConast.getResult(netResultData.getMsgCode(), AddContactActivity.this));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        disMissProgressDialog();
                        // A transport failure shows the raw exception message.
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void addContact(String uid, String name) {
        // Sends the phone and remake fields prepared by addOrUpdate; unlike the update path, the
        // success toast here is not translated.
        NetWorkUtil.getInstance().getZallelinApi().addContact(uid, name, phone, remake).compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<NetResultData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetResultData netResultData) {
                        disMissProgressDialog();
                        if (netResultData.getMsgCode() == NetWorkConast.SUCCESS) {
                            showToast(getString(R.string.Successful));
                            setResult(-1);
                            finish();
                        } else {
                            showToast(NetWorkConast.getResult(netResultData.getMsgCode(), AddContactActivity.this));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        disMissProgressDialog();
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Delete is only reachable in edit mode, because init disables the button when dataBean is
     * null.
     */
    private void deleteContact() {
        int id = dataBean.getId();
        showProgressDialog("Waiting...");
        NetWorkUtil.getInstance().getZallelinApi().deleteContact(String.valueOf(id)).compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<SosContact>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SosContact netResultData) {
                        disMissProgressDialog();
                        if (netResultData.getMsgCode() == NetWorkConast.SUCCESS) {
                            showToast(getString(R.string.Successful));
                            setResult(-1);
                            finish();
                        } else {
                            // A non-success delete shows the server's own message text rather than
                            // a message looked up by code.
                            showToast(netResultData.getMsgInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the dialog is only dismissed; no message is shown.
                        disMissProgressDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Builds the translated country map and the picker labels and passes them as extras; the
     * picker's result comes back in onActivityResult.
     */
    private void getCountryCode() {
        HashMap<Character, ArrayList<String[]>> transCountry = getTransCountry();
        SharedPreferenceUtils.getSpString("Language");
        String countryText = TranslationUtils.getInstance().getSettingValue("gui_hw_general_personal_sos_country");
        String settingValue = TranslationUtils.getInstance().getSettingValue("gui_hw_settings_sos_search");
        CountryPage countryPage = new CountryPage();
        countryPage.setCountryId("42");
        countryPage.setCountryText(countryText);
        Intent intent = new Intent(AddContactActivity.this, CountryPage.class);
        intent.putExtra("countryText", countryText);
        intent.putExtra("countryMap", transCountry);
        intent.putExtra("search", settingValue);
        startActivityForResult(intent, requestCountCode);

    }

    /**
     * Groups countries by the upper-cased third "_" segment of each key, so
     * "country_group_v_virgin_islands" goes under 'V'. Each entry is {translated name, code},
     * where the code is the second comma field of the matching country_code_array row. Once the
     * Virgin Islands key is reached, ex makes every later key read the row at i + 1.
     */
    private HashMap<Character, ArrayList<String[]>> getTransCountry() {
        // the Virgin Islands key maps to two code entries, so later codes are shifted by one
        boolean ex = false;
        HashMap<Character, ArrayList<String[]>> map = new HashMap<>();
        String[] countryName = countryKeyArray;
        String[] countryCodeArray = getResources().getStringArray(R.array.country_code_array);
        int length = countryName.length;
        String kin = TranslationUtils.getInstance().getSettingValue("country_group_u_united_kingdom");
        String usa = TranslationUtils.getInstance().getSettingValue("country_group_u_united_states");
        for (int i = 0; i < length; i++) {
            String ckey = countryName[i];
            String countrycode;
            if (ex) {
                countrycode = countryCodeArray[i + 1];
            } else {
                countrycode = countryCodeArray[i];
            }
            String[] split1 = countrycode.split(",");
            String z = ckey.split("_")[2];
            String settingValue = TranslationUtils.getInstance().getSettingValue(ckey);
            // A letter's list is created the first time that letter appears, and later countries
            // with the same letter are appended in array order.
            Character c = z.toUpperCase().toCharArray()[0];

            ArrayList<String[]> strings = map.get(c);
            if (strings == null) {
                strings = new ArrayList<>();
                map.put(c, strings);
            }
            // Adds two entries from rows i and i + 1, labelled with the translated United Kingdom
            // and United States names.
            if (ckey.equals("country_group_v_virgin_islands")) {
                ex = true;
                String[] country = new String[2];
                country[0] = settingValue + "( " + kin + " )";
                country[1] = split1[1];
                strings.add(country);

                String[] country1 = new String[2];
                String[] islands = countryCodeArray[i + 1].split(",");
                country1[0] = settingValue + "( " + usa + " )";
                country1[1] = islands[1];
                strings.add(country1);
            } else {

                String[] country = new String[2];
                country[0] = settingValue;
                country[1] = split1[1];
                strings.add(country);

            }
        }
        return map;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for the picker's request code with RESULT_OK (-1); then the "id" extra is
        // taken as the bare code, shown as "+<code>" and stored as "00<code>-".
        if (resultCode == -1 && requestCode == requestCountCode) {
            String countryCode = data.getStringExtra("id");
            btLoginGetCountryCode.setText("+" + countryCode);
            this.countryCode = "00" + countryCode + "-";
        }
    }
}
