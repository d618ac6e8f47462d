/*
 * Maps PhoneRecord objects to the two-column PHONE_RECORD table, binding and reading TIME at
 * position 0 and PATH_STRING at position 1. The table has no primary key and the DAO's key type is
 * Void, so every key method returns null or false and no key is available to pick out a stored
 * row. Rows are therefore written and read only as whole records, through the same bind and read
 * methods greenDAO calls on the keyed DAOs.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.PhoneRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PHONE_RECORD".
*/
public class PhoneRecordDao extends AbstractDao<PhoneRecord, Void> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "PHONE_RECORD";

    /**
     * Properties of entity PhoneRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Neither property is flagged as primary key, which is why the DAO's key type is Void.
         */
        public final static Property Time = new Property(0, String.class, "time", false, "TIME");
        public final static Property PathString = new Property(1, String.class, "pathString", false, "PATH_STRING");
    }


    public PhoneRecordDao(DaoConfig config) {
        super(config);
    }
    
    public PhoneRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing if the table already exists; with
        // false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both columns are plain nullable TEXT with no key or unique constraint, so several rows
        // may share the same TIME.
        db.execSQL("CREATE TABLE " + constraint + "\"PHONE_RECORD\" (" +
                "\"TIME\" TEXT," + // 0: time
                "\"PATH_STRING\" TEXT);"); // 1: pathString
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PHONE_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PhoneRecord entity) {
        // Clearing resets both parameters to NULL, so a null field does not keep the value bound
        // for the previous entity.
        stmt.clearBindings();
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(1, time);
        }
 
        String pathString = entity.getPathString();
        if (pathString != null) {
            stmt.bindString(2, pathString);
        }
    }

    /**
     * Same bindings as the DatabaseStatement form; both methods must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PhoneRecord entity) {
        stmt.clearBindings();
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(1, time);
        }
 
        String pathString = entity.getPathString();
        if (pathString != null) {
            stmt.bindString(2, pathString);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, so the offset is not used.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public PhoneRecord readEntity(Cursor cursor, int offset) {
        // TIME comes from offset and PATH_STRING from offset plus 1, each turning SQL NULL into
        // Java null.
        PhoneRecord entity = new PhoneRecord(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // time
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // pathString
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PhoneRecord entity, int offset) {
        // Overwrites both fields of the given entity in place from the same two positions.
        entity.setTime(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPathString(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(PhoneRecord entity, long rowId) {
        // The rowId is discarded because PhoneRecord has no key field to store it in.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(PhoneRecord entity) {
        return null;
    }

    @Override
    public boolean hasKey(PhoneRecord entity) {
        // Always false, since PhoneRecord carries no key field.
        return false;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
