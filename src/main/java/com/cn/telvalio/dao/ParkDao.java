/*
 * Maps Park objects to the "t_park" table through greenDAO, with one column per Properties entry,
 * eighteen in all. bindValues copies an entity into a statement for insert or update. The two
 * readEntity methods turn a cursor row back into a new or an existing Park. readKey, getKey and
 * updateKeyAfterInsert handle the P_ID key. Every method depends on one column order, set by the
 * ordinals in Properties and the order in createTable. Unlike CarDao, it builds no relation
 * queries.
 */
package com.cn.telvalio.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "t_park".
*/
public class ParkDao extends AbstractDao<Park, Long> {

    /**
     * The table name is written out again in createTable and dropTable, so a rename must change
     * all three.
     */
    public static final String TABLENAME = "t_park";

    /**
     * Properties of entity Park.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * pId is declared long.class and is the key; every other property uses a boxed or String
         * type so it can hold null.
         */
        public final static Property PId = new Property(0, long.class, "pId", true, "P_ID");
        public final static Property PName = new Property(1, String.class, "pName", false, "P_NAME");
        public final static Property PAddress = new Property(2, String.class, "pAddress", false, "P_ADDRESS");
        public final static Property PLandmark = new Property(3, String.class, "pLandmark", false, "P_LANDMARK");
        public final static Property PType = new Property(4, String.class, "pType", false, "P_TYPE");
        public final static Property PDetail = new Property(5, String.class, "pDetail", false, "P_DETAIL");
        public final static Property PProvice = new Property(6, String.class, "pProvice", false, "P_PROVICE");
        public final static Property PCity = new Property(7, String.class, "pCity", false, "P_CITY");
        public final static Property PArea = new Property(8, String.class, "pArea", false, "P_AREA");
        public final static Property PImage = new Property(9, String.class, "pImage", false, "P_IMAGE");
        /**
         * Integer and Double properties map to INTEGER and REAL columns and are read back with
         * getInt and getDouble.
         */
        public final static Property PNumber = new Property(10, Integer.class, "pNumber", false, "P_NUMBER");
        public final static Property PFreeParkNumber = new Property(11, Integer.class, "pFreeParkNumber", false, "P_FREE_PARK_NUMBER");
        public final static Property PShareParkNumber = new Property(12, Integer.class, "pShareParkNumber", false, "P_SHARE_PARK_NUMBER");
        /**
         * Longitude has ordinal 13 and latitude 14, so the longitude column comes first; changing
         * the order in one method but not the others swaps the two values.
         */
        public final static Property PLongtitude = new Property(13, Double.class, "pLongtitude", false, "P_LONGTITUDE");
        public final static Property PLatitude = new Property(14, Double.class, "pLatitude", false, "P_LATITUDE");
        public final static Property MarkDesc = new Property(15, String.class, "markDesc", false, "MARK_DESC");
        public final static Property MarkImage = new Property(16, String.class, "markImage", false, "MARK_IMAGE");
        public final static Property PRemark = new Property(17, String.class, "pRemark", false, "P_REMARK");
    };

    /**
     * Kept for attachEntity, which gives it to every Park read or written through this DAO.
     */
    private DaoSession daoSession;


    public ParkDao(DaoConfig config) {
        super(config);
    }
    
    public ParkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only P_ID is NOT NULL, so any other column may be NULL, which matches the null checks in
        // bindValues.
        db.execSQL("CREATE TABLE " + constraint + "'t_park' (" + //
                "'P_ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: pId
                "'P_NAME' TEXT," + // 1: pName
                "'P_ADDRESS' TEXT," + // 2: pAddress
                "'P_LANDMARK' TEXT," + // 3: pLandmark
                "'P_TYPE' TEXT," + // 4: pType
                "'P_DETAIL' TEXT," + // 5: pDetail
                "'P_PROVICE' TEXT," + // 6: pProvice
                "'P_CITY' TEXT," + // 7: pCity
                "'P_AREA' TEXT," + // 8: pArea
                "'P_IMAGE' TEXT," + // 9: pImage
                "'P_NUMBER' INTEGER," + // 10: pNumber
                "'P_FREE_PARK_NUMBER' INTEGER," + // 11: pFreeParkNumber
                "'P_SHARE_PARK_NUMBER' INTEGER," + // 12: pShareParkNumber
                "'P_LONGTITUDE' REAL," + // 13: pLongtitude
                "'P_LATITUDE' REAL," + // 14: pLatitude
                "'MARK_DESC' TEXT," + // 15: markDesc
                "'MARK_IMAGE' TEXT," + // 16: markImage
                "'P_REMARK' TEXT);"); // 17: pRemark
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is false, the drop fails if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'t_park'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Park entity) {
        // Resetting all bindings to NULL first means each field skipped below ends up NULL in the
        // row, so setting a field to null clears its column on update.
        stmt.clearBindings();
        // The key is bound unconditionally, with no null check.
        stmt.bindLong(1, entity.getPId());
 
        String pName = entity.getPName();
        if (pName != null) {
            // The statement index is the property ordinal plus one: pName has ordinal 1 and binds
            // at 2.
            stmt.bindString(2, pName);
        }
 
        String pAddress = entity.getPAddress();
        if (pAddress != null) {
            stmt.bindString(3, pAddress);
        }
 
        String pLandmark = entity.getPLandmark();
        if (pLandmark != null) {
            stmt.bindString(4, pLandmark);
        }
 
        String pType = entity.getPType();
        if (pType != null) {
            // Text fields are bound exactly as given, with no trimming or checks.
            stmt.bindString(5, pType);
        }
 
        String pDetail = entity.getPDetail();
        if (pDetail != null) {
            stmt.bindString(6, pDetail);
        }
 
        String pProvice = entity.getPProvice();
        if (pProvice != null) {
            stmt.bindString(7, pProvice);
        }
 
        String pCity = entity.getPCity();
        if (pCity != null) {
            stmt.bindString(8, pCity);
        }
 
        String pArea = entity.getPArea();
        if (pArea != null) {
            stmt.bindString(9, pArea);
        }
 
        String pImage = entity.getPImage();
        if (pImage != null) {
            // The image field is bound as plain text at index 10, the P_IMAGE column.
            stmt.bindString(10, pImage);
        }
 
        Integer pNumber = entity.getPNumber();
        if (pNumber != null) {
            // Integer fields unbox into bindLong, and readEntity narrows them back with getInt.
            stmt.bindLong(11, pNumber);
        }
 
        Integer pFreeParkNumber = entity.getPFreeParkNumber();
        if (pFreeParkNumber != null) {
            stmt.bindLong(12, pFreeParkNumber);
        }
 
        Integer pShareParkNumber = entity.getPShareParkNumber();
        if (pShareParkNumber != null) {
            stmt.bindLong(13, pShareParkNumber);
        }
 
        Double pLongtitude = entity.getPLongtitude();
        if (pLongtitude != null) {
            // Coordinates go through bindDouble, so a value such as 114.3 is stored as REAL and
            // comes back through getDouble.
            stmt.bindDouble(14, pLongtitude);
        }
 
        Double pLatitude = entity.getPLatitude();
        if (pLatitude != null) {
            // Latitude binds at 15, one after longitude, matching ordinals 14 and 13.
            stmt.bindDouble(15, pLatitude);
        }
 
        String markDesc = entity.getMarkDesc();
        if (markDesc != null) {
            // markDesc and markImage lack the p prefix but follow the same rule: ordinals 15 and
            // 16 bind at 16 and 17.
            stmt.bindString(16, markDesc);
        }
 
        String markImage = entity.getMarkImage();
        if (markImage != null) {
            stmt.bindString(17, markImage);
        }
 
        String pRemark = entity.getPRemark();
        if (pRemark != null) {
            // pRemark is the last column, index 18 for ordinal 17; a new column would follow it in
            // every method here.
            stmt.bindString(18, pRemark);
        }
    }

    @Override
    protected void attachEntity(Park entity) {
        super.attachEntity(entity);
        // Gives each attached Park the session, so its methods that need the session can reach it.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is in the first column of this entity's block, at offset.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Park readEntity(Cursor cursor, int offset) {
        // Arguments go to the Park constructor in ordinal order. Each nullable column is tested
        // with isNull first, so a NULL count or coordinate becomes null instead of 0.
        Park entity = new Park( //
            cursor.getLong(offset + 0), // pId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pAddress
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pLandmark
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pDetail
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pProvice
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pCity
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // pArea
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // pImage
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // pNumber
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // pFreeParkNumber
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // pShareParkNumber
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // pLongtitude
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // pLatitude
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // markDesc
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // markImage
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // pRemark
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Park entity, int offset) {
        // Overwrites every field of an existing Park in place, and sets a field to null wherever
        // its column is NULL.
        entity.setPId(cursor.getLong(offset + 0));
        entity.setPName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPLandmark(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPDetail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPProvice(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPCity(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPArea(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPImage(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Without the isNull check a NULL count would read as 0 from getInt; here it becomes null.
        entity.setPNumber(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setPFreeParkNumber(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setPShareParkNumber(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        // Coordinates follow the same rule: a NULL longitude or latitude gives null, not 0.0.
        entity.setPLongtitude(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setPLatitude(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setMarkDesc(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMarkImage(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPRemark(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Park entity, long rowId) {
        // P_ID is an INTEGER PRIMARY KEY and so the rowid; the returned rowId is copied into the
        // entity and also returned as the key.
        entity.setPId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Park entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getPId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows the update and refresh paths for Park.
        return true;
    }
    
}
