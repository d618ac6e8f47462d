/*
 * Lets the user edit an existing alarm or add a new one, then encodes the whole alarm list and
 * writes it to the connected BLE device. init reads a clock index and a clock list from the intent
 * and fills the time picker, the type radio group and the seven-slot weekPosition array from the
 * chosen Clock. The week dialog edits weekPosition, and showWeekText mirrors it on screen. On
 * confirm, updateClock reads the controls back, packs the days into a bitmask, updates or appends
 * the Clock and sends the encoded list, splitting it into chunks when it is longer than
 * MainActivity.phoneDataLength.
 */
package com.zallelin.jclife.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TimePicker;

import butterknife.ButterKnife;

import com.zallelin.blesdk.Util.ResolveUtil;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.model.Clock;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.MyWheelAdapter;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.TranslationUtils;
import com.zallelin.jclife.utils.TypeFaceUtils;
import com.zallelin.jclife.view.MyTimePicker;

import java.util.ArrayList;
import java.util.List;

public class AlarmSetActivity extends BaseActivity {

  private static final String TAG = "AlarmSetActivity";
  /**
   * Intent extra key for the index of the clock to edit within CLOCK_LIST; when it is absent the
   * index is -1 and a new clock is added.
   */
  public static final String KeyClockId = "KeyClockId";
  Button btClockCancel;
  Button btClockConfim;
  RadioButton radioNormal;
  RadioButton radioDrink;
  RadioButton radioMedicine;
  RadioGroup radioGroupGender;
  Button btWeekContent;
  Button clockSetTitle;
  Button btWeek;
  Button btAlarmType;
  RadioButton radioFood;
  /**
   * This field shares its name with the imported android.widget.TimePicker: in expressions the
   * name resolves to this MyTimePicker field, in type positions to the class.
   */
  MyTimePicker TimePicker;
  private List<Clock> clockList;
  private Clock clock;
  private AlertDialog alertDialog;
  private MyWheelAdapter wheelAdapterHour;
  private MyWheelAdapter wheelAdapterMin;
  private List<String> hourList;
  private List<String> minList;
  private int clockId;
  String[] weekArray;
  /**
   * Seven 0/1 day flags; slot i pairs with weekArray[i] and with bit 2^i in getCheckWeek.
   */
  private int[] weekPosition;
  private AlertDialog weekDialog;
  /**
   * Type labels in radio-group order (ordinary, pill, healyday, healynight); a slot stays null
   * when its translation is empty.
   */
  private String[] clockModeArray=new String[4];


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_alarm_set);
    ButterKnife.bind(this);

    init();
  }

  /**
   * Returns zero-padded numbers from start inclusive to end exclusive, e.g. (0, 3) gives "00",
   * "01", "02".
   */
  private List<String> getListData(int start, int end) {
    List<String> list = new ArrayList<>();
    for (int i = start; i < end; i++) {
      String dailyzero = String.format("%02d", i);
      list.add(dailyzero);
    }
    return list;
  }

  private void init() {

    TypeFaceUtils.setTitleTypeface(clockSetTitle);
    TypeFaceUtils.setDemiBoldFont(btAlarmType);
    boolean timeFormat = SharedPreferenceUtils.getBoolean("TimeMode",true);//true代表24小时制，false代表12小时制
    TimePicker.setIs24HourView(timeFormat);
    TimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
      @Override
      public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {

      }
    });
    // With -1, clock stays null, which later tells updateClock to append a new Clock instead of
    // editing one.
    clockId = getIntent().getIntExtra(KeyClockId, -1);
    clockList = (List<Clock>) getIntent().getSerializableExtra("CLOCK_LIST");
    weekPosition=new int[7];
    // 255 sets all eight bits of the week byte decoded below; it is used only when no clock is
    // being edited.
    int clockWeek=255;
    if (clockId != -1) {
      clock = clockList.get(clockId);
      int hour = clock.getHour();
      int minute = clock.getMinute();
      TimePicker.setCurrentHour(hour);
      TimePicker.setCurrentMinute(minute);
      int clockType = clock.getType();
      clockWeek = clock.getWeek();
      // For a new clock the radio group keeps whatever the layout selects by default.
      initGroup(clockType);
    } else {
      clockSetTitle.setText(R.string.Add_Alarm);
    }
    //week
    String[] weekArrayTrans = TranslationUtils.getInstance().getWeekArraysTrans(0);
    // Without a translation, weekArray keeps the names loaded from resources by the view binding.
    if (weekArrayTrans!=null){
      weekArray=weekArrayTrans;
    }
    //闹钟内容
    String gui_hw_settings_device_alarm_ordinary = TranslationUtils.getInstance().getSettingValue("gui_hw_settings_device_alarm_ordinary");
    String gui_hw_settings_device_alarm_pill = TranslationUtils.getInstance().getSettingValue("gui_hw_settings_device_alarm_pill");
    String gui_hw_settings_device_alarm_healyday = TranslationUtils.getInstance().getSettingValue("gui_hw_settings_device_alarm_healyday");
    String gui_hw_settings_device_alarm_healynight = TranslationUtils.getInstance().getSettingValue("gui_hw_settings_device_alarm_healynight");
    setArrayTrans(gui_hw_settings_device_alarm_ordinary,0);
    setArrayTrans(gui_hw_settings_device_alarm_pill,1);
    setArrayTrans(gui_hw_settings_device_alarm_healyday,2);
    setArrayTrans(gui_hw_settings_device_alarm_healynight,3);
    TranslationUtils.getInstance().setRadioGroupTextWithArray(radioGroupGender,clockModeArray);



    setTranslation(clockSetTitle,"gui_hw_settings_device_alarm_setting");
    setTranslation(btAlarmType,"gui_hw_settings_device_alarm_type");
    setTranslation(btWeek,"gui_hw_settings_device_alarm_week");
    setTranslation(btClockCancel,"gui_hw_general_syst_cancel");
    setTranslation(btClockConfim,"gui_hw_general_syst_confirm");

    // The week byte is turned into "-"-separated fields, and only the first seven are read; each
    // "1" sets the matching flag, the rest stay 0 from the new array.
    String byteString = ResolveUtil.getByteString((byte) clockWeek);
    String[] split = byteString.split("-");

    for (int i = 0; i < 7; i++) {
      if (split[i].equals("1")) {
        weekPosition[i] = 1;
      }
    }
    showWeekText();
  }

  /**
   * Empty or null values leave the slot unchanged, so the radio group gets null for that slot.
   */
  private void setArrayTrans(String value,int position) {

    if (TextUtils.isEmpty(value)){
      return;
    }

    clockModeArray[position]=value;
  }

  /**
   * Joins the names of flagged days with commas, e.g. flags at 0 and 2 give weekArray[0] + "," +
   * weekArray[2]; with no flags the text is empty.
   */
  private void showWeekText() {

    //拼接每周要显示的文本
    StringBuffer stringBuffer = new StringBuffer();
    for (int i = 0; i < weekPosition.length; i++) {
      if (weekPosition[i] == 1) {
        stringBuffer.append(weekArray[i]);
        stringBuffer.append(",");
      }
    }
    String weekStringText = stringBuffer.toString();
    // The guard avoids substring(0, -1), which would throw on an empty buffer.
    if (!TextUtils.isEmpty(weekStringText)){
      weekStringText = weekStringText.substring(0, weekStringText.length() - 1);
    }
    btWeekContent.setText(weekStringText);
  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.bt_clock_confim:
        updateClock();
        break;
      case R.id.bt_week:
        showWeekDialog();
        break;
      // The cancel case has no break and falls into default, which only breaks.
      case R.id.bt_clock_cancel:
        setResult(RESULT_CANCELED);
        finish();
      default:
        break;
    }
  }

  /**
   * Maps stored types 1–4 to radio ids, the inverse of getClockType; any other value selects the
   * normal radio.
   */
  private void initGroup(int clockType) {

    int tag=R.id.radio_normal;
    switch (clockType) {
      case 1:
        tag=R.id.radio_normal;
         break;
      case 2:

        tag=R.id.radio_pill;
        break;
      case 3:
        tag=R.id.radio_healyDay;

        break;
      case 4:
        tag=R.id.radio_healyNight;
        break;
    }
    radioGroupGender.check(tag);
  }

  private void showWeekDialog() {

    // The flags are copied into a local array so Cancel discards the toggles; only Confirm writes
    // them back to weekPosition.
    final boolean[] checkedIds = new boolean[7];
    for (int i = 0; i < 7; i++) {
      checkedIds[i]=weekPosition[i]==1?true:false;
    }

    String gui_hw_general_syst_confirm = TranslationUtils.getInstance().getSettingValue("gui_hw_general_syst_confirm");
    String gui_hw_general_syst_cancel = TranslationUtils.getInstance().getSettingValue("gui_hw_general_syst_cancel");
    // Button labels fall back to string resources when the translation is empty.
    if (TextUtils.isEmpty(gui_hw_general_syst_confirm)){
      gui_hw_general_syst_confirm=getString(R.string.ok);
    }
    if (TextUtils.isEmpty(gui_hw_general_syst_cancel)){
      gui_hw_general_syst_cancel=getString(R.string.cancel);
    }
    weekDialog = new AlertDialog.Builder(AlarmSetActivity.this)
            .setMultiChoiceItems(weekArray, checkedIds, new DialogInterface.OnMultiChoiceClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                checkedIds[which] = isChecked;
              }
            })
            .setPositiveButton(gui_hw_general_syst_confirm, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                for (int i = 0; i < 7; i++) {
                  weekPosition[i] = checkedIds[i] ? 1 : 0;
                }
                showWeekText();
              }
            })
            .setNegativeButton(gui_hw_general_syst_cancel, null).create();
    weekDialog.show();
  }

  /**
   * 根据选择的状态来获取类型
   */
  private int getClockType() {
    // Stays 0 when no radio button is checked.
    int type = 0;
    switch (radioGroupGender.getCheckedRadioButtonId()) {
      case R.id.radio_normal:
        type=1;
        break;
      case R.id.radio_pill:
        type=2;
        break;
      case R.id.radio_healyDay:
        type=3;
        break;
      case R.id.radio_healyNight:
        type=4;
        break;
    }
    return type;
  }

  /**
   * Sums 2^i for each flagged day, e.g. flags at 0, 1 and 6 give 1 + 2 + 64 = 67; the maximum is
   * 127, so it fits the byte cast in updateClock. The compound += narrows Math.pow's double back
   * to int.
   */
  private int getCheckWeek() {
    int checkedWeek = 0;
    for (int i = 0; i < 7; i++) {
      if (weekPosition[i] == 1) {
        checkedWeek += Math.pow(2, i);
      }
    }
    return checkedWeek;
  }

  private void updateClock() {

    // Nothing is changed or sent while disconnected.
    if (!BleManager.getInstance().isConnected()){
      showToast(getTranslation("gui_hw_settings_device_disconnected",getString(R.string.disonnected)));
      return;
    }

    int hour = TimePicker.getCurrentHour();
    int minute = TimePicker.getCurrentMinute();

    int clockType = getClockType();

    int weekByted = getCheckWeek();
    // A new clock gets its number from the list size before it is appended, which equals its
    // index, and starts enabled.
    if (clock == null) {
      clock = new Clock();
      clock.setNumber(clockList.size());
      clock.setEnable(true);
      clockList.add(clock);
    }
    clock.setContent("");
    clock.setHour(hour);
    clock.setMinute(minute);
    clock.setType(clockType);
    clock.setWeek((byte) weekByted);
    // The whole list is encoded, not just the edited clock.
    byte[] clockData = SingleDealData.setClockData(clockList);

    int phoneDataLength = MainActivity.phoneDataLength;
    Log.i(TAG, "updateClock:"+phoneDataLength);
    // With a length of 0 nothing is sent and no success dialog appears.
    if (phoneDataLength==0)return;
    // send in chunks that each hold whole 39-byte records
    if (clockData.length > phoneDataLength) {
      // Rounds the limit down to whole 39-byte records, e.g. 100 gives 78; a limit under 39 gives
      // 0, and the method returns without sending.
      int sendLength = phoneDataLength / 39 * 39;

      if (sendLength==0){
        return;
      }
      int lOffset = 0;

      int flagSendLength = clockData.length % sendLength;
      // Ceiling of length / sendLength: 195 bytes with sendLength 78 leave 39, so three chunks of
      // 78, 78 and 39 bytes.
      int totalLength = flagSendLength == 0 ? clockData.length / sendLength : clockData.length / sendLength + 1;
      for (int i = 0; i < totalLength; i++) {
        int unsendSize = ((i + 1) * sendLength >= clockData.length) ? clockData.length - i * sendLength : sendLength;
        byte[] temp = new byte[unsendSize];
        System.arraycopy(clockData, (i * sendLength), temp, lOffset, unsendSize);
        // Each chunk is passed to offerData(byte[]), and the parameterless offerData() is called
        // once after the loop.
        offerData(temp);
      }
      offerData();
    } else {
      writeData(clockData);
    }

    // The dialog is built once and reused. It cannot be cancelled, so the user must press confirm,
    // which returns RESULT_OK and closes the screen. It appears right after sending, without
    // waiting for any device reply.
    if (alertDialog == null) {
      String gui_hw_general_pop_setsuccess = getTranslation("gui_hw_general_pop_setsuccess", getString(R.string.AlarmSetSuccessfully));
      String confirm = getTranslation("gui_hw_general_syst_confirm", getString(R.string.Confirm));
      alertDialog = new AlertDialog.Builder(AlarmSetActivity.this, R.style.appalertdialog)
              .setMessage(gui_hw_general_pop_setsuccess)
              .setNegativeButton(confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  setResult(RESULT_OK);
                  finish();

                }
              }).setCancelable(false).create();
    }

    alertDialog.show();
  }
}
