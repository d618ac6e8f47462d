/*
 * Stores NotifyData entries in NOTIFY_DATA, with a Long id in the _id column, a nullable name and
 * a boolean enable flag stored as 1 or 0. The id column is SQLite's INTEGER PRIMARY KEY, so
 * leaving it unset on insert lets SQLite assign one, and updateKeyAfterInsert copies that value
 * back to the entity. getKey and hasKey read the id, so once an entity has one it can be updated
 * or deleted by key.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.NotifyData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "NOTIFY_DATA".
*/
public class NotifyDataDao extends AbstractDao<NotifyData, Long> {

    public static final String TABLENAME = "NOTIFY_DATA";

    /**
     * Properties of entity NotifyData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is flagged as the primary key, and its column is named _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Enable = new Property(2, boolean.class, "enable", false, "ENABLE");
    }


    public NotifyDataDao(DaoConfig config) {
        super(config);
    }
    
    public NotifyDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which in SQLite makes it the row id itself.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFY_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"ENABLE\" INTEGER NOT NULL);"); // 2: enable
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotifyData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 as NULL and SQLite picks a new row id; a set id writes that
        // exact id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // true is written as 1 and false as 0; reading treats any nonzero value as true.
        stmt.bindLong(3, entity.isEnable() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NotifyData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column at offset is NULL, and otherwise the long boxed as a
        // Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NotifyData readEntity(Cursor cursor, int offset) {
        NotifyData entity = new NotifyData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getShort(offset + 2) != 0 // enable
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NotifyData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEnable(cursor.getShort(offset + 2) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NotifyData entity, long rowId) {
        // For example, inserting an entity with a null id that SQLite stores as row 5 leaves
        // getId() returning 5 afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NotifyData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NotifyData entity) {
        // Unlike getKey, this dereferences entity without a check, so the caller must pass a
        // non-null one; a null id means there is no key.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
