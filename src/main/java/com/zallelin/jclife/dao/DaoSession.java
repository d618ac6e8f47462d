/*
 * DaoMaster.newSession builds this class from its config map. For each of the fifteen entities,
 * the constructor clones the master's config, gives the copy an identity scope of the requested
 * type, builds the DAO on that copy, and registers the DAO under its entity class. The order
 * matters: a config must have its scope before its DAO is built, and a DAO must exist before it is
 * registered. The getters return these same DAO instances for the whole life of the session.
 */
package com.zallelin.jclife.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.zallelin.jclife.model.BindDeviceInfo;
import com.zallelin.jclife.model.EnableData;
import com.zallelin.jclife.model.GpsData;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.LastActivityData;
import com.zallelin.jclife.model.NotifyData;
import com.zallelin.jclife.model.PathRecord;
import com.zallelin.jclife.model.PhoneRecord;
import com.zallelin.jclife.model.SleepData;
import com.zallelin.jclife.model.SleepForData;
import com.zallelin.jclife.model.StepData;
import com.zallelin.jclife.model.StepDetailData;
import com.zallelin.jclife.model.TranslationEntry;
import com.zallelin.jclife.model.UserInfo;

/**
 * Holds one DAO per entity, each on its own copy of the master's config, sharing the session's
 * identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * The scoped configs, one per DAO; each DAO below keeps using its own config for as long as
     * the session lives.
     */
    private final DaoConfig bindDeviceInfoDaoConfig;
    private final DaoConfig enableDataDaoConfig;
    private final DaoConfig gpsDataDaoConfig;
    private final DaoConfig healthDataDaoConfig;
    private final DaoConfig heartDataDaoConfig;
    private final DaoConfig lastActivityDataDaoConfig;
    private final DaoConfig notifyDataDaoConfig;
    private final DaoConfig pathRecordDaoConfig;
    private final DaoConfig phoneRecordDaoConfig;
    private final DaoConfig sleepDataDaoConfig;
    private final DaoConfig sleepForDataDaoConfig;
    private final DaoConfig stepDataDaoConfig;
    private final DaoConfig stepDetailDataDaoConfig;
    private final DaoConfig translationEntryDaoConfig;
    private final DaoConfig userInfoDaoConfig;

    /**
     * Each DAO is created once per session and shared by every caller of its getter.
     */
    private final BindDeviceInfoDao bindDeviceInfoDao;
    private final EnableDataDao enableDataDao;
    private final GpsDataDao gpsDataDao;
    private final HealthDataDao healthDataDao;
    private final HeartDataDao heartDataDao;
    private final LastActivityDataDao lastActivityDataDao;
    private final NotifyDataDao notifyDataDao;
    private final PathRecordDao pathRecordDao;
    private final PhoneRecordDao phoneRecordDao;
    private final SleepDataDao sleepDataDao;
    private final SleepForDataDao sleepForDataDao;
    private final StepDataDao stepDataDao;
    private final StepDetailDataDao stepDetailDataDao;
    private final TranslationEntryDao translationEntryDao;
    private final UserInfoDao userInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps the database, and its generic methods run through the DAOs
        // registered below.
        super(db);

        // get returns null for a DAO class that DaoMaster did not register, and clone then throws
        // a NullPointerException.
        bindDeviceInfoDaoConfig = daoConfigMap.get(BindDeviceInfoDao.class).clone();
        // Because the scope is set on the copy, every session gets its own entity cache, and the
        // entries in the master's map stay unchanged.
        bindDeviceInfoDaoConfig.initIdentityScope(type);
        enableDataDaoConfig = daoConfigMap.get(EnableDataDao.class).clone();
        enableDataDaoConfig.initIdentityScope(type);
        gpsDataDaoConfig = daoConfigMap.get(GpsDataDao.class).clone();
        gpsDataDaoConfig.initIdentityScope(type);
        healthDataDaoConfig = daoConfigMap.get(HealthDataDao.class).clone();
        healthDataDaoConfig.initIdentityScope(type);
        heartDataDaoConfig = daoConfigMap.get(HeartDataDao.class).clone();
        heartDataDaoConfig.initIdentityScope(type);
        lastActivityDataDaoConfig = daoConfigMap.get(LastActivityDataDao.class).clone();
        lastActivityDataDaoConfig.initIdentityScope(type);
        notifyDataDaoConfig = daoConfigMap.get(NotifyDataDao.class).clone();
        notifyDataDaoConfig.initIdentityScope(type);
        pathRecordDaoConfig = daoConfigMap.get(PathRecordDao.class).clone();
        pathRecordDaoConfig.initIdentityScope(type);
        phoneRecordDaoConfig = daoConfigMap.get(PhoneRecordDao.class).clone();
        phoneRecordDaoConfig.initIdentityScope(type);
        sleepDataDaoConfig = daoConfigMap.get(SleepDataDao.class).clone();
        sleepDataDaoConfig.initIdentityScope(type);
        sleepForDataDaoConfig = daoConfigMap.get(SleepForDataDao.class).clone();
        sleepForDataDaoConfig.initIdentityScope(type);
        stepDataDaoConfig = daoConfigMap.get(StepDataDao.class).clone();
        stepDataDaoConfig.initIdentityScope(type);
        stepDetailDataDaoConfig = daoConfigMap.get(StepDetailDataDao.class).clone();
        stepDetailDataDaoConfig.initIdentityScope(type);
        translationEntryDaoConfig = daoConfigMap.get(TranslationEntryDao.class).clone();
        translationEntryDaoConfig.initIdentityScope(type);
        // The last of the fifteen clone-then-scope pairs; a new entity needs the same pair, added
        // in the same way.
        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        // Each DAO receives its scoped config and this session, so that it works inside the
        // session's identity scope.
        bindDeviceInfoDao = new BindDeviceInfoDao(bindDeviceInfoDaoConfig, this);
        enableDataDao = new EnableDataDao(enableDataDaoConfig, this);
        gpsDataDao = new GpsDataDao(gpsDataDaoConfig, this);
        healthDataDao = new HealthDataDao(healthDataDaoConfig, this);
        heartDataDao = new HeartDataDao(heartDataDaoConfig, this);
        lastActivityDataDao = new LastActivityDataDao(lastActivityDataDaoConfig, this);
        notifyDataDao = new NotifyDataDao(notifyDataDaoConfig, this);
        pathRecordDao = new PathRecordDao(pathRecordDaoConfig, this);
        phoneRecordDao = new PhoneRecordDao(phoneRecordDaoConfig, this);
        sleepDataDao = new SleepDataDao(sleepDataDaoConfig, this);
        sleepForDataDao = new SleepForDataDao(sleepForDataDaoConfig, this);
        stepDataDao = new StepDataDao(stepDataDaoConfig, this);
        stepDetailDataDao = new StepDetailDataDao(stepDetailDataDaoConfig, this);
        translationEntryDao = new TranslationEntryDao(translationEntryDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);

        // Registration maps each entity class to its DAO, so the base session's generic calls find
        // the right DAO from an entity's class; for example, inserting a BindDeviceInfo through
        // the session reaches bindDeviceInfoDao.
        registerDao(BindDeviceInfo.class, bindDeviceInfoDao);
        registerDao(EnableData.class, enableDataDao);
        registerDao(GpsData.class, gpsDataDao);
        registerDao(HealthData.class, healthDataDao);
        registerDao(HeartData.class, heartDataDao);
        registerDao(LastActivityData.class, lastActivityDataDao);
        registerDao(NotifyData.class, notifyDataDao);
        registerDao(PathRecord.class, pathRecordDao);
        registerDao(PhoneRecord.class, phoneRecordDao);
        registerDao(SleepData.class, sleepDataDao);
        registerDao(SleepForData.class, sleepForDataDao);
        registerDao(StepData.class, stepDataDao);
        registerDao(StepDetailData.class, stepDetailDataDao);
        registerDao(TranslationEntry.class, translationEntryDao);
        registerDao(UserInfo.class, userInfoDao);
    }

    /**
     * Returns the single instance built in the constructor. With the Session scope, two loads of
     * one MAC address through it return the same object.
     */
    public BindDeviceInfoDao getBindDeviceInfoDao() {
        return bindDeviceInfoDao;
    }

    public EnableDataDao getEnableDataDao() {
        return enableDataDao;
    }

    public GpsDataDao getGpsDataDao() {
        return gpsDataDao;
    }

    public HealthDataDao getHealthDataDao() {
        return healthDataDao;
    }

    public HeartDataDao getHeartDataDao() {
        return heartDataDao;
    }

    public LastActivityDataDao getLastActivityDataDao() {
        return lastActivityDataDao;
    }

    public NotifyDataDao getNotifyDataDao() {
        return notifyDataDao;
    }

    public PathRecordDao getPathRecordDao() {
        return pathRecordDao;
    }

    public PhoneRecordDao getPhoneRecordDao() {
        return phoneRecordDao;
    }

    public SleepDataDao getSleepDataDao() {
        return sleepDataDao;
    }

    public SleepForDataDao getSleepForDataDao() {
        return sleepForDataDao;
    }

    public StepDataDao getStepDataDao() {
        return stepDataDao;
    }

    public StepDetailDataDao getStepDetailDataDao() {
        return stepDetailDataDao;
    }

    public TranslationEntryDao getTranslationEntryDao() {
        return translationEntryDao;
    }

    /**
     * The last getter; every getter hands out the DAO built in the constructor and never creates a
     * new one.
     */
    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }
}
