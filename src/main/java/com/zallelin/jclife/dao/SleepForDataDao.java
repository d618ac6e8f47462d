/*
 * Maps SleepForData objects to the SLEEP_FOR_DATA table, whose primary key is the DATE_STRING text
 * column; the table holds ten columns mixing text and int values. bindValues writes the fields to
 * parameters 1 to 10 in column order. The two readEntity overloads read them back from a cursor
 * offset, either into a new instance or into an existing one. readKey, getKey, hasKey and
 * updateKeyAfterInsert all reduce the key to dateString, so each entity is identified by that
 * string rather than by SQLite's rowid.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.SleepForData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SLEEP_FOR_DATA".
*/
public class SleepForDataDao extends AbstractDao<SleepForData, String> {

    /**
     * Must match the quoted table name that createTable and dropTable write out separately.
     */
    public static final String TABLENAME = "SLEEP_FOR_DATA";

    /**
     * Properties of entity SleepForData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * true marks dateString as the primary key. It sits at position 0, which is why readKey
         * reads offset + 0.
         */
        public final static Property DateString = new Property(0, String.class, "dateString", true, "DATE_STRING");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        /**
         * The int properties map to INTEGER NOT NULL columns. A Java int is never null, so every
         * bind and read of these columns skips the null check.
         */
        public final static Property ListId = new Property(2, int.class, "listId", false, "LIST_ID");
        public final static Property SleepType = new Property(3, int.class, "sleepType", false, "SLEEP_TYPE");
        public final static Property Count = new Property(4, int.class, "count", false, "COUNT");
        public final static Property BeginDate = new Property(5, String.class, "beginDate", false, "BEGIN_DATE");
        public final static Property BeginTime = new Property(6, String.class, "beginTime", false, "BEGIN_TIME");
        public final static Property EndDate = new Property(7, String.class, "endDate", false, "END_DATE");
        public final static Property EndTime = new Property(8, String.class, "endTime", false, "END_TIME");
        public final static Property IsHidden = new Property(9, int.class, "isHidden", false, "IS_HIDDEN");
    }


    public SleepForDataDao(DaoConfig config) {
        super(config);
    }
    
    public SleepForDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One prefix serves the single CREATE TABLE. This table creates no index, because the
        // primary key already enforces uniqueness.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With PRIMARY KEY NOT NULL, inserting an entity whose dateString is null fails with a
        // constraint error. insertOrReplace with an existing dateString replaces the whole row.
        db.execSQL("CREATE TABLE " + constraint + "\"SLEEP_FOR_DATA\" (" +
                "\"DATE_STRING\" TEXT PRIMARY KEY NOT NULL," + // 0: dateString
                "\"ADDRESS\" TEXT," + // 1: address
                "\"LIST_ID\" INTEGER NOT NULL," + // 2: listId
                "\"SLEEP_TYPE\" INTEGER NOT NULL," + // 3: sleepType
                "\"COUNT\" INTEGER NOT NULL," + // 4: count
                "\"BEGIN_DATE\" TEXT," + // 5: beginDate
                "\"BEGIN_TIME\" TEXT," + // 6: beginTime
                "\"END_DATE\" TEXT," + // 7: endDate
                "\"END_TIME\" TEXT," + // 8: endTime
                "\"IS_HIDDEN\" INTEGER NOT NULL);"); // 9: isHidden
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SLEEP_FOR_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SleepForData entity) {
        // Clearing first ensures that a null text field left unbound becomes SQL NULL, not a value
        // kept from the entity bound before.
        stmt.clearBindings();
 
        // A null dateString leaves parameter 1 unbound, which the NOT NULL primary key then
        // rejects on insert.
        String dateString = entity.getDateString();
        if (dateString != null) {
            stmt.bindString(1, dateString);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
        // The int getters are bound as longs without a null check. For example, a listId of 7 is
        // stored as INTEGER 7, and readEntity narrows it back with getInt.
        stmt.bindLong(3, entity.getListId());
        stmt.bindLong(4, entity.getSleepType());
        stmt.bindLong(5, entity.getCount());
 
        String beginDate = entity.getBeginDate();
        if (beginDate != null) {
            stmt.bindString(6, beginDate);
        }
 
        String beginTime = entity.getBeginTime();
        if (beginTime != null) {
            stmt.bindString(7, beginTime);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(8, endDate);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(9, endTime);
        }
        // isHidden is an int, not a boolean, and it is written exactly as the getter returns it.
        stmt.bindLong(10, entity.getIsHidden());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SleepForData entity) {
        // Delegates to the shared overload through the standard wrapper, so the binding order
        // lives in one place.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column. A NULL there yields null, though the NOT NULL constraint
        // keeps stored rows from having one.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public SleepForData readEntity(Cursor cursor, int offset) {
        // Text columns map NULL to null. The int columns use getInt directly, which is valid
        // because they are declared NOT NULL.
        SleepForData entity = new SleepForData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // dateString
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // address
            cursor.getInt(offset + 2), // listId
            cursor.getInt(offset + 3), // sleepType
            cursor.getInt(offset + 4), // count
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // beginDate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // beginTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // endDate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // endTime
            cursor.getInt(offset + 9) // isHidden
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SleepForData entity, int offset) {
        // Refreshes an existing instance in place, including its key field, in the same column
        // order as the constructor call above.
        entity.setDateString(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setListId(cursor.getInt(offset + 2));
        entity.setSleepType(cursor.getInt(offset + 3));
        entity.setCount(cursor.getInt(offset + 4));
        entity.setBeginDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBeginTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEndDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEndTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsHidden(cursor.getInt(offset + 9));
     }
    
    @Override
    protected final String updateKeyAfterInsert(SleepForData entity, long rowId) {
        // The key is the entity's own string, so the rowid SQLite assigns on insert is not used.
        return entity.getDateString();
    }
    
    @Override
    public String getKey(SleepForData entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getDateString();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SleepForData entity) {
        // Unlike getKey, this dereferences entity directly, so callers must pass a non-null
        // entity.
        return entity.getDateString() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
