/*
 * Maps EnableData objects to rows of the ENABLE_DATA table through greenDAO's AbstractDao, keyed
 * by the text NAME column. createTable and dropTable manage the schema. bindValues writes an
 * entity into an insert or update statement, and readKey and readEntity rebuild objects from a
 * cursor. All of them rely on the same column order, NAME at 0 and ENABLE at 1, and the boolean
 * flag is stored as INTEGER 1 or 0.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.EnableData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ENABLE_DATA".
*/
public class EnableDataDao extends AbstractDao<EnableData, String> {

    public static final String TABLENAME = "ENABLE_DATA";

    /**
     * Properties of entity EnableData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the column position readEntity uses, and the true flag marks this property
         * as the primary key.
         */
        public final static Property Name = new Property(0, String.class, "name", true, "NAME");
        public final static Property Enable = new Property(1, boolean.class, "enable", false, "ENABLE");
    }


    public EnableDataDao(DaoConfig config) {
        super(config);
    }
    
    public EnableDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already holds the table does
        // nothing; with false, SQLite reports an error instead.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ENABLE_DATA\" (" +
                "\"NAME\" TEXT PRIMARY KEY NOT NULL," + // 0: name
                "\"ENABLE\" INTEGER NOT NULL);"); // 1: enable
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ENABLE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EnableData entity) {
        // Statements are reused, so old bindings are cleared first; otherwise a null field would
        // keep the value bound for the previous entity.
        stmt.clearBindings();
 
        String name = entity.getName();
        // A null name leaves slot 1 unbound, that is NULL, which the NOT NULL primary key rejects
        // on insert. Bind slots are 1-based, so column 0 goes to slot 1.
        if (name != null) {
            stmt.bindString(1, name);
        }
        // true is written as 1 and false as 0.
        stmt.bindLong(2, entity.isEnable() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EnableData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so with offset 2 the name is
        // read from column 2.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public EnableData readEntity(Cursor cursor, int offset) {
        // Any nonzero value stored in ENABLE reads back as true, not only 1.
        EnableData entity = new EnableData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
            cursor.getShort(offset + 1) != 0 // enable
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EnableData entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEnable(cursor.getShort(offset + 1) != 0);
     }
    
    @Override
    protected final String updateKeyAfterInsert(EnableData entity, long rowId) {
        // The key is the text name, so the SQLite row id passed in is not used.
        return entity.getName();
    }
    
    @Override
    public String getKey(EnableData entity) {
        if(entity != null) {
            return entity.getName();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EnableData entity) {
        // Unlike getKey, this dereferences entity without a check, so the caller must pass a
        // non-null one.
        return entity.getName() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
