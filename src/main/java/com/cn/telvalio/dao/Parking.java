/*
 * Parking is a greenDAO entity holding four foreign keys (to a user, park, park detail and car)
 * plus its own text, date and numeric fields. Each relation is loaded lazily through the
 * DaoSession and cached together with the key it was loaded for, so changing a key makes the next
 * getter reload. The relation setters copy the target's id into the matching key field.
 * __setDaoSession must be called before any relation getter or delete, update or refresh, because
 * all of them throw DaoException while no session is set.
 */
package com.cn.telvalio.dao;

import de.greenrobot.dao.DaoException;

import java.util.Date;

public class Parking 
{

    /**
     * This is the primary key; the g-prefixed long fields after it hold the ids that the relation
     * getters load by.
     */
    private long gId;
    private long gUId;
    private long gPId;
    private long gPdId;
    private long gCId;
    private String pgCNumber;
    private Date pgStartDateTime;
    private Date pgEndDateTime;
    private String pgStatus;
    /**
     * Boxed, so a missing score or payment can be null.
     */
    private Float pgScore;
    private Float pgPayment;
    private String pgRemark;

    /**
     * transient keeps the session and DAO out of Java serialization; only __setDaoSession assigns
     * them.
     */
    private transient DaoSession daoSession;
    private transient ParkingDao myDao;

    private User user;
    /**
     * Holds the gUId value that user was last loaded or set for; null means it was never resolved.
     * The park, parkDetail and car fields below pair with their keys the same way.
     */
    private Long user__resolvedKey;

    private Park park;
    private Long park__resolvedKey;

    private ParkDetail parkDetail;
    private Long parkDetail__resolvedKey;

    private Car car;
    private Long car__resolvedKey;

    public Parking() {
    }

    /**
     * Sets only the key; every other field keeps its default until set.
     */
    public Parking(long gId) {
        this.gId = gId;
    }

    public Parking(long gId, long gUId, long gPId, long gPdId, long gCId, String pgCNumber, Date pgStartDateTime, Date pgEndDateTime, String pgStatus, Float pgScore, Float pgPayment, String pgRemark) {
        this.gId = gId;
        this.gUId = gUId;
        this.gPId = gPId;
        this.gPdId = gPdId;
        this.gCId = gCId;
        this.pgCNumber = pgCNumber;
        this.pgStartDateTime = pgStartDateTime;
        this.pgEndDateTime = pgEndDateTime;
        this.pgStatus = pgStatus;
        this.pgScore = pgScore;
        this.pgPayment = pgPayment;
        this.pgRemark = pgRemark;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, after which the relation getters and delete, update
        // and refresh throw.
        myDao = daoSession != null ? daoSession.getParkingDao() : null;
    }

    public long getGId() {
        return gId;
    }

    public void setGId(long gId) {
        this.gId = gId;
    }

    public long getGUId() {
        return gUId;
    }

    public void setGUId(long gUId) {
        this.gUId = gUId;
    }

    public long getGPId() {
        return gPId;
    }

    public void setGPId(long gPId) {
        this.gPId = gPId;
    }

    public long getGPdId() {
        return gPdId;
    }

    public void setGPdId(long gPdId) {
        this.gPdId = gPdId;
    }

    public long getGCId() {
        return gCId;
    }

    public void setGCId(long gCId) {
        this.gCId = gCId;
    }

    public String getPgCNumber() {
        return pgCNumber;
    }

    public void setPgCNumber(String pgCNumber) {
        this.pgCNumber = pgCNumber;
    }

    public Date getPgStartDateTime() {
        return pgStartDateTime;
    }

    public void setPgStartDateTime(Date pgStartDateTime) {
        this.pgStartDateTime = pgStartDateTime;
    }

    public Date getPgEndDateTime() {
        return pgEndDateTime;
    }

    public void setPgEndDateTime(Date pgEndDateTime) {
        this.pgEndDateTime = pgEndDateTime;
    }

    public String getPgStatus() {
        return pgStatus;
    }

    public void setPgStatus(String pgStatus) {
        this.pgStatus = pgStatus;
    }

    public Float getPgScore() {
        return pgScore;
    }

    public void setPgScore(Float pgScore) {
        this.pgScore = pgScore;
    }

    public Float getPgPayment() {
        return pgPayment;
    }

    public void setPgPayment(Float pgPayment) {
        this.pgPayment = pgPayment;
    }

    public String getPgRemark() {
        return pgRemark;
    }

    public void setPgRemark(String pgRemark) {
        this.pgRemark = pgRemark;
    }

    /** To-one relationship, resolved on first access. */
    public User getUser() {
        // The key is read once, so the comparison and the load below use the same value.
        long __key = this.gUId;
        // Reloads when nothing has been resolved yet or when gUId has changed since. For example,
        // after getUser() with gUId 5, setGUId(7) leaves user stale; the next call sees that 5
        // differs from 7 and loads user 7.
        if (user__resolvedKey == null || !user__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserDao targetDao = daoSession.getUserDao();
            // load can return null when no user has that id. The null is cached with the key, so
            // later calls return null without querying again until gUId changes.
            User userNew = targetDao.load(__key);
            // The load runs outside the lock; only the paired assignment of value and key is
            // synchronized, matching how setUser writes the same pair.
            synchronized (this) {
                user = userNew;
            	user__resolvedKey = __key;
            }
        }
        return user;
    }

    public void setUser(User user) {
        // Null is refused because gUId is a primitive long and cannot express the absence of a
        // user.
        if (user == null) {
            throw new DaoException("To-one property 'gUId' has not-null constraint; cannot set to-one to null");
        }    
        synchronized (this) {
            this.user = user;
            // Setting the relation also rewrites the foreign key and marks it resolved, so getUser
            // returns this object without a database load.
            gUId = user.getUId();
            user__resolvedKey = gUId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Park getPark() {
        // Uses the same lazy lookup as getUser, keyed by gPId through the park DAO.
        long __key = this.gPId;
        if (park__resolvedKey == null || !park__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ParkDao targetDao = daoSession.getParkDao();
            Park parkNew = targetDao.load(__key);
            synchronized (this) {
                park = parkNew;
            	park__resolvedKey = __key;
            }
        }
        return park;
    }

    public void setPark(Park park) {
        if (park == null) {
            throw new DaoException("To-one property 'gPId' has not-null constraint; cannot set to-one to null");
        }    
        synchronized (this) {
            this.park = park;
            gPId = park.getPId();
            park__resolvedKey = gPId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public ParkDetail getParkDetail() {
        // Uses the same lazy lookup as getUser, keyed by gPdId through ParkDetailDao.
        long __key = this.gPdId;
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
            throw new DaoException("To-one property 'gPdId' has not-null constraint; cannot set to-one to null");
        }    
        synchronized (this) {
            this.parkDetail = parkDetail;
            // ParkDetailDao fills pdId from the row id in updateKeyAfterInsert, so a ParkDetail
            // should be inserted before it is linked here.
            gPdId = parkDetail.getPdId();
            parkDetail__resolvedKey = gPdId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Car getCar() {
        // Uses the same lazy lookup as getUser, keyed by gCId through the car DAO.
        long __key = this.gCId;
        if (car__resolvedKey == null || !car__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CarDao targetDao = daoSession.getCarDao();
            Car carNew = targetDao.load(__key);
            synchronized (this) {
                car = carNew;
            	car__resolvedKey = __key;
            }
        }
        return car;
    }

    public void setCar(Car car) {
        if (car == null) {
            throw new DaoException("To-one property 'gCId' has not-null constraint; cannot set to-one to null");
        }    
        synchronized (this) {
            this.car = car;
            gCId = car.getCId();
            car__resolvedKey = gCId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is derived from the session in __setDaoSession, so null here means the entity was
        // never attached or has been detached.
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
