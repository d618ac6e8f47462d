/*
 * Saves and queries PathRecord rows through the DbManager session. Lookups by date are limited to
 * the address stored in the "ADDRESS" preference, and they return null or an empty list when it is
 * blank. The lookup by MId and deleteAll apply to every device.
 */
package com.zallelin.jclife.daoManager;

import android.text.TextUtils;

import com.zallelin.jclife.dao.PathRecordDao;
import com.zallelin.jclife.model.PathRecord;
import com.zallelin.jclife.utils.DbManager;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class PathRecordDaoManager {

    public static void insertPathRecord(PathRecord record) {
        // A single insert fails on an existing key, while the list overload replaces rows in one
        // transaction.
        DbManager.getInstance().getDaoSession().getPathRecordDao().insert(record);
    }

    public static void insertPathRecord(List<PathRecord> record) {
        DbManager.getInstance().getDaoSession().getPathRecordDao().insertOrReplaceInTx(record);
    }
    public static PathRecord getPathRecord(Long mId){
        QueryBuilder<PathRecord> queryBuilder=DbManager.getInstance().getDaoSession().getPathRecordDao().queryBuilder();
        // Matches on MId alone, with no address filter.
        queryBuilder.where(PathRecordDao.Properties.MId.eq(mId))  ;
        return queryBuilder.unique();
    }

    public static PathRecord getPathRecord(String mDate){
        String address=SharedPreferenceUtils.getSpString("ADDRESS");
        // A blank date or blank address returns null without querying.
        if (TextUtils.isEmpty(mDate)||TextUtils.isEmpty(address)){
            return null;
        }
        QueryBuilder<PathRecord> queryBuilder=DbManager.getInstance().getDaoSession().getPathRecordDao().queryBuilder();
        queryBuilder.where(PathRecordDao.Properties.Address.eq(address),PathRecordDao.Properties.MDate.eq(mDate))  ;
        // unique() throws if more than one row has this exact address and date.
        return queryBuilder.unique();
    }

    public static List<PathRecord> getPathRecord(String startdate,String enddate){
        List<PathRecord> data=new ArrayList<>();
        String address=SharedPreferenceUtils.getSpString("ADDRESS");
        if (TextUtils.isEmpty(address)){
            return data;
        }
        // The range runs from "startdate 00:00:00" through "enddate 23:59:00" inclusive, and the
        // newest rows come first.
        QueryBuilder<PathRecord> queryBuilder=DbManager.getInstance().getDaoSession().getPathRecordDao().queryBuilder().where(PathRecordDao.Properties.Address.eq(address),PathRecordDao.Properties.MDate.between(startdate+" 00:00:00", enddate+" 23:59:00")).orderDesc(PathRecordDao.Properties.MDate);
        data=queryBuilder.list();
        return data;
    }


    public static List<PathRecord> getAllPathRecord(){
        List<PathRecord> mPathList=new ArrayList<>();
        String address=SharedPreferenceUtils.getSpString("ADDRESS");
        if (TextUtils.isEmpty(address)){
            return mPathList;
        }
        // Every record for the current address, newest first.
        QueryBuilder<PathRecord> queryBuilder=DbManager.getInstance().getDaoSession().getPathRecordDao().queryBuilder().where(PathRecordDao.Properties.Address.eq(address)).orderDesc(PathRecordDao.Properties.MDate);
        return queryBuilder.list();
    }

    public static void deleteAll(){
        // Clears the records of all addresses.
        DbManager.getInstance().getDaoSession().getPathRecordDao().deleteAll();
    }

}
