/*
 * Collects the user's profile (head icon, nickname, gender, height, weight, birthday and a hand
 * value) either as a first-run wizard or as a one-field editor. It then stores the profile in the
 * local database, sends it to a BLE device and uploads it to a server. Without the userinfo_mode
 * extra, mode stays -1 and count walks the pages 0 through 5, one Next click at a time; with the
 * extra, count is fixed to that page and the button saves at once. The same wheels, radio group
 * and text field are reused on every page, so changeUserInfo first sets visibility by count and
 * then rebuilds that page's adapters and listeners. Heights and weights are saved in centimetres
 * and kilograms, with feet/inch and pound wheels converted on load and on save.
 */
package com.zallelin.jclife.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.SetPersonalInfo;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.MyWheelAdapter;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.NetResultData;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.ImageUtils;
import com.zallelin.jclife.utils.PermissionsUtil;
import com.zallelin.jclife.utils.SchedulersTransformer;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.view.EditTextWithDelete;
import com.zallelin.jclife.view.HeadCircleView;
import com.zallelin.jclife.view.widget.views.OnWheelChangedListener;
import com.zallelin.jclife.view.widget.views.WheelView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoSettingActivity extends BaseActivity {
    private static final String TAG = "UserInfoSettingActivity";
    @BindView(R.id.iv_icon_usersetting)
    ImageView ivIconUsersetting;
    @BindView(R.id.et_setuserinfo_name)
    EditTextWithDelete etSetuserinfoName;
    @BindView(R.id.wheelViewSetuserinfo1)
    WheelView wheelViewSetuserinfo1;
    @BindView(R.id.wheelViewSetuserinfo2)
    WheelView wheelViewSetuserinfo2;
    @BindView(R.id.bt_setuserinfo_next)
    Button btSetuserinfoNext;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.rg_gender)
    RadioGroup rgGender;
    @BindView(R.id.tv_set_userinfo_tips)
    TextView tvSetUserinfoTips;
    @BindView(R.id.wheel3)
    WheelView wheelView3;
    @BindView(R.id.tv_set_userinfo_title)
    TextView tvSetUserinfoTitle;
    /**
     * Intent extra key whose int value picks the single page to edit, one of the mode_ constants
     * below. Those constants also serve as page indexes for count, tipsArrays and titleArrays.
     */
    public static final String userinfo_mode = "userinfo_mode";
    public static final int mode_icon = 0;
    public static final int mode_nickname = 1;
    public static final int mode_gender = 2;
    public static final int mode_height = 3;
    public static final int mode_weight = 4;
    public static final int mode_birthday = 5;
    public static final int mode_hand = 6;
    /**
     * -1 means the wizard runs; any other value is the page from the extra, and the Next button
     * then saves instead of advancing.
     */
    private int mode = -1;
    private boolean isFirst;
    /**
     * These lists back the wheel adapters as strings built by getListData, so a lookup by value
     * only matches the same zero-padded form.
     */
    List<String> weightLabelList = new ArrayList<>();
    List<String> heightLabelList = new ArrayList<>();
    List<String> birthdayLabelList = new ArrayList<>();
    List<String> yearList = new ArrayList<>();
    List<String> dayList = new ArrayList<>();
    List<String> monthList = new ArrayList<>();
    List<String> heightList = new ArrayList<>();
    List<String> weightList = new ArrayList<>();
    @BindArray(R.array.weightLabels)
    String[] weightLabels;
    @BindArray(R.array.heightLabels)
    String[] heightLabels;
    @BindArray(R.array.birthdayLabels)
    String[] birthdayLabels;
    String[] tipsArrays;
    String[] titleArrays;
    int age, gender, height, weight, heightLabel, weightLabel, hand;//gender: 0 male, 1 female
    String birthday;
    private String name;
    private String nickName;
    private int weightUnit, heightUnit;//0代表公制单位，1代表英制单位
    private MyWheelAdapter wheelAdapter, wheelAdapter2, wheelAdapter3;
    private NumberFormat nf;
    /**
     * Index of the page on screen. It is compared against the mode_ constants and also indexes
     * titleArrays, so it must stay within that array's length.
     */
    int count = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_setting);
        ButterKnife.bind(this);
        initData();
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Asks for storage and camera access together. Only the granted case acts, by drawing the head
     * icon; refusals do nothing.
     */
    private void requestPermissions() {
        PermissionsUtil.requestPermissions(this, new PermissionsUtil.PermissionListener() {
            @Override
            public void granted(String permissionWriteExternalStorage) {
                setHeadIcon();
            }

            @Override
            public void NeverAskAgain() {
                // 不再询问
            }

            @Override
            public void disallow(String permission) {
                //disallow 不允许的
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Arguments to requestCameraAndStoragePermissions that choose between taking a photo and
     * picking a stored image.
     */
    int PositionCamera = 0;
    int PositionPicture = 1;


    private void initData() {
        nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setGroupingUsed(false);

        // When the extra is present, count starts at that page instead of 0, and the Next button
        // is relabelled to confirm.
        int modeExtra = getIntent().getIntExtra(userinfo_mode, -1);
        if (modeExtra != -1) {
            mode = modeExtra;
            count = mode;
            btSetuserinfoNext.setText(getString(R.string.Confirm));
        }
        name = "";
        tipsArrays = getResources().getStringArray(R.array.set_userinfo_tips);
        titleArrays = getResources().getStringArray(R.array.set_userinfo_title);
        weightLabelList.addAll(Arrays.asList(weightLabels));
        birthdayLabelList.addAll(Arrays.asList(birthdayLabels));
        // Years run from 1920 through the current year and months from 01 to 12, because
        // getListData excludes its end value.
        yearList = getListData(1920, Calendar.getInstance().get(Calendar.YEAR) + 1);
        monthList = getListData(1, 13);

        String userId = NetWorkUtil.getUserId();
        // A missing local record is created and inserted at once, so later code uses userInfo
        // without a null check.
        userInfo = UserInfoDaoManager.getUserByUid(userId);
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setUserId(userId);
            UserInfoDaoManager.insertUser(userInfo);
        }

        // Working copies of the stored profile; the pages edit these fields, and saveUserInfo
        // writes them all back together.
        age = userInfo.getAge();
        gender = userInfo.getGender();
        hand = userInfo.getHand();
        name = userInfo.getName();
        height = userInfo.getHeight();
        weight = userInfo.getWeight();
        birthday = userInfo.getBirthday();
        heightLabel = userInfo.getHeightLabel();
        weightLabel = userInfo.getWeightLabel();

        initHeightList();
        initWeightList();
        //calculate the year,month and day
        String[] birthdayArray = birthday.split("-");
        yearItem = yearList.indexOf(birthdayArray[0]);
        monthItem = monthList.indexOf(birthdayArray[1]);
        dayList = getListData(1, getMaxDayOfMonth(Integer.parseInt(birthdayArray[0]), Integer.parseInt(birthdayArray[1]) - 1) + 1);
        dayItem = dayList.indexOf(birthdayArray[2]);

        if (!TextUtils.isEmpty(name))
            etSetuserinfoName.setText(name);

    }

    /**
     * Reads the saved height unit and rebuilds the first wheel's list: 30 to 241 cm in metric, or
     * 1 to 7 ft in imperial.
     */
    private void initHeightList() {
        heightUnit = SharedPreferenceUtils.getInteger("KEY_UNIT_HEIGHT_NEW", 0);
        if (heightUnit == 0) {
            heightList = getListData(30, 242);
        } else {
            heightList = getListData(1, 8);

        }
        // In imperial mode the stored centimetres are split into feet and rounded inches for
        // preselection. For 170 cm, 1.7 / 0.3048 = 5.577, so intFloot is 5, and 0.577 × 12 = 6.93
        // rounds half up to 7 inches.
        if (heightUnit == 1) {
            heightLabelList = getListData(0, 12);
            float f1 = (height / 100f / (0.3048f)) - (int) (height / 100f / (0.3048f));
            intFloot =  (int) (height / 100f / (0.3048f));
            float f2 = f1 * 12;
            intInch =   new BigDecimal(f2).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        }
    }


    /**
     * The weight wheel covers 5 to 255 kg, or 10 to 562 lb when the saved unit is imperial.
     */
    private void initWeightList() {
        int start = 0;
        int end = 0;
        weightUnit = SharedPreferenceUtils.getInteger("KEY_UNIT_WEIGHT_NEW", 0);
        if (weightUnit == 0) {
            start = 5;
            end = 256;
        } else {
            start = 10;
            end = 563;
        }
        weightList = getListData(start, end);
    }

    /**
     * Returns the integers from start up to but not including end, as strings padded to at least
     * two digits. For example, (1, 4) gives 01, 02, 03 and (99, 101) gives 99, 100; an end not
     * above start gives an empty list.
     */
    private List<String> getListData(int start, int end) {
        List<String> arrayList = new ArrayList<>();
        for (int i = start; i < end; i++) {
            arrayList.add(String.format("%02d", i));
        }
        return arrayList;
    }


    private void initView() {
        // Starting year adapter on the first wheel; any page that uses the wheel replaces it when
        // changeUserInfo draws that page.
        wheelAdapter = new MyWheelAdapter(this, yearList, 0, 24, 14);
        wheelViewSetuserinfo1.setViewAdapter(wheelAdapter);

        if (!TextUtils.isEmpty(name))
            etSetuserinfoName.setText(name);

        //这个监听用来设置性别
        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The one radio group serves both the gender page and the hand page, so count
                // decides which field the choice writes. The first button gives 0 and the second
                // gives 1.
                switch (checkedId) {
                    case R.id.rb_male:
                        if (count == mode_gender) {
                            gender = 0;
                        } else {
                            hand = 0;
                        }
                        break;
                    case R.id.rb_female:
                        if (count == mode_gender) {
                            gender = 1;
                        } else {
                            hand = 1;
                        }
                        break;
                }
            }
        });
        // Draws the starting page, which is the icon page in the wizard or the page named by the
        // extra.
        changeUserInfo();
    }

    @OnClick({R.id.bt_setuserinfo_next, R.id.iv_icon_usersetting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_setuserinfo_next:
                // In single-field mode a click saves and leaves. In the wizard only the birthday
                // page saves, after opening MainActivity and clearing the first-run flag.
                if (mode != -1) {
                    saveUserInfo();
                } else {
                    if (count == mode_birthday) {
                        birthday = yearList.get(wheelAdapter.getCurrentItem()) + "-" + monthList.get(wheelAdapter2.getCurrentItem()) + "-" + dayList.get(wheelAdapter3.getCurrentItem());
                        startActivity(new Intent(UserInfoSettingActivity.this, MainActivity.class));
                        SharedPreferenceUtils.setSpBoolean("KEY_Is_First", false);
                        saveUserInfo();
                    } else {
                        // The nickname page blocks advancing on an empty or whitespace-only name.
                        // Other pages advance without checks; their values are picked up
                        // elsewhere, height through its wheel listener and weight in showBirthday.
                        nickName = etSetuserinfoName.getText().toString().trim();
                        if (count == mode_nickname && TextUtils.isEmpty(nickName)) {
                            showToast(getString(R.string.fill_all_info));
                            return;
                        }
                        count++;
                        changeUserInfo();
                    }
                }
                break;
            case R.id.iv_icon_usersetting:
                showChangeIconDialog();
                break;
        }
    }


    /**
     * Reads the control of the page in count into the fields, copies every field into userInfo,
     * and then pushes the record to the device, the database and the server in that order. Pages
     * missing from the switch keep whatever the listeners or the radio group already put into the
     * fields.
     */
    private void saveUserInfo() {
        nickName = etSetuserinfoName.getText().toString().trim();
        switch (count) {
            case mode_birthday:
                birthday = yearList.get(wheelAdapter.getCurrentItem()) + "-" + monthList.get(wheelAdapter2.getCurrentItem()) + "-" + dayList.get(wheelAdapter3.getCurrentItem());
                break;
            case mode_height:
                // Imperial heights combine the feet wheel with the inch index kept in heightLabel.
                // For 5 ft 7 in, 152.4 + 17.78 = 170.18, which is truncated to 170 cm.
                int heightPosition = wheelViewSetuserinfo1.getCurrentItem();
                String heightStr = heightList.get(heightPosition);
                if (heightUnit == 1) {
                    String inchStr = heightLabelList.get(heightLabel);
                    height = (int) (Integer.valueOf(heightStr) * 30.48f + Integer.valueOf(inchStr) * 2.54f);
                    Log.i(TAG, "onChanged: " + height);
                } else {
                    height = Integer.valueOf(heightStr);
                }
                heightLabel = wheelViewSetuserinfo2.getCurrentItem();
                break;
            case mode_weight:
                int weightPostion = wheelViewSetuserinfo1.getCurrentItem();
                weightLabel = wheelViewSetuserinfo2.getCurrentItem();
                weight = Integer.valueOf(weightList.get(weightPostion));
                // Pounds are stored as kilograms rounded half up, so 150 lb × 0.454 = 68.1 becomes
                // 68.
                if (weightUnit == 1) {
                    weight = new BigDecimal(weight * 0.454f).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                }
                break;
        }
        userInfo.setBirthday(birthday);
        userInfo.setGender(gender);
        userInfo.setHeight(height);
        userInfo.setWeight(weight);
        userInfo.setName(nickName);
        userInfo.setHand(hand);
        userInfo.setHeightLabel(heightLabel);
        userInfo.setWeightLabel(weightLabel);
        updateDeviceUserInfo();
        UserInfoDaoManager.updateUser(userInfo);
        // The upload finishes the activity whether it succeeds or fails.
        uploadUserInfo(String.valueOf(userInfo.getUserId()));
    }


    /**
     * 保存用户数据到设备：年龄、性别、身高、体重
     */
    private void updateDeviceUserInfo() {
        // Age is only the difference of calendar years; it ignores month and day, so it goes up at
        // the start of each year rather than on the birthday.
        SetPersonalInfo info = new SetPersonalInfo();
        int calendarYear = Calendar.getInstance().get(Calendar.YEAR);
        int birthdayYear = Integer.parseInt(userInfo.getBirthday().split("-")[0]);
        int age = calendarYear - birthdayYear;
        float height = userInfo.getHeight();
        float weight = userInfo.getWeight();
        info.setAge(age);
        info.setHeight((int) height);
        info.setWeight((int) weight);
        // The device's sex flag is the reverse of gender here: app gender 0 is sent as 1 and
        // gender 1 as 0.
        info.setSex(userInfo.getGender() == 0 ? 1 : 0);
        sendData(SendCmdState.SET_PERSONAL_INFO, info);
    }


    /**
     * Redraws the screen for the page in count: visibility first, so the page set-up can override
     * it, then tips and wheels, then the title. In the wizard the height page is drawn, then drawn
     * again by the unit dialog in the chosen unit. The weight page waits for the dialog before
     * showWeight runs.
     */
    private void changeUserInfo() {
        showVisibility();
        switch (count) {
            case mode_icon:
                showIcon();
                break;
            case mode_nickname:
                showNickName();
                break;
            case mode_gender:
                showGender();
                break;
            case mode_height:
                showHeight();
                if (mode == -1) {
                    showUnitDialog();
                }
                break;
            case mode_weight:
                if (mode == -1) {
                    showUnitDialog();
                } else {
                    showWeight();
                }
                break;
            case mode_birthday:
                showBirthday();
                break;
        }
        changeTv();
        // Every page change asks again for storage and camera access. When access is granted, the
        // head icon is reloaded, which also sets the iconUri that a later crop writes to.
        requestPermissions();
    }

    private void changeTv() {
        // Needs titleArrays to hold an entry for each page index that count can take.
        tvSetUserinfoTitle.setText(titleArrays[count]);
    }

    /**
     * The second wheel is shown here only for the birthday page; showHeight makes it visible again
     * for feet and inches.
     */
    private void showVisibility() {
        etSetuserinfoName.setVisibility(count == mode_nickname ? View.VISIBLE : View.GONE);
        ivIconUsersetting.setVisibility(count == mode_icon ? View.VISIBLE : View.GONE);
        if (count == mode_gender || count == mode_hand) {
            rgGender.setVisibility(View.VISIBLE);
        } else {
            rgGender.setVisibility(View.GONE);
        }
        if (count == mode_birthday || count == mode_height || count == mode_weight) {
            wheelViewSetuserinfo1.setVisibility(View.VISIBLE);
        } else {
            wheelViewSetuserinfo1.setVisibility(View.GONE);
            wheelViewSetuserinfo2.setVisibility(View.GONE);
        }
        wheelView3.setVisibility(count == mode_birthday ? View.VISIBLE : View.GONE);
        wheelViewSetuserinfo2.setVisibility(count == mode_birthday ? View.VISIBLE : View.GONE);
    }

    private void showIcon() {
        tvSetUserinfoTips.setText(tipsArrays[0]);
    }

    private void showNickName() {
        tvSetUserinfoTips.setText(tipsArrays[1]);
    }

    private void showGender() {
        rgGender.check(gender == 0 ? R.id.rb_male : R.id.rb_female);
        tvSetUserinfoTips.setText(tipsArrays[2]);
    }


    /**
     * Feet and rounded inches derived from the stored height in initHeightList, used only to
     * preselect the imperial wheels.
     */
    private int intFloot, intInch;

    /**
     * Kept as fields so that showWeight can detach them from the wheels it reuses.
     */
    OnWheelChangedListener heightLabelListener;
    OnWheelChangedListener heightListener;

    /**
     * Builds both height wheels for the current unit. It attaches listeners that keep height and
     * heightLabel in step with the wheels, so the wizard can advance without reading them.
     */
    private void showHeight() {
        heightLabelListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                heightLabel = wheelViewSetuserinfo2.getCurrentItem();
            }
        };
        heightListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The listener can stay on the wheel after count moves to another page, so this
                // check stops other pages' scrolling from rewriting height.
                if (count != UserInfoSettingActivity.mode_height) {
                    return;
                }

                int heightPosition = wheelViewSetuserinfo1.getCurrentItem();
                String heightStr = heightList.get(heightPosition);

                // Feet plus inches become whole centimetres by truncation, using the inch index
                // already kept in heightLabel by the other listener.
                if (heightUnit == 1) {
                    String inchStr = heightLabelList.get(heightLabel);

                    float floatHeight = Integer.valueOf(heightStr);
                    float floatInch = Integer.valueOf(inchStr);
                    float floatFtToCm = floatHeight * 30.48f;
                    float floatFtToCm2 = floatInch * 2.54f;

                    height = (int) (floatFtToCm + floatFtToCm2);
                    Log.i(TAG, "onChanged: " + floatFtToCm + " " + floatFtToCm2);

                } else {
                    height = Integer.valueOf(heightStr);
                }
            }
        };
        tvSetUserinfoTips.setText(tipsArrays[3]);
        wheelAdapter = new MyWheelAdapter(this, heightList, 0, 24, 14);
        wheelAdapter2 = new MyWheelAdapter(this, heightLabelList, 0, 24, 14);
        // Metric preselects the entry equal to the stored height in centimetres; imperial replaces
        // that with the precomputed feet and inches.
        currentItem = heightList.indexOf(height + "");
        if (heightUnit == 1) {
            Log.i(TAG, "showHeight: " + intFloot + " " + intInch);
            currentItem = heightList.indexOf(String.format("%02d", intFloot));
            heightLabel = heightLabelList.indexOf(String.format("%02d", intInch));
            wheelViewSetuserinfo1.setLaber("ft");
            wheelViewSetuserinfo2.setVisibility(View.VISIBLE);
            wheelViewSetuserinfo2.setLaber("in");
        } else {
            wheelViewSetuserinfo1.setLaber("cm");
        }
        wheelViewSetuserinfo1.setViewAdapter(wheelAdapter);
        wheelViewSetuserinfo1.setCurrentItem(currentItem);
        wheelViewSetuserinfo2.setViewAdapter(wheelAdapter2);
        wheelViewSetuserinfo2.setCurrentItem(heightLabel);
        wheelViewSetuserinfo2.addChangingListener(heightLabelListener);
        wheelViewSetuserinfo1.addChangingListener(heightListener);
    }

    /**
     * Frees the first two wheels from the height listeners, then fills them with weight values. In
     * pound mode the stored kilograms are converted for display, so 68 kg / 0.454 = 149.8 rounds
     * to 150 lb, and weight holds pounds until a save converts it back.
     */
    private void showWeight() {

        if (heightListener != null)
            wheelViewSetuserinfo1.removeChangingListener(heightListener);
        if (heightLabelListener != null)
            wheelViewSetuserinfo2.removeChangingListener(heightLabelListener);

        tvSetUserinfoTips.setText(tipsArrays[4]);
        wheelAdapter = new MyWheelAdapter(this, weightList, 0, 24, 14);
        wheelAdapter2 = new MyWheelAdapter(this, weightLabelList, 0, 16, 14);

        if (weightUnit == 1) {
            weight = new BigDecimal(weight / 0.454f).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            wheelViewSetuserinfo1.setLaber("lb");
        } else {
            wheelViewSetuserinfo1.setLaber("kg");
        }
        currentItem = weightList.indexOf(weight + "");
        wheelViewSetuserinfo1.setViewAdapter(wheelAdapter);
        wheelViewSetuserinfo1.setCurrentItem(currentItem);
        wheelViewSetuserinfo2.setViewAdapter(wheelAdapter2);
        wheelViewSetuserinfo2.setCurrentItem(weightLabel);
    }

    /**
     * Indexes of the stored birthday's year, month and day in their lists. They are computed in
     * initData and used to preselect the birthday wheels.
     */
    private int yearItem, dayItem, monthItem;

    private void showBirthday() {
        tvSetUserinfoTips.setText(tipsArrays[5]);

        // On the first run the weight page saves nothing itself, so its wheel values are captured
        // here before the wheels are reused for the birthday. In pound mode the value is converted
        // back to kilograms.
        if (mode == -1) {
            int weightPosition = wheelViewSetuserinfo1.getCurrentItem();
            weight = Integer.valueOf(weightList.get(weightPosition));
            if (weightUnit == 1) {
                weight = new BigDecimal(weight * 0.454f).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            }
            weightLabel = wheelViewSetuserinfo2.getCurrentItem();
        }


        // The birthday wheels start from the indexes found in initData. Moving the year or month
        // wheel rebuilds the month and day lists through changeDayOfMonth.
        wheelAdapter = new MyWheelAdapter(this, yearList, yearItem, 24, 14);
        wheelViewSetuserinfo1.setLaber(getString(R.string.birthday_year));
        wheelAdapter2 = new MyWheelAdapter(this, monthList, monthItem, 24, 14);
        wheelViewSetuserinfo2.setLaber(getString(R.string.birthday_month));

        currentItem = yearList.indexOf(age + "");
        wheelViewSetuserinfo1.setViewAdapter(wheelAdapter);
        wheelViewSetuserinfo2.setViewAdapter(wheelAdapter2);

        wheelAdapter3 = new MyWheelAdapter(this, dayList, dayItem, 24, 14);
        wheelView3.setLaber(getString(R.string.birthday_day));
        wheelView3.setViewAdapter(wheelAdapter3);
        wheelViewSetuserinfo1.setCurrentItem(currentItem);
        wheelViewSetuserinfo1.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                changeDayOfMonth();
            }
        });
        wheelViewSetuserinfo2.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                changeDayOfMonth();
            }
        });

    }
    /**
     * 获取某年某月的天数
     *
     * @param year
     * @param month 从0开始的月份
     * @return
     */
    private int getMaxDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops today's day first; otherwise a day such as 31 carried into a shorter month
        // would roll the calendar into the next month before the maximum is read.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Scratch index shared by the height, weight and birthday pages and by changeDayOfMonth; each
     * writer sets it just before use.
     */
    private int currentItem;

    /**
     * 根据所选年份和月份刷新月份和天数列表，不超过当前日期
     */
    private void changeDayOfMonth() {
        // Limits the choices to today. In the current year the month list ends at the current
        // month, because sysMonth is zero-based and the end is exclusive: in March sysMonth is 2,
        // so the list is 01 to 03.
        Calendar cal = Calendar.getInstance();
        int sysYear = cal.get(Calendar.YEAR);
        int sysMonth = cal.get(Calendar.MONTH);
        int sysDay = cal.get(Calendar.DAY_OF_MONTH);
        int maxDayOfMonth = 0;
        String currentYear = yearList.get(wheelAdapter.getCurrentItem());
        String currentMonth = "";

        int currentMonthInt = 13;
        if (sysYear == Integer.valueOf(currentYear)) {
            currentMonthInt = sysMonth + 2;

        }
        monthList = getListData(1, currentMonthInt);
        // The old month selection is kept by index and clamped to the new list. Choosing the
        // current year while December is selected falls back to the last allowed month.
        maxDayOfMonth = getIntCurentItem(wheelAdapter2, monthList);
        wheelAdapter2 = new MyWheelAdapter(this, monthList, maxDayOfMonth, 24, 14);
        wheelViewSetuserinfo2.setLaber(getString(R.string.birthday_month));
        wheelViewSetuserinfo2.setViewAdapter(wheelAdapter2);

        currentMonth = monthList.get(wheelAdapter2.getCurrentItem());
        int maxDay = getMaxDayOfMonth(Integer.parseInt(currentYear), Integer.parseInt(currentMonth) - 1);

        // In the current month the days stop at today, so on the 10th the list is 01 to 10.
        if (sysYear == Integer.parseInt(currentYear) && Integer.parseInt(currentMonth) - 1 == sysMonth) {
            maxDay = sysDay;
        }

        dayList = getListData(1, maxDay + 1);

        currentItem = getIntCurentItem(wheelAdapter3, dayList);

        wheelAdapter3 = new MyWheelAdapter(this, dayList, currentItem, 24, 14);
        wheelView3.setLaber(getString(R.string.birthday_day));
        wheelView3.setViewAdapter(wheelAdapter3);
    }

    /**
     * Returns the adapter's index, cut down to the last index of the list. For example, index 30
     * against a 28-day list becomes 27.
     */
    private int getIntCurentItem(MyWheelAdapter wheelAdapterTemp, List<String> listTemp) {
        int currentItemPos = wheelAdapterTemp.getCurrentItem();
        if (currentItemPos >= listTemp.size()) {
            currentItemPos = listTemp.size() - 1;
        }
        return currentItemPos;
    }


    private AlertDialog iconDialog;

    /**
     * 弹出修改头像的dialog
     */
    private void showChangeIconDialog() {
        // The dialog is built once and reused on later taps.
        if (iconDialog == null) {
            iconDialog = new AlertDialog.Builder(this)
                    .setItems(R.array.change_icon, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The second item opens the camera, and any other item opens the
                            // gallery.
                            if (which == 1) {
                                requestCameraAndStoragePermissions(PositionCamera);
                            } else {
                                requestCameraAndStoragePermissions(PositionPicture);
                            }
                        }
                    })
                    .setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .create();
        }
        iconDialog.show();
    }

    private void requestCameraAndStoragePermissions(int posion) {

        PermissionsUtil.requestPermissions(this, new PermissionsUtil.PermissionListener() {
            @Override
            public void granted(String permissionWriteExternalStorage) {
                if (posion == PositionCamera) {

                    // The camera Uri is kept in a field because onActivityResult needs it to crop
                    // the captured photo.
                    caremaUri = ImageUtils.createImagePathUri(UserInfoSettingActivity.this);
                    ImageUtils.openCameraImage(UserInfoSettingActivity.this, caremaUri);
                } else if (posion == PositionPicture) {
                    ImageUtils.openLocalImage(UserInfoSettingActivity.this);
                }
            }

            @Override
            public void NeverAskAgain() {

            }

            @Override
            public void disallow(String permission) {
                //disallow 不允许的
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);


    }

    private Bitmap bm;
    private HeadCircleView circleView;
    Uri iconUri;
    private Uri caremaUri;
    private UserInfo userInfo;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving the current icon in place.
        if (resultCode != RESULT_OK) {
            return;
        }

        // For 5002 the Uri in the result intent is cropped, and for 5001 the saved camera Uri is
        // cropped. Both crops write to iconUri at twice the icon view's size, and 5003 then
        // redraws and uploads the icon. iconUri comes from setHeadIcon, so that must have run
        // before a crop starts.
        switch (requestCode) {
            case 5002:
                ImageUtils.cropImage(this, ivIconUsersetting.getWidth() * 2, ivIconUsersetting.getHeight() * 2, data.getData(), iconUri);
                break;
            case 5001:
                ImageUtils.cropImage(this, ivIconUsersetting.getWidth() * 2, ivIconUsersetting.getHeight() * 2, caremaUri, iconUri);
                break;
            case 5003:
                setHeadIcon();
                updateIcon();
                break;
        }
    }


    /**
     * Resolves the user's icon Uri, loads its bitmap or falls back to the default drawable when
     * none is found, and shows it wrapped in HeadCircleView.
     */
    private void setHeadIcon() {
        iconUri = ImageUtils.getIconUri(this, userInfo.getUserId());
        Log.i(TAG, "setHeadIcon: " + iconUri);
        bm = ImageUtils.findHeadBitmap(this, iconUri);
        if (bm == null) {
            bm = BitmapFactory.decodeResource(getResources(), R.drawable.user_icon);
        }
        circleView = new HeadCircleView(bm);
        ivIconUsersetting.setImageDrawable(circleView);
    }


    /**
     * A blank uid skips the upload and just closes the screen. Otherwise the map keys are sent as
     * written, with height and weight in cm and kg and gender as male or female.
     */
    private void uploadUserInfo(String uid) {
        if (TextUtils.isEmpty(uid)) {
            finish();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("birthday", birthday + "");
        map.put("uid", uid);
        map.put("nikeName", TextUtils.isEmpty(nickName) ? "" : nickName);
        map.put("weight", weight + "");
        map.put("stature", height + "");
        map.put("gender", gender == 0 ? "male" : "female");
        saveZallelinInfo(map);
    }

    /**
     * Either outcome closes the activity: onNext on any response, and onError after logging.
     * SchedulersTransformer chooses the threads.
     */
    private void saveZallelinInfo(Map<String, String> map) {
        NetWorkUtil.getInstance()
                .getZallelinApi()
                .saveUserInfo(map)
                .compose(SchedulersTransformer.<NetResultData<String>>applySchedulers())
                .subscribe(new Observer<NetResultData<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetResultData<String> netResultData) {
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: " + e.getMessage());
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 更新头像
     */
    private void updateIcon() {
        // Uploads only when the icon file exists. The form carries the uid as plain text and the
        // image under img, with .png appended to its name; the result is only logged, on the main
        // thread.
        String uid = userInfo.getUserId();
        File file = ImageUtils.getIconPath(this, uid);
        if (file != null && file.exists()) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("uid", RequestBody.create(MediaType.parse("text/plain"), uid));
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("img", file.getName() + ".png", requestBody);
            NetWorkUtil.getInstance()
                    .getZallelinApi()
                    .updateIcon(part, map)
                    .map(new Function<NetResultData<String>, Object>() {
                        @Override
                        public Object apply(NetResultData<String> zallelinApiResult) throws Exception {
                            int code = zallelinApiResult.getMsgCode();
                            Log.i(TAG, "apply: " + code);
                            if (code == 1) {
                                String data = zallelinApiResult.getData();
                            }
                            return new Object();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Object o) {
                            Log.i(TAG, "onNext: ");
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.i(TAG, "onError: " + e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    AlertDialog unitDialog;

    /**
     * Reached only from the wizard; count decides whether the question is about height or weight.
     */
    private void showUnitDialog() {
        String title = getString(R.string.Unit_Selection_title);
        String messgae = count == UserInfoSettingActivity.mode_height ? getString(R.string.height_unit_text) : getString(R.string.weight_unit_text);
        // The positive button stores metric (0) and the negative button stores imperial (1), for
        // both height and weight.
        String bt1 = count == UserInfoSettingActivity.mode_height ? "ft,in" : "lb";
        String bt2 = count == UserInfoSettingActivity.mode_height ? "cm" : "kg";
        // Not cancelable, so the page waits for a unit. Each choice saves the unit, rebuilds that
        // list, resets visibility and redraws the page.
        unitDialog = new AlertDialog.Builder(this, R.style.appalertdialog)
                .setTitle(title)
                .setMessage(messgae)
                .setPositiveButton(bt2, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (count == UserInfoSettingActivity.mode_height) {
                            SharedPreferenceUtils.setSpInteger("KEY_UNIT_HEIGHT_NEW", 0);
                            initHeightList();
                            showVisibility();
                            showHeight();
                        } else if (count == UserInfoSettingActivity.mode_weight) {
                            SharedPreferenceUtils.setSpInteger("KEY_UNIT_WEIGHT_NEW", 0);
                            initWeightList();
                            showVisibility();
                            showWeight();
                        }
                    }
                })
                .setNegativeButton(bt1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (count == UserInfoSettingActivity.mode_height) {
                            SharedPreferenceUtils.setSpInteger("KEY_UNIT_HEIGHT_NEW", 1);
                            initHeightList();
                            showVisibility();
                            showHeight();
                        } else if (count == UserInfoSettingActivity.mode_weight) {
                            SharedPreferenceUtils.setSpInteger("KEY_UNIT_WEIGHT_NEW", 1);
                            initWeightList();
                            showVisibility();
                            showWeight();
                        }
                    }
                })
                .setCancelable(false)
                .create();
        unitDialog.show();
    }

}
