/*
 * Holds one parking-space row keyed by pdId, with foreign keys dPId to a Park and dUId to a User,
 * plus strings for number, cost, times, status and remark. After __setDaoSession attaches it, the
 * to-one getters load the Park and User by those keys. They remember which key they resolved and
 * reload when the key field changes. The to-many getters query Parking and ParkingSchedule
 * children by pdId and cache them until reset. Setting a to-one object writes its id back into the
 * foreign key.
 */
package com.cn.telvalio.dao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Parking space detail entity.
 */
public class ParkDetail {

    /**
     * pdId, dPId and dUId are primitive longs, so they default to 0 and can never be null. Because
     * of this, setPark and setUser refuse null.
     */
    private long pdId;
    private long dPId;
    private long dUId;
    private String pdNumber;
    private String pdDetail;
    private String pdCost;
    private String pdStartDateTime;
    private String pdInDateTime;
    private String pdEndDateTime;
    private String pdStatus;
    private String pdRemark;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ParkDetailDao myDao;

    /**
     * The cached Park and the dPId it was loaded for. A null resolved key means nothing has been
     * resolved yet.
     */
    private Park park;
    private Long park__resolvedKey;

    /**
     * The same pairing for the User and dUId.
     */
    private User user;
    private Long user__resolvedKey;

    /**
     * Cached child lists. Null means not loaded yet or reset.
     */
    private List<Parking> parkingList;
    private List<ParkingSchedule> parkingScheduleList;

    public ParkDetail() {
    }

    public ParkDetail(long pdId) {
        this.pdId = pdId;
    }

    public ParkDetail(long pdId, long dPId, long dUId, String pdNumber, String pdDetail, String pdCost, String pdStartDateTime, String pdInDateTime, String pdEndDateTime, String pdStatus, String pdRemark) {
        this.pdId = pdId;
        this.dPId = dPId;
        this.dUId = dUId;
        this.pdNumber = pdNumber;
        this.pdDetail = pdDetail;
        this.pdCost = pdCost;
        this.pdStartDateTime = pdStartDateTime;
        this.pdInDateTime = pdInDateTime;
        this.pdEndDateTime = pdEndDateTime;
        this.pdStatus = pdStatus;
        this.pdRemark = pdRemark;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity; myDao becomes null, so the active calls below throw.
        myDao = daoSession != null ? daoSession.getParkDetailDao() : null;
    }

    public long getPdId() {
        return pdId;
    }

    public void setPdId(long pdId) {
        this.pdId = pdId;
    }

    public long getDPId() {
        return dPId;
    }

    public void setDPId(long dPId) {
        this.dPId = dPId;
    }

    public long getDUId() {
        return dUId;
    }

    public void setDUId(long dUId) {
        this.dUId = dUId;
    }

    public String getPdNumber() {
        return pdNumber;
    }

    public void setPdNumber(String pdNumber) {
        this.pdNumber = pdNumber;
    }

    public String getPdDetail() {
        return pdDetail;
    }

    public void setPdDetail(String pdDetail) {
        this.pdDetail = pdDetail;
    }

    public String getPdCost() {
        return pdCost;
    }

    public void setPdCost(String pdCost) {
        this.pdCost = pdCost;
    }

    public String getPdStartDateTime() {
        return pdStartDateTime;
    }

    public void setPdStartDateTime(String pdStartDateTime) {
        this.pdStartDateTime = pdStartDateTime;
    }

    public String getPdInDateTime() {
        return pdInDateTime;
    }

    public void setPdInDateTime(String pdInDateTime) {
        this.pdInDateTime = pdInDateTime;
    }

    public String getPdEndDateTime() {
        return pdEndDateTime;
    }

    public void setPdEndDateTime(String pdEndDateTime) {
        this.pdEndDateTime = pdEndDateTime;
    }

    public String getPdStatus() {
        return pdStatus;
    }

    public void setPdStatus(String pdStatus) {
        this.pdStatus = pdStatus;
    }

    public String getPdRemark() {
        return pdRemark;
    }

    public void setPdRemark(String pdRemark) {
        this.pdRemark = pdRemark;
    }

    /** To-one relationship, resolved on first access. */
    public Park getPark() {
        // The key is read once so the check and the load use the same value.
        long __key = this.dPId;
        // For example, after a load for dPId 3 the resolved key is 3. setDPId(7) makes the keys
        // differ, so the next call loads Park 7. equals compares the stored Long with the
        // autoboxed key by value.
        if (park__resolvedKey == null || !park__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ParkDao targetDao = daoSession.getParkDao();
            // load returns null when no row has this key. The key is still recorded, so a missing
            // Park is not looked up again until dPId changes.
            Park parkNew = targetDao.load(__key);
            // Unlike the list getters, this store is unconditional, so when threads load
            // concurrently the last writer wins.
            synchronized (this) {
                park = parkNew;
            	park__resolvedKey = __key;
            }
        }
        return park;
    }

    public void setPark(Park park) {
        if (park == null) {
            throw new DaoException("To-one property 'dPId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.park = park;
            // Copying the Park's id into dPId and into the resolved key lets getPark return this
            // object without a database load. Nothing is written to the database until update is
            // called.
            dPId = park.getPId();
            park__resolvedKey = dPId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public User getUser() {
        // Same resolution as getPark, keyed by dUId and loaded through UserDao.
        long __key = this.dUId;
        if (user__resolvedKey == null || !user__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserDao targetDao = daoSession.getUserDao();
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
            throw new DaoException("To-one property 'dUId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.user = user;
            // The User's id is copied into dUId and the resolved key, as in setPark.
            dUId = user.getUId();
            user__resolvedKey = dUId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Parking> getParkingList() {
        // Queries only when nothing is cached. For pdId 12 it calls
        // _queryParkDetail_ParkingList(12) outside the lock, and the recheck inside keeps
        // whichever list was stored first.
        if (parkingList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ParkingDao targetDao = daoSession.getParkingDao();
            List<Parking> parkingListNew = targetDao._queryParkDetail_ParkingList(pdId);
            synchronized (this) {
                if (parkingList == null) {
                    parkingList = parkingListNew;
                }
            }
        }
        return parkingList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetParkingList() {
        // Leaves the to-one caches alone; those reload on their own when dPId or dUId changes.
        parkingList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ParkingSchedule> getParkingScheduleList() {
        if (parkingScheduleList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ParkingScheduleDao targetDao = daoSession.getParkingScheduleDao();
            // Same lazy, double-checked pattern, keyed by pdId through ParkingScheduleDao.
            List<ParkingSchedule> parkingScheduleListNew = targetDao._queryParkDetail_ParkingScheduleList(pdId);
            synchronized (this) {
                if (parkingScheduleList == null) {
                    parkingScheduleList = parkingScheduleListNew;
                }
            }
        }
        return parkingScheduleList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetParkingScheduleList() {
        parkingScheduleList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao comes only from __setDaoSession, so a hand-built ParkDetail throws here until it
        // is attached.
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
