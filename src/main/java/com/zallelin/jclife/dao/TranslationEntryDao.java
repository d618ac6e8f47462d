/*
 * Maps TranslationEntry objects to the TRANSLATION_ENTRY table, which has three text columns (a
 * language code, a text key and a text value) and no primary key. bindValues writes these to
 * parameters 1 to 3, and readEntity reads them back from a cursor offset. The unique index on
 * LANG_CODE and TEXT_KEY allows one value per key per language. With a Void key type, the DAO's
 * key methods return null or false.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.TranslationEntry;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TRANSLATION_ENTRY".
*/
public class TranslationEntryDao extends AbstractDao<TranslationEntry, Void> {

    /**
     * Must match the quoted table name in the SQL strings below.
     */
    public static final String TABLENAME = "TRANSLATION_ENTRY";

    /**
     * Properties of entity TranslationEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The positions 0, 1 and 2 are shared by bindValues (as indexes 1, 2 and 3) and by
         * readEntity (as offset + 0, 1 and 2).
         */
        public final static Property LangCode = new Property(0, String.class, "langCode", false, "LANG_CODE");
        public final static Property TextKey = new Property(1, String.class, "textKey", false, "TEXT_KEY");
        public final static Property TextValue = new Property(2, String.class, "textValue", false, "TEXT_VALUE");
    }


    public TranslationEntryDao(DaoConfig config) {
        super(config);
    }
    
    public TranslationEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both statements, so the index is skipped along with the table
        // when both already exist.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // For example, rows ("en", "k1") and ("de", "k1") coexist, but a second ("en", "k1")
        // clashes on the index. A null LANG_CODE or TEXT_KEY never clashes, because SQLite keeps
        // NULLs distinct in a unique index.
        db.execSQL("CREATE TABLE " + constraint + "\"TRANSLATION_ENTRY\" (" +
                "\"LANG_CODE\" TEXT," + // 0: langCode
                "\"TEXT_KEY\" TEXT," + // 1: textKey
                "\"TEXT_VALUE\" TEXT);"); // 2: textValue
        // insertOrReplace of a row with the same langCode, textKey replaces the stored one.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TRANSLATION_ENTRY_LANG_CODE_TEXT_KEY ON \"TRANSLATION_ENTRY\"" +
                " (\"LANG_CODE\" ASC,\"TEXT_KEY\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRANSLATION_ENTRY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TranslationEntry entity) {
        // Unbound parameters must read as NULL, so leftover bindings from a previous entity are
        // cleared first.
        stmt.clearBindings();
 
        String langCode = entity.getLangCode();
        if (langCode != null) {
            stmt.bindString(1, langCode);
        }
 
        String textKey = entity.getTextKey();
        if (textKey != null) {
            stmt.bindString(2, textKey);
        }
 
        // A null textValue is stored as SQL NULL and reads back as null.
        String textValue = entity.getTextValue();
        if (textValue != null) {
            stmt.bindString(3, textValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TranslationEntry entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read.
        return null;
    }    

    @Override
    public TranslationEntry readEntity(Cursor cursor, int offset) {
        // Expects the three columns consecutively from offset, in table order.
        TranslationEntry entity = new TranslationEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // langCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // textKey
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // textValue
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TranslationEntry entity, int offset) {
        // Overwrites all three fields of the given instance, nulls included.
        entity.setLangCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTextKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTextValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(TranslationEntry entity, long rowId) {
        // The insert rowid is dropped, since the key type is Void.
        return null;
    }
    
    @Override
    public Void getKey(TranslationEntry entity) {
        // Always null, so entries cannot be identified individually by a DAO key.
        return null;
    }

    @Override
    public boolean hasKey(TranslationEntry entity) {
        // Always false, consistent with getKey.
        return false;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
