/*
 * Holds one row of a parking schedule: user and park-detail ids plus type, week, status, times,
 * cost and remark. It lazily resolves its user and park detail through a DaoSession given by
 * __setDaoSession. The same session supplies the ParkingScheduleDao that its delete, update and
 * refresh methods forward to, so those methods and the relation getters throw DaoException until a
 * session is set.
 */
package com.cn.telvalio.dao;

import de.greenrobot.dao.DaoException;

public class ParkingSchedule {

    private long sId;
    private long sUId;
    private long sPdId;
    private String psType;
    private String psWeek;
    private String psStatus;
    private java.util.Date psStartDateTime;
    private java.util.Date psEndDateTime;
    private String psCost;
    private String psRemark;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ParkingScheduleDao myDao;

    private User user;
    /**
     * Records the sUId for which user was last loaded. null means the user has never been loaded,
     * so a changed sUId is noticed on the next getUser.
     */
    private Long user__resolvedKey;

    private ParkDetail parkDetail;
    private Long parkDetail__resolvedKey;


    public ParkingSchedule() {
    }

    /**
     * Sets only the id. The other longs stay 0 and the object fields stay null.
     */
    public ParkingSchedule(long sId) {
        this.sId = sId;
    }

    public ParkingSchedule(long sId, long sUId, long sPdId, String psType, String psWeek, String psStatus, java.util.Date psStartDateTime, java.util.Date psEndDateTime, String psCost, String psRemark) {
        this.sId = sId;
        this.sUId = sUId;
        this.sPdId = sPdId;
        this.psType = psType;
        this.psWeek = psWeek;
        this.psStatus = psStatus;
        this.psStartDateTime = psStartDateTime;
        this.psEndDateTime = psEndDateTime;
        this.psCost = psCost;
        this.psRemark = psRemark;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which makes the entity detached again for delete,
        // update and refresh.
        myDao = daoSession != null ? daoSession.getParkingScheduleDao() : null;
    }

    public long getSId() {
        return sId;
    }

    public void setSId(long sId) {
        this.sId = sId;
    }

    public long getSUId() {
        return sUId;
    }

    /**
     * Does not touch the cached user, but getUser sees the key mismatch and reloads.
     */
    public void setSUId(long sUId) {
        this.sUId = sUId;
    }

    public long getSPdId() {
        return sPdId;
    }

    public void setSPdId(long sPdId) {
        this.sPdId = sPdId;
    }

    public String getPsType() {
        return psType;
    }

    public void setPsType(String psType) {
        this.psType = psType;
    }

    public String getPsWeek() {
        return psWeek;
    }

    public void setPsWeek(String psWeek) {
        this.psWeek = psWeek;
    }

    public String getPsStatus() {
        return psStatus;
    }

    public void setPsStatus(String psStatus) {
        this.psStatus = psStatus;
    }

    public java.util.Date getPsStartDateTime() {
        return psStartDateTime;
    }

    public void setPsStartDateTime(java.util.Date psStartDateTime) {
        this.psStartDateTime = psStartDateTime;
    }

    public java.util.Date getPsEndDateTime() {
        return psEndDateTime;
    }

    public void setPsEndDateTime(java.util.Date psEndDateTime) {
        this.psEndDateTime = psEndDateTime;
    }

    public String getPsCost() {
        return psCost;
    }

    public void setPsCost(String psCost) {
        this.psCost = psCost;
    }

    public String getPsRemark() {
        return psRemark;
    }

    public void setPsRemark(String psRemark) {
        this.psRemark = psRemark;
    }

    /** To-one relationship, resolved on first access. */
    public User getUser() {
        long __key = this.sUId;
        // The user is reloaded whenever sUId differs from the cached key. For example, resolved
        // for 5 and then setSUId(6) makes the next call load user 6.
        if (user__resolvedKey == null || !user__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                // Thrown only when a load is needed. An already resolved user is returned even
                // after the session is removed.
                throw new DaoException("Entity is detached from DAO context");
            }
            UserDao targetDao = daoSession.getUserDao();
            // The load runs outside the lock, and only the pair of assignments is synchronized. If
            // no row exists, null is cached for that key and not retried until sUId changes.
            User userNew = targetDao.load(__key);
            synchronized (this) {
                user = userNew;
            	user__resolvedKey = __key;
            }
        }
        return user;
    }

    public void setUser(User user) {
        if (user == null) {
            // sUId is a primitive long, so there is no null key to store.
            throw new DaoException("To-one property 'sUId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.user = user;
            // Copies the user's id into sUId and marks it resolved, so getUser returns this object
            // without a database load.
            sUId = user.getUId();
            user__resolvedKey = sUId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public ParkDetail getParkDetail() {
        long __key = this.sPdId;
        // Same check as getUser, keyed on sPdId. Changing sPdId forces a reload on the next call.
        if (parkDetail__resolvedKey == null || !parkDetail__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ParkDetailDao targetDao = daoSession.getParkDetailDao();
            ParkDetail parkDetailNew = targetDao.load(__key);
            synchronized (this) {
                parkDetail = parkDetailNew;
            	parkDetail__resolvedKey = __key;
            }
        }
        return parkDetail;
    }

    public void setParkDetail(ParkDetail parkDetail) {
        if (parkDetail == null) {
            throw new DaoException("To-one property 'sPdId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.parkDetail = parkDetail;
            // Takes the id from the given ParkDetail, so sPdId always follows the object set here.
            sPdId = parkDetail.getPdId();
            parkDetail__resolvedKey = sPdId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Detached means myDao is null, either before a session was set or after a null one was
        // passed.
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
