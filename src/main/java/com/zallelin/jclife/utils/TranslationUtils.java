/*
 * Keeps one in-memory map from text keys to translated strings for the current language and serves
 * UI text from it. init builds the single instance, and its constructor fills the map from the
 * local translation database through getAllTranslation, but only once the "KEY_SaveTrans" flag is
 * set. getInstance returns null until init has run. updateTranslation fetches newer texts and
 * country names from the server, writes them to the database, sets that flag and reloads the map.
 * The lookup helpers read the map and return null, or leave views untouched, when a key is
 * missing; some split values by comma, slash or newline into arrays for radio groups and lists.
 */
package com.zallelin.jclife.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.NetWork.api.ZallelinApi;
import com.zallelin.jclife.R;
import com.zallelin.jclife.daoManager.TranslationDaoManager;
import com.zallelin.jclife.model.GetTransModel;
import com.zallelin.jclife.model.HwResponse;
import com.zallelin.jclife.model.QnnectTimestamp;
import com.zallelin.jclife.model.TranslationEntry;
import com.zallelin.jclife.model.TranslationResponse;
import com.zallelin.jclife.model.transcountry.CountryResponse;
import com.zallelin.jclife.model.transcountry.TranslationCountryResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TranslationUtils {

    private static final String TAG = "TranslationUtils";
    /**
     * Context given to the first init call, held for the life of the instance.
     */
    Context context ;
    /**
     * Maps each key to its translated text for the language last loaded by getAllTranslation; it
     * is cleared and refilled on each load. getTranslationMap hands out this same map object, so
     * changes made through it are seen by every lookup here.
     */
    public HashMap<String,String> translationMap;
    /**
     * Values for the type argument of getWeekArraysTrans; any value other than Week_Start_mon
     * gives a Sunday-first order.
     */
    public static final int Week_Start_Sun = 0;
    public   static final int Week_Start_mon = 1;
    private static TranslationUtils ourInstance;

    /**
     * Returns null until init has been called.
     */
    public static TranslationUtils getInstance() {
        return ourInstance;
    }

    private TranslationUtils(Context context)  {
        this.context = context;
        translationMap = new HashMap<>();
        getAllTranslation();
    }

    /**
     * Creates the single instance on the first call only; later calls keep the first instance and
     * ignore their context.
     */
    public static void init(Context context){
        if(ourInstance == null){
            synchronized (TranslationUtils.class){
                if(ourInstance == null){
                    ourInstance = new TranslationUtils(context);
                }
            }
        }
    }

    /**
     * Reads the in-memory map only, with no database fallback, unlike getLongTextValue. Returns
     * null for an empty key, before any translations are loaded, or when the key is absent.
     */
    public String getSettingValue(String key){
        if(TextUtils.isEmpty(key)){
            return null;
        }
        if(translationMap.size() ==0){
            return null;
        }
        return  translationMap.get(key);

    }


    /**
     * 根据key 和语言标识从数据库中查找
     * @param lanCode
     * @param textKey
     * @return
     */
    public String getTransWithLagCode(String lanCode,String textKey){
        // Queries the database directly and bypasses the map, so it works for any language code,
        // not only the one currently loaded.
        if(TextUtils.isEmpty(lanCode)){
            return null;
        }
        if(TextUtils.isEmpty(textKey)){
            return null;
        }
        return TranslationDaoManager.getText(lanCode,textKey);
    }

    //获取长文本
    public String getLongTextValue(String key){
        // Works like getSettingValue, but when the loaded language lacks the key or has an empty
        // value it falls back to the en_US row in the database. It still returns null before
        // anything is loaded, because the size check comes first.
        if(TextUtils.isEmpty(key)){
            return null;
        }
        if(translationMap.size() ==0){
            return null;
        }
        String s = translationMap.get(key);
        if(TextUtils.isEmpty(s)){
            //找不到就是使用英文
            s = getTransWithLagCode("en_US",key);
        }
        return s;
    }

    /**
     * Returns defaultValue when the lookup yields null or an empty string, for example before any
     * translations have been stored.
     */
    public String getSettingValue(String key, String defaultValue){
        String settingValue = getSettingValue(key);
        if(!TextUtils.isEmpty(settingValue)){
            return settingValue;
        }
        return defaultValue;

    }

    /**
     * When no translation is found, the view keeps the text it already has.
     */
    public void setText(TextView textView, String key){
        String settingValue = getSettingValue(key);
        if(TextUtils.isEmpty(settingValue)){
            return;
        }
        textView.setText(settingValue);
    }


    /**
     * Same as setText, but reads the map directly; a missing key gives null from the HashMap get
     * and the view is left unchanged.
     */
    public void setTextValue(TextView textView,String key){
        String s = translationMap.get(key);
        if(TextUtils.isEmpty(s)){
            return;
        }
        textView.setText(s);
    }

    /**
     * Sets only the hint; a missing or empty translation keeps the existing hint.
     */
    public void setHintValue(EditText editText, String key){
        String s = translationMap.get(key);
        if(TextUtils.isEmpty(s)){
            return;
        }
        editText.setHint(s);
    }

    public  HashMap<String,String>  getTranslationMap(){
        return translationMap;
    }


    /**
     * Splits the translated value into one label per radio button. The slash wins when both
     * separators appear because it is checked last: "Day,Week/Month" splits on "/" into two parts.
     * A value with neither separator changes nothing.
     */
    public void setRadioGroupTextWithSplit(RadioGroup radioGroup, String key){
        String settingValue = getSettingValue(key);
        if(TextUtils.isEmpty(settingValue)){
            return;
        }
        String splite = "";
        if(settingValue.contains(",")){
            splite =",";
        }
        if(settingValue.contains("/")){
            splite ="/";
        }
        if(TextUtils.isEmpty(splite)){
            return;
        }
        String[] split = settingValue.split(splite);
        setRadioGroupTextWithArray(radioGroup,split);
    }

    /**
     * Labels are applied by child position, and only when the number of labels equals the child
     * count; otherwise nothing changes. A child that is not a RadioButton still uses up a label
     * slot. Empty labels are skipped and the rest are trimmed, so "Day, Week" gives the second
     * button "Week".
     */
    public void setRadioGroupTextWithArray(RadioGroup radioGroup, String[] split){
        int childCount = radioGroup.getChildCount();
        if(split.length!=childCount){
            return;
        }
        for (int i = 0 ;i<childCount;i++){
            View childAt = radioGroup.getChildAt(i);
            if(childAt instanceof RadioButton){
                String string = split[i];
                if(!TextUtils.isEmpty(string)){
                    ((RadioButton)childAt).setText(string.trim());
                }

            }
        }
    }

    /**
     * 长文本等需要自己截取的，包含数组 key value用空格分开之类的
     * @param key
     * @param spilteStr
     * @return
     */
    public String[] getSplitArray(String key,String spilteStr){
        // spilteStr is a regular expression for String.split, so characters such as "." or "|"
        // need escaping; split drops trailing empty pieces.
        String settingValue = getSettingValue(key);
        if(TextUtils.isEmpty(settingValue)){
            return null;
        }
        if(TextUtils.isEmpty(spilteStr)){
            return null;
        }
        return settingValue.split(spilteStr);
    }


    /**
     * Reloads the map for the stored "Language", or else for the device locale as
     * language_COUNTRY, such as "de_DE". Returns without touching the map if nothing has been
     * saved to the database yet. If the chosen language has no rows, it tries en_US. The language
     * actually loaded is written back to "Language", so later calls start from it.
     */
    public void getAllTranslation(){
        Log.i(TAG, "getAllTranslation: ");
        //读取存储设置的key  设置的 保存List
        boolean isSaveToDatabase = SharedPreferenceUtils.getBoolean("KEY_SaveTrans", false);
        if(!isSaveToDatabase){
            return;
        }
        translationMap.clear();
        //先获取 手机的语言判断 当前 存储的translation
        String lang = SharedPreferenceUtils.getSpString("Language");
        if(TextUtils.isEmpty(lang)){
            Locale locale = Locale.getDefault();
            String language = locale.getLanguage();
            String country = locale.getCountry();
            lang = language +"_" + country;
            Log.i(TAG, "getAllTranslation: " +lang);
        }

       List<TranslationEntry> langList =  TranslationDaoManager.getText(lang);
        if(langList == null || langList.size() == 0){
            //如果为空，使用英语
            lang  ="en_US";
            langList =  TranslationDaoManager.getText(lang);
        }
        // The map has already been cleared at this point, so with no rows for either language
        // every lookup returns null.
        if(langList == null ||langList.size() == 0){
            return;
        }
        // 这里记录 最后选择的Language
        SharedPreferenceUtils.setSpString("Language",lang);
        //不为空
        for (TranslationEntry translationEntry : langList) {
            // If a key appears more than once in the list, its last value is kept.
            String key = translationEntry.getTextKey();
            String value = translationEntry.getTextValue();
            translationMap.put(key,value);
        }

        Log.i(TAG, "getAllTranslation: " );
    }

    /**
     * Asks the server for the texts and country names of the chosen language (else the phone's)
     * that are newer than the stored ones, stores them and loads them; then runs done (may be
     * null) on the main thread, also when the server cannot be reached.
     */
    public void updateTranslation(final Runnable done) {
        // Chooses the language the same way as getAllTranslation but without the en_US fallback,
        // so the server is asked for the locale itself.
        String lang = SharedPreferenceUtils.getSpString("Language");
        if (TextUtils.isEmpty(lang)) {
            lang = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
        }
        // The modified stamp is kept per language, so switching language starts from 0 and fetches
        // everything for the new one.
        final String modifiedKey = "KEY_TransModified_" + lang;
        // The stamp is 0 when nothing has been stored for this language yet.
        QnnectTimestamp since = new QnnectTimestamp(SharedPreferenceUtils.getLong(modifiedKey, 0));
        ZallelinApi api = NetWorkUtil.getInstance().getZallelinApi();
        // zip waits for both requests; if either one fails, the combined stream errors and neither
        // result is stored.
        Observable.zip(api.getTranslation(lang, since), api.getCountryTranslation(lang, since),
                new BiFunction<TranslationResponse, TranslationCountryResponse, Boolean>() {
                    @Override
                    public Boolean apply(TranslationResponse texts, TranslationCountryResponse countries) {
                        // Texts and country names go into one list and one database insert. The
                        // stored stamp is the larger of the two modified values: 1200 and 1500
                        // store 1500.
                        List<TranslationEntry> entries = new ArrayList<>();
                        long modified = 0;
                        HwResponse hw = texts.getResultSet().getHwResponse();
                        if (hw != null) {
                            addEntries(entries, hw, hw.getTexts());
                            modified = hw.getModified();
                        }
                        CountryResponse names = countries.getResultSet().getHwResponse();
                        if (names != null) {
                            addEntries(entries, names, names.getCountries());
                            modified = Math.max(modified, names.getModified());
                        }
                        // An empty reply leaves the stamp and the saved flag unchanged, so the
                        // next request sends the same since value.
                        if (!entries.isEmpty()) {
                            TranslationDaoManager.insertData(entries);
                            SharedPreferenceUtils.setSpLong(modifiedKey, modified);
                            SharedPreferenceUtils.setSpBoolean("KEY_SaveTrans", true);
                        }
                        // The Boolean result is not used; onNext ignores it.
                        return true;
                    }
                })
                .compose(SchedulersTransformer.<Boolean>io2MainObservable())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean stored) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "updateTranslation: " + e);
                        // The error path goes through onComplete, so the map is reloaded from what
                        // is already stored and done still runs.
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        // Reloads the map from the database even when nothing new arrived.
                        getAllTranslation();
                        if (done != null) {
                            done.run();
                        }
                    }
                });
    }

    /**
     * Turns each key and value pair into a TranslationEntry, passing set.getContext() as the
     * entry's first constructor argument.
     */
    private static void addEntries(List<TranslationEntry> entries, GetTransModel set, Map<String, String> texts) {
        for (Map.Entry<String, String> text : texts.entrySet()) {
            entries.add(new TranslationEntry(set.getContext(), text.getKey(), text.getValue()));
        }
    }

    /**
     * Returns null when Monday's name is missing; other days may still be null inside the array.
     * Week_Start_mon gives Monday to Sunday, and any other type gives Sunday to Saturday.
     */
    public String[] getWeekArraysTrans(int type) {


        String mon = getSettingValue("gui_hw_general_unit_time_mon");
        String tue = getSettingValue("gui_hw_general_unit_time_tue");
        String wed = getSettingValue("gui_hw_general_unit_time_wed");
        String thu = getSettingValue("gui_hw_general_unit_time_thu");
        String fri = getSettingValue("gui_hw_general_unit_time_fri");
        String sat = getSettingValue("gui_hw_general_unit_time_sat");
        String sun = getSettingValue("gui_hw_general_unit_time_sun");

        if(TextUtils.isEmpty(mon)){
            return null;
        }
        String[] weekTitle = new String[7];
        if(type == Week_Start_mon){
            weekTitle[0] = mon;
            weekTitle[1] = tue;
            weekTitle[2] = wed;
            weekTitle[3] = thu;
            weekTitle[4] = fri;
            weekTitle[5] = sat;
            weekTitle[6] = sun;
            
        }else {
            //周日
            weekTitle[0] = sun;
            weekTitle[1] = mon;
            weekTitle[2] = tue;
            weekTitle[3] = wed;
            weekTitle[4] = thu;
            weekTitle[5] = fri;
            weekTitle[6] = sat;
        }
        return  weekTitle;
    }

    /**
     * Returns ten names in a fixed order, or null when the running name is missing; other slots
     * may be null.
     */
    public String[] getWorkOutTypesArraysTrans() {
        String running = getSettingValue("gui_hw_workout_running");
        String cycling = getSettingValue("gui_hw_workout_cycling");
        String badminton = getSettingValue("gui_hw_workout_badminton");
        String football = getSettingValue("gui_hw_workout_football");
        String tennis = getSettingValue("gui_hw_workout_tennis");
        String yoga = getSettingValue("gui_hw_workout_yoga");
        String dancing = getSettingValue("gui_hw_workout_dancing");
        String basketball = getSettingValue("gui_hw_workout_basketball");
        String hiking = getSettingValue("gui_hw_workout_hiking");
        String gym = getSettingValue("gui_hw_workout_gym");
        if(TextUtils.isEmpty(running)){
            return  null;
        }
        String[] typesTitle = new String[]{
                running,cycling,badminton,football,tennis,yoga,dancing,basketball,hiking,gym
        };
        return typesTitle;
    }

    //获取默认应该有的workout title
    public String[] getWorkOutArraysTrans() {
        // Same as getWorkOutTypesArraysTrans but with breath inserted after yoga, giving eleven
        // names. Indexes after yoga therefore differ by one between the two arrays.
        String running = getSettingValue("gui_hw_workout_running");
        String cycling = getSettingValue("gui_hw_workout_cycling");
        String badminton = getSettingValue("gui_hw_workout_badminton");
        String football = getSettingValue("gui_hw_workout_football");
        String tennis = getSettingValue("gui_hw_workout_tennis");
        String yoga = getSettingValue("gui_hw_workout_yoga");
        String breath = getSettingValue("gui_hw_workout_breath");
        String dancing = getSettingValue("gui_hw_workout_dancing");
        String basketball = getSettingValue("gui_hw_workout_basketball");
        String hiking = getSettingValue("gui_hw_workout_hiking");
        String gym = getSettingValue("gui_hw_workout_gym");
        if(TextUtils.isEmpty(running)){
            return  null;
        }
        String[] typesTitle = new String[]{
                running,cycling,badminton,football,tennis,yoga,breath,dancing,basketball,hiking,gym
        };
        return typesTitle;
    }

    /**
     * Each title falls back to the app's string resource, so all three slots are filled even
     * before translations load. The order is day, week, month.
     */
    public String[] getHistoryRadioTitle(Context context){
        String[] radioTitles = new String[3];
        Resources resources = context.getResources();
        String d = getSettingValue("gui_hw_general_unit_time_day",resources.getString(R.string.Daily));
        String w = getSettingValue("gui_hw_general_unit_time_week",resources.getString(R.string.Weekly));
        String m = getSettingValue("gui_hw_general_unit_time_month",resources.getString(R.string.Monthly));
        radioTitles[0] = d;
        radioTitles[1] = w;
        radioTitles[2] = m;

        return radioTitles;
    }

    /**
     * The group needs exactly three children, or setRadioGroupTextWithArray changes nothing.
     */
    public void setHistoryRadioTrans(RadioGroup historyRadioGroup) {
        String[] historyRadioTitle = getHistoryRadioTitle(historyRadioGroup.getContext());
        setRadioGroupTextWithArray(historyRadioGroup,historyRadioTitle);
    }

    /**
     * The order is warm-up, fat burn, aerobic, cardio, high; each value falls back to its string
     * resource when it has no translation.
     */
    public String[] getHeartRangeArray(Context context) {

        String[] heartRangeTitle = new String[5];
        Resources resources = context.getResources();
        String h = getSettingValue("gui_hw_health_hr_warmup",resources.getString(R.string.warm_up));
        String f = getSettingValue("gui_hw_health_hr_fatburn",resources.getString(R.string.fat_burn));
        String a  = getSettingValue("gui_hw_health_hr_aerobic",resources.getString(R.string.aerobic));
        String a2 = getSettingValue("gui_hw_health_hr_cardio",resources.getString(R.string.cardio));
        String a3 = getSettingValue("gui_hw_health_hr_high",resources.getString(R.string.high));
        if(TextUtils.isEmpty(h)){
            return null;
        }
        heartRangeTitle[0] = h;
        heartRangeTitle[1] = f;
        heartRangeTitle[2] = a;
        heartRangeTitle[3] = a2;
        heartRangeTitle[4] = a3;
        return heartRangeTitle;
    }

    /**
     * Returns the first line of a multi-line value. A single-line value gives null rather than
     * itself: "A\nB" gives "A", and "A" gives null.
     */
    public String getLongTextFirstText(String key){
        String settingValue = getSettingValue(key);
        if(TextUtils.isEmpty(settingValue)){
            return null;
        }
        String[] split = settingValue.split("\n");
        if(split.length ==1){
            return null;
        }
        String s = split[0];
        return s;
    }

    /**
     * Returns the lines of a multi-line value; a one-line value gives null.
     */
    public String[] getLongTextArray(String key) {
        String settingValue = getSettingValue(key);
        if(TextUtils.isEmpty(settingValue)){
            return null;
        }
        String[] split = settingValue.split("\n");
        if(split.length ==1){
            return null;
        }
        return split;
    }
    //获取长文本
    public String[] getLongTextShowDefault(String key) {
        // Same as getLongTextArray but built on getLongTextValue, so a key missing in the loaded
        // language falls back to English.
        String s = getLongTextValue(key);
        if(TextUtils.isEmpty(s)){
            return null;
        }
        String[] split = s.split("\n");
        if(split.length ==1){
            return null;
        }
        return split;
    }

    /**
     * Returns seven day labels in key order, or null when the first label is missing.
     */
    public String[] getDayTextArray() {
       String[] dayTitle = new String[7];
       String dayone =  getSettingValue("gui_hw_health_connect_dayone");
       String daytwo =  getSettingValue("gui_hw_health_connect_daytwo");
       String daythree =  getSettingValue("gui_hw_health_connect_daythree");
       String dayfour =  getSettingValue("gui_hw_health_connect_dayfour");
       String dayfive =  getSettingValue("gui_hw_health_connect_dayfive");
       String daysix =  getSettingValue("gui_hw_health_connect_daysix");
       String dayseven =  getSettingValue("gui_hw_health_connect_dayseven");
       if(TextUtils.isEmpty(dayone)){
           return null;
       }
       dayTitle[0] = dayone ;
       dayTitle[1] = daytwo;
       dayTitle[2] = daythree ;
       dayTitle[3] = dayfour ;
       dayTitle[4] = dayfive ;
       dayTitle[5] = daysix ;
       dayTitle[6] = dayseven ;
       return  dayTitle;

    }
}
