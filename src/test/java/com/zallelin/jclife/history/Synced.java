/*
 * Writes step, heart, sleep and HRV records into the app's local stores under one fixed watch
 * address, and reads back what a screen shows. Each writer first stores that address under the
 * "ADDRESS" preference, so it matches the address every record carries. The readers walk the decor
 * view tree depth first. They stop at any view that is not shown, so pages hidden behind others of
 * the same screen add no text and give no match.
 */
package com.zallelin.jclife.history;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallelin.jclife.daoManager.HealthDataDaoManager;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.daoManager.SleepDataDaoManager;
import com.zallelin.jclife.daoManager.StepDataDaoManager;
import com.zallelin.jclife.daoManager.StepDetailDataDaoManager;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.SleepData;
import com.zallelin.jclife.model.StepData;
import com.zallelin.jclife.model.StepDetailData;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Stores history the way MainActivity's sync does (its save*Data methods: the same DaoManager
 * calls, fields and "yy.MM.dd[ HH:mm:ss]" formats), and reads what a screen shows.
 */
final class Synced {
    static final String ADDRESS = "C8:4F:17:90:01:02";

    static String day(int offset) {
        // Adds offset whole days to now in milliseconds (86400000 per day) and formats the result
        // with getDefaultFormatTime, so 0 is today and -1 is yesterday. The long literal keeps
        // offset * 86400000L from overflowing int.
        return DateUtil.getDefaultFormatTime(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    /** saveStepData and saveStepDetailData: the day's totals, and 10 minutes of steps at 08:00. */
    static void steps(String date, int steps, int kcal, int metres, int goalPercent) {
        SharedPreferenceUtils.setSpString("ADDRESS", ADDRESS);
        StepData s = new StepData();
        s.setAddress(ADDRESS);
        s.setDate(date);
        // Every day gets the same 42 and 17 here, whatever its step count, so these fields cannot
        // tell one day from another on screen.
        s.setTime("42");
        s.setStep("" + steps);
        s.setDistance("" + metres);
        s.setCal("" + kcal);
        s.setGoal("" + goalPercent);
        s.setExerciseTime("17");
        StepDataDaoManager.insertData(Collections.singletonList(s));
        StepDetailData d = new StepDetailData();
        d.setAddress(ADDRESS);
        d.setDate(date + " 08:00:00");
        d.setStep("" + steps);
        d.setDistance("" + metres);
        d.setCal("" + kcal);
        // Ten per-minute values: the day's steps split over the first two minutes, then eight
        // zeros. For 8123 this gives "4061 4062 0 0 0 0 0 0 0 0", which sums back to the total.
        d.setMinterStep(steps / 2 + " " + (steps - steps / 2) + " 0 0 0 0 0 0 0 0");
        StepDetailDataDaoManager.insertData(Collections.singletonList(d));
    }

    /** saveHeartHistoryData: one value a minute from start ("yy.MM.dd HH:mm:ss"), zeros left out. */
    static void heart(String start, int... perMinute) {
        SharedPreferenceUtils.setSpString("ADDRESS", ADDRESS);
        List<HeartData> list = new ArrayList<>();
        // Records are spaced 60000 ms apart from the parsed start. A skipped zero still advances
        // i, so each later value keeps its own minute: values 70, 0, 72 land at start and start
        // plus two minutes.
        long t = DateUtil.getGpsDateLong(start);
        for (int i = 0; i < perMinute.length; i++) {
            if (perMinute[i] == 0) continue;
            HeartData h = new HeartData();
            h.setAddress(ADDRESS);
            h.setHeart(perMinute[i]);
            h.setMode(1);
            h.setTime(DateUtil.getFormatTimeString(t + i * 60000L));
            list.add(h);
        }
        HeartDataDaoManager.insertData(list);
    }

    /** saveSleepData: one sleep value every 5 minutes from start. */
    static void sleep(String start, String... quantity) {
        SharedPreferenceUtils.setSpString("ADDRESS", ADDRESS);
        List<SleepData> list = new ArrayList<>();
        // The start is parsed with getDefaultLongMi, unlike heart, which uses getGpsDateLong. Each
        // value is stamped 300000 ms (5 minutes) after the one before.
        long t = DateUtil.getDefaultLongMi(start);
        for (int i = 0; i < quantity.length; i++) {
            SleepData s = new SleepData();
            s.setAddress(ADDRESS);
            s.setDateString(quantity[i]);
            s.setTime(DateUtil.getFormatTimeString(t + i * 300000L));
            list.add(s);
        }
        SleepDataDaoManager.insertData(list);
    }

    /** saveHealthHistoryData: one HRV record. */
    static void hrv(String time, int hrv, int stress, int high, int low) {
        SharedPreferenceUtils.setSpString("ADDRESS", ADDRESS);
        HealthData h = new HealthData();
        h.setAddress(ADDRESS);
        h.setTime(time);
        h.setHrv(hrv);
        h.setHighBloodPressure(high);
        h.setLowBloodPressure(low);
        h.setPressure(stress);
        // Heart rate and blood value are fixed at 70 and 98 in every record; only the passed
        // fields vary between calls.
        h.setHeartRate(70);
        h.setBloodValue(98);
        HealthDataDaoManager.insertData(Collections.singletonList(h));
    }

    /** Every text shown (visible) in the activity, joined by "|". */
    static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        // Text comes in tree order, each piece followed by "|". A check such as contains("|00:42")
        // therefore matches a view whose text starts with 00:42.
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    /** The shown view with this id (pages of one screen share ids; hidden pages are skipped). */
    static View shown(Activity activity, int id) {
        return find(activity.getWindow().getDecorView(), id);
    }

    private static View find(View v, int id) {
        // A hidden view ends the search of its whole subtree, and the first match in tree order is
        // returned.
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View v, StringBuilder out) {
        if (!v.isShown()) return;
        // Buttons and edit fields are TextViews too, so their text is collected as well.
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    private Synced() {
    }
}
