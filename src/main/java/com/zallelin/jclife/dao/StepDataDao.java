/*
 * Maps StepData objects to the STEP_DATA table, which has eight text columns and no primary key.
 * bindValues writes the fields to parameters 1 to 8, and readEntity reads them back from a cursor
 * offset, turning NULL into null. Because the key type is Void, the key methods all return null or
 * false. The only uniqueness rule is the index on ADDRESS and DATE, which lets insertOrReplace
 * keep at most one row per address and date.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.StepData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "STEP_DATA".
*/
public class StepDataDao extends AbstractDao<StepData, Void> {

    /**
     * Must match the quoted name in the SQL strings built by createTable and dropTable.
     */
    public static final String TABLENAME = "STEP_DATA";

    /**
     * Properties of entity StepData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property positions 0 to 7 follow the column order of createTable. readEntity and
         * bindValues rely on this same order, shifted by one for bind indexes.
         */
        public final static Property Address = new Property(0, String.class, "address", false, "ADDRESS");
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        /**
         * Step, distance, cal and goal are stored as TEXT, so SQL comparison and ordering on them
         * is textual. For example, "900" sorts after "1000".
         */
        public final static Property Step = new Property(3, String.class, "step", false, "STEP");
        public final static Property Distance = new Property(4, String.class, "distance", false, "DISTANCE");
        public final static Property Cal = new Property(5, String.class, "cal", false, "CAL");
        public final static Property Goal = new Property(6, String.class, "goal", false, "GOAL");
        public final static Property ExerciseTime = new Property(7, String.class, "exerciseTime", false, "EXERCISE_TIME");
    }


    public StepDataDao(DaoConfig config) {
        super(config);
    }
    
    public StepDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix applies to both the table and its index, so a repeat call with true changes
        // nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TIME is not part of the unique index below. Rows (A, D, "10:00") and (A, D, "11:00")
        // clash, so insertOrReplace keeps only the later one, and a plain insert of the second one
        // fails.
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_DATA\" (" +
                "\"ADDRESS\" TEXT," + // 0: address
                "\"DATE\" TEXT," + // 1: date
                "\"TIME\" TEXT," + // 2: time
                "\"STEP\" TEXT," + // 3: step
                "\"DISTANCE\" TEXT," + // 4: distance
                "\"CAL\" TEXT," + // 5: cal
                "\"GOAL\" TEXT," + // 6: goal
                "\"EXERCISE_TIME\" TEXT);"); // 7: exerciseTime
        // insertOrReplace of a row with the same address, date replaces the stored one.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_STEP_DATA_ADDRESS_DATE ON \"STEP_DATA\"" +
                " (\"ADDRESS\" ASC,\"DATE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepData entity) {
        // Resetting bindings is needed because null fields are skipped rather than bound. Without
        // it, a reused statement would carry the previous entity's values into those parameters.
        stmt.clearBindings();
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(1, address);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
 
        // Values are bound as given, and no number parsing happens here.
        String step = entity.getStep();
        if (step != null) {
            stmt.bindString(4, step);
        }
 
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(5, distance);
        }
 
        String cal = entity.getCal();
        if (cal != null) {
            stmt.bindString(6, cal);
        }
 
        String goal = entity.getGoal();
        if (goal != null) {
            stmt.bindString(7, goal);
        }
 
        String exerciseTime = entity.getExerciseTime();
        if (exerciseTime != null) {
            stmt.bindString(8, exerciseTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StepData entity) {
        // Adapts the Android statement so the shared overload does the binding.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read.
        return null;
    }    

    @Override
    public StepData readEntity(Cursor cursor, int offset) {
        // Builds a new instance from eight consecutive columns starting at offset, so the cursor
        // must hold them in table order.
        StepData entity = new StepData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // address
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // date
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // step
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // distance
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cal
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // goal
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // exerciseTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StepData entity, int offset) {
        // Fills an existing instance from the same eight columns, replacing every field, including
        // those set to null.
        entity.setAddress(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStep(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDistance(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCal(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGoal(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExerciseTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(StepData entity, long rowId) {
        // A Void key cannot hold the insert rowid, so it is discarded.
        return null;
    }
    
    @Override
    public Void getKey(StepData entity) {
        // Always null, so no entity of this type can be looked up or identified by key.
        return null;
    }

    @Override
    public boolean hasKey(StepData entity) {
        // Always false, consistent with getKey returning null.
        return false;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
