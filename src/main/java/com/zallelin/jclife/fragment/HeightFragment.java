/*
 * Lets the user pick a height on two wheels, one for values and one for units, inside the profile
 * setup or edit screens. init builds both value lists, reads the saved unit and the user's
 * database row, and creates that row when the user has none. Spinning the value wheel posts its
 * position on the bus. Spinning the unit wheel swaps the list through initHeightWheel, which saves
 * the unit and posts the new default position. hideTitle is set in onAttach, before any view
 * exists.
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
import java.util.Arrays;
import java.util.List;

/**
 * Profile page for the height: a wheel of heights (30 to 241 cm, or 1'0" to 7'11") and a unit
 * wheel. As on the weight page, the height is kept as the position in the list of its unit, and
 * each change is posted on the RxBus as "Action_Height" with that position.
 */
public class HeightFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    TextView tvSetUserinfoTitle;
    TextView tvSetUserinfoTips;
    WheelView wheelViewSetuserinfo1;
    WheelView wheelViewSetuserinfo2;
    private String mParam1;
    private String mParam2;
    /**
     * Read in init. onAttach always runs before onCreateView, so the flag is set by then.
     */
    boolean hideTitle;
    Unbinder unbinder;
    private List<String> heightList;
    private List<String> heightEnList;
    private int heightUnit; // 0 cm ; 1 ft/in
    private OnWheelChangedListener heightListener;

    public static HeightFragment newInstance(String param1, String param2) {
        HeightFragment fragment = new HeightFragment();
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
        View view = inflater.inflate(R.layout.fragment_height, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        tvSetUserinfoTitle.setText(mParam1);
        tvSetUserinfoTips.setText(mParam2);
        tvSetUserinfoTitle.setVisibility(hideTitle ? View.GONE : View.VISIBLE);
        tvSetUserinfoTips.setVisibility(hideTitle ? View.GONE : View.VISIBLE);
        String uid = NetWorkUtil.getUserId();
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(uid);
        // Makes sure a row exists for this uid. With a fresh row, the wheel starts at whatever
        // height a new UserInfo holds.
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setUserId(uid);
            UserInfoDaoManager.insertUser(userInfo);
        }
        heightList = new ArrayList<>();
        // The range 30 to 241 inclusive gives 212 entries, so position p means p + 30 cm; for
        // example, position 140 is 170 cm.
        for (int i = 30; i < 242; i++) {
            heightList.add(String.valueOf(i));
        }
        heightEnList = new ArrayList<>();
        for (int i = 1; i < 8; i++) {
            for (int j = 0; j < 12; j++) {
                // Both numbers are padded to width 2, so 5 feet 7 becomes " 5' 7". The list has 7
                // × 12 = 84 entries, and position p means feet p / 12 + 1 and inches p % 12; for
                // example, position 55 is 5'7".
                heightEnList.add(String.format("%1$2d'%2$2d", i, j));
            }
        }
        // The resource labels are the fallback. A translated pair replaces them only when the
        // lookup splits into exactly two parts on "/".
        List<String> labels = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.height_labels)));
        String[] unitHeight = TranslationUtils.getInstance().getSplitArray("gui_hw_general_unit_data_height", "/");
        if (unitHeight != null && unitHeight.length == 2) {
            labels = Arrays.asList(unitHeight);
        }
        // Loads the saved unit, or 0 when none was ever set, so first use shows centimetres.
        heightUnit = SharedPreferenceUtils.getInteger("KEY_UNIT_HEIGHT_NEW", 0);
        heightListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Posts the new position, not a height value, so the receiver must read it against
                // the same unit's list.
                postHeight(wheel.getCurrentItem());
            }
        };
        wheelViewSetuserinfo1.setViewAdapter(new MyWheelAdapter(getContext(), heightUnit == 1 ? heightEnList : heightList, 0, 24, 14));
        // The stored height is the position in the list of the current unit.
        wheelViewSetuserinfo1.setCurrentItem(userInfo.getHeight());
        wheelViewSetuserinfo1.addChangingListener(heightListener);
        // The unit wheel shows the current unit from the start, and its changes go to
        // initHeightWheel.
        wheelViewSetuserinfo2.setViewAdapter(new MyWheelAdapter(getContext(), labels, heightUnit, 24, 14));
        wheelViewSetuserinfo2.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                initHeightWheel(wheel.getCurrentItem());
            }
        });
        TranslationUtils.getInstance().setTextValue(tvSetUserinfoTitle, "gui_hw_general_personal_height");
    }

    /**
     * Swaps the height list for the chosen unit, jumps to 170 cm or 5'7" and stores the unit under
     * KEY_UNIT_HEIGHT_NEW.
     */
    private void initHeightWheel(int unit) {
        heightUnit = unit;
        SharedPreferenceUtils.setSpInteger("KEY_UNIT_HEIGHT_NEW", heightUnit);
        // Both defaults are looked up by text: " 5' 7" is position 55 and "170" is position 140.
        // The feet string must keep the padding of the format above, or indexOf returns -1.
        int item = heightUnit == 1 ? heightEnList.indexOf(" 5' 7") : heightList.indexOf("170");
        // Installs a new adapter with the other unit's list. The old position is not carried over,
        // because in the other list it would mean a different height.
        wheelViewSetuserinfo1.setViewAdapter(new MyWheelAdapter(getContext(), heightUnit == 1 ? heightEnList : heightList, item, 24, 14));
        // Posts the default at once, so the Action_Height receiver gets a position for the new
        // list even before the value wheel is spun.
        postHeight(item);
    }

    private void postHeight(int position) {
        // The value travels as text, and the action name tells receivers which profile field
        // changed.
        UserInfoActionData data = new UserInfoActionData();
        data.setAction("Action_Height");
        data.setValue(String.valueOf(position));
        RxBus.getInstance().post(data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host shows the title and tips.
        hideTitle = context instanceof HealyUserInfoEditActivity;
    }
}
