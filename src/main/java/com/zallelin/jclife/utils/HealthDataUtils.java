/*
 * Turns a stored user profile and a health reading into display values and category codes.
 * getMaxHr derives a maximum heart rate from the stored birth year, and getHeartRange splits that
 * maximum into five zones. getHrvLevel and getStressLevel bucket single readings in a similar way.
 * getHealyData sorts one HealthData reading into three integer code lists using fixed thresholds
 * for each measurement. getRealHeight and getRealWeight treat the stored height and weight as
 * indexes into generated label lists, and saved preferences choose the metric or imperial list and
 * its unit label.
 */
package com.zallelin.jclife.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.model.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class HealthDataUtils {
    private static final String TAG = "HealthDataUtils";
    public static final int VIP_HHP = 0;
    public static final int VIP_HH = 1;
    public static final int VIP_GOLD = 2;
    /**
     * These values are codes, not measurements, and several share a number: Aktivierung, HRV_high
     * and DNHRV_high are all 1. A code therefore only has meaning inside the list it is added to.
     */
    public static final int Stress_syst = 0;
    public static final int Überarbeitung_syst = 3;
    public static final int Müdigkeit = 4;
    public static final int Schilddrüse = 5;
    public static final int Hormonhaushalt = 6;
    public static final int Niere = 7;
    public static final int Heart = 8;
    public static final int Kreislaufsystem = 9;

    /**
     * Codes from here to DNDiff_low go into WatchList and DnsList, with 0-5 meaning high and 6-11
     * meaning low for each measurement; the DN variants repeat the same numbers.
     */
    public static final int Stress_high = 2;
    public static final int Stress_low = 8;
    public static final int DBP_high = 4;
    public static final int DBP_low = 10;
    public static final int SBP_high = 3;
    public static final int SBP_low = 9;
    public static final int Diff_high = 5;
    public static final int Diff_low = 11;
    public static final int HR_high = 0;
    public static final int HR_low = 6;
    public static final int HRV_high = 1;
    public static final int HRV_low = 7;
    public static final int DNHRV_high = 1;
    public static final int DNHRV_low = 7;
    public static final int DNHR_high = 0;
    public static final int DNHR_low = 6;
    public static final int DNStress_high = 2;
    public static final int DNStress_low = 8;
    public static final int DNDBP_high = 4;
    public static final int DNDBP_low = 10;
    public static final int DNSBP_high = 3;
    public static final int DNSBP_low = 9;
    public static final int DNDiff_high = 5;
    public static final int DNDiff_low = 11;
    public static final int Balance = 10;
    public static final int Being = 11;
    public static final int Pure = 12;
    public static final int Relax = 13;
    public static final int Aktivierung = 1;
    public static final int Energy = 14;
    public static final int Nieren_Mann = 15;
    public static final int Nieren_Frau = 16;
    public static final int Extrem_Stress = 2;

    /**
     * Estimates 220 minus age, where age is the current calendar year minus the birth year taken
     * from the text before the first '-' of the stored birthday; month and day are ignored. A
     * birth year 30 years back gives 220 - 30 = 190. When no record exists for the current user
     * id, an empty UserInfo with that id is inserted and used.
     */
    public static int getMaxHr() {
        String uid = NetWorkUtil.getUserId();
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(uid);
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setUserId(uid);
            UserInfoDaoManager.insertUser(userInfo);
        }
        String birthday = userInfo.getBirthday();
        int year=Integer.parseInt(birthday.split("-")[0]);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        return 220-(currentYear-year);
    }

    /**
     * Repeats the profile lookup through getMaxHr on every call; the two-argument form avoids this
     * when the maximum is already known.
     */
    public static int getHeartRange(float heartRate) {
        int maxhr = getMaxHr();
        return getHeartRange(heartRate,maxhr);
    }
    /**
     * GeneralList takes category codes such as Balance or Relax, WatchList takes the 0-11 high/low
     * codes, and DnsList takes the DN codes. Each measurement has a high, middle and low band, and
     * middle bands add only to GeneralList. The lists are local, so their sorted contents are only
     * written to the log and nothing is returned.
     */
    public static void getHealyData(HealthData healthData){
        int heartRate = healthData.getHeartRate();
        List< Integer> GeneralList = new ArrayList<>();
        List< Integer> WatchList = new ArrayList<>();
        List< Integer> DnsList = new ArrayList<>();
        // The lists are still empty at this point, so a plain add cannot duplicate; every later
        // step goes through addHealyData. WatchList and DnsList get Stress_syst (0) or
        // Hormonhaushalt (6) here, the same numbers as HR_high and HR_low.
        if (heartRate > 100) {
            GeneralList.add(Balance);
            GeneralList.add(Relax);
            GeneralList.add(Schilddrüse);
            GeneralList.add(Kreislaufsystem);
            WatchList.add(Stress_syst);
            DnsList.add(Stress_syst);
        } else if (heartRate > 60 && heartRate < 100) {
            GeneralList.add(Balance);
        } else {
            GeneralList.add(Balance);
            GeneralList.add(Energy);
            GeneralList.add(Schilddrüse);
            GeneralList.add(Kreislaufsystem);
            DnsList.add(Hormonhaushalt);
            WatchList.add(Hormonhaushalt);
        }

        int hrv = healthData.getHrv();
        if (hrv > 80) {
            addHealyData(WatchList, HRV_high);
            addHealyData(DnsList, DNHRV_high);
            addHealyData(GeneralList,Balance);
            addHealyData(GeneralList,Energy);
            addHealyData(GeneralList,Stress_syst);
            addHealyData(GeneralList,Überarbeitung_syst);
        } else if (hrv > 40 && hrv < 80) {
            addHealyData(GeneralList,Being);
        } else {
            addHealyData(WatchList, HRV_low);
            addHealyData(DnsList, DNHRV_low);
            addHealyData(GeneralList,Balance);
            addHealyData(GeneralList,Relax);
            addHealyData(GeneralList,Stress_syst);
            addHealyData(GeneralList,Extrem_Stress);
            addHealyData(GeneralList,Aktivierung);
        }

        int pressure = healthData.getPressure();
        if (pressure > 70) {
            addHealyData(WatchList, Stress_high);
            addHealyData(DnsList, DNStress_high);
            addHealyData(GeneralList,Being);
            addHealyData(GeneralList,Relax);
            addHealyData(GeneralList,Stress_syst);
            addHealyData(GeneralList,Hormonhaushalt);
        } else if (pressure > 30 && pressure < 70) {
            addHealyData(GeneralList,Pure);
        } else {
            addHealyData(WatchList, Stress_low);
            addHealyData(DnsList, DNStress_low);
            addHealyData(GeneralList,Being);
            addHealyData(GeneralList,Energy);
            addHealyData(GeneralList,Aktivierung);
            addHealyData(GeneralList,Müdigkeit);
            addHealyData(GeneralList,Hormonhaushalt);
        }

        int sbp =  healthData.getHighBloodPressure();
        // The profile is read again for gender: 0 selects Nieren_Mann and any other value selects
        // Nieren_Frau in each kidney step below.
        int gender = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getGender();
        if (sbp > 120) {
            addHealyData(WatchList, SBP_high);
            addHealyData(DnsList, DNSBP_high);
            addHealyData(GeneralList,Being);
            addHealyData(GeneralList,Relax);
            addHealyData(GeneralList,Stress_syst);
            addHealyData(GeneralList,Hormonhaushalt);
            addHealyData(GeneralList,gender==0?Nieren_Mann:Nieren_Frau);
        } else if (sbp > 90 && sbp < 120) {
            addHealyData(GeneralList,Energy);
            addHealyData(GeneralList,Balance);
        } else {
            addHealyData(WatchList, SBP_low);
            addHealyData(DnsList, DNSBP_low);
            addHealyData(GeneralList,Being);
            addHealyData(GeneralList,Energy);
            addHealyData(GeneralList,Aktivierung);
            addHealyData(GeneralList,Müdigkeit);
            addHealyData(GeneralList,Kreislaufsystem);
        }

        int pbp =  healthData.getLowBloodPressure();
        if (pbp > 80) {
            addHealyData(WatchList, DBP_high);
            addHealyData(DnsList, DNDBP_high);
            addHealyData(GeneralList,Pure);
            addHealyData(GeneralList,Relax);
            addHealyData(GeneralList,gender==0?Nieren_Mann:Nieren_Frau);
            addHealyData(GeneralList,Niere);
        } else if (pbp > 60 && pbp < 80) {
            addHealyData(GeneralList,Pure);
            addHealyData(GeneralList,Relax);
        } else {
            addHealyData(WatchList, DBP_low);
            addHealyData(DnsList, DNDBP_low);
            addHealyData(GeneralList,Pure);
            addHealyData(GeneralList,Energy);
            addHealyData(GeneralList,Aktivierung);
            addHealyData(GeneralList,Heart);
            addHealyData(GeneralList,Kreislaufsystem);
        }

        // Absolute difference, so swapped values give the same result: sbp 130 and pbp 85 give 45,
        // which falls in the middle band and adds only Pure and Relax.
        int sub = sbp - pbp;
        if (sub <= 0) {
            sub = -sub;
        }
        if (sub > 60) {
            addHealyData(WatchList, Diff_high);
            addHealyData(DnsList, DNDiff_high);
            addHealyData(GeneralList,Pure);
            addHealyData(GeneralList,Relax);
            addHealyData(GeneralList,gender==0?Nieren_Mann:Nieren_Frau);
            addHealyData(GeneralList,Kreislaufsystem);
        } else if (sub > 20 && sub < 60) {
            addHealyData(GeneralList,Pure);
            addHealyData(GeneralList,Relax);
        } else {
            addHealyData(WatchList, Diff_low);
            addHealyData(DnsList, DNDiff_low);
            addHealyData(GeneralList,Pure);
            addHealyData(GeneralList,Energy);
            addHealyData(GeneralList,Heart);
            addHealyData(GeneralList,Kreislaufsystem);
        }
        // Sorting logs the codes in ascending order, whatever order the steps added them in.
        Collections.sort(DnsList);
        Collections.sort(WatchList);
        Collections.sort(GeneralList);
        for (int i = 0; i < DnsList.size(); i++) {
            Log.i(TAG, "getHealyData: dns "+DnsList.get(i));
        }
        for (int i = 0; i < WatchList.size(); i++) {
            Log.i(TAG, "getHealyData: watch "+WatchList.get(i));
        }
        for (int i = 0; i < GeneralList.size(); i++) {
            Log.i(TAG, "getHealyData: General "+GeneralList.get(i));
        }
    }

    /**
     * Keeps each list free of duplicates, because several steps add the same code; for example,
     * Relax comes from the heart-rate, pressure and systolic steps. The first addition fixes a
     * code's position until the final sort.
     */
    private static void addHealyData(List<Integer> list, int data) {
        if (!list.contains(data)){
            list.add(data);
        }
    }

    /**
     * Start is inclusive and end is exclusive, and padding affects only single digits, so (5, 12)
     * gives "05" to "11" while values of 100 or more stay three digits. An end not above start
     * gives an empty list.
     */
    public static List<String> getListData(int start,int end) {
        List<String> list = new ArrayList<>();
        for ( int j = start; j < end; j++) {
            String format = String.format("%02d", j);
            list.add(format);
        }
        return list;
    }

    /**
     * Builds 84 labels, 1 to 7 feet with 0 to 11 inches each, both right-aligned to width 2 with
     * spaces. Index (feet - 1) * 12 + inches holds each label, so 5 feet 3 inches is index 51, "
     * 5' 3".
     */
    public static List<String> getEnListData() {
        List<String> list = new ArrayList<>();
        for ( int j = 1; j < 8; j++) {
            for (int k = 0; k < 12; k++) {
                String format = String.format("%1$2d'%2$2d", j,k);
                list.add(format);
            }
        }
        return list;
    }
    /**
     * The stored height is an index into a label list, not a length. In the metric list from
     * getListData(30, 242), index i shows 30 + i, so 140 shows "170". When KEY_UNIT_HEIGHT_NEW is
     * 1, the same index picks from the 84 feet-and-inches labels instead. An index past the end of
     * the chosen list falls back to entry 0.
     */
    public static String getRealHeight(UserInfo userInfo, Context context) {
        String[] lengthUnit = context.getResources().getStringArray(R.array.height_labels);
        String translateStr = TranslationUtils.getInstance().getSettingValue("gui_hw_general_unit_data_height");
        // The translated value replaces both unit labels only when it splits at "/" into exactly
        // two parts; otherwise the resource labels stay.
        if (!TextUtils.isEmpty(translateStr)){
            String[] split = translateStr.split("/");
            if (split.length==2){
                lengthUnit[0]= split[0];
                lengthUnit[1]= split[1];
            }
        }
        List<String> listData = getListData(30,242);
        List<String> enListData = getEnListData();
        int height = userInfo.getHeight();
        int unit = SharedPreferenceUtils.getInteger("KEY_UNIT_HEIGHT_NEW",0);
        if (unit==1){
            listData = enListData;
        }
        if (height >= listData.size()) {
            height = 0;
        }
        return unit == 1 ? listData.get(height) + " " + lengthUnit[1] : listData.get(height) + " " + lengthUnit[0];
    }
    /**
     * The stored weight is an index into labels 5..255, or 10..562 when KEY_UNIT_WEIGHT_NEW is 1,
     * and an index past the end falls back to 0. Integer.valueOf drops the zero padding, so metric
     * index 2 reads "07" and shows 7.
     */
    public static String getRealWeight(UserInfo userInfo,Context context) {
        String[] weightUnit = context.getResources().getStringArray(R.array.weight_labels);
        List<String> listData = getListData(5,256);
        List<String> listData2 = getListData(10,563);
        String[] split = TranslationUtils.getInstance().getSplitArray("gui_hw_general_unit_data_weight","/");
        if (split!=null&&split.length==2){
            weightUnit[0] = split[0];
            weightUnit[1] = split[1];
        }
        int weight = userInfo.getWeight();
        int unit = SharedPreferenceUtils.getInteger("KEY_UNIT_WEIGHT_NEW",0);
        if (unit==1){
            listData = listData2;
        }
        if (weight>=listData.size()){
            weight = 0;
        }
        int realWeight = Integer.valueOf(listData.get(weight));
        return realWeight +" "+ (unit==0?weightUnit[0]:weightUnit[1]);
    }
    /**
     * Zones are fractions of maxhr: 0.5-0.6 gives 0, 0.6-0.7 gives 1, 0.7-0.8 gives 2, 0.8-0.9
     * gives 3, and 0.9 and above gives 4. With maxhr 190, 140 bpm lies between 133 and 152 and
     * returns 2. A rate exactly at 60% meets the first, inclusive test and gets 0, and a rate
     * below 50% keeps the default 0.
     */
    public static int getHeartRange(float heartRate,int maxhr) {
        int heartRange = 0;
        if (heartRate >= maxhr * 0.5f && heartRate <= maxhr*0.6f) {
            heartRange = 0;
        } else if (heartRate >= maxhr * 0.6f && heartRate < maxhr*0.7f) {
            heartRange = 1;
        } else if (heartRate >= maxhr * 0.7f && heartRate < maxhr*0.8f) {
            heartRange = 2;
        }else if (heartRate >= maxhr * 0.8f && heartRate < maxhr*0.9f) {
            heartRange = 3;
        }
        else if (heartRate >= maxhr*0.9f) {
            heartRange = 4;
        }
        return heartRange;
    }

    /**
     * Higher HRV gives a lower level: under 30 is 3, 30-59 is 2, 60-99 is 1, and 100 or more is 0,
     * so 45 returns 2. Zero or negative input keeps the default 3.
     */
    public static int getHrvLevel(int hrv){
        int level = 3;
        if (hrv > 0 && hrv < 30) {
            level = 3;
        } else if (hrv >= 30 && hrv < 60) {
            level = 2;
        } else if (hrv >= 60 && hrv < 100) {
            level = 1;
        } else if (hrv >= 100) {
            level = 0;
        }
        return level;
    }
    /**
     * Up to 40 is 0, 41-60 is 1, 61-80 is 2, and above 80 is 3, so 75 returns 2. Zero or negative
     * input keeps the default 0.
     */
    public static int getStressLevel(int stress){
        int level=0;
        if (stress > 0 && stress <= 40) {
            level = 0;
        } else if (stress > 40 && stress <= 60) {
            level = 1;
        }else if (stress > 60 && stress <= 80) {
            level = 2;
        }else if (stress>80){
            level = 3;

        }
        return level;
    }
}
