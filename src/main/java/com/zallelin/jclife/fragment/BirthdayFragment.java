/*
 * Lets the user pick a birth date on three wheels for year, month and day. Each change is
 * broadcast over RxBus as a UserInfoActionData and is not saved in this class. init() loads the
 * stored UserInfo for the current user id, inserting a blank one if none exists. It then splits
 * the stored birthday string and builds zero-padded string lists, whose indexOf gives the first
 * wheel positions. Changing the year or month calls changeDayOfMonth, which rebuilds the month and
 * day adapters so that no date after today can be picked and the day list fits the month. The
 * title and tips are hidden when the host is HealyUserInfoEditActivity.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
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
import com.zallelin.jclife.utils.TranslationUtils;
import com.zallelin.jclife.view.widget.views.OnWheelChangedListener;
import com.zallelin.jclife.view.widget.views.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BirthdayFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Title and tips texts, read from the arguments in onCreate and shown by init.
     */
    private String mParam1;
    private String mParam2;

    Unbinder unbinder;
    @BindView(R.id.tv_set_userinfo_title)
    TextView tvSetUserinfoTitle;
    @BindView(R.id.tv_set_userinfo_tips)
    TextView tvSetUserinfoTips;
    @BindView(R.id.wheelView_setuserinfo_1)
    WheelView wheelViewSetuserinfo1;
    @BindView(R.id.wheelView_setuserinfo_2)
    WheelView wheelViewSetuserinfo2;
    @BindView(R.id.wheelView_setuserinfo_3)
    WheelView wheelViewSetuserinfo3;


    private UserInfo userInfo;
    boolean hideTitle;
    /*年的列表*/
    private List<String> yearList;
    /*月的列表*/
    private List<String> monthList;
    /*日的列表*/
    private List<String> dayList;
    /**
     * Passed to the adapters built in init; the adapters rebuilt in changeDayOfMonth use the
     * literal 24 instead.
     */
    int maxSize=24;
    /*wheelView显示的标准年*/
    private int  currentItem;
    /*wheelview的默认选中项*/
    private int yearItem,monthItem,dayItem;


    private MyWheelAdapter wheelAdapterYear;
    private MyWheelAdapter wheelAdapterMonth;
    private MyWheelAdapter wheelAdapterDay;
    /**
     * Unit suffixes resolved once in init from translations, with string resources as fallback,
     * and set again each time an adapter is replaced.
     */
    String labelDay, labelMonth, labelYear;


    public BirthdayFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BirthdayFragment.
     */
    public static BirthdayFragment newInstance(String param1, String param2) {
        BirthdayFragment fragment = new BirthdayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments survive re-creation of the fragment, which is why the texts go through
        // setArguments and not through fields.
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
        View view = inflater.inflate(R.layout.fragment_birthday, container, false);
        // init must run after binding because it uses the bound views; the Unbinder is kept so
        // that onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        tvSetUserinfoTitle.setText(mParam1);
        tvSetUserinfoTips.setText(mParam2);

        tvSetUserinfoTitle.setVisibility(hideTitle ? View.GONE : View.VISIBLE);
        tvSetUserinfoTips.setVisibility(hideTitle ? View.GONE : View.VISIBLE);
        String userId = NetWorkUtil.getUserId();
         userInfo = UserInfoDaoManager.getUserByUid(userId);
         // A user with no stored record gets a blank UserInfo inserted, so later lookups find one.
         if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setUserId(userId);
            UserInfoDaoManager.insertUser(userInfo);
        }

        int age=userInfo.getAge();
        String birthday=userInfo.getBirthday();

        // The upper bound is exclusive, so adding 1 makes the current year the last entry; the
        // list starts at "1920".
        yearList = getListData(1920, Calendar.getInstance().get(Calendar.YEAR)+1);
        monthList = getListData(1, 13);
        // The birthday must have three '-'-separated numeric parts, with month and day padded to
        // two digits to match the "%02d" lists. A null birthday, fewer parts or a non-numeric part
        // throws here.
        String[] split = birthday.split("-");
        // The month is made zero-based for Calendar and the bound is exclusive, so a stored 30-day
        // month gives "01" to "30".
        dayList=getListData(1,getMaxDayOfMonth(Integer.parseInt(split[0]), Integer.parseInt(split[1])-1)+1);

        // A part that is missing from its list gives -1; only the day adapter below raises that to
        // 0.
        yearItem=yearList.indexOf(split[0]);//wheelview年的设置默认值
        monthItem=monthList.indexOf(split[1]);//wheelview月的设置默认值
        dayItem=dayList.indexOf(split[2]);//wheelview日的设置默认值


        wheelAdapterYear = new MyWheelAdapter(getContext(), yearList, yearItem, maxSize, 14);
        TranslationUtils instance = TranslationUtils.getInstance();
        labelDay = instance.getSettingValue("gui_hw_general_unit_time_day", getString(R.string.birthday_day));
        labelMonth = instance.getSettingValue("gui_hw_general_unit_time_month", getString(R.string.birthday_month));
        labelYear = instance.getSettingValue("gui_hw_general_unit_time_year", getString(R.string.birthday_year));

        wheelViewSetuserinfo1.setLaber(labelYear);

        wheelAdapterMonth = new MyWheelAdapter(getContext(), monthList, monthItem,maxSize, 14);
        wheelViewSetuserinfo2.setLaber(labelMonth);

    currentItem=yearList.indexOf(age+"");//wheelview年的设置默认值

        wheelViewSetuserinfo1.setViewAdapter(wheelAdapterYear);
        wheelViewSetuserinfo2.setViewAdapter(wheelAdapterMonth);

        wheelAdapterDay = new MyWheelAdapter(getContext(), dayList, dayItem<0?0:dayItem, maxSize, 14);
        wheelViewSetuserinfo3.setLaber(labelDay);

        wheelViewSetuserinfo3.setViewAdapter(wheelAdapterDay);

        wheelViewSetuserinfo1.setCurrentItem(currentItem);
        // Each wheel posts its new value under its own action name, read from its list at the
        // wheel's current index. The year and month wheels also call changeDayOfMonth, because
        // either one can change which months and days are allowed.
        wheelViewSetuserinfo1.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                sendAction("Action_BirthdayYear", yearList.get(wheel.getCurrentItem()));
                changeDayOfMonth();
            }
        });
        wheelViewSetuserinfo2.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                sendAction("Action_BirthdayMonth", monthList.get(wheel.getCurrentItem()));
                changeDayOfMonth();

            }
        });
        wheelViewSetuserinfo3.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                sendAction("Action_BirthdayDay", dayList.get(wheel.getCurrentItem()));
            }

        });
        // Runs after the argument text is set, so a translation for this key replaces mParam1 in
        // the title.
        TranslationUtils.getInstance().setTextValue(tvSetUserinfoTitle, "gui_hw_general_personal_birth");
    }

//    获取本月的天数
    private int getMaxDayOfMonth(int year, int month) {
        // month is zero-based as in Calendar. clear() drops the current time fields, so
        // getActualMaximum measures the given month, e.g. month 1 of a leap year gives 29.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Rebuilds both adapters from the selected year. In the current year only months up to now are
     * offered, and in the current month only days up to today. Indices that fall past the end of a
     * new list are pulled back to its last entry.
     */
    private void changeDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH);
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        String currentYearString = yearList.get(wheelAdapterYear.getCurrentItem());
        // 设置月份
        int i;
        int maxMonth, maxDay;
//        判断当前选择年份 是否是当前年
        if (nowYear == Integer.valueOf(currentYearString)) {
//             获取月份数量
            maxMonth = nowMonth + 2;
        } else {
//           如果不是当前年就显示所有的月
            maxMonth = 13;
        }
        // Calendar months are zero-based and the bound is exclusive, hence nowMonth + 2: with
        // nowMonth 5, maxMonth is 7 and the list runs "01" to "06". Any other year gets 13, i.e.
        // all twelve months.
        monthList=getListData(1,maxMonth);
        // Keeps the previous month index but clamps it to the new last entry, e.g. index 9 ("10")
        // becomes 5 ("06") when only six months are allowed.
        i = wheelAdapterMonth.getCurrentItem();
        if (i >= monthList.size()) {
            i = monthList.size() - 1;
        }
        wheelAdapterMonth = new MyWheelAdapter(getContext(), monthList, i, 24, 14);
        wheelViewSetuserinfo2.setLaber(labelMonth); //设置后缀
        wheelViewSetuserinfo2.setViewAdapter(wheelAdapterMonth);

        // 设置日期
        String currentImonthString = monthList.get(wheelAdapterMonth.getCurrentItem());
        // The month string is made zero-based before it is passed to Calendar.
        int maxDayOfMonth = getMaxDayOfMonth(Integer.parseInt(currentYearString),
                Integer.parseInt(currentImonthString) - 1);
        // In the current month of the current year the list stops at today, so future days cannot
        // be picked.
        if (nowYear == Integer.parseInt(currentYearString) && Integer.parseInt(currentImonthString) - 1 ==
                nowMonth) {
            maxDay = nowDay; // 如果是当前月，那就只能显示到今天
        }else{
            maxDay=maxDayOfMonth;
        }

        // maxDay + 1 as an exclusive bound gives "01" up to maxDay; the old day index is then
        // clamped the same way as the month.
        dayList=getListData(1,maxDay+1);
        currentItem = wheelAdapterDay.getCurrentItem();
        if (currentItem >= dayList.size()) {
            currentItem = dayList.size() - 1;
        }
        wheelAdapterDay = new MyWheelAdapter(getContext(), dayList, currentItem, 24, 14);
        wheelViewSetuserinfo3.setLaber(labelDay); //设置后缀
        wheelViewSetuserinfo3.setViewAdapter(wheelAdapterDay);
        // Posts the day that is now selected, possibly clamped, so listeners see the value that is
        // shown.
        sendAction("Action_BirthdayDay", dayList.get(currentItem));

    }

    /**
     * Zero-pads with "%02d" so entries match the two-digit birthday parts in indexOf. min is
     * inclusive and max exclusive, e.g. (1, 4) gives "01","02","03", and max <= min gives an empty
     * list.
     */
    private List<String> getListData(int min, int max) {
        List<String> strings = new ArrayList<>();
        for (int i = min; i < max; i++) {
            strings.add(String.format("%02d",i));
        }
        return strings;
    }

    /**
     * Nothing is stored here; RxBus subscribers receive the action name and the string value.
     */
    private void sendAction(String action, String value) {
        UserInfoActionData data = new UserInfoActionData();
        data.setAction(action);
        data.setValue(value);
        RxBus.getInstance().post(data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; a second call would throw from the binding's unbind.
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so init reads the value for the current host.
        hideTitle = context instanceof HealyUserInfoEditActivity;
    }

}
