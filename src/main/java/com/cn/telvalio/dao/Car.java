package com.cn.telvalio.dao;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "t_car": a plate number the user cUId books with.
 */
public class Car {

    /**
     * Primary key, filled from the row id after an insert.
     */
    private long cId;
    /**
     * Id of the owning User; CarDao finds a user's cars by this column.
     */
    private long cUId;
    /**
     * Stored NOT NULL, so a car needs a number before insert or update.
     */
    private String cNumber;
    private String cLabelCarTyper;
    private String cRemark;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CarDao myDao;

    public Car() {
    }

    /**
     * Leaves cNumber null, so this car cannot be stored until the number is set.
     */
    public Car(long cId) {
        this.cId = cId;
    }

    public Car(long cId, long cUId, String cNumber, String cLabelCarTyper, String cRemark) {
        this.cId = cId;
        this.cUId = cUId;
        this.cNumber = cNumber;
        this.cLabelCarTyper = cLabelCarTyper;
        this.cRemark = cRemark;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity; delete, update and refresh then throw DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCarDao() : null;
    }

    public long getCId() {
        return cId;
    }

    public void setCId(long cId) {
        this.cId = cId;
    }

    public long getCUId() {
        return cUId;
    }

    public void setCUId(long cUId) {
        this.cUId = cUId;
    }

    public String getCNumber() {
        return cNumber;
    }

    public void setCNumber(String cNumber) {
        this.cNumber = cNumber;
    }

    public String getCLabelCarTyper() {
        return cLabelCarTyper;
    }

    public void setCLabelCarTyper(String cLabelCarTyper) {
        this.cLabelCarTyper = cLabelCarTyper;
    }

    public String getCRemark() {
        return cRemark;
    }

    public void setCRemark(String cRemark) {
        this.cRemark = cRemark;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Only entities loaded or inserted through a CarDao are attached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
