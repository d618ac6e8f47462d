/*
 * Stores HeartData samples in HEART_DATA, with address and time as nullable text and heart and
 * mode as NOT NULL integers. A unique index over address, time and mode allows one row per
 * combination, so the same address and time may hold several rows as long as their modes differ.
 * With a Void key, the key methods return null and hasKey is false, so rows are found through
 * queries on the Properties columns rather than by key.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.HeartData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HEART_DATA".
*/
public class HeartDataDao extends AbstractDao<HeartData, Void> {

    public static final String TABLENAME = "HEART_DATA";

    /**
     * Properties of entity HeartData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Address = new Property(0, String.class, "address", false, "ADDRESS");
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
        public final static Property Heart = new Property(2, int.class, "heart", false, "HEART");
        /**
         * mode is part of the unique index, so it keeps apart rows that share an address and time.
         */
        public final static Property Mode = new Property(3, int.class, "mode", false, "MODE");
    }


    public HeartDataDao(DaoConfig config) {
        super(config);
    }
    
    public HeartDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is reused for the index below, so both statements become no-ops when the
        // objects already exist.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite treats NULLs as distinct in a unique index, so rows with a null address or time
        // do not conflict even when the other values match.
        db.execSQL("CREATE TABLE " + constraint + "\"HEART_DATA\" (" +
                "\"ADDRESS\" TEXT," + // 0: address
                "\"TIME\" TEXT," + // 1: time
                "\"HEART\" INTEGER NOT NULL," + // 2: heart
                "\"MODE\" INTEGER NOT NULL);"); // 3: mode
        // insertOrReplace of a row with the same address, time, mode replaces the stored one.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_HEART_DATA_ADDRESS_TIME_MODE ON \"HEART_DATA\"" +
                " (\"ADDRESS\" ASC,\"TIME\" ASC,\"MODE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEART_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HeartData entity) {
        // Clearing stops a null address or time from carrying over the value bound for the
        // previous entity.
        stmt.clearBindings();
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(1, address);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
        // Slots 3 and 4 hold the primitive ints, which are always bound and widen to long.
        stmt.bindLong(3, entity.getHeart());
        stmt.bindLong(4, entity.getMode());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HeartData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public HeartData readEntity(Cursor cursor, int offset) {
        // offset marks where this entity's four columns start in the cursor; with offset 0, heart
        // comes from column 2 and mode from column 3.
        HeartData entity = new HeartData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // address
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // time
            cursor.getInt(offset + 2), // heart
            cursor.getInt(offset + 3) // mode
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HeartData entity, int offset) {
        entity.setAddress(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHeart(cursor.getInt(offset + 2));
        entity.setMode(cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(HeartData entity, long rowId) {
        // The SQLite row id is discarded because HeartData has no field for it.
        return null;
    }
    
    @Override
    public Void getKey(HeartData entity) {
        return null;
    }

    @Override
    public boolean hasKey(HeartData entity) {
        return false;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
