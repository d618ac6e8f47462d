/*
 * Collects a user profile page by page and writes it out. onCreate loads or creates the database
 * row for the logged-in uid, subscribes to page posts and wires the next and back buttons; from
 * then on the pages change userInfo only through setValue. The next button walks the pager and
 * stops on the name page while no name is set. On the last page it hands off to saveUserInfo,
 * which converts the unit-dependent list positions and sends the profile to three places. A
 * subclass that replaces initView must also replace onClick, because vpUserinfo is only set in
 * this initView.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.SetPersonalInfo;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.UserInfoSettingAdapter;
import com.zallelin.jclife.adapter.UserInfoViewPagerAdapter;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.fragment.IconFragment;
import com.zallelin.jclife.model.NetResultData;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.model.UserInfoActionData;
import com.zallelin.jclife.utils.ImageUtils;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SchedulersTransformer;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * First-run profile wizard: the pages of UserInfoViewPagerAdapter (icon, name, gender, height,
 * weight, birthday) with page dots. The pages post each value on the RxBus; the last page saves the
 * profile to the database, the watch (SET_PERSONAL_INFO) and the server, then opens MainActivity.
 */
public class HealyUserInfoSettingActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "HealyUserInfoSetting";
    /**
     * Page count, shared with the edit screen and the dot row.
     */
    static final int PAGES = 6;
    /**
     * Index of the name page in the adapter's order; in this class it is the only page whose value
     * is required.
     */
    static final int PAGE_NAME = 1;
    /**
     * Cached database row: setValue edits it in place and saveUserInfo writes it back.
     */
    protected UserInfo userInfo;
    protected Button btNext;
    private Disposable subscription;
    private ViewPager vpUserinfo;
    private UserInfoSettingAdapter dotsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uid = NetWorkUtil.getUserId();
        userInfo = UserInfoDaoManager.getUserByUid(uid);
        // No row exists yet for this uid, so a blank one is stored now and saveUserInfo's
        // updateUser later works on a stored row.
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setUserId(uid);
            UserInfoDaoManager.insertUser(userInfo);
        }
        // Each posted action changes one field of userInfo; the subscription lasts until
        // onDestroy.
        subscription = RxBus.getInstance().toObservable(UserInfoActionData.class)
                .subscribe(new Consumer<UserInfoActionData>() {
                    @Override
                    public void accept(UserInfoActionData data) throws Exception {
                        setValue(data.getAction(), data.getValue());
                    }
                });
        initView();
        // The button is looked up after initView because initView sets the layout; every layout
        // used here needs bt_userinfo_next, iv_back and bt_title.
        btNext = findViewById(R.id.bt_userinfo_next);
        btNext.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        setTranslation((Button) findViewById(R.id.bt_title), "gui_hw_settings_personal");
    }

    protected void initView() {
        setContentView(R.layout.activity_healy_user_info_setting);
        vpUserinfo = findViewById(R.id.vp_userinfo);
        vpUserinfo.setAdapter(new UserInfoViewPagerAdapter(this, getSupportFragmentManager(), PAGES));
        RecyclerView rvDots = findViewById(R.id.rv_userinfo_show);
        rvDots.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        dotsAdapter = new UserInfoSettingAdapter(PAGES);
        rvDots.setAdapter(dotsAdapter);
        vpUserinfo.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                dotsAdapter.setCheckPosition(position);
                btNext.setText(position == PAGES - 1 ? R.string.Confirm : R.string.next);
            }
        });
    }

    /** A value posted by a page: the name, gender, height and weight positions, birthday parts. */
    private void setValue(String action, String value) {
        // The split runs before every action, so the stored birthday must hold three
        // dash-separated parts. Each birthday action replaces one part and keeps the other two;
        // e.g. "1990-05-20" with month "7" becomes "1990-7-20".
        String[] birthday = userInfo.getBirthday().split("-");
        // Actions with no case, such as Action_Update, change nothing.
        switch (action) {
            case "Action_Name":
                userInfo.setName(value);
                break;
            case "Action_Gender":
                // Gender, height and weight arrive as decimal strings and are parsed as ints;
                // height and weight stay list positions until saveUserInfo.
                userInfo.setGender(Integer.parseInt(value));
                break;
            case "Action_Height":
                userInfo.setHeight(Integer.parseInt(value));
                break;
            case "Action_Weight":
                userInfo.setWeight(Integer.parseInt(value));
                break;
            case "Action_BirthdayYear":
                userInfo.setBirthday(value + "-" + birthday[1] + "-" + birthday[2]);
                break;
            case "Action_BirthdayMonth":
                userInfo.setBirthday(birthday[0] + "-" + value + "-" + birthday[2]);
                break;
            case "Action_BirthdayDay":
                userInfo.setBirthday(birthday[0] + "-" + birthday[1] + "-" + value);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Back and next both act on the current page; back on page 0 does nothing.
        int page = vpUserinfo.getCurrentItem();
        if (view.getId() == R.id.iv_back) {
            if (page > 0) vpUserinfo.setCurrentItem(page - 1);
        } else if (page == PAGE_NAME && TextUtils.isEmpty(userInfo.getName())) {
            showToast(getString(R.string.fill_all_info));
        } else if (page < PAGES - 1) {
            vpUserinfo.setCurrentItem(page + 1);
        } else {
            // The icon path marks a finished profile: the next pairing goes to MainActivity.
            userInfo.setIconPath(ImageUtils.getIconPath(this, userInfo.getUserId()).getPath());
            saveUserInfo();
            // MainActivity opens at once, and this screen stays until the server call in
            // saveUserInfo finishes it.
            startActivity(MainActivity.class);
        }
    }

    /**
     * Saves the profile to the database, the watch and the server; the screen closes once the
     * server has answered. Height and weight are kept as list positions and sent in cm and kg.
     */
    protected void saveUserInfo() {
        // The database row is written first, whatever then happens with the watch or the server.
        UserInfoDaoManager.updateUser(userInfo);
        IconFragment.updateIcon(this, userInfo.getUserId());
        // With feet and inches (KEY_UNIT_HEIGHT_NEW 1), position 62 is 6 ft 2 in: 6 × 30.48 + 2 ×
        // 2.54 = 187.96, truncated to 187 cm. In metric, position 140 is 170 cm.
        int height = userInfo.getHeight();
        int weight = userInfo.getWeight();
        // Position n of the ft/in list is (n / 12 + 1) ft (n % 12) in; of the lb list, n + 10 lb.
        int cm = SharedPreferenceUtils.getInteger("KEY_UNIT_HEIGHT_NEW", 0) == 1
                ? (int) ((height / 12 + 1) * 30.48f + height % 12 * 2.54f) : height + 30;
        // In pounds (KEY_UNIT_WEIGHT_NEW 1), position 140 is 150 lb: 150 × 0.454 = 68.1, rounded
        // to 68 kg. In metric, position 60 is 65 kg.
        int kg = SharedPreferenceUtils.getInteger("KEY_UNIT_WEIGHT_NEW", 0) == 1
                ? Math.round((weight + 10) * 0.454f) : weight + 5;
        SetPersonalInfo info = new SetPersonalInfo();
        info.setAge(userInfo.getAge());
        info.setHeight(cm);
        info.setWeight(kg);
        // The watch counts 1 as male, the profile 0.
        info.setSex(userInfo.getGender() == 0 ? 1 : 0);
        // The watch gets the same cm and kg numbers that are sent to the server below.
        sendData(SendCmdState.SET_PERSONAL_INFO, info);

        Map<String, String> map = new HashMap<>();
        map.put("uid", userInfo.getUserId());
        // An unset name is sent as an empty string rather than null.
        map.put("nikeName", TextUtils.isEmpty(userInfo.getName()) ? "" : userInfo.getName());
        map.put("birthday", userInfo.getBirthday());
        map.put("weight", String.valueOf(kg));
        map.put("stature", String.valueOf(cm));
        // The server takes words for gender: profile 0 is "male" and any other value is "female".
        map.put("gender", userInfo.getGender() == 0 ? "male" : "female");
        NetWorkUtil.getInstance().getZallelinApi().saveUserInfo(map)
                .compose(SchedulersTransformer.<NetResultData<String>>applySchedulers())
                .subscribe(new Observer<NetResultData<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NetResultData<String> result) {
                        // The reply's content is not checked; any answer closes the screen.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: " + e.getMessage());
                        // A failed request is only logged and still closes the screen; the profile
                        // stays in the database and has already been sent to the watch.
                        finish();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops page posts from reaching this destroyed screen.
        unSubscribe(subscription);
    }
}
