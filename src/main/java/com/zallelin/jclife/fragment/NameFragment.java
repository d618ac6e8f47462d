/*
 * Profile page for editing the user's name. It shows an optional title and tip taken from its
 * arguments, hiding both when it is hosted by HealyUserInfoEditActivity. It loads the stored name
 * from the local user row, and creates an empty row for the current uid when none exists. After
 * the stored name is shown, each edit is posted on the RxBus as a UserInfoActionData for the host
 * to collect.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.HealyUserInfoEditActivity;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.model.UserInfoActionData;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.TranslationUtils;
import com.zallelin.jclife.view.EditTextWithDelete;

/**
 * Profile page for the user's name: shows the stored name and posts each change on the RxBus as
 * "Action_Name".
 */
public class NameFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    TextView tvSetUserinfoTitle;
    TextView tvSetUserinfoTips;
    EditTextWithDelete etSetuserinfoName;
    /**
     * Title text from the "param1" argument.
     */
    private String mParam1;
    /**
     * Tip text from the "param2" argument.
     */
    private String mParam2;
    /**
     * Set in onAttach, which runs before onCreateView, so init already sees the final value.
     */
    boolean hideTitle;
    Unbinder unbinder;

    public static NameFragment newInstance(String param1, String param2) {
        NameFragment fragment = new NameFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_name, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        tvSetUserinfoTitle.setText(mParam1);
        tvSetUserinfoTips.setText(mParam2);
        // The title and the tip are hidden or shown together.
        tvSetUserinfoTitle.setVisibility(hideTitle ? View.GONE : View.VISIBLE);
        tvSetUserinfoTips.setVisibility(hideTitle ? View.GONE : View.VISIBLE);
        String uid = NetWorkUtil.getUserId();
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(uid);
        // Makes sure a row exists for this uid, so later saves find one.
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setUserId(uid);
            UserInfoDaoManager.insertUser(userInfo);
        }
        // An empty stored name leaves the field blank and its hint visible.
        if (!TextUtils.isEmpty(userInfo.getName())) {
            etSetuserinfoName.setText(userInfo.getName());
        }
        // Attached after the stored name is shown, so only the user's typing is posted.
        etSetuserinfoName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                UserInfoActionData data = new UserInfoActionData();
                data.setAction("Action_Name");
                // Every change is sent trimmed, so clearing the field posts an empty string.
                data.setValue(s.toString().trim());
                RxBus.getInstance().post(data);
            }
        });
        TranslationUtils.getInstance().setTextValue(tvSetUserinfoTitle, "gui_hw_general_personal_name");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hideTitle = context instanceof HealyUserInfoEditActivity;
    }
}
