/*
 * Reads and writes NotifyData rows through the DbManager session, looking them up by Id or by
 * Name. getNotifyData(long) creates a missing row on first access, while the other readers return
 * only what is stored.
 */
package com.zallelin.jclife.daoManager;

import com.zallelin.jclife.dao.NotifyDataDao;
import com.zallelin.jclife.model.NotifyData;
import com.zallelin.jclife.utils.DbManager;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class NotifyDataDaoManager {

    public static void insertNotifyData(NotifyData notifyData){
        // A plain insert fails if the id already exists, which is why getNotifyData checks for an
        // existing row first.
        DbManager.getInstance().getDaoSession().getNotifyDataDao().insert(notifyData);
    }

    public static void updateNotifyData(NotifyData notifyData){
        DbManager.getInstance().getDaoSession().getNotifyDataDao().update(notifyData);
    }


    public static NotifyData getNotifyData(long id){
        QueryBuilder<NotifyData> queryBuilder=DbManager.getInstance().getDaoSession().getNotifyDataDao().queryBuilder();
        queryBuilder.where(NotifyDataDao.Properties.Id.eq(id));
        NotifyData notifyData= queryBuilder.unique();
        // A missing row is created enabled with the requested id and saved, so later calls return
        // the stored row.
        if (notifyData==null){
            notifyData =new NotifyData();
            notifyData.setEnable(true);
            notifyData.setId(id);
            insertNotifyData(notifyData);
        }
        return notifyData;
    }


    public static NotifyData getNotifyDataByUid(String uid){
        QueryBuilder<NotifyData> queryBuilder=DbManager.getInstance().getDaoSession().getNotifyDataDao().queryBuilder();
        // uid is matched against the Name column, and the result is null when nothing matches.
        queryBuilder.where(NotifyDataDao.Properties.Name.eq(uid));
        return  queryBuilder.unique();
    }

    public static List<NotifyData> getNotifyData(){
        return DbManager.getInstance().getDaoSession().getNotifyDataDao().queryBuilder().list();
    }
}
