/*
 * Maps BindDeviceInfo objects to the BIND_DEVICE_INFO table, whose primary key is the MAC address
 * string. The six columns keep one fixed order that Properties (ordinal 0 to 5), createTable,
 * bindValues (1-based bind indexes) and readEntity (cursor offset plus 0 to 5) must all agree on.
 * The watch model is stored as its filter name and rebuilt with ZallelinDevice.ofName, and the
 * connected flag is stored as the integer 0 or 1.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.BindDeviceInfo;
import com.zallelin.jclife.model.ZallelinDevice;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BIND_DEVICE_INFO".
*/
public class BindDeviceInfoDao extends AbstractDao<BindDeviceInfo, String> {

    public static final String TABLENAME = "BIND_DEVICE_INFO";

    /**
     * Properties of entity BindDeviceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's position. It must match the column order in
         * createTable and the cursor offsets in readEntity.
         */
        public final static Property MacAddress = new Property(0, String.class, "macAddress", true, "MAC_ADDRESS");
        public final static Property DeviceName = new Property(1, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property DeviceVersion = new Property(2, String.class, "deviceVersion", false, "DEVICE_VERSION");
        public final static Property SerialNumber = new Property(3, String.class, "serialNumber", false, "SERIAL_NUMBER");
        public final static Property Connected = new Property(4, boolean.class, "connected", false, "CONNECTED");
        /**
         * The model is held in a TEXT column under its filter name, not as an object.
         */
        public final static Property ZallelinDevice = new Property(5, String.class, "zallelinDevice", false, "ZALLELIN_DEVICE");
    }


    public BindDeviceInfoDao(DaoConfig config) {
        super(config);
    }
    
    public BindDeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing on a database that already has the
        // table; with false, it fails there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BIND_DEVICE_INFO\" (" +
                "\"MAC_ADDRESS\" TEXT PRIMARY KEY NOT NULL," + // 0: macAddress
                "\"DEVICE_NAME\" TEXT," + // 1: deviceName
                "\"DEVICE_VERSION\" TEXT," + // 2: deviceVersion
                "\"SERIAL_NUMBER\" TEXT," + // 3: serialNumber
                "\"CONNECTED\" INTEGER NOT NULL," + // 4: connected
                "\"ZALLELIN_DEVICE\" TEXT);"); // 5: zallelinDevice, as its filter name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BIND_DEVICE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BindDeviceInfo entity) {
        // Clearing first means a null field stays unbound and is written as NULL, not as a value
        // left over from an earlier use of the statement.
        stmt.clearBindings();
 
        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            // Bind indexes are the column positions plus one; for example, macAddress at position
            // 0 is bound at index 1.
            stmt.bindString(1, macAddress);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(2, deviceName);
        }
 
        String deviceVersion = entity.getDeviceVersion();
        if (deviceVersion != null) {
            stmt.bindString(3, deviceVersion);
        }
 
        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(4, serialNumber);
        }
        // Always bound, because the CONNECTED column is NOT NULL; true is stored as 1 and false as
        // 0.
        stmt.bindLong(5, entity.isConnected() ? 1L: 0L);
 
        ZallelinDevice zallelinDevice = entity.getZallelinDevice();
        if (zallelinDevice != null) {
            // Only the filter name is stored; a null model leaves the column NULL.
            stmt.bindString(6, zallelinDevice.getFilterName());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BindDeviceInfo entity) {
        // Wraps the platform statement, so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; column 0 after it is the MAC
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public BindDeviceInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the six columns in table order.
        BindDeviceInfo entity = new BindDeviceInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // macAddress
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceVersion
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // serialNumber
            cursor.getShort(offset + 4) != 0, // connected
            ZallelinDevice.ofName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5)) // zallelinDevice
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BindDeviceInfo entity, int offset) {
        // Fills an existing entity in place, using the same offsets as the constructor-based
        // readEntity above.
        entity.setMacAddress(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDeviceName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceVersion(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSerialNumber(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setConnected(cursor.getShort(offset + 4) != 0);
        // The stored filter name, or null, is turned back into a model by ZallelinDevice.ofName.
        entity.setZallelinDevice(ZallelinDevice.ofName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5)));
     }
    
    @Override
    protected final String updateKeyAfterInsert(BindDeviceInfo entity, long rowId) {
        // The key is the MAC address already set on the entity, so the SQLite rowId is ignored.
        return entity.getMacAddress();
    }
    
    @Override
    public String getKey(BindDeviceInfo entity) {
        if(entity != null) {
            return entity.getMacAddress();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BindDeviceInfo entity) {
        // Unlike getKey, this does not check entity for null.
        return entity.getMacAddress() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // True lets rows be updated in place by their MAC key.
        return true;
    }
    
}
