/*
 * Static helpers that read and write BindDeviceInfo rows through the session held by DbManager.
 * They keep no state of their own, and each call fetches the DAO again from that shared session.
 */
package com.zallelin.jclife.daoManager;

import com.zallelin.jclife.dao.BindDeviceInfoDao;
import com.zallelin.jclife.model.BindDeviceInfo;
import com.zallelin.jclife.utils.DbManager;

import java.util.List;

public class BindDeviceInfoDaoManager {

    public static void insertData(BindDeviceInfo deviceInfo) {
        // insertOrReplace overwrites a row that has the same key, so saving a device that is
        // already bound updates it instead of failing.
        DbManager.getInstance().getDaoSession().getBindDeviceInfoDao().insertOrReplace(deviceInfo);
    }

    public static void updateData(BindDeviceInfo deviceInfo) {
        DbManager.getInstance().getDaoSession().getBindDeviceInfoDao().update(deviceInfo);
    }

    public static List<BindDeviceInfo> queryAllData(){
    return DbManager.getInstance().getDaoSession().getBindDeviceInfoDao().queryBuilder().list();
    }

    public static BindDeviceInfo queryData(String address){
        // unique() returns null when no row has this MAC address and throws if more than one does.
        return DbManager.getInstance().getDaoSession().getBindDeviceInfoDao().queryBuilder().where(BindDeviceInfoDao.Properties.MacAddress.eq(address)).unique();
    }

    public static void deleteAll(){
        DbManager.getInstance().getDaoSession().getBindDeviceInfoDao().deleteAll();
    }

    public static void deleteDeviceInfo(String preRemoveAddress) {
        // The string is passed straight to deleteByKey, so it must be the entity's primary key
        // value.
        DbManager.getInstance().getDaoSession().getBindDeviceInfoDao().deleteByKey(preRemoveAddress);
    }
}
