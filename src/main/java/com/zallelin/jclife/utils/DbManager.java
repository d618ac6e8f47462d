/*
 * Keeps one DaoSession in a static field. init builds the open helper and session on the
 * application context, and every later getInstance shares that session. getInstance returns null
 * until init runs.
 */
package com.zallelin.jclife.utils;

import android.content.Context;

import com.zallelin.jclife.dao.DaoMaster;
import com.zallelin.jclife.dao.DaoSession;

/**
 * Holds the app's one greenDAO session on the local database "jclife.db". {@link #init} opens it
 * and is called once when the app starts; the DAO managers then reach it through getInstance().
 */
public class DbManager {
    private static DbManager instance;
    private final DaoSession daoSession;

    private DbManager(Context context) {
        // greenDAO's DevOpenHelper drops and recreates every table when the schema version
        // changes, so stored data does not survive such an upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "jclife.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static void init(Context context) {
        instance = new DbManager(context.getApplicationContext());
    }

    public static DbManager getInstance() {
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
