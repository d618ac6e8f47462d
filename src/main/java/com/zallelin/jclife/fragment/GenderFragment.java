/*
 * Lets the user pick a gender with a two-button radio group and broadcasts each change as an
 * event. When the view is built, `init` loads the current user's record by the network user id,
 * creating and inserting an empty record if none exists. It then preselects the matching button
 * and fills the title, tips and button labels through `TranslationUtils`. A change in the group is
 * posted on `RxBus` as an `"Action_Gender"` action; this class never writes the choice to the
 * database itself. The title and tips are hidden when the host activity is
 * `HealyUserInfoEditActivity`.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class GenderFragment extends Fragment {
    TextView tvSetUserinfoTitle;
    TextView tvSetUserinfoTips;
    RadioButton rbMale;
    RadioButton rbFemale;
    RadioGroup rgGender;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private UserInfo userInfo;
    /**
     * Current selection: 0 for male, 1 for female, first taken from the stored user and then
     * updated by the radio-group listener.
     */
    private int gender;
    Unbinder unbinder;
    /**
     * Set in `onAttach`, which runs before `onCreateView`, so the value is ready when `init` reads
     * it.
     */
    boolean hideTitle;

    public GenderFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment GenderFragment.
     */
    public static GenderFragment newInstance(String param1, String param2) {
        // `param1` becomes the title text and `param2` the tips text; both go through the
        // arguments bundle and are read back in `onCreate`.
        GenderFragment fragment = new GenderFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_gender, container, false);
        // Binding has to come before `init`, because `init` uses every bound view.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // Later lines pass these same two views to `TranslationUtils.setTextValue`.
        tvSetUserinfoTitle.setText(mParam1);
        tvSetUserinfoTips.setText(mParam2);
        tvSetUserinfoTitle.setVisibility(hideTitle ? View.GONE : View.VISIBLE);
        tvSetUserinfoTips.setVisibility(hideTitle ? View.GONE : View.VISIBLE);
        String userId = NetWorkUtil.getUserId();
        // A user with no stored record gets a new `UserInfo` carrying only the user id, inserted
        // right away, so later lookups by this id find a record.
        userInfo = UserInfoDaoManager.getUserByUid(userId);
        if(userInfo==null){
            userInfo=new UserInfo();
            userInfo.setUserId(userId);
            UserInfoDaoManager.insertUser(userInfo);
        }
        gender=userInfo.getGender();
        // Any stored value other than 0 checks the female button. The group is checked before the
        // listener is attached, so this initial selection posts no event.
        rgGender.check(gender == 0 ? R.id.rb_male : R.id.rb_female);
        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id matching neither button leaves `gender` unchanged, but the event below is
                // still posted with that unchanged value.
                switch (checkedId){
                    case R.id.rb_male:
                        gender=0;
                        break;
                    case R.id.rb_female:
                        gender=1;
                        break;
                }
                // The value is posted as the text `"0"` or `"1"`, and whoever subscribes to
                // `RxBus` for `"Action_Gender"` decides whether to save it.
                UserInfoActionData userInfoActionData=new UserInfoActionData();
                userInfoActionData.setAction("Action_Gender");
                userInfoActionData.setValue(String.valueOf(gender));
                RxBus.getInstance().post(userInfoActionData);
            }
        });
        //Translation
        TranslationUtils.getInstance().setTextValue(tvSetUserinfoTitle,"gui_hw_general_personal_gender");
        TranslationUtils.getInstance().setTextValue(tvSetUserinfoTips,"gui_hw_general_personal_gender_desc");
        // The second argument is passed to `getSettingValue` with the app's own string resource,
        // which serves as the default label.
        rbFemale.setText(TranslationUtils.getInstance().getSettingValue("gui_hw_general_personal_female",getString(R.string.female)));
        rbMale.setText(TranslationUtils.getInstance().getSettingValue("gui_hw_general_personal_male",getString(R.string.male)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the binding throws `IllegalStateException` if `unbind` is
        // called a second time.
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hideTitle= context instanceof HealyUserInfoEditActivity;
    }
}
