/*
 * Saves and queries HealthData rows through the DbManager session. Most reads are limited to rows
 * whose Address equals the "ADDRESS" preference, and they return an empty list or null when that
 * preference is blank. queryYearData and deleteAll act on every device. Time filters take strings,
 * and the date-only variants add time-of-day suffixes, so inputs must match the format of the
 * stored Time values.
 */
package com.zallelin.jclife.daoManager;

import android.text.TextUtils;

import com.zallelin.jclife.dao.HealthDataDao;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.utils.DbManager;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class HealthDataDaoManager {

    public static void insertData(HealthData healthData) {
        // Replaces a row that has the same key instead of failing.
        DbManager.getInstance().getDaoSession().getHealthDataDao().insertOrReplace(healthData);
    }

    public static void insertData(List<HealthData> healthDatas) {
        // Runs the whole batch in one transaction, so either every row is written or none is.
        DbManager.getInstance().getDaoSession().getHealthDataDao().insertOrReplaceInTx(healthDatas);
    }
    /*
     * 全部数据
     * */
    public static List<HealthData> queryAllData() {
        QueryBuilder<HealthData> queryBuilder = DbManager.getInstance().getDaoSession().getHealthDataDao().queryBuilder();
        String address=SharedPreferenceUtils.getSpString("ADDRESS");
        List<HealthData> data=new ArrayList<>();
        if(TextUtils.isEmpty(address)){
            return data;
        }
        // Newest rows come first.
        return queryBuilder.where(HealthDataDao.Properties.Address.eq(address)).orderDesc(HealthDataDao.Properties.Time).list();
    }

    public static List<HealthData> queryDayData(String startTime, String endTime) {
        List<HealthData> healthDataList = new ArrayList<>();
        String macaddress=SharedPreferenceUtils.getSpString("ADDRESS");
        // A blank start, end or address returns an empty list without querying.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(macaddress)) {
            return healthDataList;
        }
        // between includes both bounds, and results run newest to oldest.
        QueryBuilder<HealthData> queryBuilder =  DbManager.getInstance().getDaoSession().getHealthDataDao().queryBuilder().where(HealthDataDao.Properties.Address.eq(macaddress),HealthDataDao.Properties.Time.between(startTime, endTime))
                .orderDesc(HealthDataDao.Properties.Time);
        return queryBuilder.list();
    }

    public static List<HealthData> queryDayDataAsc(String startTime, String endTime) {
        List<HealthData> healthDataList = new ArrayList<>();
        String macaddress=SharedPreferenceUtils.getSpString("ADDRESS");
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(macaddress)) {
            return healthDataList;
        }
        // Same filter as queryDayData(start, end), but results run oldest to newest.
        QueryBuilder<HealthData> queryBuilder =  DbManager.getInstance().getDaoSession().getHealthDataDao().queryBuilder().where(HealthDataDao.Properties.Address.eq(macaddress),HealthDataDao.Properties.Time.between(startTime, endTime))
                .orderAsc(HealthDataDao.Properties.Time);
        return queryBuilder.list();
    }

    public static List<HealthData> queryDayData(String date) {
        List<HealthData> healthDataList = new ArrayList<>();
        String macaddress=SharedPreferenceUtils.getSpString("ADDRESS");
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(macaddress)) {
            return healthDataList;
        }
        // For a date d, the range is "d 00:00:00" through "d 23:59:59", which covers the whole day
        // only if Time strings start with a date written the same way as d.
        QueryBuilder<HealthData> queryBuilder =  DbManager.getInstance().getDaoSession().getHealthDataDao().queryBuilder().where(HealthDataDao.Properties.Address.eq(macaddress),HealthDataDao.Properties.Time.between(date+" 00:00:00", date+" 23:59:59"))
                .orderAsc(HealthDataDao.Properties.Time);
        return queryBuilder.list();

    }

    public static HealthData queryDataByDate(String date) {
        String macaddress=SharedPreferenceUtils.getSpString("ADDRESS");
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(macaddress)) {
            return null;
        }
        // Time must equal the string exactly, and unique() throws if more than one row for this
        // address has that time.
        QueryBuilder<HealthData> queryBuilder =  DbManager.getInstance().getDaoSession().getHealthDataDao().queryBuilder().where(HealthDataDao.Properties.Address.eq(macaddress), HealthDataDao.Properties.Time.eq(date));
        return queryBuilder.unique();
    }

    /*
     * 根据文件名获取数据
     * */
    public static List<HealthData> queryData(long fileName) {
        List<HealthData> data = new ArrayList<>();
        String address = SharedPreferenceUtils.getSpString("ADDRESS");
        if (TextUtils.isEmpty(address)) {
            return data;
        }
        // Returns every row for this address that has the given FileName, in time order.
        QueryBuilder<HealthData> queryBuilder = DbManager.getInstance().getDaoSession().getHealthDataDao().queryBuilder().where(HealthDataDao.Properties.Address.eq(address), HealthDataDao.Properties.FileName.eq(fileName)).orderAsc(HealthDataDao.Properties.Time);
        return queryBuilder.list();
    }

    public static List<HealthData> queryYearData(String startTime, String endTime) {
        List<HealthData> healthDataList = new ArrayList<>();
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return healthDataList;
        }
        // No address filter is applied, so the rows of all devices between the two dates are
        // returned.
        QueryBuilder<HealthData> queryBuilder =  DbManager.getInstance().getDaoSession().getHealthDataDao().queryBuilder().where(HealthDataDao.Properties.Time.between(startTime+" 00:00:00", endTime+" 23:59:59"))
                .orderAsc(HealthDataDao.Properties.Time);
        return queryBuilder.list();
    }

    /*
     * 获取最后一条数据
     * */
    public static HealthData getLastHealthData() {
        String address = SharedPreferenceUtils.getSpString("ADDRESS");
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        QueryBuilder<HealthData> queryBuilder = DbManager.getInstance().getDaoSession().getHealthDataDao().queryBuilder();
        // This runs the full query only to test whether it is empty, which returns null when there
        // are no rows.
        if (queryBuilder.where(HealthDataDao.Properties.Address.eq(address)).list().size() == 0) {
            return null;
        }
        // where() adds the same address condition to the reused builder a second time, which
        // leaves the result unchanged; sorting newest first makes element 0 the latest row.
        return queryBuilder.where(HealthDataDao.Properties.Address.eq(address)).orderDesc(HealthDataDao.Properties.Time).list().get(0);
    }

    public static void deleteAll(){
        // Removes health rows for every address, not only the current one.
        DbManager.getInstance().getDaoSession().getHealthDataDao().deleteAll();
    }


}
