/*
 * Maps PositionHistoryBean objects to rows of t_position_history for greenDAO's AbstractDao, which
 * calls the methods below. bindValues fills the insert and update statements, readKey and
 * readEntity turn cursor rows back into beans, and updateKeyAfterInsert writes the new row id into
 * the bean. The column order is set in four places that must agree: the Properties ordinals, the
 * CREATE TABLE column list, the bind indexes and the read offsets.
 */
package com.cn.kapark.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cn.telvalio.Bean.Old.bean.PositionHistoryBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The other version's DAO for table "t_position_history" (the place search history), kept in the current version's
 * database (dao.DaoMaster).
 */
public class PositionHistoryBeanDao extends AbstractDao<PositionHistoryBean, Long> {

    public static final String TABLENAME = "t_position_history";

    /**
     * Ordinals 0 to 4 are each column's position in the table, and greenDAO builds its column list
     * from them, so they must match createTable.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property location = new Property(1, String.class, "location", false, "LOCATION");
        public final static Property specificLocation = new Property(2, String.class, "specific_location", false, "SPECIFIC_LOCATION");
        public final static Property latitude = new Property(3, double.class, "latitude", false, "LATITUDE");
        public final static Property longitude = new Property(4, double.class, "longitude", false, "LONGITUDE");
    }

    public PositionHistoryBeanDao(DaoConfig config) {
        super(config);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with a null id gets its key
        // from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'t_position_history' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "'LOCATION' TEXT,'SPECIFIC_LOCATION' TEXT,'LATITUDE' REAL NOT NULL,'LONGITUDE' REAL NOT NULL);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'t_position_history'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PositionHistoryBean entity) {
        stmt.clearBindings();
        // A null id leaves slot 1 unbound, which SQLite treats as NULL, so AUTOINCREMENT picks the
        // key; a null location or specific_location is likewise stored as NULL.
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        if (entity.getLocation() != null) {
            stmt.bindString(2, entity.getLocation());
        }
        if (entity.getSpecific_location() != null) {
            stmt.bindString(3, entity.getSpecific_location());
        }
        // Latitude and longitude are primitives, so they are always bound, as 0.0 when never set,
        // which satisfies the NOT NULL columns.
        stmt.bindDouble(4, entity.getLatitude());
        stmt.bindDouble(5, entity.getLongitude());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor: _id is at offset and the other
        // four follow at offset + 1 to offset + 4.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public PositionHistoryBean readEntity(Cursor cursor, int offset) {
        PositionHistoryBean entity = new PositionHistoryBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PositionHistoryBean entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setLocation(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSpecific_location(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLatitude(cursor.getDouble(offset + 3));
        entity.setLongitude(cursor.getDouble(offset + 4));
    }

    @Override
    protected Long updateKeyAfterInsert(PositionHistoryBean entity, long rowId) {
        // Stores the row id SQLite assigned, so the bean can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PositionHistoryBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
