/*
 * Binds the fifteen entity DAOs to a single schema version. createAllTables and dropAllTables run
 * each DAO's own table SQL. The constructor registers every DAO class, and newSession passes the
 * resulting config map to a DaoSession. OpenHelper creates every table on a new database file.
 * DevOpenHelper handles any version change by dropping every table and creating it again, so all
 * stored rows are lost.
 */
package com.zallelin.jclife.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the master and to the open helpers. Opening an older database file with a
     * higher number runs onUpgrade; for example, version 1 to 2 runs onUpgrade(db, 1, 2).
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // onCreate passes false here, which is correct only on a new database, where no table
        // exists yet.
        BindDeviceInfoDao.createTable(db, ifNotExists);
        EnableDataDao.createTable(db, ifNotExists);
        GpsDataDao.createTable(db, ifNotExists);
        HealthDataDao.createTable(db, ifNotExists);
        HeartDataDao.createTable(db, ifNotExists);
        LastActivityDataDao.createTable(db, ifNotExists);
        NotifyDataDao.createTable(db, ifNotExists);
        PathRecordDao.createTable(db, ifNotExists);
        PhoneRecordDao.createTable(db, ifNotExists);
        SleepDataDao.createTable(db, ifNotExists);
        SleepForDataDao.createTable(db, ifNotExists);
        StepDataDao.createTable(db, ifNotExists);
        StepDetailDataDao.createTable(db, ifNotExists);
        TranslationEntryDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // onUpgrade passes true, so a table missing from the old schema does not stop the drop.
        BindDeviceInfoDao.dropTable(db, ifExists);
        EnableDataDao.dropTable(db, ifExists);
        GpsDataDao.dropTable(db, ifExists);
        HealthDataDao.dropTable(db, ifExists);
        HeartDataDao.dropTable(db, ifExists);
        LastActivityDataDao.dropTable(db, ifExists);
        NotifyDataDao.dropTable(db, ifExists);
        PathRecordDao.dropTable(db, ifExists);
        PhoneRecordDao.dropTable(db, ifExists);
        SleepDataDao.dropTable(db, ifExists);
        SleepForDataDao.dropTable(db, ifExists);
        StepDataDao.dropTable(db, ifExists);
        StepDetailDataDao.dropTable(db, ifExists);
        TranslationEntryDao.dropTable(db, ifExists);
        UserInfoDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface, then goes on to the
        // constructor below.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a config for that DAO to daoConfigMap. A DAO left out here would
        // have no entry, and DaoSession's lookup and clone of that entry would then throw.
        registerDaoClass(BindDeviceInfoDao.class);
        registerDaoClass(EnableDataDao.class);
        registerDaoClass(GpsDataDao.class);
        registerDaoClass(HealthDataDao.class);
        registerDaoClass(HeartDataDao.class);
        registerDaoClass(LastActivityDataDao.class);
        registerDaoClass(NotifyDataDao.class);
        registerDaoClass(PathRecordDao.class);
        registerDaoClass(PhoneRecordDao.class);
        registerDaoClass(SleepDataDao.class);
        registerDaoClass(SleepForDataDao.class);
        registerDaoClass(StepDataDao.class);
        registerDaoClass(StepDetailDataDao.class);
        registerDaoClass(TranslationEntryDao.class);
        registerDaoClass(UserInfoDao.class);
    }

    public DaoSession newSession() {
        // With the Session scope, loading the same key twice through one session returns the same
        // entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the cache behaviour; for example, IdentityScopeType.None returns
        // a new object on every load.
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // The database helper compares this version with the version of the file on disk to
            // decide between onCreate and onUpgrade.
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Logged only when a database file has to be created from nothing.
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every table is dropped before onCreate builds the current schema, so the bound
            // watches and all stored readings are gone after any version change.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
