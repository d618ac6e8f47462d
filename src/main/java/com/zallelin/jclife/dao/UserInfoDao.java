/*
 * Maps UserInfo objects to the USER_INFO table, keyed by the USER_ID text column; the table holds
 * eleven columns mixing text and int values. bindValues writes the fields to parameters 1 to 11 in
 * column order, binding ints always and text only when it is non-null. The readEntity overloads
 * read those columns back from a cursor offset. readKey, getKey, hasKey and updateKeyAfterInsert
 * all reduce the key to userId, so an entity is identified by that string rather than by SQLite's
 * rowid.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_INFO".
*/
public class UserInfoDao extends AbstractDao<UserInfo, String> {

    /**
     * Must match the table name written separately in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * true marks userId as the primary key. Its position, 0, is why readKey reads offset + 0.
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        /**
         * gender, height, weight, hand, heightLabel and weightLabel are ints mapped to INTEGER NOT
         * NULL columns, so their binds and reads skip null checks.
         */
        public final static Property Gender = new Property(3, int.class, "gender", false, "GENDER");
        public final static Property Birthday = new Property(4, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Height = new Property(5, int.class, "height", false, "HEIGHT");
        public final static Property Weight = new Property(6, int.class, "weight", false, "WEIGHT");
        public final static Property Hand = new Property(7, int.class, "hand", false, "HAND");
        public final static Property HeightLabel = new Property(8, int.class, "heightLabel", false, "HEIGHT_LABEL");
        public final static Property WeightLabel = new Property(9, int.class, "weightLabel", false, "WEIGHT_LABEL");
        /**
         * iconPath is the last column, at bind index 11.
         */
        public final static Property IconPath = new Property(10, String.class, "iconPath", false, "ICON_PATH");
    }


    public UserInfoDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Only the table is created here. The primary key provides uniqueness, so no separate
        // index is needed.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PRIMARY KEY NOT NULL makes an insert with a null userId fail. insertOrReplace with an
        // existing userId replaces every column of that row.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" +
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL," + // 0: userId
                "\"PHONE\" TEXT," + // 1: phone
                "\"NAME\" TEXT," + // 2: name
                "\"GENDER\" INTEGER NOT NULL," + // 3: gender
                "\"BIRTHDAY\" TEXT," + // 4: birthday
                "\"HEIGHT\" INTEGER NOT NULL," + // 5: height
                "\"WEIGHT\" INTEGER NOT NULL," + // 6: weight
                "\"HAND\" INTEGER NOT NULL," + // 7: hand
                "\"HEIGHT_LABEL\" INTEGER NOT NULL," + // 8: heightLabel
                "\"WEIGHT_LABEL\" INTEGER NOT NULL," + // 9: weightLabel
                "\"ICON_PATH\" TEXT);"); // 10: iconPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Clearing first means a skipped null text field is bound as SQL NULL, not as the last
        // entity's value.
        stmt.clearBindings();
 
        // A null userId leaves parameter 1 unbound, which the NOT NULL primary key rejects.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        // Int fields are always bound, widened to long. For example, a height of 175 is stored as
        // INTEGER 175 and read back with getInt.
        stmt.bindLong(4, entity.getGender());
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(5, birthday);
        }
        // Indexes 6 to 10 are bound consecutively, so their order must match columns HEIGHT
        // through WEIGHT_LABEL.
        stmt.bindLong(6, entity.getHeight());
        stmt.bindLong(7, entity.getWeight());
        stmt.bindLong(8, entity.getHand());
        stmt.bindLong(9, entity.getHeightLabel());
        stmt.bindLong(10, entity.getWeightLabel());
 
        String iconPath = entity.getIconPath();
        if (iconPath != null) {
            stmt.bindString(11, iconPath);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Wraps the Android statement to reuse the shared binding code.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from the first column. NULL would yield null, which the NOT NULL
        // constraint prevents for stored rows.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Text columns map NULL to null. Int columns use getInt directly, which is valid because
        // they are declared NOT NULL.
        UserInfo entity = new UserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phone
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // gender
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // birthday
            cursor.getInt(offset + 5), // height
            cursor.getInt(offset + 6), // weight
            cursor.getInt(offset + 7), // hand
            cursor.getInt(offset + 8), // heightLabel
            cursor.getInt(offset + 9), // weightLabel
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // iconPath
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Refreshes the instance in place, including userId, in the same column order as the
        // constructor above.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGender(cursor.getInt(offset + 3));
        entity.setBirthday(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHeight(cursor.getInt(offset + 5));
        entity.setWeight(cursor.getInt(offset + 6));
        entity.setHand(cursor.getInt(offset + 7));
        entity.setHeightLabel(cursor.getInt(offset + 8));
        entity.setWeightLabel(cursor.getInt(offset + 9));
        entity.setIconPath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final String updateKeyAfterInsert(UserInfo entity, long rowId) {
        // The key is the entity's own userId, so the rowid SQLite assigns is ignored.
        return entity.getUserId();
    }
    
    @Override
    public String getKey(UserInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // This dereferences entity without a check, so it must not be called with null.
        return entity.getUserId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Always true: every column has a setter, which the in-place readEntity overload relies
        // on.
        return true;
    }
    
}
