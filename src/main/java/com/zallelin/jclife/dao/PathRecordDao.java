/*
 * Maps PathRecord objects to and from the PATH_RECORD SQLite table for greenDAO, which calls
 * createTable and dropTable when building the schema and calls the bind and read methods on each
 * write and query. Column order is fixed in four places that must agree: the Properties ordinals,
 * the CREATE TABLE column list, the 1-based bind indices (ordinal plus one) and the cursor offsets
 * (start offset plus ordinal). The text column M_DATE is the primary key, so a record is
 * identified by its date string rather than by a rowid, and two records with the same date string
 * collide on that key.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.PathRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PATH_RECORD".
*/
public class PathRecordDao extends AbstractDao<PathRecord, String> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "PATH_RECORD";

    /**
     * Properties of entity PathRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its column position in createTable and readEntity, and
         * the boolean marks the primary key; of the 18 properties, only MDate sets it.
         */
        public final static Property MDistance = new Property(0, String.class, "mDistance", false, "M_DISTANCE");
        public final static Property MDuration = new Property(1, String.class, "mDuration", false, "M_DURATION");
        public final static Property MStep = new Property(2, String.class, "mStep", false, "M_STEP");
        public final static Property MAveragespeed = new Property(3, String.class, "mAveragespeed", false, "M_AVERAGESPEED");
        /**
         * Backs the TEXT PRIMARY KEY NOT NULL column, so readKey, getKey, hasKey and
         * updateKeyAfterInsert all read this field.
         */
        public final static Property MDate = new Property(4, String.class, "mDate", true, "M_DATE");
        public final static Property Pathline = new Property(5, String.class, "pathline", false, "PATHLINE");
        public final static Property Stratpoint = new Property(6, String.class, "stratpoint", false, "STRATPOINT");
        public final static Property Endpoint = new Property(7, String.class, "endpoint", false, "ENDPOINT");
        public final static Property CalString = new Property(8, String.class, "calString", false, "CAL_STRING");
        public final static Property SpeedListString = new Property(9, String.class, "speedListString", false, "SPEED_LIST_STRING");
        public final static Property HeartListString = new Property(10, String.class, "heartListString", false, "HEART_LIST_STRING");
        public final static Property DistanceBeat = new Property(11, String.class, "distanceBeat", false, "DISTANCE_BEAT");
        public final static Property StepListString = new Property(12, String.class, "stepListString", false, "STEP_LIST_STRING");
        public final static Property PaceListString = new Property(13, String.class, "paceListString", false, "PACE_LIST_STRING");
        public final static Property Heart = new Property(14, String.class, "heart", false, "HEART");
        public final static Property Address = new Property(15, String.class, "address", false, "ADDRESS");
        /**
         * Declared with int.class rather than a wrapper, matching the INTEGER NOT NULL column; it
         * is the one field that is neither bound nor read through a null check.
         */
        public final static Property ExerciseMode = new Property(16, int.class, "exerciseMode", false, "EXERCISE_MODE");
        /**
         * Last ordinal, 17; M_ID is an ordinary nullable INTEGER column and not the row key.
         */
        public final static Property MId = new Property(17, Long.class, "mId", false, "M_ID");
    }


    public PathRecordDao(DaoConfig config) {
        super(config);
    }
    
    public PathRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table, so schema setup
        // can run more than once; with false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns must stay in ordinal order 0 to 17 because the bind and read methods address
        // them by position; adding a column means changing Properties, this list, both bindValues
        // methods and both readEntity methods together.
        db.execSQL("CREATE TABLE " + constraint + "\"PATH_RECORD\" (" +
                "\"M_DISTANCE\" TEXT," + // 0: mDistance
                "\"M_DURATION\" TEXT," + // 1: mDuration
                "\"M_STEP\" TEXT," + // 2: mStep
                "\"M_AVERAGESPEED\" TEXT," + // 3: mAveragespeed
                "\"M_DATE\" TEXT PRIMARY KEY NOT NULL ," + // 4: mDate
                "\"PATHLINE\" TEXT," + // 5: pathline
                "\"STRATPOINT\" TEXT," + // 6: stratpoint
                "\"ENDPOINT\" TEXT," + // 7: endpoint
                "\"CAL_STRING\" TEXT," + // 8: calString
                "\"SPEED_LIST_STRING\" TEXT," + // 9: speedListString
                "\"HEART_LIST_STRING\" TEXT," + // 10: heartListString
                "\"DISTANCE_BEAT\" TEXT," + // 11: distanceBeat
                "\"STEP_LIST_STRING\" TEXT," + // 12: stepListString
                "\"PACE_LIST_STRING\" TEXT," + // 13: paceListString
                "\"HEART\" TEXT," + // 14: heart
                "\"ADDRESS\" TEXT," + // 15: address
                "\"EXERCISE_MODE\" INTEGER NOT NULL ," + // 16: exerciseMode
                "\"M_ID\" INTEGER);"); // 17: mId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PATH_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PathRecord entity) {
        // The statement is reused across entities and null fields are skipped below, so without
        // clearing, a null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // Bind indices are 1-based, one above the Property ordinal: mDistance has ordinal 0 and
        // binds at index 1.
        String mDistance = entity.getMDistance();
        if (mDistance != null) {
            stmt.bindString(1, mDistance);
        }
 
        String mDuration = entity.getMDuration();
        if (mDuration != null) {
            stmt.bindString(2, mDuration);
        }
 
        String mStep = entity.getMStep();
        if (mStep != null) {
            stmt.bindString(3, mStep);
        }
 
        String mAveragespeed = entity.getMAveragespeed();
        if (mAveragespeed != null) {
            stmt.bindString(4, mAveragespeed);
        }
 
        // A null mDate is skipped, leaving parameter 5 NULL, which the NOT NULL primary key column
        // rejects on insert.
        String mDate = entity.getMDate();
        if (mDate != null) {
            stmt.bindString(5, mDate);
        }
 
        String pathline = entity.getPathline();
        if (pathline != null) {
            stmt.bindString(6, pathline);
        }
 
        String stratpoint = entity.getStratpoint();
        if (stratpoint != null) {
            stmt.bindString(7, stratpoint);
        }
 
        String endpoint = entity.getEndpoint();
        if (endpoint != null) {
            stmt.bindString(8, endpoint);
        }
 
        String calString = entity.getCalString();
        if (calString != null) {
            stmt.bindString(9, calString);
        }
 
        String speedListString = entity.getSpeedListString();
        if (speedListString != null) {
            stmt.bindString(10, speedListString);
        }
 
        String heartListString = entity.getHeartListString();
        if (heartListString != null) {
            stmt.bindString(11, heartListString);
        }
 
        String distanceBeat = entity.getDistanceBeat();
        if (distanceBeat != null) {
            stmt.bindString(12, distanceBeat);
        }
 
        String stepListString = entity.getStepListString();
        if (stepListString != null) {
            stmt.bindString(13, stepListString);
        }
 
        String paceListString = entity.getPaceListString();
        if (paceListString != null) {
            stmt.bindString(14, paceListString);
        }
 
        String heart = entity.getHeart();
        if (heart != null) {
            stmt.bindString(15, heart);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(16, address);
        }
        // Bound without a null check because exerciseMode is a primitive int; the value is widened
        // to long for bindLong.
        stmt.bindLong(17, entity.getExerciseMode());
 
        // A null mId leaves parameter 18 NULL, which the nullable M_ID column accepts.
        Long mId = entity.getMId();
        if (mId != null) {
            stmt.bindLong(18, mId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PathRecord entity) {
        // Same bindings as the DatabaseStatement form, written against the framework
        // SQLiteStatement type; the two methods must stay in step whenever a column changes.
        stmt.clearBindings();
 
        String mDistance = entity.getMDistance();
        if (mDistance != null) {
            stmt.bindString(1, mDistance);
        }
 
        String mDuration = entity.getMDuration();
        if (mDuration != null) {
            stmt.bindString(2, mDuration);
        }
 
        String mStep = entity.getMStep();
        if (mStep != null) {
            stmt.bindString(3, mStep);
        }
 
        String mAveragespeed = entity.getMAveragespeed();
        if (mAveragespeed != null) {
            stmt.bindString(4, mAveragespeed);
        }
 
        String mDate = entity.getMDate();
        if (mDate != null) {
            stmt.bindString(5, mDate);
        }
 
        String pathline = entity.getPathline();
        if (pathline != null) {
            stmt.bindString(6, pathline);
        }
 
        String stratpoint = entity.getStratpoint();
        if (stratpoint != null) {
            stmt.bindString(7, stratpoint);
        }
 
        String endpoint = entity.getEndpoint();
        if (endpoint != null) {
            stmt.bindString(8, endpoint);
        }
 
        String calString = entity.getCalString();
        if (calString != null) {
            stmt.bindString(9, calString);
        }
 
        String speedListString = entity.getSpeedListString();
        if (speedListString != null) {
            stmt.bindString(10, speedListString);
        }
 
        String heartListString = entity.getHeartListString();
        if (heartListString != null) {
            stmt.bindString(11, heartListString);
        }
 
        String distanceBeat = entity.getDistanceBeat();
        if (distanceBeat != null) {
            stmt.bindString(12, distanceBeat);
        }
 
        String stepListString = entity.getStepListString();
        if (stepListString != null) {
            stmt.bindString(13, stepListString);
        }
 
        String paceListString = entity.getPaceListString();
        if (paceListString != null) {
            stmt.bindString(14, paceListString);
        }
 
        String heart = entity.getHeart();
        if (heart != null) {
            stmt.bindString(15, heart);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(16, address);
        }
        stmt.bindLong(17, entity.getExerciseMode());
 
        Long mId = entity.getMId();
        if (mId != null) {
            stmt.bindLong(18, mId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, ordinal 4; for example, if this entity's columns start at
        // offset 3 of a joined cursor, the key comes from cursor column 7.
        return cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
    }    

    /** @inheritdoc */
    @Override
    public PathRecord readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 18 consecutive columns starting at offset; each nullable column
        // is tested with isNull first so SQL NULL becomes Java null, which matters most for M_ID,
        // where getLong alone would turn NULL into 0.
        PathRecord entity = new PathRecord(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // mDistance
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mDuration
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mStep
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mAveragespeed
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pathline
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // stratpoint
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // endpoint
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // calString
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // speedListString
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // heartListString
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // distanceBeat
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // stepListString
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // paceListString
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // heart
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // address
            cursor.getInt(offset + 16), // exerciseMode
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17) // mId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PathRecord entity, int offset) {
        // Refreshes an existing entity in place from the same column positions as the constructor
        // form, overwriting every field including the mDate key.
        entity.setMDistance(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMDuration(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMStep(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMAveragespeed(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPathline(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStratpoint(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEndpoint(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCalString(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSpeedListString(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHeartListString(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDistanceBeat(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStepListString(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPaceListString(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setHeart(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAddress(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setExerciseMode(cursor.getInt(offset + 16));
        entity.setMId(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(PathRecord entity, long rowId) {
        // The rowId SQLite assigns is ignored because the key is the date string, which the entity
        // already holds before the insert.
        return entity.getMDate();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PathRecord entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getMDate();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PathRecord entity) {
        // An entity counts as keyed as soon as mDate is non-null, whether or not a row with that
        // key is stored.
        return entity.getMDate() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that update statements may be run for this entity, matched
        // on its M_DATE key.
        return true;
    }
    
}
