/*
 * Stores GpsData records in GPS_DATA as five nullable TEXT columns, with latitude, longitude and
 * path kept as strings rather than numbers. The table has no primary key and no unique index, so
 * every insert adds a new row and identical records can pile up. Because the key type is Void,
 * readKey, getKey and updateKeyAfterInsert always return null and hasKey always returns false, so
 * rows cannot be looked up, updated or deleted by key through this DAO. Property ordinals, CREATE
 * TABLE column order, bind slots and cursor offsets must stay aligned.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.GpsData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GPS_DATA".
 * Columns in the order of GpsData's all-fields constructor.
*/
public class GpsDataDao extends AbstractDao<GpsData, Void> {

    public static final String TABLENAME = "GPS_DATA";

    /**
     * Properties of entity GpsData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 through 4 follow the CREATE TABLE column order, and no property is flagged as
         * a primary key.
         */
        public final static Property Date = new Property(0, String.class, "date", false, "DATE");
        public final static Property LatitudeString = new Property(1, String.class, "latitudeString", false, "LATITUDE_STRING");
        public final static Property LongitudeString = new Property(2, String.class, "longitudeString", false, "LONGITUDE_STRING");
        public final static Property PathLineString = new Property(3, String.class, "pathLineString", false, "PATH_LINE_STRING");
        public final static Property Address = new Property(4, String.class, "address", false, "ADDRESS");
    }


    public GpsDataDao(DaoConfig config) {
        super(config);
    }
    
    public GpsDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is NOT NULL, so an entity with all fields null still inserts as a row of
        // NULLs.
        db.execSQL("CREATE TABLE " + constraint + "\"GPS_DATA\" (" +
                "\"DATE\" TEXT," + // 0: date
                "\"LATITUDE_STRING\" TEXT," + // 1: latitudeString
                "\"LONGITUDE_STRING\" TEXT," + // 2: longitudeString
                "\"PATH_LINE_STRING\" TEXT," + // 3: pathLineString
                "\"ADDRESS\" TEXT);"); // 4: address
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false and no table present, SQLite raises an error through execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GPS_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GpsData entity) {
        // Clearing first matters because every column is optional: a null field must come out as
        // NULL, not as the string left from the previous entity bound to the reused statement.
        stmt.clearBindings();
 
        String date = entity.getDate();
        if (date != null) {
            // Slot numbers are one more than the property ordinal, so date at ordinal 0 binds to
            // slot 1 and address at ordinal 4 to slot 5.
            stmt.bindString(1, date);
        }
 
        String latitudeString = entity.getLatitudeString();
        if (latitudeString != null) {
            stmt.bindString(2, latitudeString);
        }
 
        String longitudeString = entity.getLongitudeString();
        if (longitudeString != null) {
            stmt.bindString(3, longitudeString);
        }
 
        String pathLineString = entity.getPathLineString();
        if (pathLineString != null) {
            stmt.bindString(4, pathLineString);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GpsData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read from the cursor.
        return null;
    }    

    @Override
    public GpsData readEntity(Cursor cursor, int offset) {
        // Argument order must match the GpsData constructor, which takes the five strings in
        // column order; a NULL column becomes a null field.
        GpsData entity = new GpsData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // date
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // latitudeString
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // longitudeString
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pathLineString
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // address
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GpsData entity, int offset) {
        // Refills an existing instance in place instead of allocating one, with each column mapped
        // as in the two-argument readEntity.
        entity.setDate(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLatitudeString(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLongitudeString(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPathLineString(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(GpsData entity, long rowId) {
        // The rowId SQLite assigns is discarded because the entity has no field to hold it.
        return null;
    }
    
    @Override
    public Void getKey(GpsData entity) {
        return null;
    }

    @Override
    public boolean hasKey(GpsData entity) {
        // Returning false tells the base class that these entities never carry a key.
        return false;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
