/*
 * Maps SleepData objects to rows of the SLEEP_DATA table through greenDAO's AbstractDao. The table
 * has no primary key and three text columns. createTable and dropTable manage the schema. On
 * writes, AbstractDao calls bindValues to fill statement parameters 1 to 3 in column order; on
 * reads, readEntity pulls the same columns back from a cursor, starting at a given offset. Because
 * the key type is Void, every key method returns null or false, and rows are told apart only by
 * the unique index on ADDRESS and TIME.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.SleepData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SLEEP_DATA".
*/
public class SleepDataDao extends AbstractDao<SleepData, Void> {

    /**
     * Must match the quoted table name that createTable and dropTable write out separately in
     * their SQL.
     */
    public static final String TABLENAME = "SLEEP_DATA";

    /**
     * Properties of entity SleepData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position: it is the cursor offset used in readEntity,
         * and one less than the bind index used in bindValues. false means the column is not a
         * primary key.
         */
        public final static Property Address = new Property(0, String.class, "address", false, "ADDRESS");
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
        public final static Property DateString = new Property(2, String.class, "dateString", false, "DATE_STRING");
    }


    public SleepDataDao(DaoConfig config) {
        super(config);
    }
    
    public SleepDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and the index. A repeat call with true does
        // nothing, while a repeat call with false fails on the existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There is no primary key, so uniqueness comes only from the index built below. SQLite
        // treats NULLs as distinct in a unique index, so rows with a null ADDRESS or TIME never
        // collide with each other.
        db.execSQL("CREATE TABLE " + constraint + "\"SLEEP_DATA\" (" +
                "\"ADDRESS\" TEXT," + // 0: address
                "\"TIME\" TEXT," + // 1: time
                "\"DATE_STRING\" TEXT);"); // 2: dateString
        // insertOrReplace of a row with the same address, time replaces the stored one.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SLEEP_DATA_ADDRESS_TIME ON \"SLEEP_DATA\"" +
                " (\"ADDRESS\" ASC,\"TIME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SLEEP_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SleepData entity) {
        // The statement is reused across entities, and a null field is simply left unbound.
        // Clearing first makes that parameter read as SQL NULL instead of the previous entity's
        // value.
        stmt.clearBindings();
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(1, address);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
 
        String dateString = entity.getDateString();
        if (dateString != null) {
            stmt.bindString(3, dateString);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SleepData entity) {
        // Wraps the raw Android statement so both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The entity has no key column, so there is nothing to read at the offset.
        return null;
    }    

    @Override
    public SleepData readEntity(Cursor cursor, int offset) {
        // Each NULL column becomes a Java null, mirroring bindValues, which leaves nulls unbound.
        SleepData entity = new SleepData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // address
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // dateString
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SleepData entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same offsets as the
        // constructing overload.
        entity.setAddress(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDateString(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(SleepData entity, long rowId) {
        // The SQLite rowid is ignored, because a Void key cannot hold it.
        return null;
    }
    
    @Override
    public Void getKey(SleepData entity) {
        return null;
    }

    @Override
    public boolean hasKey(SleepData entity) {
        // Always false, so AbstractDao never treats one of these entities as already identified by
        // a key.
        return false;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
