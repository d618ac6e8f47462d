/*
 * Static helpers that read and write PhoneRecord rows through the greenDAO session held by
 * DbManager, using the Time string as the lookup field. A single record goes through a plain
 * insert, while a list goes through insertOrReplaceInTx, so rows whose key already exists are
 * overwritten in one transaction. Reads find one record by exact time, the records in a time range
 * in ascending order, or all records newest first. deleteAll clears the table.
 */
package com.zallelin.jclife.daoManager;

import com.zallelin.jclife.dao.PhoneRecordDao;
import com.zallelin.jclife.model.PhoneRecord;
import com.zallelin.jclife.utils.DbManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class PhoneRecordDaoManager {
    /**
     * A plain insert fails when the record's key already exists, unlike the list overload below,
     * which replaces the row.
     */
    public static void insertPathRecord(PhoneRecord pathRecord) {
        DbManager.getInstance().getDaoSession().getPhoneRecordDao().insert(pathRecord);
    }

    public static void insertPathRecord(List<PhoneRecord> datas) {
        DbManager.getInstance().getDaoSession().getPhoneRecordDao().insertOrReplaceInTx(datas);
    }

    public static PhoneRecord getPathRecord(String date) {
        QueryBuilder<PhoneRecord> heartRateQueryBuilder = DbManager.getInstance().getDaoSession().getPhoneRecordDao()
                .queryBuilder();
        heartRateQueryBuilder.where(PhoneRecordDao.Properties.Time.eq(date));
        // unique() yields null when no row has this time and throws if more than one row does.
        return heartRateQueryBuilder.unique();
    }

    /**
     * 查询时间段内的所有记录
     *
     * @return list
     */
    public static List<PhoneRecord> getPathRecord(String startTime, String endTime) {
        List<PhoneRecord> properties = new ArrayList<>();
         // between is inclusive at both ends and compares Time as strings, so ascending order is
         // chronological only if all times share one sortable format.
         properties = DbManager.getInstance().getDaoSession().getPhoneRecordDao().queryBuilder()
                .where(PhoneRecordDao.Properties.Time.between(startTime,endTime))
                .orderAsc(PhoneRecordDao.Properties.Time).list();
        return properties;
    }

    public static List<PhoneRecord> getPathRecordData(String startTime, String endTime) {
        List<PhoneRecord> properties = new ArrayList<>();
        List<PhoneRecord> phoneRecords = DbManager.getInstance().getDaoSession().getPhoneRecordDao().queryBuilder()
                .where(PhoneRecordDao.Properties.Time.between(startTime, endTime))
                .orderAsc(PhoneRecordDao.Properties.Time).list();
        return phoneRecords;
    }
    public static List<PhoneRecord> getAllPathRecord() {

        return DbManager.getInstance().getDaoSession().getPhoneRecordDao().queryBuilder()
                .orderDesc(PhoneRecordDao.Properties.Time).list();
    }
    /**
     * 删除所有数据
     */
    public static void deleteAll() {
        DbManager.getInstance().getDaoSession().getPhoneRecordDao().deleteAll();
    }
}
