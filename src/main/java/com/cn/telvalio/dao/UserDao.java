/*
 * Maps the User entity to rows of the SQLite table t_user for greenDAO's AbstractDao, with U_ID as
 * the long primary key. createTable and dropTable issue the DDL. bindValues writes an entity into
 * a prepared insert or update statement, and the two readEntity methods rebuild or refresh an
 * entity from a cursor row. All of these use the same column order that the Properties ordinals
 * define, so the column list, bind indices and cursor offsets must change together. When the DAO
 * is built with a DaoSession, that session is handed to each entity it attaches.
 */
package com.cn.telvalio.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "t_user".
*/
public class UserDao extends AbstractDao<User, Long> {

    /**
     * The DDL strings below repeat the name 't_user' literally rather than using this constant, so
     * the two have to be kept identical by hand.
     */
    public static final String TABLENAME = "t_user";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which is the cursor offset in readEntity and
         * one less than the bind index in bindValues; the true flag marks this as the primary key.
         */
        public final static Property UId = new Property(0, long.class, "uId", true, "U_ID");
        public final static Property UName = new Property(1, String.class, "uName", false, "U_NAME");
        public final static Property UMobile = new Property(2, String.class, "uMobile", false, "U_MOBILE");
        public final static Property UPassword = new Property(3, String.class, "uPassword", false, "U_PASSWORD");
        public final static Property UIcon = new Property(4, String.class, "uIcon", false, "U_ICON");
        public final static Property UType = new Property(5, String.class, "uType", false, "U_TYPE");
        /**
         * The Float wrapper, rather than a primitive, lets this column hold NULL in both
         * directions; it is stored as REAL.
         */
        public final static Property UBalance = new Property(6, Float.class, "uBalance", false, "U_BALANCE");
        public final static Property UScores = new Property(7, Float.class, "uScores", false, "U_SCORES");
        public final static Property ULevel = new Property(8, String.class, "uLevel", false, "U_LEVEL");
        public final static Property UStatus = new Property(9, String.class, "uStatus", false, "U_STATUS");
        public final static Property URemark = new Property(10, String.class, "uRemark", false, "U_REMARK");
        public final static Property URegisterId = new Property(11, String.class, "uRegisterId", false, "U_REGISTER_ID");
    };

    /**
     * Stays null when the single-argument constructor is used, and attachEntity then passes null
     * to each entity.
     */
    private DaoSession daoSession;


    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, running against a database that already has the table does not
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // U_MOBILE, U_PASSWORD and U_TYPE are NOT NULL, matching the unconditional binds for those
        // fields in bindValues; every other non-key column may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "'t_user' (" + //
                "'U_ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: uId
                "'U_NAME' TEXT," + // 1: uName
                "'U_MOBILE' TEXT NOT NULL ," + // 2: uMobile
                "'U_PASSWORD' TEXT NOT NULL ," + // 3: uPassword
                "'U_ICON' TEXT," + // 4: uIcon
                "'U_TYPE' TEXT NOT NULL ," + // 5: uType
                "'U_BALANCE' REAL," + // 6: uBalance
                "'U_SCORES' REAL," + // 7: uScores
                "'U_LEVEL' TEXT," + // 8: uLevel
                "'U_STATUS' TEXT," + // 9: uStatus
                "'U_REMARK' TEXT," + // 10: uRemark
                "'U_REGISTER_ID' TEXT);"); // 11: uRegisterId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'t_user'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // Clearing first means a field skipped below because it is null goes in as NULL, instead
        // of keeping a value bound to this statement for an earlier entity.
        stmt.clearBindings();
        // SQLite bind indices start at 1, so each index is the property ordinal plus one; the key
        // is a primitive long and is always bound.
        stmt.bindLong(1, entity.getUId());
 
        String uName = entity.getUName();
        if (uName != null) {
            stmt.bindString(2, uName);
        }
        // Mobile, password and type are bound without a null check, and Android's bindString
        // throws IllegalArgumentException on null, so these fields must be set before insert or
        // update.
        stmt.bindString(3, entity.getUMobile());
        stmt.bindString(4, entity.getUPassword());
 
        String uIcon = entity.getUIcon();
        if (uIcon != null) {
            stmt.bindString(5, uIcon);
        }
        stmt.bindString(6, entity.getUType());
 
        Float uBalance = entity.getUBalance();
        if (uBalance != null) {
            // The Float is widened to double for the REAL column; a null balance leaves the slot
            // cleared, which stores NULL.
            stmt.bindDouble(7, uBalance);
        }
 
        Float uScores = entity.getUScores();
        if (uScores != null) {
            stmt.bindDouble(8, uScores);
        }
 
        String uLevel = entity.getULevel();
        if (uLevel != null) {
            stmt.bindString(9, uLevel);
        }
 
        String uStatus = entity.getUStatus();
        if (uStatus != null) {
            stmt.bindString(10, uStatus);
        }
 
        String uRemark = entity.getURemark();
        if (uRemark != null) {
            stmt.bindString(11, uRemark);
        }
 
        String uRegisterId = entity.getURegisterId();
        if (uRegisterId != null) {
            stmt.bindString(12, uRegisterId);
        }
    }

    @Override
    protected void attachEntity(User entity) {
        super.attachEntity(entity);
        // The session is handed over after the base class has registered the entity, so the entity
        // can reach other DAOs through it.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, read relative to offset so this also works when
        // the User columns do not start at column 0.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first so a NULL stays null instead of
        // turning into 0 or some other default; the NOT NULL columns are read directly.
        User entity = new User( //
            cursor.getLong(offset + 0), // uId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uName
            cursor.getString(offset + 2), // uMobile
            cursor.getString(offset + 3), // uPassword
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // uIcon
            cursor.getString(offset + 5), // uType
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // uBalance
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // uScores
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // uLevel
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // uStatus
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // uRemark
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // uRegisterId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets as the constructor form
        // above.
        entity.setUId(cursor.getLong(offset + 0));
        entity.setUName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUMobile(cursor.getString(offset + 2));
        entity.setUPassword(cursor.getString(offset + 3));
        entity.setUIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUType(cursor.getString(offset + 5));
        entity.setUBalance(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setUScores(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setULevel(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUStatus(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setURemark(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setURegisterId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(User entity, long rowId) {
        // Because U_ID is an INTEGER PRIMARY KEY, the rowid that SQLite returns after an insert is
        // that key, so it is written back into the entity.
        entity.setUId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(User entity) {
        // A null entity yields a null key and does not throw.
        if(entity != null) {
            return entity.getUId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update operations on User rows.
        return true;
    }
    
}
