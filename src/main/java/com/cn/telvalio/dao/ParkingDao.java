/*
 * Maps Parking entities to and from the SQLite table t_parking through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. bindValues writes an entity into a reused insert or
 * update statement, and the readEntity methods rebuild one from a cursor row starting at a given
 * column offset. Four cached queries load the Parkings that share one foreign key, for the to-many
 * lists of other entities. The deep-load methods build one SELECT that left-joins the user, park,
 * park-detail and car tables and read each related entity from its own block of columns. Column
 * order must stay the same across Properties, CREATE TABLE, bindValues and readEntity.
 */
package com.cn.telvalio.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/** 
 * DAO for table "t_parking".
*/
public class ParkingDao extends AbstractDao<Parking, Long> {

    /**
     * The SQL strings below write 't_parking' literally rather than using this constant, so
     * renaming the table means changing each of them.
     */
    public static final String TABLENAME = "t_parking";

    /**
     * Properties of entity Parking.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal: it equals the readEntity offset and
         * is one less than the bindValues index. The true flag marks G_ID as the primary key.
         */
        public final static Property GId = new Property(0, long.class, "gId", true, "G_ID");
        public final static Property GUId = new Property(1, long.class, "gUId", false, "G_UID");
        public final static Property GPId = new Property(2, long.class, "gPId", false, "G_PID");
        public final static Property GPdId = new Property(3, long.class, "gPdId", false, "G_PD_ID");
        public final static Property GCId = new Property(4, long.class, "gCId", false, "G_CID");
        public final static Property PgCNumber = new Property(5, String.class, "pgCNumber", false, "PG_CNUMBER");
        /**
         * Dates are stored as INTEGER epoch milliseconds, as bindValues and readEntity show.
         */
        public final static Property PgStartDateTime = new Property(6, java.util.Date.class, "pgStartDateTime", false, "PG_START_DATE_TIME");
        public final static Property PgEndDateTime = new Property(7, java.util.Date.class, "pgEndDateTime", false, "PG_END_DATE_TIME");
        public final static Property PgStatus = new Property(8, String.class, "pgStatus", false, "PG_STATUS");
        /**
         * Boxed Float so a missing score can be null, stored in a REAL column.
         */
        public final static Property PgScore = new Property(9, Float.class, "pgScore", false, "PG_SCORE");
        public final static Property PgPayment = new Property(10, Float.class, "pgPayment", false, "PG_PAYMENT");
        public final static Property PgRemark = new Property(11, String.class, "pgRemark", false, "PG_REMARK");
    }

    /**
     * Stays null when the one-argument constructor is used, but attachEntity and every
     * deep-loading method read it, so those need the two-argument constructor.
     */
    private DaoSession daoSession;

    /**
     * Each query is built on first use under synchronized(this) and then reused, with only its
     * parameter rebound per call.
     */
    private Query<Parking> user_ParkingListQuery;
    private Query<Parking> park_ParkingListQuery;
    private Query<Parking> parkDetail_ParkingListQuery;
    private Query<Parking> car_ParkingListQuery;

    public ParkingDao(DaoConfig config) {
        super(config);
    }
    
    public ParkingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The five id columns are NOT NULL to match the primitive long fields. All later columns
        // accept NULL for null object fields.
        db.execSQL("CREATE TABLE " + constraint + "'t_parking' (" + //
                "'G_ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: gId
                "'G_UID' INTEGER NOT NULL ," + // 1: gUId
                "'G_PID' INTEGER NOT NULL ," + // 2: gPId
                "'G_PD_ID' INTEGER NOT NULL ," + // 3: gPdId
                "'G_CID' INTEGER NOT NULL ," + // 4: gCId
                "'PG_CNUMBER' TEXT," + // 5: pgCNumber
                "'PG_START_DATE_TIME' INTEGER," + // 6: pgStartDateTime
                "'PG_END_DATE_TIME' INTEGER," + // 7: pgEndDateTime
                "'PG_STATUS' TEXT," + // 8: pgStatus
                "'PG_SCORE' REAL," + // 9: pgScore
                "'PG_PAYMENT' REAL," + // 10: pgPayment
                "'PG_REMARK' TEXT);"); // 11: pgRemark
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'t_parking'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Parking entity) {
        // The statement is reused between entities, and a null field binds nothing. Clearing first
        // makes that column NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        // Bind indices are 1-based, so ordinal 0 (gId) binds at 1 and ordinal 11 (pgRemark) at 12.
        stmt.bindLong(1, entity.getGId());
        stmt.bindLong(2, entity.getGUId());
        stmt.bindLong(3, entity.getGPId());
        stmt.bindLong(4, entity.getGPdId());
        stmt.bindLong(5, entity.getGCId());
 
        String pgCNumber = entity.getPgCNumber();
        if (pgCNumber != null) {
            stmt.bindString(6, pgCNumber);
        }
 
        java.util.Date pgStartDateTime = entity.getPgStartDateTime();
        if (pgStartDateTime != null) {
            // Only the millisecond value is stored, so any time zone context of the Date is not
            // kept.
            stmt.bindLong(7, pgStartDateTime.getTime());
        }
 
        java.util.Date pgEndDateTime = entity.getPgEndDateTime();
        if (pgEndDateTime != null) {
            stmt.bindLong(8, pgEndDateTime.getTime());
        }
 
        String pgStatus = entity.getPgStatus();
        if (pgStatus != null) {
            stmt.bindString(9, pgStatus);
        }
 
        Float pgScore = entity.getPgScore();
        if (pgScore != null) {
            // The float is widened to double for bindDouble. readEntity narrows it back with
            // getFloat.
            stmt.bindDouble(10, pgScore);
        }
 
        Float pgPayment = entity.getPgPayment();
        if (pgPayment != null) {
            stmt.bindDouble(11, pgPayment);
        }
 
        String pgRemark = entity.getPgRemark();
        if (pgRemark != null) {
            stmt.bindString(12, pgRemark);
        }
    }

    @Override
    protected void attachEntity(Parking entity) {
        super.attachEntity(entity);
        // Gives the entity the session it needs for lazy to-one lookups and for its own delete,
        // update and refresh calls.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first Parking column, so it sits at offset itself. In a deep row that
        // offset is 0.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Parking readEntity(Cursor cursor, int offset) {
        // Offset lets this read Parking columns from any position in a row. Each nullable column
        // is checked with isNull so a SQL NULL becomes a Java null rather than 0 or an empty
        // value.
        Parking entity = new Parking( //
            cursor.getLong(offset + 0), // gId
            cursor.getLong(offset + 1), // gUId
            cursor.getLong(offset + 2), // gPId
            cursor.getLong(offset + 3), // gPdId
            cursor.getLong(offset + 4), // gCId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pgCNumber
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // pgStartDateTime
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // pgEndDateTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // pgStatus
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // pgScore
            cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10), // pgPayment
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // pgRemark
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Parking entity, int offset) {
        // Overwrites every field of an existing instance in place, including the key and the
        // nulls, so no value from before the refresh survives.
        entity.setGId(cursor.getLong(offset + 0));
        entity.setGUId(cursor.getLong(offset + 1));
        entity.setGPId(cursor.getLong(offset + 2));
        entity.setGPdId(cursor.getLong(offset + 3));
        entity.setGCId(cursor.getLong(offset + 4));
        entity.setPgCNumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPgStartDateTime(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setPgEndDateTime(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setPgStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPgScore(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setPgPayment(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
        entity.setPgRemark(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Parking entity, long rowId) {
        // G_ID is declared INTEGER PRIMARY KEY, which SQLite uses as the rowid, so the rowId
        // returned by the insert is the new key. For example, rowId 15 gives gId 15.
        entity.setGId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Parking entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getGId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows update() to be used on Parking rows.
        return true;
    }
    
    /** Internal query to resolve the "parkingList" to-many relationship of User. */
    public List<Parking> _queryUser_ParkingList(long gUId) {
        // The eq(null) placeholder only reserves parameter 0. The real id is bound by setParameter
        // after forCurrentThread gives this thread its own query instance, so threads do not
        // overwrite each other's parameter.
        synchronized (this) {
            if (user_ParkingListQuery == null) {
                QueryBuilder<Parking> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.GUId.eq(null));
                user_ParkingListQuery = queryBuilder.build();
            }
        }
        Query<Parking> query = user_ParkingListQuery.forCurrentThread();
        // For example, gUId 7 runs as WHERE G_UID = 7 and returns every Parking of that user, or
        // an empty list.
        query.setParameter(0, gUId);
        return query.list();
    }

    /** Internal query to resolve the "parkingList" to-many relationship of Park. */
    public List<Parking> _queryPark_ParkingList(long gPId) {
        // Same cached-query pattern as above, filtering on G_PID.
        synchronized (this) {
            if (park_ParkingListQuery == null) {
                QueryBuilder<Parking> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.GPId.eq(null));
                park_ParkingListQuery = queryBuilder.build();
            }
        }
        Query<Parking> query = park_ParkingListQuery.forCurrentThread();
        query.setParameter(0, gPId);
        return query.list();
    }

    /** Internal query to resolve the "parkingList" to-many relationship of ParkDetail. */
    public List<Parking> _queryParkDetail_ParkingList(long gPdId) {
        // Same pattern, filtering on G_PD_ID.
        synchronized (this) {
            if (parkDetail_ParkingListQuery == null) {
                QueryBuilder<Parking> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.GPdId.eq(null));
                parkDetail_ParkingListQuery = queryBuilder.build();
            }
        }
        Query<Parking> query = parkDetail_ParkingListQuery.forCurrentThread();
        query.setParameter(0, gPdId);
        return query.list();
    }

    /** Internal query to resolve the "parkingList" to-many relationship of Car. */
    public List<Parking> _queryCar_ParkingList(long gCId) {
        // Same pattern, filtering on G_CID.
        synchronized (this) {
            if (car_ParkingListQuery == null) {
                QueryBuilder<Parking> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.GCId.eq(null));
                car_ParkingListQuery = queryBuilder.build();
            }
        }
        Query<Parking> query = car_ParkingListQuery.forCurrentThread();
        query.setParameter(0, gCId);
        return query.list();
    }

    /**
     * The deep SELECT prefix, built once by getSelectDeep and reused by every deep query.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // The column blocks come in a fixed order: Parking as T, then user T0, park T1, park
            // detail T2 and car T3. loadCurrentDeep advances its offset in exactly this order, so
            // the two must change together.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getUserDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getParkDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getParkDetailDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getCarDao().getAllColumns());
            builder.append(" FROM t_parking T");
            // LEFT JOIN keeps a Parking row even when the related row is missing. The related
            // columns are then NULL.
            builder.append(" LEFT JOIN t_user T0 ON T.'G_UID'=T0.'U_ID'");
            builder.append(" LEFT JOIN t_park T1 ON T.'G_PID'=T1.'P_ID'");
            builder.append(" LEFT JOIN t_park_detail T2 ON T.'G_PD_ID'=T2.'PD_ID'");
            builder.append(" LEFT JOIN t_car T3 ON T.'G_CID'=T3.'C_ID'");
            // The trailing space lets callers append "WHERE ..." directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected Parking loadCurrentDeep(Cursor cursor, boolean lock) {
        // Parking's own columns start at 0. The lock flag says whether loadCurrent should take the
        // identity-scope lock itself.
        Parking entity = loadCurrent(cursor, 0, lock);
        // Starts at 12, the Parking column count. The user block then starts at 12, and the park
        // block at 12 plus the user column count.
        int offset = getAllColumns().length;

        User user = loadCurrentOther(daoSession.getUserDao(), cursor, offset);
         // Only a loaded related entity is set, so a missing joined row leaves the relation unset
         // instead of assigning null.
         if(user != null) {
            entity.setUser(user);
        }
        // The offset advances by the full column count of each block, whatever was loaded, so the
        // next block is still read from the right place.
        offset += daoSession.getUserDao().getAllColumns().length;

        Park park = loadCurrentOther(daoSession.getParkDao(), cursor, offset);
         if(park != null) {
            entity.setPark(park);
        }
        offset += daoSession.getParkDao().getAllColumns().length;

        ParkDetail parkDetail = loadCurrentOther(daoSession.getParkDetailDao(), cursor, offset);
         if(parkDetail != null) {
            entity.setParkDetail(parkDetail);
        }
        offset += daoSession.getParkDetailDao().getAllColumns().length;

        Car car = loadCurrentOther(daoSession.getCarDao(), cursor, offset);
         if(car != null) {
            entity.setCar(car);
        }

        return entity;    
    }
    
    public Parking loadDeep(Long key) {
        // Deep loading by key relies on G_ID being the single primary key column.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T.'G_ID'=? so the key is bound as a selection argument.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as text. For example, key 42 becomes the argument "42".
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            // No row means no Parking has that key, so the result is null rather than an
            // exception.
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // Runs on every path, including when the exception above is thrown.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Parking objects. */
    public List<Parking> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        // Presized to the cursor's row count. An empty cursor gives an empty list.
        List<Parking> list = new ArrayList<Parking>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch, and room is reserved for
            // count entries. That is why loadCurrentDeep is called with lock false inside the
            // loop.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally releases the scope even if reading a row throws.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<Parking> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // Closes the cursor after reading, even on failure. loadAllDeepFromCursor alone leaves
            // it open.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Parking> queryDeep(String where, String... selectionArg) {
        // The where text is appended directly after the prefix, so it must start with WHERE (or
        // another clause) and use the T, T0 to T3 aliases. An example is queryDeep("WHERE
        // T.'G_UID'=?", "7").
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
