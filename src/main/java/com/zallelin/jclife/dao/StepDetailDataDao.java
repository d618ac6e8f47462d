/*
 * Maps StepDetailData objects to the STEP_DETAIL_DATA table, which has six text columns and no
 * primary key. bindValues writes the fields to parameters 1 to 6 in column order, and the
 * readEntity overloads read them back from a cursor offset, turning NULL into null. With a Void
 * key, every key method returns null or false. The unique index on ADDRESS and DATE is what limits
 * the table to one row per address and date.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.StepDetailData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "STEP_DETAIL_DATA".
*/
public class StepDetailDataDao extends AbstractDao<StepDetailData, Void> {

    /**
     * Must equal the table name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "STEP_DETAIL_DATA";

    /**
     * Properties of entity StepDetailData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Position 0 here is cursor offset + 0 and bind index 1. The other properties follow the
         * same shift.
         */
        public final static Property Address = new Property(0, String.class, "address", false, "ADDRESS");
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        public final static Property Step = new Property(2, String.class, "step", false, "STEP");
        public final static Property Distance = new Property(3, String.class, "distance", false, "DISTANCE");
        public final static Property Cal = new Property(4, String.class, "cal", false, "CAL");
        /**
         * minterStep is a single TEXT column, read and written whole like the others.
         */
        public final static Property MinterStep = new Property(5, String.class, "minterStep", false, "MINTER_STEP");
    }


    public StepDetailDataDao(DaoConfig config) {
        super(config);
    }
    
    public StepDetailDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is shared by the table and index statements, so calling this with true on an
        // existing schema creates nothing new.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The table has no primary key. SQLite treats NULLs in a unique index as distinct, so two
        // rows with a null DATE and the same ADDRESS can coexist.
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_DETAIL_DATA\" (" +
                "\"ADDRESS\" TEXT," + // 0: address
                "\"DATE\" TEXT," + // 1: date
                "\"STEP\" TEXT," + // 2: step
                "\"DISTANCE\" TEXT," + // 3: distance
                "\"CAL\" TEXT," + // 4: cal
                "\"MINTER_STEP\" TEXT);"); // 5: minterStep
        // insertOrReplace of a row with the same address, date replaces the stored one.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_STEP_DETAIL_DATA_ADDRESS_DATE ON \"STEP_DETAIL_DATA\"" +
                " (\"ADDRESS\" ASC,\"DATE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_DETAIL_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepDetailData entity) {
        // Without clearing, a null field, which is skipped below, would keep whatever the
        // statement held from the last entity.
        stmt.clearBindings();
 
        String address = entity.getAddress();
        if (address != null) {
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
 
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(4, distance);
        }
 
        String cal = entity.getCal();
        if (cal != null) {
            stmt.bindString(5, cal);
        }
 
        // The last bind index, 6, corresponds to the last column, MINTER_STEP.
        String minterStep = entity.getMinterStep();
        if (minterStep != null) {
            stmt.bindString(6, minterStep);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StepDetailData entity) {
        // Reuses the DatabaseStatement overload through the standard wrapper.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The entity has no key, so this ignores the cursor.
        return null;
    }    

    @Override
    public StepDetailData readEntity(Cursor cursor, int offset) {
        // The six columns must be contiguous from offset, in createTable order.
        StepDetailData entity = new StepDetailData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // address
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // date
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // step
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // distance
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cal
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // minterStep
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StepDetailData entity, int offset) {
        // Replaces all six fields of an existing instance with the row's values.
        entity.setAddress(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStep(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDistance(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCal(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMinterStep(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(StepDetailData entity, long rowId) {
        // The rowid is not kept, because the key type is Void.
        return null;
    }
    
    @Override
    public Void getKey(StepDetailData entity) {
        // Always null, so there is no per-entity key.
        return null;
    }

    @Override
    public boolean hasKey(StepDetailData entity) {
        // Always false, matching getKey.
        return false;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
