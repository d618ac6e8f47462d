/*
 * Keeps LastActivityData summaries in LAST_ACTIVITY_DATA, where every field, including the step,
 * calorie, distance and time figures, is stored as nullable TEXT. A unique index on ADDRESS alone
 * allows at most one row per non-null address, so the table holds a single record for each
 * address. There is no primary key: the key methods return null and hasKey is false, so rows are
 * found by querying the Properties columns. Property ordinals, CREATE TABLE column order, bind
 * slots and cursor offsets must stay in the same order.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.LastActivityData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LAST_ACTIVITY_DATA".
*/
public class LastActivityDataDao extends AbstractDao<LastActivityData, Void> {

    public static final String TABLENAME = "LAST_ACTIVITY_DATA";

    /**
     * Properties of entity LastActivityData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Address = new Property(0, String.class, "address", false, "ADDRESS");
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        /**
         * step, cal and distance are text, so comparing or ordering on them through a query works
         * by string, and "9" sorts after "10".
         */
        public final static Property Step = new Property(2, String.class, "step", false, "STEP");
        public final static Property Cal = new Property(3, String.class, "cal", false, "CAL");
        public final static Property Distance = new Property(4, String.class, "distance", false, "DISTANCE");
        public final static Property ActivityTime = new Property(5, String.class, "activityTime", false, "ACTIVITY_TIME");
        public final static Property ExerciseTime = new Property(6, String.class, "exerciseTime", false, "EXERCISE_TIME");
    }


    public LastActivityDataDao(DaoConfig config) {
        super(config);
    }
    
    public LastActivityDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is applied to the CREATE UNIQUE INDEX too, so with ifNotExists true neither
        // statement fails when its object already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All columns allow NULL. SQLite treats NULLs as distinct in a unique index, so rows with
        // a null address never conflict and several such rows can exist.
        db.execSQL("CREATE TABLE " + constraint + "\"LAST_ACTIVITY_DATA\" (" +
                "\"ADDRESS\" TEXT," + // 0: address
                "\"DATE\" TEXT," + // 1: date
                "\"STEP\" TEXT," + // 2: step
                "\"CAL\" TEXT," + // 3: cal
                "\"DISTANCE\" TEXT," + // 4: distance
                "\"ACTIVITY_TIME\" TEXT," + // 5: activityTime
                "\"EXERCISE_TIME\" TEXT);"); // 6: exerciseTime
        // insertOrReplace of a row with the same address replaces the stored one.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_LAST_ACTIVITY_DATA_ADDRESS ON \"LAST_ACTIVITY_DATA\"" +
                " (\"ADDRESS\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also drops the address index with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LAST_ACTIVITY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LastActivityData entity) {
        // Every column is optional, so clearing is what makes a null field bind as NULL rather
        // than the string left from the previous entity.
        stmt.clearBindings();
 
        String address = entity.getAddress();
        if (address != null) {
            // Slots are ordinal plus one, so address at ordinal 0 goes to slot 1 and exerciseTime
            // at ordinal 6 goes to slot 7.
            stmt.bindString(1, address);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
 
        String step = entity.getStep();
        if (step != null) {
            stmt.bindString(3, step);
        }
 
        String cal = entity.getCal();
        if (cal != null) {
            stmt.bindString(4, cal);
        }
 
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(5, distance);
        }
 
        String activityTime = entity.getActivityTime();
        if (activityTime != null) {
            stmt.bindString(6, activityTime);
        }
 
        String exerciseTime = entity.getExerciseTime();
        if (exerciseTime != null) {
            stmt.bindString(7, exerciseTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LastActivityData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public LastActivityData readEntity(Cursor cursor, int offset) {
        // Values are copied from the cursor as text with no parsing, and a NULL column becomes a
        // null field. With offset 3, address is read from column 3 and exerciseTime from column 9.
        LastActivityData entity = new LastActivityData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // address
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // date
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // step
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cal
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // distance
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // activityTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // exerciseTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LastActivityData entity, int offset) {
        // Overwrites all seven fields of an existing instance, using the same column mapping as
        // the constructor call.
        entity.setAddress(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStep(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCal(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDistance(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setActivityTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExerciseTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(LastActivityData entity, long rowId) {
        // The SQLite row id is discarded because LastActivityData has no field for it.
        return null;
    }
    
    @Override
    public Void getKey(LastActivityData entity) {
        return null;
    }

    @Override
    public boolean hasKey(LastActivityData entity) {
        // Always false, so the base class never sees a key on these entities.
        return false;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
