/*
 * Stores and reads SleepForData rows through the DbManager session, and scopes range reads to the
 * device address saved under the ADDRESS preference. Inserts use insertOrReplace, so writing a row
 * whose key already exists replaces it. The one-date query calls the range query with
 * DateUtil.getYesterdayDateString of that date as the start and the date itself as the end.
 */
package com.zallelin.jclife.daoManager;

import android.text.TextUtils;

import com.zallelin.jclife.dao.SleepForDataDao;
import com.zallelin.jclife.model.SleepForData;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.DbManager;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class SleepForDataDaoManager {

    public static void insertData(SleepForData sleepStageParser) {
        DbManager.getInstance().getDaoSession().getSleepForDataDao().insertOrReplace(sleepStageParser);
    }

    public static void insertData(List<SleepForData> sleepStageParser) {
        DbManager.getInstance().getDaoSession().getSleepForDataDao().insertOrReplaceInTx(sleepStageParser);
    }

    //查询当前日期的睡眠信息
    public static List<SleepForData> queryData(String todayDate) {
        // An empty date is passed through unchanged, so the range query sees an empty start and
        // returns an empty list.
        return queryData(TextUtils.isEmpty(todayDate) ? todayDate : DateUtil.getYesterdayDateString(todayDate), todayDate);
    }

    //查询所有睡眠信息
    public static List<SleepForData> queryAllData() {
        return DbManager.getInstance().getDaoSession().getSleepForDataDao().queryBuilder().list();
    }

    //根据某一段日期查询睡眠信息
    public static List<SleepForData> queryData(String startData, String endData) {
        List<SleepForData> sleepForDataList = new ArrayList<>();
        String address = SharedPreferenceUtils.getSpString("ADDRESS");
        // Without a start, an end or a saved address there is nothing to scope by, so an empty
        // list is returned rather than null.
        if (TextUtils.isEmpty(startData) || TextUtils.isEmpty(endData) || TextUtils.isEmpty(address)) {
            return sleepForDataList;
        }
        // Both bounds get " 12:00:00" appended, so the window runs noon to noon and a night that
        // crosses midnight falls in one window; the inclusive string comparison assumes DateString
        // uses the same date-time format.
        sleepForDataList = DbManager.getInstance().getDaoSession().getSleepForDataDao().queryBuilder()
                .where(SleepForDataDao.Properties.Address.eq(address), SleepForDataDao.Properties.DateString.between(startData + " 12:00:00", endData + " 12:00:00"))
                .orderAsc(SleepForDataDao.Properties.DateString)
                .list();
        return sleepForDataList;
    }

    public static void deleteAll() {
        DbManager.getInstance().getDaoSession().getSleepForDataDao().deleteAll();
    }

    public static void updateAllData(List<SleepForData> sleepForDataList) {
        String address = SharedPreferenceUtils.getSpString("ADDRESS");
        // updateInTx writes each entity in the list back by its key, all within one transaction.
        DbManager.getInstance().getDaoSession().getSleepForDataDao().updateInTx(sleepForDataList);
    }
}
