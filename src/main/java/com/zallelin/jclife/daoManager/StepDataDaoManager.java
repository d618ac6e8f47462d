/*
 * Persists per-day StepData rows and reads them back for the device whose address is saved under
 * the ADDRESS preference, using the DbManager session. Writes use insertOrReplace, so a row with
 * an existing key is replaced. Reads filter on that address and return null or an empty list when
 * the address or a required date is empty. List reads are ordered newest date first, and
 * getLastDataTime relies on that order to take the latest date.
 */
package com.zallelin.jclife.daoManager;

import android.text.TextUtils;

import com.zallelin.jclife.dao.StepDataDao;
import com.zallelin.jclife.model.StepData;
import com.zallelin.jclife.utils.DbManager;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class StepDataDaoManager {
    public static void insertData(StepData stepData) {
        DbManager.getInstance().getDaoSession().getStepDataDao().insertOrReplace(stepData);
    }

    public static void insertData(List<StepData> datas) {
        DbManager.getInstance().getDaoSession().getStepDataDao().insertOrReplaceInTx(datas);
    }

    /**
     * Looks up the single row for this address and exact date, or returns null when none exists or
     * an input is empty; unique() throws if the pair matches more than one row.
     */
    public static StepData queryData(String date) {
        String address_macAddress = SharedPreferenceUtils.getSpString("ADDRESS");
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(address_macAddress)) {
            return null;
        }
        StepData stepTickData = DbManager.getInstance().getDaoSession().getStepDataDao().queryBuilder()
                .where(StepDataDao.Properties.Address.eq(address_macAddress), StepDataDao.Properties.Date.eq(date))
                .unique();
        return stepTickData;
    }

    public static List<StepData> queryAllData() {
        List<StepData> stepTickDatas = new ArrayList<>();
        String address_macAddress = SharedPreferenceUtils.getSpString("ADDRESS");
        // Returning an empty list instead of null spares callers a null check when no device
        // address is saved.
        if (TextUtils.isEmpty(address_macAddress)) {
            return stepTickDatas;
        }
        stepTickDatas = DbManager.getInstance().getDaoSession().getStepDataDao().queryBuilder()
                .where(StepDataDao.Properties.Address.eq(address_macAddress))
                .orderDesc(StepDataDao.Properties.Date)
                .list();
        return stepTickDatas;
    }


    /**
     * The date bounds are inclusive string comparisons, so dates must share one sortable format
     * for the range to match calendar days.
     */
    public static List<StepData> queryData(String startData, String endData) {
        List<StepData> stepTickDatas = new ArrayList<>();
        String address_macAddress = SharedPreferenceUtils.getSpString("ADDRESS");
        if (TextUtils.isEmpty(startData) || TextUtils.isEmpty(endData) || TextUtils.isEmpty(address_macAddress)) {
            return stepTickDatas;
        }
        stepTickDatas = DbManager.getInstance().getDaoSession().getStepDataDao().queryBuilder()
                .where(StepDataDao.Properties.Address.eq(address_macAddress), StepDataDao.Properties.Date.between(startData, endData))
                .orderDesc(StepDataDao.Properties.Date)
                .list();
        return stepTickDatas;
    }

    public static void deleteAll() {
        DbManager.getInstance().getDaoSession().getStepDataDao().deleteAll();
    }

    public static String getLastDataTime(){
        QueryBuilder<StepData> queryBuilder = DbManager.getInstance().getDaoSession().getStepDataDao().queryBuilder();
        String address_macAddress = SharedPreferenceUtils.getSpString("ADDRESS");
        if (TextUtils.isEmpty(address_macAddress)) {
            return null;
        }
        List<StepData>  stepdatas = queryBuilder
                .where(StepDataDao.Properties.Address.eq(address_macAddress))
                .orderDesc(StepDataDao.Properties.Date)
                .list();
        String lastTime = null;
        // The first element holds the latest date because the query sorts descending; with no rows
        // for this address the result stays null.
        if(stepdatas.size()!=0){
            lastTime = stepdatas.get(0).getDate();
        }
        return lastTime;
    }
}
