/*
 * Persists HealthData readings in HEALTH_DATA, with address and time as nullable text and a long
 * fileName plus eight int measurements as NOT NULL integers. A unique index on (ADDRESS, TIME)
 * limits the table to one row per address and time, so repeated readings for the same moment clash
 * instead of stacking up. There is no primary key, so the key methods return null and hasKey is
 * false; rows are reached through queries on the Properties columns. Property ordinals, CREATE
 * TABLE column order, bind slots and cursor offsets must stay in step.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.HealthData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HEALTH_DATA".
*/
public class HealthDataDao extends AbstractDao<HealthData, Void> {

    public static final String TABLENAME = "HEALTH_DATA";

    /**
     * Properties of entity HealthData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Address = new Property(0, String.class, "address", false, "ADDRESS");
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
        /**
         * fileName is stored as a long in a NOT NULL INTEGER column, not as text.
         */
        public final static Property FileName = new Property(2, long.class, "fileName", false, "FILE_NAME");
        /**
         * The int measurements at ordinals 3 to 10 all sit in NOT NULL INTEGER columns, so a
         * missing value cannot be stored as NULL and has to be some int.
         */
        public final static Property Hrv = new Property(3, int.class, "hrv", false, "HRV");
        public final static Property Pressure = new Property(4, int.class, "pressure", false, "PRESSURE");
        public final static Property HighBloodPressure = new Property(5, int.class, "highBloodPressure", false, "HIGH_BLOOD_PRESSURE");
        public final static Property LowBloodPressure = new Property(6, int.class, "lowBloodPressure", false, "LOW_BLOOD_PRESSURE");
        public final static Property HeartRate = new Property(7, int.class, "heartRate", false, "HEART_RATE");
        public final static Property BloodValue = new Property(8, int.class, "bloodValue", false, "BLOOD_VALUE");
        public final static Property MoodValue = new Property(9, int.class, "moodValue", false, "MOOD_VALUE");
        public final static Property BreathValue = new Property(10, int.class, "breathValue", false, "BREATH_VALUE");
    }


    public HealthDataDao(DaoConfig config) {
        super(config);
    }
    
    public HealthDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix also goes on the CREATE UNIQUE INDEX below, so with ifNotExists true
        // both statements are skipped when their objects already exist.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ADDRESS and TIME allow NULL, and SQLite treats NULLs as distinct in a unique index, so
        // rows where either one is null never conflict with each other.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_DATA\" (" +
                "\"ADDRESS\" TEXT," + // 0: address
                "\"TIME\" TEXT," + // 1: time
                "\"FILE_NAME\" INTEGER NOT NULL," + // 2: fileName
                "\"HRV\" INTEGER NOT NULL," + // 3: hrv
                "\"PRESSURE\" INTEGER NOT NULL," + // 4: pressure
                "\"HIGH_BLOOD_PRESSURE\" INTEGER NOT NULL," + // 5: highBloodPressure
                "\"LOW_BLOOD_PRESSURE\" INTEGER NOT NULL," + // 6: lowBloodPressure
                "\"HEART_RATE\" INTEGER NOT NULL," + // 7: heartRate
                "\"BLOOD_VALUE\" INTEGER NOT NULL," + // 8: bloodValue
                "\"MOOD_VALUE\" INTEGER NOT NULL," + // 9: moodValue
                "\"BREATH_VALUE\" INTEGER NOT NULL);"); // 10: breathValue
        // insertOrReplace of a row with the same address, time replaces the stored one.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_HEALTH_DATA_ADDRESS_TIME ON \"HEALTH_DATA\"" +
                " (\"ADDRESS\" ASC,\"TIME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes its unique index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthData entity) {
        // Clearing stops a null address or time from keeping the string bound for the previous
        // entity on the reused statement.
        stmt.clearBindings();
 
        String address = entity.getAddress();
        if (address != null) {
            // Slot numbers are the property ordinal plus one, so address at ordinal 0 goes to slot
            // 1 and breathValue at ordinal 10 goes to slot 11.
            stmt.bindString(1, address);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
        // Primitive fields cannot be null, so they are always bound; the ints widen to long for
        // bindLong.
        stmt.bindLong(3, entity.getFileName());
        stmt.bindLong(4, entity.getHrv());
        stmt.bindLong(5, entity.getPressure());
        stmt.bindLong(6, entity.getHighBloodPressure());
        stmt.bindLong(7, entity.getLowBloodPressure());
        stmt.bindLong(8, entity.getHeartRate());
        stmt.bindLong(9, entity.getBloodValue());
        stmt.bindLong(10, entity.getMoodValue());
        stmt.bindLong(11, entity.getBreathValue());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column, nothing is read from the cursor.
        return null;
    }    

    @Override
    public HealthData readEntity(Cursor cursor, int offset) {
        // The offset lets this entity's columns start anywhere in a wider cursor; with offset 4,
        // for example, address is read from column 4 and breathValue from column 14.
        HealthData entity = new HealthData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // address
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // time
            cursor.getLong(offset + 2), // fileName
            cursor.getInt(offset + 3), // hrv
            cursor.getInt(offset + 4), // pressure
            cursor.getInt(offset + 5), // highBloodPressure
            cursor.getInt(offset + 6), // lowBloodPressure
            cursor.getInt(offset + 7), // heartRate
            cursor.getInt(offset + 8), // bloodValue
            cursor.getInt(offset + 9), // moodValue
            cursor.getInt(offset + 10) // breathValue
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HealthData entity, int offset) {
        // Overwrites every field of the given instance, using the same column mapping as the
        // constructor call above.
        entity.setAddress(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileName(cursor.getLong(offset + 2));
        entity.setHrv(cursor.getInt(offset + 3));
        entity.setPressure(cursor.getInt(offset + 4));
        entity.setHighBloodPressure(cursor.getInt(offset + 5));
        entity.setLowBloodPressure(cursor.getInt(offset + 6));
        entity.setHeartRate(cursor.getInt(offset + 7));
        entity.setBloodValue(cursor.getInt(offset + 8));
        entity.setMoodValue(cursor.getInt(offset + 9));
        entity.setBreathValue(cursor.getInt(offset + 10));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(HealthData entity, long rowId) {
        // The row id assigned by SQLite is discarded because HealthData has no field for it.
        return null;
    }
    
    @Override
    public Void getKey(HealthData entity) {
        return null;
    }

    @Override
    public boolean hasKey(HealthData entity) {
        // Always false, so the base class treats each entity as having no key.
        return false;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
