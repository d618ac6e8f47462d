/*
 * Lets the user pick a body weight on two wheels, one for the value and one for the unit. On
 * creation it loads the record for the current user id, inserting a new one if none exists, and
 * places the value wheel from the stored weight. Each move of the value wheel posts an
 * Action_Weight event on RxBus carrying the wheel position. Each move of the unit wheel swaps the
 * value list, jumps to a default weight and saves the unit choice.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.HealyUserInfoEditActivity;
import com.zallelin.jclife.adapter.MyWheelAdapter;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.model.UserInfoActionData;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.TranslationUtils;
import com.zallelin.jclife.view.widget.views.OnWheelChangedListener;
import com.zallelin.jclife.view.widget.views.WheelView;

import java.util.ArrayList;
import java.util.List;

public class WeightFragment extends Fragment {

    TextView tvSetUserinfoTitle;
    TextView tvSetUserinfoTips;
    WheelView wheelViewSetuserinfo1;
    WheelView wheelViewSetuserinfo2;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Set in onAttach, which runs before onCreateView, and read by init to hide both texts.
     */
    boolean hideTitle;
    Unbinder unbinder;

    public WeightFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment WeightFragment.
     */
    public static WeightFragment newInstance(String param1, String param2) {
        WeightFragment fragment = new WeightFragment();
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
        View view = inflater.inflate(R.layout.fragment_weight, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        tvSetUserinfoTitle.setText(mParam1);
        tvSetUserinfoTips.setText(mParam2);
        tvSetUserinfoTitle.setVisibility(hideTitle ? View.GONE : View.VISIBLE);
        tvSetUserinfoTips.setVisibility(hideTitle ? View.GONE : View.VISIBLE);

        // A missing record is created and stored right away, so later lookups for this uid find
        // it.
        String uid = NetWorkUtil.getUserId();
        userInfo = UserInfoDaoManager.getUserByUid(uid);
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setUserId(uid);
            UserInfoDaoManager.insertUser(userInfo);
        }
        showWeight();
        TranslationUtils.getInstance().setTextValue(tvSetUserinfoTitle, "gui_hw_general_personal_weight");
        TranslationUtils.getInstance().setTextValue(tvSetUserinfoTips, "gui_hw_general_personal_gender_desc");
    }

    /**
     * Zero-padded strings from start up to end - 1: getListData(5, 256) gives "05" to "255", 251
     * entries.
     */
    private List<String> getListData(int start,int end){
        List<String> list = new ArrayList<>();
        for(int i=start;i<end;i++){
            list.add(String.format("%02d",i));
        }
        return list;
    }

    private MyWheelAdapter wheelAdapter;
    private MyWheelAdapter wheelAdapter2;
    private List<String> weightList;
    private List<String> weightLabelList;
    private int currentItem;

    private List<String> weightEnList;

    private UserInfo userInfo;
    private int weight;

    /**
     * Defaults are found by their text in the lists; a string absent from a list would make
     * indexOf return -1.
     */
    private String defaultEnWeight = "145";
    private String defaultWeight = "65";
    private int weightUnit; // 0 kg ; 1 lb;

    private OnWheelChangedListener weightLabelListener;
    /**
     * The unit comes from preferences, 0 (kg) if unset; the kg list runs 5 to 255 and the lb list
     * 10 to 562.
     */
    private void showWeight() {
        weightUnit = SharedPreferenceUtils.getInteger("KEY_UNIT_WEIGHT_NEW", 0);
        weight = userInfo.getWeight();
        weightList=getListData(5,256);
        weightEnList=getListData(10,563);
        weightLabelList = new ArrayList<>();
        String[] default_weight_unit = new String[]{
                "kg", "lb"};
        // The translated unit pair replaces the defaults only when splitting on "/" gives exactly
        // two parts.
        String[] unitWeight = TranslationUtils.getInstance().getSplitArray("gui_hw_general_unit_data_weight", "/");
        if (unitWeight != null && unitWeight.length == 2) {
            default_weight_unit[0] = unitWeight[0];
            default_weight_unit[1] = unitWeight[1];
        }
        weightLabelList.add(default_weight_unit[0]);
        weightLabelList.add(default_weight_unit[1]);
        List<String> showList;
        if (weightUnit==1) {
            showList=weightEnList;
        }else {
            showList=weightList;
        }
        wheelAdapter=new MyWheelAdapter(getContext(),showList,0,24,14);
        wheelAdapter2= new MyWheelAdapter(getContext(),weightLabelList,0,24,14);
        // The stored weight is used as a position in the shown list, matching the listener below
        // that posts the position: position 60 shows "65" in the kg list and "70" in the lb list.
        currentItem=weight;
        wheelViewSetuserinfo1.setViewAdapter(wheelAdapter);
        wheelViewSetuserinfo1.setCurrentItem(currentItem);
        wheelViewSetuserinfo2.setViewAdapter(wheelAdapter2);
        weightLabelListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Reads the unit wheel's position rather than newValue; 0 is kg, 1 is lb.
                int weightUnit=wheelViewSetuserinfo2.getCurrentItem();
                initWeightWheel(weightUnit);
            }
        };
        weightlListener=new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The posted value is the wheel position, as text.
                weight = wheel.getCurrentItem();
                UserInfoActionData userInfoActionData=new UserInfoActionData();
                userInfoActionData.setAction("Action_Weight");
                userInfoActionData.setValue(String.valueOf(weight));
                RxBus.getInstance().post(userInfoActionData);
            }
        };
        wheelViewSetuserinfo1.addChangingListener(weightlListener);
        // The unit listener is added only after the unit wheel is placed on the saved unit.
        wheelViewSetuserinfo2.setCurrentItem(weightUnit);
        wheelViewSetuserinfo2.addChangingListener(weightLabelListener);
    }
    private OnWheelChangedListener weightlListener;
    /**
     * Rebuilds the value wheel for the chosen unit and jumps to its default weight instead of
     * converting the current one: position 135 ("145") for lb, 60 ("65") for kg. It then adds the
     * value listener to the wheel and saves the unit under the key showWeight reads.
     */
    private void initWeightWheel(int position) {
        weightUnit=position;
        List<String> showList;
        if (weightUnit==1) {
            showList=weightEnList;
        }else {
            showList=weightList;
        }
        wheelAdapter=new MyWheelAdapter(getContext(),showList,0,24,14);
        currentItem = weightUnit == 1 ? weightEnList.indexOf(defaultEnWeight) : weightList.indexOf(defaultWeight);
        wheelViewSetuserinfo1.setViewAdapter(wheelAdapter);
        wheelViewSetuserinfo1.setCurrentItem(currentItem);
        wheelViewSetuserinfo1.addChangingListener(weightlListener);
        SharedPreferenceUtils.setSpInteger("KEY_UNIT_WEIGHT_NEW",weightUnit);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; unbinder comes from onCreateView, and a second unbind throws.
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When hosted by HealyUserInfoEditActivity, the title and tips are hidden.
        hideTitle = context instanceof HealyUserInfoEditActivity;
    }
}
