/*
 * Keeps step detail rows in the greenDAO database and reads them for the watch address saved in
 * shared preferences. Every query starts from queryAddress, filters on the start-time text and
 * sorts ascending. The one-day overload widens a day into a full range and delegates to the
 * two-time overload, which also checks the address. getLastInsertDataTime supplies the resume
 * point for a sync.
 */
package com.zallelin.jclife.daoManager;

import android.text.TextUtils;

import com.zallelin.jclife.dao.StepDetailDataDao;
import com.zallelin.jclife.model.StepDetailData;
import com.zallelin.jclife.utils.DbManager;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Step detail records of the watch whose address is stored under "ADDRESS"; each is dated by its
 * start, "yy.MM.dd HH:mm:ss" text.
 */
public class StepDetailDataDaoManager {

    /**
     * Inserts the batch in one transaction; existing keys are overwritten rather than duplicated.
     */
    public static void insertData(List<StepDetailData> stepDetailDataList) {
        DbManager.getInstance().getDaoSession().getStepDetailDataDao().insertOrReplaceInTx(stepDetailDataList);
    }

    /**
     * Returns a new builder on each call, already limited to one address.
     */
    private static QueryBuilder<StepDetailData> queryAddress(String address) {
        return DbManager.getInstance().getDaoSession().getStepDetailDataDao().queryBuilder()
                .where(StepDetailDataDao.Properties.Address.eq(address));
    }

    /** Records that start on one day ("yy.MM.dd"), oldest first. */
    public static List<StepDetailData> queryData(String date) {
        if (TextUtils.isEmpty(date)) {
            return new ArrayList<>();
        }
        // A day d becomes "d 00:00:00" to "d 23:59:59", so every record that starts on that day
        // matches.
        return queryData(date + " 00:00:00", date + " 23:59:59");
    }

    /** Records that start between two times (both ends included), oldest first. */
    public static List<StepDetailData> queryData(String startTime, String endTime) {
        String address = SharedPreferenceUtils.getSpString("ADDRESS");
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(address)) {
            return new ArrayList<>();
        }
        // Filters and sorts on Date, the start field, so a record is matched by when it began.
        return queryAddress(address).where(StepDetailDataDao.Properties.Date.between(startTime, endTime))
                .orderAsc(StepDetailDataDao.Properties.Date).list();
    }

    /**
     * Returns all records of the current watch; with no saved address the list is empty.
     */
    public static List<StepDetailData> queryAllDataAddress() {
        String address = SharedPreferenceUtils.getSpString("ADDRESS");
        if (TextUtils.isEmpty(address)) {
            return new ArrayList<>();
        }
        return queryAddress(address).orderAsc(StepDetailDataDao.Properties.Date).list();
    }

    /** Start of the newest record, from which the next sync reads on; null when there is none. */
    public static String getLastInsertDataTime() {
        String address = SharedPreferenceUtils.getSpString("ADDRESS");
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        // Only the newest start is fetched, using descending order and a single row.
        List<StepDetailData> list = queryAddress(address).orderDesc(StepDetailDataDao.Properties.Date).limit(1).list();
        return list.size() == 0 ? null : list.get(0).getDate();
    }

    public static void deleteAll() {
        // Drops the records of every address.
        DbManager.getInstance().getDaoSession().getStepDetailDataDao().deleteAll();
    }
}
