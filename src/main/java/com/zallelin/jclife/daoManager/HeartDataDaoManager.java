/*
 * Reads and writes heart-rate rows through the shared greenDAO session for the current watch only.
 * Each query method first reads the saved address and returns an empty list or null when the
 * address or a date argument is empty. Otherwise it builds on queryAddress, so every filter it
 * adds is ANDed with the address match. Range bounds are made by appending clock times to day
 * strings, and between keeps both ends. The getLast methods return the newest stored time so that
 * a sync can resume from it.
 */
package com.zallelin.jclife.daoManager;

import android.text.TextUtils;

import com.zallelin.jclife.dao.HeartDataDao;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.utils.DbManager;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Heart readings of the watch whose address is stored under "ADDRESS". Times are
 * "yy.MM.dd HH:mm:ss" text, so ranges compare as text; mode 0 is a static reading, 1 dynamic.
 */
public class HeartDataDaoManager {

    /**
     * Writes the whole list in one transaction. A row whose key already exists is replaced, so
     * re-syncing the same readings does not duplicate them.
     */
    public static void insertData(List<HeartData> heartDataList) {
        DbManager.getInstance().getDaoSession().getHeartDataDao().insertOrReplaceInTx(heartDataList);
    }

    /**
     * Starts a fresh builder on each call, so conditions that one caller adds never leak into
     * another query.
     */
    private static QueryBuilder<HeartData> queryAddress(String address) {
        return DbManager.getInstance().getDaoSession().getHeartDataDao().queryBuilder()
                .where(HeartDataDao.Properties.Address.eq(address));
    }

    /**
     * Readings from 12:00 on startDate to 12:00 on endDate, the window of one night's sleep.
     */
    public static List<HeartData> queryData(String startDate, String endDate) {
        String address = SharedPreferenceUtils.getSpString("ADDRESS");
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate) || TextUtils.isEmpty(address)) {
            return new ArrayList<>();
        }
        // With startDate d1 and endDate d2, the bounds are "d1 12:00:00" and "d2 12:00:00". A
        // reading taken exactly at noon on d2 is included, because between is inclusive.
        return queryAddress(address).where(HeartDataDao.Properties.Time.between(startDate + " 12:00:00", endDate + " 12:00:00"))
                .orderAsc(HeartDataDao.Properties.Time).list();
    }

    /** Readings of one day ("yy.MM.dd"), oldest first. */
    public static List<HeartData> queryDayData(String date) {
        String address = SharedPreferenceUtils.getSpString("ADDRESS");
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(address)) {
            return new ArrayList<>();
        }
        // Stored times carry no fraction of a second, so 23:59:59 as the upper bound covers the
        // whole last second of the day.
        return queryAddress(address).where(HeartDataDao.Properties.Time.between(date + " 00:00:00", date + " 23:59:59"))
                .orderAsc(HeartDataDao.Properties.Time).list();
    }

    /** Readings between two full times, as a workout's start and end, oldest first. */
    public static List<HeartData> queryGpsData(String startTime, String endTime) {
        String address = SharedPreferenceUtils.getSpString("ADDRESS");
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(address)) {
            return new ArrayList<>();
        }
        // The bounds are used as given, so callers must pass full "yy.MM.dd HH:mm:ss" strings. A
        // bare day as the end would sort before every time on that day and leave the whole day
        // out.
        return queryAddress(address).where(HeartDataDao.Properties.Time.between(startTime, endTime))
                .orderAsc(HeartDataDao.Properties.Time).list();
    }

    /** Dynamic (mode 1) readings from startDate to endDate, both whole days. */
    public static List<HeartData> queryExerciseData(String startDate, String endDate) {
        String address = SharedPreferenceUtils.getSpString("ADDRESS");
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate) || TextUtils.isEmpty(address)) {
            return new ArrayList<>();
        }
        // The mode and time conditions join the address condition with AND, so static readings
        // inside the range are left out.
        return queryAddress(address).where(HeartDataDao.Properties.Mode.eq(1),
                HeartDataDao.Properties.Time.between(startDate + " 00:00:00", endDate + " 23:59:59"))
                .orderAsc(HeartDataDao.Properties.Time).list();
    }

    /**
     * Returns every reading of the current watch, oldest first. An empty address gives an empty
     * list rather than other watches' rows.
     */
    public static List<HeartData> queryAllDataByAddress() {
        String address = SharedPreferenceUtils.getSpString("ADDRESS");
        if (TextUtils.isEmpty(address)) {
            return new ArrayList<>();
        }
        return queryAddress(address).orderAsc(HeartDataDao.Properties.Time).list();
    }

    /** The newest reading of either mode, or null when there is none. */
    public static HeartData getLastHeartData() {
        String address = SharedPreferenceUtils.getSpString("ADDRESS");
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        // Sorting newest first and limiting to one row makes the database return only the latest
        // reading.
        List<HeartData> list = queryAddress(address).orderDesc(HeartDataDao.Properties.Time).limit(1).list();
        return list.size() == 0 ? null : list.get(0);
    }

    /** Time of the newest static reading, from which the next sync reads on; null when none. */
    public static String getLastStaticHeartDataTime() {
        return getLastTime(0);
    }

    /** Time of the newest dynamic reading, from which the next sync reads on; null when none. */
    public static String getLastDymicHeartDataTime() {
        return getLastTime(1);
    }

    /**
     * Shared by both getLast methods; mode picks static or dynamic rows. The result is the stored
     * time text itself, not a parsed date.
     */
    private static String getLastTime(int mode) {
        String address = SharedPreferenceUtils.getSpString("ADDRESS");
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        List<HeartData> list = queryAddress(address).where(HeartDataDao.Properties.Mode.eq(mode))
                .orderDesc(HeartDataDao.Properties.Time).limit(1).list();
        return list.size() == 0 ? null : list.get(0).getTime();
    }

    /**
     * Removes the rows of every address, not only those of the current watch.
     */
    public static void deleteAll() {
        DbManager.getInstance().getDaoSession().getHeartDataDao().deleteAll();
    }
}
