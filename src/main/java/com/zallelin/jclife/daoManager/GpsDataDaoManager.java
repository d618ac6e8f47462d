/*
 * Saves and queries GpsData rows through the DbManager session. The ranged query and the last-time
 * lookup keep only rows whose Address equals the "ADDRESS" preference, and they return an empty
 * result when that preference is blank. getPathRecordData and getAllPathRecord ignore the address
 * and cover every device. Dates are passed as strings, so range bounds must use the same format as
 * the stored Date values.
 */
package com.zallelin.jclife.daoManager;

import android.text.TextUtils;

import com.zallelin.jclife.dao.GpsDataDao;
import com.zallelin.jclife.model.GpsData;
import com.zallelin.jclife.utils.DbManager;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.LazyList;
import org.greenrobot.greendao.query.QueryBuilder;

public class GpsDataDaoManager {

    public static void insertPathRecord(GpsData data) {
        // A plain insert fails on an existing key, while the list overload replaces matching rows
        // inside one transaction.
        DbManager.getInstance().getDaoSession().getGpsDataDao().insert(data);
    }

    public static void insertPathRecord(List<GpsData> dataList) {
        DbManager.getInstance().getDaoSession().getGpsDataDao().insertOrReplaceInTx(dataList);
    }
    public static GpsData getPathRecord(String date){
        QueryBuilder<GpsData> queryBuilder=DbManager.getInstance().getDaoSession().getGpsDataDao().queryBuilder();
        // This filter is not limited to the current address, so unique() throws if two devices
        // have a row with the same date.
        queryBuilder.where(GpsDataDao.Properties.Date.eq(date))  ;
        return queryBuilder.unique();
    }

    public static List<GpsData> getPathRecord(String startdate,String enddate){
        List<GpsData> data = new ArrayList<>();
        String address = SharedPreferenceUtils.getSpString("ADDRESS");
        if (TextUtils.isEmpty(address)) {
            return data;
        }
        // between includes both bounds, and rows come back oldest first.
        QueryBuilder<GpsData> queryBuilder = DbManager.getInstance().getDaoSession().getGpsDataDao().queryBuilder().where(GpsDataDao.Properties.Address.eq(address), GpsDataDao.Properties.Date.between(startdate, enddate)).orderAsc(GpsDataDao.Properties.Date);
        data = queryBuilder.list();
        return data;
    }

    public static List<GpsData> getPathRecordData(String startdate,String enddate){
        List<GpsData> data = new ArrayList<>();
        QueryBuilder<GpsData> queryBuilder = DbManager.getInstance().getDaoSession().getGpsDataDao().queryBuilder().where(GpsDataDao.Properties.Date.between(startdate, enddate)).orderAsc(GpsDataDao.Properties.Date);
        data = queryBuilder.list();
        return data;
    }

    public static List<GpsData> getAllPathRecord(){
        QueryBuilder<GpsData> queryBuilder=DbManager.getInstance().getDaoSession().getGpsDataDao().queryBuilder().orderDesc(GpsDataDao.Properties.Date);
        return queryBuilder.list();
    }

    public static String getLastInsertDataTime() {
        String address = SharedPreferenceUtils.getSpString("ADDRESS");
        if (TextUtils.isEmpty(address)) {
            return "";
        }
        QueryBuilder<GpsData> queryBuilder=DbManager.getInstance().getDaoSession().getGpsDataDao().queryBuilder().where(GpsDataDao.Properties.Address.eq(address));
        // The lazy list is used only to check whether any row exists, and it is closed right away
        // to free its cursor.
        LazyList<GpsData> fileNames = queryBuilder.listLazy();
        if (fileNames.size() == 0) {
            fileNames.close();
            return "";
        }
        // The same builder gets a descending order, so element 0 holds the latest date; the lazy
        // list is closed after that single read.
        LazyList<GpsData> fileNameList = queryBuilder.orderDesc(GpsDataDao.Properties.Date).listLazy();
        String lastFileName = fileNameList.get(0).getDate();
        fileNameList.close();
        return lastFileName;

    }
    public static void deleteAll(){
        DbManager.getInstance().getDaoSession().getGpsDataDao().deleteAll();
    }
}
