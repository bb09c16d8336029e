/*
 * Maps Car objects to the "t_car" table through greenDAO. Properties gives each column's index and
 * name, and createTable and dropTable manage the schema. bindValues writes an entity into an
 * insert or update statement, and the two readEntity methods build or refill a Car from a cursor
 * row. All of these rely on the same column order. _queryUser_CarList returns the cars of one
 * owner id for User's car list.
 */
package com.cn.telvalio.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/** 
 * DAO for table "t_car".
*/
public class CarDao extends AbstractDao<Car, Long> {

    /**
     * Must match the table name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "t_car";

    /**
     * Properties of entity Car.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the cursor column readEntity uses; bindValues binds at ordinal + 1
         * because statement indexes start at 1.
         */
        public final static Property CId = new Property(0, long.class, "cId", true, "C_ID");
        public final static Property CUId = new Property(1, long.class, "cUId", false, "C_UID");
        public final static Property CNumber = new Property(2, String.class, "cNumber", false, "C_NUMBER");
        public final static Property CLabelCarTyper = new Property(3, String.class, "cLabelCarTyper", false, "C_LABEL_CAR_TYPER");
        public final static Property CRemark = new Property(4, String.class, "cRemark", false, "C_REMARK");
    };

    /**
     * Kept so attachEntity can hand the session to each Car it loads or saves, which its delete,
     * update and refresh need.
     */
    private DaoSession daoSession;

    /**
     * Built lazily once and shared; each thread gets its own copy through forCurrentThread.
     */
    private Query<Car> user_CarListQuery;

    public CarDao(DaoConfig config) {
        super(config);
    }
    
    public CarDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // C_ID is an INTEGER PRIMARY KEY, so SQLite uses it as the rowid. C_UID and C_NUMBER are
        // NOT NULL, so a row without them is rejected.
        db.execSQL("CREATE TABLE " + constraint + "'t_car' (" + //
                "'C_ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: cId
                "'C_UID' INTEGER NOT NULL ," + // 1: cUId
                "'C_NUMBER' TEXT NOT NULL ," + // 2: cNumber
                "'C_LABEL_CAR_TYPER' TEXT," + // 3: cLabelCarTyper
                "'C_REMARK' TEXT);"); // 4: cRemark
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'t_car'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Car entity) {
        // clearBindings resets every parameter to NULL, so the optional columns skipped below are
        // written as NULL rather than keeping values from the previous entity.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCId());
        stmt.bindLong(2, entity.getCUId());
        // bindString throws on a null argument, so a Car must have a plate number before it is
        // saved.
        stmt.bindString(3, entity.getCNumber());
 
        String cLabelCarTyper = entity.getCLabelCarTyper();
        // A null type label is not bound and stays NULL.
        if (cLabelCarTyper != null) {
            stmt.bindString(4, cLabelCarTyper);
        }
 
        String cRemark = entity.getCRemark();
        if (cRemark != null) {
            stmt.bindString(5, cRemark);
        }
    }

    @Override
    protected void attachEntity(Car entity) {
        super.attachEntity(entity);
        // After the base class registers the entity, the session is attached so the entity's own
        // delete, update and refresh work.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the same code read a Car whose columns start later in a joined row.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Car readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order, and the two nullable columns are tested
        // with isNull first.
        Car entity = new Car( //
            cursor.getLong(offset + 0), // cId
            cursor.getLong(offset + 1), // cUId
            cursor.getString(offset + 2), // cNumber
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cLabelCarTyper
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // cRemark
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Car entity, int offset) {
        // Refills an existing Car in place instead of creating a new object.
        entity.setCId(cursor.getLong(offset + 0));
        entity.setCUId(cursor.getLong(offset + 1));
        entity.setCNumber(cursor.getString(offset + 2));
        entity.setCLabelCarTyper(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCRemark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Car entity, long rowId) {
        // Because C_ID is the rowid, the returned rowId is copied back into cId and returned as
        // the key.
        entity.setCId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Car entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getCId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows the update and refresh paths for Car.
        return true;
    }
    
    /** Internal query to resolve the "carList" to-many relationship of User. */
    public List<Car> _queryUser_CarList(long cUId) {
        // The lock only guards building the shared query, so two threads cannot both build it.
        synchronized (this) {
            if (user_CarListQuery == null) {
                QueryBuilder<Car> queryBuilder = queryBuilder();
                // eq(null) leaves a placeholder that setParameter(0, cUId) fills on each call.
                queryBuilder.where(Properties.CUId.eq(null));
                user_CarListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by this thread, so setting its parameter does not
        // race with other threads using the same query.
        Query<Car> query = user_CarListQuery.forCurrentThread();
        query.setParameter(0, cUId);
        // Returns every car whose C_UID equals cUId, or an empty list when none match.
        return query.list();
    }

}
