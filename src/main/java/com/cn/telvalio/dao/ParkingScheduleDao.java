/*
 * Maps ParkingSchedule entities to and from the SQLite table t_parking_schedule through greenDAO's
 * AbstractDao, which calls bindValues on insert and update and readEntity and readKey on load.
 * Schedules belong to a User through S_UID and to a ParkDetail through S_PD_ID. Those links are
 * loaded two ways: lazily, through cached per-parent queries, or eagerly, through a three-table
 * LEFT JOIN whose column layout getSelectDeep fixes and loadCurrentDeep walks by offset. Deep
 * loading and entity attachment need the DaoSession given to the second constructor.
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
import java.util.Date;
import java.util.List;

/** 
 * DAO for table "t_parking_schedule".
*/
public class ParkingScheduleDao extends AbstractDao<ParkingSchedule, Long> {

    public static final String TABLENAME = "t_parking_schedule";

    /**
     * Properties of entity ParkingSchedule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal matches the column's position in createTable, so bindValues uses ordinal
         * plus one as the bind index and readEntity reads offset plus ordinal.
         */
        public final static Property SId = new Property(0, long.class, "sId", true, "S_ID");
        public final static Property SUId = new Property(1, long.class, "sUId", false, "S_UID");
        public final static Property SPdId = new Property(2, long.class, "sPdId", false, "S_PD_ID");
        public final static Property PsType = new Property(3, String.class, "psType", false, "PS_TYPE");
        public final static Property PsWeek = new Property(4, String.class, "psWeek", false, "PS_WEEK");
        public final static Property PsStatus = new Property(5, String.class, "psStatus", false, "PS_STATUS");
        public final static Property PsStartDateTime = new Property(6, Date.class, "psStartDateTime", false, "PS_START_DATE_TIME");
        public final static Property PsEndDateTime = new Property(7, Date.class, "psEndDateTime", false, "PS_END_DATE_TIME");
        public final static Property PsCost = new Property(8, String.class, "psCost", false, "PS_COST");
        public final static Property PsRemark = new Property(9, String.class, "psRemark", false, "PS_REMARK");
    };

    /**
     * Stays null when the single-argument constructor is used, and getSelectDeep and
     * loadCurrentDeep dereference it, so deep loading needs the session constructor.
     */
    private DaoSession daoSession;

    /**
     * Built on first use and cached, so the per-parent lookups pay the query-building cost only
     * once.
     */
    private Query<ParkingSchedule> user_ParkingScheduleListQuery;
    private Query<ParkingSchedule> parkDetail_ParkingScheduleListQuery;

    public ParkingScheduleDao(DaoConfig config) {
        super(config);
    }
    
    public ParkingScheduleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true, the statement becomes CREATE TABLE IF NOT EXISTS, so it can run on every
        // start without failing once the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'t_parking_schedule' (" + //
                "'S_ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: sId
                "'S_UID' INTEGER NOT NULL ," + // 1: sUId
                "'S_PD_ID' INTEGER NOT NULL ," + // 2: sPdId
                "'PS_TYPE' TEXT," + // 3: psType
                "'PS_WEEK' TEXT," + // 4: psWeek
                "'PS_STATUS' TEXT," + // 5: psStatus
                "'PS_START_DATE_TIME' INTEGER," + // 6: psStartDateTime
                "'PS_END_DATE_TIME' INTEGER," + // 7: psEndDateTime
                "'PS_COST' TEXT," + // 8: psCost
                "'PS_REMARK' TEXT NOT NULL );"); // 9: psRemark
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'t_parking_schedule'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ParkingSchedule entity) {
        // The statement is reused across entities, and a null field is simply not bound, so
        // clearing first makes those columns bind as NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getSId());
        stmt.bindLong(2, entity.getSUId());
        stmt.bindLong(3, entity.getSPdId());
 
        String psType = entity.getPsType();
        if (psType != null) {
            stmt.bindString(4, psType);
        }
 
        String psWeek = entity.getPsWeek();
        if (psWeek != null) {
            stmt.bindString(5, psWeek);
        }
 
        String psStatus = entity.getPsStatus();
        if (psStatus != null) {
            stmt.bindString(6, psStatus);
        }
 
        java.util.Date psStartDateTime = entity.getPsStartDateTime();
        if (psStartDateTime != null) {
            // Dates are stored as epoch milliseconds in INTEGER columns, and readEntity turns them
            // back with new Date(long).
            stmt.bindLong(7, psStartDateTime.getTime());
        }
 
        java.util.Date psEndDateTime = entity.getPsEndDateTime();
        if (psEndDateTime != null) {
            stmt.bindLong(8, psEndDateTime.getTime());
        }
 
        String psCost = entity.getPsCost();
        if (psCost != null) {
            stmt.bindString(9, psCost);
        }
        // Bound without a null check, matching the NOT NULL column, so psRemark must be set before
        // insert or update.
        stmt.bindString(10, entity.getPsRemark());
    }

    @Override
    protected void attachEntity(ParkingSchedule entity) {
        super.attachEntity(entity);
        // Gives the entity the session it needs to resolve its User and ParkDetail relations.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ParkingSchedule readEntity(Cursor cursor, int offset) {
        // The offset lets the same code read this entity from a joined row, where its ten columns
        // may not start at index 0.
        ParkingSchedule entity = new ParkingSchedule( //
            cursor.getLong(offset + 0), // sId
            cursor.getLong(offset + 1), // sUId
            cursor.getLong(offset + 2), // sPdId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // psType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // psWeek
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // psStatus
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // psStartDateTime
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // psEndDateTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // psCost
            cursor.getString(offset + 9) // psRemark
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ParkingSchedule entity, int offset) {
        entity.setSId(cursor.getLong(offset + 0));
        entity.setSUId(cursor.getLong(offset + 1));
        entity.setSPdId(cursor.getLong(offset + 2));
        entity.setPsType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPsWeek(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPsStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPsStartDateTime(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setPsEndDateTime(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setPsCost(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPsRemark(cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ParkingSchedule entity, long rowId) {
        // S_ID is an INTEGER PRIMARY KEY and so aliases SQLite's rowid, which means the returned
        // row id is the new primary key.
        entity.setSId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ParkingSchedule entity) {
        if(entity != null) {
            // The primitive long is boxed, so an attached entity never yields a null key. Only a
            // null entity gives null.
            return entity.getSId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "parkingScheduleList" to-many relationship of User. */
    public List<ParkingSchedule> _queryUser_ParkingScheduleList(long sUId) {
        synchronized (this) {
            // The lock only guards the one-time build. The eq(null) is a placeholder that
            // setParameter replaces later.
            if (user_ParkingScheduleListQuery == null) {
                QueryBuilder<ParkingSchedule> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.SUId.eq(null));
                user_ParkingScheduleListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a per-thread copy, so setting the parameter cannot race with
        // another thread using the shared query. For example, sUId 7 lists the rows with S_UID =
        // 7.
        Query<ParkingSchedule> query = user_ParkingScheduleListQuery.forCurrentThread();
        query.setParameter(0, sUId);
        return query.list();
    }

    /** Internal query to resolve the "parkingScheduleList" to-many relationship of ParkDetail. */
    public List<ParkingSchedule> _queryParkDetail_ParkingScheduleList(long sPdId) {
        synchronized (this) {
            if (parkDetail_ParkingScheduleListQuery == null) {
                QueryBuilder<ParkingSchedule> queryBuilder = queryBuilder();
                // Same scheme as the user lookup, filtering on S_PD_ID instead.
                queryBuilder.where(Properties.SPdId.eq(null));
                parkDetail_ParkingScheduleListQuery = queryBuilder.build();
            }
        }
        Query<ParkingSchedule> query = parkDetail_ParkingScheduleListQuery.forCurrentThread();
        query.setParameter(0, sPdId);
        return query.list();
    }

    private String selectDeep;

    /**
     * Builds the SQL once and caches it. The column order is this table (T), then user (T0), then
     * park detail (T1), which is the order loadCurrentDeep reads the offsets in. The trailing
     * space lets callers append a WHERE clause directly.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getUserDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getParkDetailDao().getAllColumns());
            builder.append(" FROM t_parking_schedule T");
            // LEFT JOIN keeps a schedule row even when no matching user or park detail exists.
            // Those joined columns then come back NULL.
            builder.append(" LEFT JOIN t_user T0 ON T.'S_UID'=T0.'U_ID'");
            builder.append(" LEFT JOIN t_park_detail T1 ON T.'S_PD_ID'=T1.'PD_ID'");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected ParkingSchedule loadCurrentDeep(Cursor cursor, boolean lock) {
        ParkingSchedule entity = loadCurrent(cursor, 0, lock);
        // The user columns start right after this table's columns: with 10 schedule columns, the
        // user data begins at index 10.
        int offset = getAllColumns().length;

        User user = loadCurrentOther(daoSession.getUserDao(), cursor, offset);
         // The relation is set only when a non-null object comes back, so an unmatched join leaves
         // it untouched.
         if(user != null) {
            entity.setUser(user);
        }
        // Moves past every user column so the park detail is read from its own block of columns.
        offset += daoSession.getUserDao().getAllColumns().length;

        ParkDetail parkDetail = loadCurrentOther(daoSession.getParkDetailDao(), cursor, offset);
         if(parkDetail != null) {
            entity.setParkDetail(parkDetail);
        }

        return entity;    
    }

    public ParkingSchedule loadDeep(Long key) {
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends a parameterised equality on the primary-key column, bound below from the key's
        // string form.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // An empty result gives null, and more than one row throws, so the key must match at
            // most one schedule.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true because this single load does not already hold the identity-scope
            // lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new ParkingSchedule objects. */
    public List<ParkingSchedule> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<ParkingSchedule> list = new ArrayList<ParkingSchedule>(count);
        
        if (cursor.moveToFirst()) {
            // Locks the identity scope once for the whole loop and reserves room for count
            // entries, so each row is loaded with lock false. The finally block releases the lock
            // even if a row fails. An empty cursor returns an empty list without locking.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<ParkingSchedule> loadDeepAllAndCloseCursor(Cursor cursor) {
        // Closes the cursor even when loading throws, so callers must not reuse it.
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<ParkingSchedule> queryDeep(String where, String... selectionArg) {
        // The where text is appended straight after the deep select and must supply its own
        // keyword, such as "WHERE T.S_UID=?", with selectionArg filling its placeholders.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
