/*
 * Stores sleep samples through the greenDAO session and reads them back for the current watch
 * only, using the address saved in shared preferences. queryData pulls a noon-to-noon window for
 * the sleep pages. getLastInsertDataTime tells a sync where to resume, and both return empty
 * results when the address is unset.
 */
package com.zallelin.jclife.daoManager;

import android.text.TextUtils;

import com.zallelin.jclife.dao.SleepDataDao;
import com.zallelin.jclife.model.SleepData;
import com.zallelin.jclife.utils.DbManager;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 5-minute sleep samples of the watch whose address is stored under "ADDRESS"; times are
 * "yy.MM.dd HH:mm:ss" text.
 */
public class SleepDataDaoManager {

    /**
     * Writes the batch in one transaction. Rows with an existing key are replaced, so a repeated
     * sync leaves one row per key.
     */
    public static void insertData(List<SleepData> sleepDataList) {
        DbManager.getInstance().getDaoSession().getSleepDataDao().insertOrReplaceInTx(sleepDataList);
    }

    /**
     * Samples from 12:00 on startDate to 12:00 on endDate (one night when endDate is the next
     * day), oldest first, as the sleep pages index them from noon.
     */
    public static List<SleepData> queryData(String startDate, String endDate) {
        String address = SharedPreferenceUtils.getSpString("ADDRESS");
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate) || TextUtils.isEmpty(address)) {
            return new ArrayList<>();
        }
        // The address and time conditions are ANDed. The bounds are compared as text, and between
        // keeps both noon edges.
        return DbManager.getInstance().getDaoSession().getSleepDataDao().queryBuilder()
                .where(SleepDataDao.Properties.Address.eq(address),
                        SleepDataDao.Properties.Time.between(startDate + " 12:00:00", endDate + " 12:00:00"))
                .orderAsc(SleepDataDao.Properties.Time).list();
    }

    /** Time of the newest sample, from which the next sync reads on; null when there is none. */
    public static String getLastInsertDataTime() {
        String address = SharedPreferenceUtils.getSpString("ADDRESS");
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        // Ordering newest first with a limit of one fetches just the latest sample of this watch.
        List<SleepData> list = DbManager.getInstance().getDaoSession().getSleepDataDao().queryBuilder()
                .where(SleepDataDao.Properties.Address.eq(address))
                .orderDesc(SleepDataDao.Properties.Time).limit(1).list();
        return list.size() == 0 ? null : list.get(0).getTime();
    }

    /**
     * Clears the samples of every address, not only the current watch's.
     */
    public static void deleteAll() {
        DbManager.getInstance().getDaoSession().getSleepDataDao().deleteAll();
    }
}
