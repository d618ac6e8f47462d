/*
 * Saves EnableData rows and looks them up by their Name column through the DbManager session.
 */
package com.zallelin.jclife.daoManager;

import com.zallelin.jclife.dao.EnableDataDao;
import com.zallelin.jclife.model.EnableData;
import com.zallelin.jclife.utils.DbManager;

public class EnableDataDaoManager {

    public static void insertEnableData(EnableData enableData) {
        DbManager.getInstance().getDaoSession().getEnableDataDao().insertOrReplace(enableData);
    }

    public static EnableData getEnableData(String address){
            // The address argument is matched against the Name column, and unique() yields null
            // when there is no match.
            return DbManager.getInstance().getDaoSession().getEnableDataDao().queryBuilder().where(EnableDataDao.Properties.Name.eq(address)).unique();
    }
}
