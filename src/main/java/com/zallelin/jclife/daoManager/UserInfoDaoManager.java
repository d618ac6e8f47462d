/*
 * Thin static access to UserInfo rows through the DbManager session: insert, update and refresh of
 * a given entity, and lookups by phone number, by user id, or of every stored user.
 */
package com.zallelin.jclife.daoManager;

import android.util.Log;

import com.zallelin.jclife.dao.UserInfoDao;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.DbManager;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class UserInfoDaoManager {
    private static final String TAG = "UserInfoDaoManager";

    public static void insertUser(UserInfo userEntity) {
        DbManager.getInstance().getDaoSession().getUserInfoDao().insert(userEntity);
    }

    /**
     * update writes the entity by its primary key, so the entity must already be stored.
     */
    public static void updateUser(UserInfo userEntity) {
        DbManager.getInstance().getDaoSession().getUserInfoDao().update(userEntity);
    }

    /**
     * Reloads the user's values as stored, into this same instance.
     */
    public static void refreshUser(UserInfo userEntity) {
        DbManager.getInstance().getDaoSession().getUserInfoDao().refresh(userEntity);
    }

    public static UserInfo getUser(String phone) {
        QueryBuilder<UserInfo> qb = DbManager.getInstance().getDaoSession().getUserInfoDao().queryBuilder();
        qb.where(UserInfoDao.Properties.Phone.eq(phone));
        List<UserInfo> userInfoList = qb.list();
        Log.i(TAG, "getUser: ");
        // Returns null when no user has this phone and throws if several do, because unique()
        // allows at most one match.
        return qb.unique();
    }



    public static UserInfo getUserByUid(String uid) {
        QueryBuilder<UserInfo> qb = DbManager.getInstance().getDaoSession().getUserInfoDao().queryBuilder();
        qb.where(UserInfoDao.Properties.UserId.eq(uid));
        // Same single-match rule as the phone lookup: null when no row matches, an exception when
        // several do.
        return qb.unique();
    }

    public static List<UserInfo> getUser() {
        return DbManager.getInstance().getDaoSession().getUserInfoDao().queryBuilder().list();
    }

}
