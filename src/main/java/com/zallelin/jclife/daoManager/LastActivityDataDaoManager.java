/*
 * Returns the LastActivityData record for the device address stored in preferences. When no record
 * exists, it creates and saves a blank one, so a caller always receives an object.
 * insertLastActivityData is the single write path, and it replaces any existing row that has the
 * same key.
 */
package com.zallelin.jclife.daoManager;

import android.text.TextUtils;

import com.zallelin.jclife.dao.LastActivityDataDao;
import com.zallelin.jclife.model.LastActivityData;
import com.zallelin.jclife.utils.DbManager;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import org.greenrobot.greendao.query.QueryBuilder;

public class LastActivityDataDaoManager {

    private static final String TAG = "LastActivityDataDaoMana";

    public static LastActivityData getLastActivityData() {
        String address= SharedPreferenceUtils.getSpString("ADDRESS");
        // Even with a blank address, a new record carrying that blank value is saved and returned,
        // with no lookup.
        if (TextUtils.isEmpty(address)){
            LastActivityData lastActivityData=new LastActivityData();
            lastActivityData.setAddress(address);
            insertLastActivityData(lastActivityData);
            return lastActivityData;
        }
        QueryBuilder<LastActivityData> queryBuilder =  DbManager.getInstance().getDaoSession().getLastActivityDataDao().queryBuilder().where(LastActivityDataDao.Properties.Address.eq(address));
        // With no row for this address, a blank record is saved and returned, so the next call
        // finds it.
        if (queryBuilder.list().size()==0){
            LastActivityData lastActivityData=new LastActivityData();
            lastActivityData.setAddress(address);
            insertLastActivityData(lastActivityData);
            return lastActivityData;
        }
        // The query has no ordering, so the chosen row is whichever one SQLite lists last; list()
        // runs the query again on each call here.
        return queryBuilder.list().get(queryBuilder.list().size()-1);
    }

    public static void insertLastActivityData(LastActivityData lastActivityData){
        DbManager.getInstance().getDaoSession().getLastActivityDataDao().insertOrReplace(lastActivityData);
    }

    public static void deleteAll() {
        DbManager.getInstance().getDaoSession().getLastActivityDataDao().deleteAll();
    }

}
