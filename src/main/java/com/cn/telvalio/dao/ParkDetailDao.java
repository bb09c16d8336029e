/*
 * Maps ParkDetail entities to and from the t_park_detail SQLite table for greenDAO. It creates and
 * drops the table, binds entity fields into insert and update statements, and rebuilds entities
 * from cursor rows by column position. Two cached queries list the rows for a given D_PID or D_UID
 * value. The deep-load methods join t_park and t_user onto each row and use the shared DaoSession
 * to read the joined Park and User from the same cursor. Column order in the table, bindValues,
 * readEntity and Properties must stay identical, because all of them address columns by index.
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

public class ParkDetailDao extends AbstractDao<ParkDetail, Long>
{
  public static final String TABLENAME = "t_park_detail";

  /**
   * Built on first use and then reused; each call takes a per-thread copy and only swaps in the id
   * parameter.
   */
  private Query<ParkDetail> park_ParkDetailListQuery;
  private Query<ParkDetail> user_ParkDetailListQuery;
  private String selectDeep;
  /**
   * Only the two-argument constructor sets this; attachEntity and every deep-load method read it,
   * so those need a DAO built with a session.
   */
  private DaoSession daoSession;

  public ParkDetailDao(DaoConfig config)
  {
    super(config);
  }

  public ParkDetailDao(DaoConfig config, DaoSession daoSession)
  {
    super(config, daoSession);
    this.daoSession = daoSession;
  }

  /**
   * Column order here fixes the statement indexes in bindValues and the cursor offsets in
   * readEntity. With ifNotExists true, the statement does nothing when the table already exists.
   */
  public static void createTable(SQLiteDatabase db, boolean ifNotExists)
  {
    String constraint = ifNotExists ? "IF NOT EXISTS " : "";
    db.execSQL("CREATE TABLE " + constraint + "'t_park_detail' (" + "'PD_ID' INTEGER PRIMARY KEY NOT NULL ,"
        + "'D_PID' INTEGER NOT NULL ," + "'D_UID' INTEGER NOT NULL ," + "'PD_NUMBER' TEXT NOT NULL ,"
        + "'PD_DETAIL' TEXT," + "'PD_COST' TEXT," + "'PD_START_DATE_TIME' TEXT," + "'PD_IN_DATE_TIME' TEXT,"
        + "'PD_END_DATE_TIME' TEXT," + "'PD_STATUS' TEXT," + "'PD_REMARK' TEXT);");
  }

  public static void dropTable(SQLiteDatabase db, boolean ifExists)
  {
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'t_park_detail'";
    db.execSQL(sql);
  }

  /**
   * Statement slots are 1-based, so slot n holds the column that readEntity reads at cursor offset
   * n-1.
   */
  protected void bindValues(SQLiteStatement stmt, ParkDetail entity)
  {
    // Clearing first means any slot skipped below is written as SQL NULL, not as a value left over
    // from the previous entity bound to this reused statement.
    stmt.clearBindings();
    stmt.bindLong(1, entity.getPdId());
    stmt.bindLong(2, entity.getDPId());
    stmt.bindLong(3, entity.getDUId());
    // PD_NUMBER is NOT NULL and is bound without a null check, so pdNumber must be set before an
    // insert or update.
    stmt.bindString(4, entity.getPdNumber());

    // Nullable text columns are bound only when present; a null field stays unbound and is stored
    // as NULL.
    String pdDetail = entity.getPdDetail();
    if (pdDetail != null)
    {
      stmt.bindString(5, pdDetail);
    }

    String pdCost = entity.getPdCost();
    if (pdCost != null)
    {
      stmt.bindString(6, pdCost);
    }

    String pdStartDateTime = entity.getPdStartDateTime();
    if (pdStartDateTime != null)
    {
      stmt.bindString(7, pdStartDateTime);
    }

    String pdInDateTime = entity.getPdInDateTime();
    if (pdInDateTime != null)
    {
      stmt.bindString(8, pdInDateTime);
    }

    String pdEndDateTime = entity.getPdEndDateTime();
    if (pdEndDateTime != null)
    {
      stmt.bindString(9, pdEndDateTime);
    }

    String pdStatus = entity.getPdStatus();
    if (pdStatus != null)
    {
      stmt.bindString(10, pdStatus);
    }

    String pdRemark = entity.getPdRemark();
    if (pdRemark != null)
    {
      stmt.bindString(11, pdRemark);
    }
  }

  /**
   * Gives the entity the session it needs for its own lazy relation lookups as it enters the
   * identity scope.
   */
  protected void attachEntity(ParkDetail entity)
  {
    super.attachEntity(entity);
    entity.__setDaoSession(daoSession);
  }

  /**
   * The key is the first column of the row that starts at offset.
   */
  public Long readKey(Cursor cursor, int offset)
  {
    return cursor.getLong(offset + 0);
  }

  /**
   * offset is where this entity's columns start in the cursor: 0 for plain queries, and shifted
   * for joined rows. The isNull checks turn NULL text columns into null fields.
   */
  public ParkDetail readEntity(Cursor cursor, int offset)
  {
    ParkDetail entity = new ParkDetail( //
        cursor.getLong(offset + 0), // pdId
        cursor.getLong(offset + 1), // dPId
        cursor.getLong(offset + 2), // dUId
        cursor.getString(offset + 3), // pdNumber
        cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pdDetail
        cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pdCost
        cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pdStartDateTime
        cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pdInDateTime
        cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // pdEndDateTime
        cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // pdStatus
        cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // pdRemark
    );
    return entity;
  }

  /**
   * Fills an existing instance in place, using the same column mapping as the constructor-based
   * readEntity above.
   */
  public void readEntity(Cursor cursor, ParkDetail entity, int offset)

  {
    entity.setPdId(cursor.getLong(offset + 0));
    entity.setDPId(cursor.getLong(offset + 1));
    entity.setDUId(cursor.getLong(offset + 2));
    entity.setPdNumber(cursor.getString(offset + 3));
    entity.setPdDetail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    entity.setPdCost(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    entity.setPdStartDateTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    entity.setPdInDateTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    entity.setPdEndDateTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    entity.setPdStatus(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    entity.setPdRemark(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
  }

  /**
   * Copies the row id that SQLite assigned on insert into pdId; PD_ID is an INTEGER PRIMARY KEY,
   * so it is the row id.
   */
  protected Long updateKeyAfterInsert(ParkDetail entity, long rowId)
  {
    entity.setPdId(rowId);
    return rowId;
  }

  /**
   * Returns null for a null entity; otherwise the primitive pdId is boxed.
   */
  public Long getKey(ParkDetail entity)
  {
    if (entity != null)
    {
      return entity.getPdId();
    }
    else
    {
      return null;
    }
  }

  protected boolean isEntityUpdateable()
  {
    return true;
  }

  /**
   * Lists every ParkDetail whose D_PID equals dPId. For example, dPId 3 runs the query with
   * parameter 0 set to 3.
   */
  public List<ParkDetail> _queryPark_ParkDetailList(long dPId)
  {
    // The lock guards only the one-time build; the query itself runs outside it on a thread-local
    // copy.
    synchronized (this)
    {
      if (park_ParkDetailListQuery == null)
      {
        QueryBuilder<ParkDetail> queryBuilder = queryBuilder();
        // The null only reserves parameter slot 0; setParameter fills it on each call.
        queryBuilder.where(Properties.DPId.eq(null));
        park_ParkDetailListQuery = queryBuilder.build();
      }
    }
    // forCurrentThread gives a copy owned by this thread, so setting the parameter cannot clash
    // with callers on other threads.
    Query<ParkDetail> query = park_ParkDetailListQuery.forCurrentThread();
    query.setParameter(0, dPId);
    return query.list();
  }

  /**
   * Follows the same pattern as _queryPark_ParkDetailList, but matches on D_UID.
   */
  public List<ParkDetail> _queryUser_ParkDetailList(long dUId)
  {
    synchronized (this)
    {
      if (user_ParkDetailListQuery == null)
      {
        QueryBuilder<ParkDetail> queryBuilder = queryBuilder();
        queryBuilder.where(Properties.DUId.eq(null));
        user_ParkDetailListQuery = queryBuilder.build();
      }
    }
    Query<ParkDetail> query = user_ParkDetailListQuery.forCurrentThread();
    query.setParameter(0, dUId);
    return query.list();
  }

  /**
   * Builds a SELECT with this table's columns under alias T, then t_park's as T0 and t_user's as
   * T1, in that order. loadCurrentDeep reads them back in the same order, and the result is cached
   * after the first call.
   */
  protected String getSelectDeep()
  {
    if (selectDeep == null)
    {
      StringBuilder builder = new StringBuilder("SELECT ");
      SqlUtils.appendColumns(builder, "T", getAllColumns());
      builder.append(',');
      SqlUtils.appendColumns(builder, "T0", daoSession.getParkDao().getAllColumns());
      builder.append(',');
      SqlUtils.appendColumns(builder, "T1", daoSession.getUserDao().getAllColumns());
      builder.append(" FROM t_park_detail T");
      // LEFT JOIN keeps a ParkDetail row even when no matching park or user row exists; their
      // columns then come back NULL.
      builder.append(" LEFT JOIN t_park T0 ON T.'D_PID'=T0.'P_ID'");
      builder.append(" LEFT JOIN t_user T1 ON T.'D_UID'=T1.'U_ID'");
      // The trailing space lets callers append a WHERE clause directly.
      builder.append(' ');
      selectDeep = builder.toString();
    }
    return selectDeep;
  }

  protected ParkDetail loadCurrentDeep(Cursor cursor, boolean lock)
  {
    ParkDetail entity = loadCurrent(cursor, 0, lock);
    // Park columns start right after this table's own columns. With 11 ParkDetail columns, Park
    // begins at offset 11, and User begins at 11 plus the Park column count.
    int offset = getAllColumns().length;

    Park park = loadCurrentOther(daoSession.getParkDao(), cursor, offset);
    // Only a non-null Park is applied, so a missing joined row leaves the relation untouched.
    if (park != null)
    {
      entity.setPark(park);
    }
    offset += daoSession.getParkDao().getAllColumns().length;

    User user = loadCurrentOther(daoSession.getUserDao(), cursor, offset);
    if (user != null)
    {
      entity.setUser(user);
    }

    return entity;
  }

  /**
   * Returns null for a null key or when no row matches; assertSinglePk requires the entity to have
   * exactly one primary key column.
   */
  public ParkDetail loadDeep(Long key)
  {
    assertSinglePk();
    if (key == null)
    {
      return null;
    }

    StringBuilder builder = new StringBuilder(getSelectDeep());
    builder.append("WHERE ");
    SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
    String sql = builder.toString();

    // The key is passed as a string bind argument for the equality test on T's primary key column.
    String[] keyArray = new String[] { key.toString() };
    Cursor cursor = db.rawQuery(sql, keyArray);

    try
    {
      boolean available = cursor.moveToFirst();
      if (!available)
      {
        return null;
      }
      else if (!cursor.isLast())
      {
        // More than one row for a primary key is reported as an error rather than silently taking
        // the first.
        throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
      }
      return loadCurrentDeep(cursor, true);
    }
    finally
    {
      // Closing in finally releases the cursor on every path, including the null return and the
      // exception.
      cursor.close();
    }
  }

  /** Reads all available rows from the given cursor and returns a list of new ParkDetail objects. */
  public List<ParkDetail> loadAllDeepFromCursor(Cursor cursor)
  {
    // An empty cursor skips the locking and returns an empty list.
    int count = cursor.getCount();
    List<ParkDetail> list = new ArrayList<ParkDetail>(count);

    if (cursor.moveToFirst())
    {
      if (identityScope != null)
      {
        // The identity scope is locked once for the whole loop and sized for count entries, which
        // is why each row below is loaded with lock false.
        identityScope.lock();
        identityScope.reserveRoom(count);
      }
      try
      {
        do
        {
          list.add(loadCurrentDeep(cursor, false));
        }
        while (cursor.moveToNext());
      }
      finally
      {
        if (identityScope != null)
        {
          identityScope.unlock();
        }
      }
    }
    return list;
  }

  /**
   * Closes the cursor whether or not loading throws, so the caller must not use it afterwards.
   */
  protected List<ParkDetail> loadDeepAllAndCloseCursor(Cursor cursor)
  {
    try
    {
      return loadAllDeepFromCursor(cursor);
    }
    finally
    {
      cursor.close();
    }
  }

  /** A raw-style query where you can pass any WHERE clause and arguments. */
  public List<ParkDetail> queryDeep(String where, String... selectionArg)
  {
    // where is appended unchanged after the trailing space of the deep SELECT. It should therefore
    // start with WHERE or another clause and name columns through the aliases T, T0 and T1.
    // selectionArg fills its ? placeholders.
    Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
    return loadDeepAllAndCloseCursor(cursor);
  }

  /**
   * Properties of entity ParkDetail.<br/>
   * Can be used for QueryBuilder and for referencing column names.
   * */
  public static class Properties
  {
    /**
     * The first argument is the column ordinal, which matches the cursor offsets in readEntity;
     * the fourth marks the primary key.
     */
    public final static Property PdId = new Property(0, long.class, "pdId", true, "PD_ID");
    public final static Property DPId = new Property(1, long.class, "dPId", false, "D_PID");
    public final static Property DUId = new Property(2, long.class, "dUId", false, "D_UID");
    public final static Property PdNumber = new Property(3, String.class, "pdNumber", false, "PD_NUMBER");
    public final static Property PdDetail = new Property(4, String.class, "pdDetail", false, "PD_DETAIL");
    public final static Property PdCost = new Property(5, String.class, "pdCost", false, "PD_COST");
    public final static Property PdStartDateTime = new Property(6, String.class, "pdStartDateTime", false,
        "PD_START_DATE_TIME");
    public final static Property PdInDateTime = new Property(7, String.class, "pdInDateTime", false,
        "PD_IN_DATE_TIME");
    public final static Property PdEndDateTime = new Property(8, String.class, "pdEndDateTime", false,
        "PD_END_DATE_TIME");
    public final static Property PdStatus = new Property(9, String.class, "pdStatus", false, "PD_STATUS");
    public final static Property PdRemark = new Property(10, String.class, "pdRemark", false, "PD_REMARK");
  };

}
