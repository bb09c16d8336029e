package com.cn.telvalio.dao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "t_user".
 */
public class User {

    private long uId;
    private String uName;
    private String uMobile;
    private String uPassword;
    private String uIcon;
    private String uType;
    private Float uBalance;
    private Float uScores;
    private String uLevel;
    private String uStatus;
    private String uRemark;
    private String uRegisterId;
    private List<Car> carList;
    /**
     * Each relation list is null until first accessed, and again after its reset method runs.
     */
    private List<ParkDetail> parkDetailList;
    private List<Parking> parkingList;
    private List<ParkingSchedule> parkingScheduleList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserDao myDao;

    public User() {
    }

    public User(long uId) {
        this.uId = uId;
    }

    public User(long uId, String uName, String uMobile, String uPassword, String uIcon, String uType, Float uBalance, Float uScores, String uLevel, String uStatus, String uRemark, String uRegisterId) {
        this.uId = uId;
        this.uName = uName;
        this.uMobile = uMobile;
        this.uPassword = uPassword;
        this.uIcon = uIcon;
        this.uType = uType;
        this.uBalance = uBalance;
        this.uScores = uScores;
        this.uLevel = uLevel;
        this.uStatus = uStatus;
        this.uRemark = uRemark;
        this.uRegisterId = uRegisterId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing a null session detaches the entity: delete, update, refresh and lazy list
        // loading then throw DaoException.
        myDao = daoSession != null ? daoSession.getUserDao() : null;
    }

    public long getUId() {
        return uId;
    }

    public void setUId(long uId) {
        this.uId = uId;
    }

    public String getUName() {
        return uName;
    }

    public void setUName(String uName) {
        this.uName = uName;
    }

    public String getUMobile() {
        return uMobile;
    }

    public void setUMobile(String uMobile) {
        this.uMobile = uMobile;
    }

    public String getUPassword() {
        return uPassword;
    }

    public void setUPassword(String uPassword) {
        this.uPassword = uPassword;
    }

    public String getUIcon() {
        return uIcon;
    }

    public void setUIcon(String uIcon) {
        this.uIcon = uIcon;
    }

    public String getUType() {
        return uType;
    }

    public void setUType(String uType) {
        this.uType = uType;
    }

    public Float getUBalance() {
        return uBalance;
    }

    public void setUBalance(Float uBalance) {
        this.uBalance = uBalance;
    }

    public Float getUScores() {
        return uScores;
    }

    public void setUScores(Float uScores) {
        this.uScores = uScores;
    }

    public String getULevel() {
        return uLevel;
    }

    public void setULevel(String uLevel) {
        this.uLevel = uLevel;
    }

    public String getUStatus() {
        return uStatus;
    }

    public void setUStatus(String uStatus) {
        this.uStatus = uStatus;
    }

    public String getURemark() {
        return uRemark;
    }

    public void setURemark(String uRemark) {
        this.uRemark = uRemark;
    }

    public String getURegisterId() {
        return uRegisterId;
    }

    public void setURegisterId(String uRegisterId) {
        this.uRegisterId = uRegisterId;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Car> getCarList() {
        if (carList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CarDao targetDao = daoSession.getCarDao();
            // The query runs outside the lock; if another thread stored a list in the meantime,
            // the result here is thrown away and the stored list is kept.
            List<Car> carListNew = targetDao._queryUser_CarList(uId);
            // Double-checked under the entity lock so all callers see the same list instance once
            // one has been assigned.
            synchronized (this) {
                if (carList == null) {
                    carList = carListNew;
                }
            }
        }
        return carList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCarList() {
        // Only drops the cached list; the next get call queries the database again.
        carList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ParkDetail> getParkDetailList() {
        if (parkDetailList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ParkDetailDao targetDao = daoSession.getParkDetailDao();
            List<ParkDetail> parkDetailListNew = targetDao._queryUser_ParkDetailList(uId);
            synchronized (this) {
                if (parkDetailList == null) {
                    parkDetailList = parkDetailListNew;
                }
            }
        }
        return parkDetailList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetParkDetailList() {
        parkDetailList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Parking> getParkingList() {
        if (parkingList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ParkingDao targetDao = daoSession.getParkingDao();
            List<Parking> parkingListNew = targetDao._queryUser_ParkingList(uId);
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
        parkingList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ParkingSchedule> getParkingScheduleList() {
        if (parkingScheduleList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ParkingScheduleDao targetDao = daoSession.getParkingScheduleDao();
            // The query matches schedules on S_UID equal to this user's uId, so changing uId after
            // loading leaves a stale list until reset.
            List<ParkingSchedule> parkingScheduleListNew = targetDao._queryUser_ParkingScheduleList(uId);
            synchronized (this) {
                if(parkingScheduleList == null) {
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
        // Active operations need the DAO from an attached session; entities created with a
        // constructor and never loaded or inserted have none.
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
