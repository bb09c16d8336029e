/*
 * Holds one parking-lot row: an id, descriptive strings, space counts and coordinates, plus a
 * transient link to the DaoSession that loaded it. Once __setDaoSession attaches it, the entity
 * lazily queries its ParkDetail and Parking children by pId through the session's DAOs. Each list
 * stays cached until its reset method clears it. delete, update and refresh forward to the ParkDao
 * taken from that same session. Relation loads and active calls on a detached entity throw
 * DaoException.
 */
package com.cn.telvalio.dao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Parking lot entity.
 */
public class Park {

    /**
     * The primary key is a primitive long, so it cannot be null and is 0 after the no-argument
     * constructor. The counts and coordinates are boxed and may be null.
     */
    private long pId;
    private String pName;
    private String pAddress;
    private String pLandmark;
    private String pType;
    private String pDetail;
    private String pProvice;
    private String pCity;
    private String pArea;
    private String pImage;
    private Integer pNumber;
    private Integer pFreeParkNumber;
    private Integer pShareParkNumber;
    private Double pLongtitude;
    private Double pLatitude;
    private String markDesc;
    private String markImage;
    private String pRemark;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ParkDao myDao;

    /**
     * Cached child lists. Null means not yet loaded or reset, and the next getter call queries
     * again.
     */
    private List<ParkDetail> parkDetailList;
    private List<Parking> parkingList;

    public Park() {
    }

    /**
     * Sets only the key and leaves every other field null, so it can be used where just the id
     * matters.
     */
    public Park(long pId) {
        this.pId = pId;
    }

    /**
     * Arguments follow the field declaration order; swapping two same-typed strings here still
     * compiles, so check the order when editing.
     */
    public Park(long pId, String pName, String pAddress, String pLandmark, String pType, String pDetail, String pProvice, String pCity, String pArea, String pImage, Integer pNumber, Integer pFreeParkNumber, Integer pShareParkNumber, Double pLongtitude, Double pLatitude, String markDesc, String markImage, String pRemark) {
        this.pId = pId;
        this.pName = pName;
        this.pAddress = pAddress;
        this.pLandmark = pLandmark;
        this.pType = pType;
        this.pDetail = pDetail;
        this.pProvice = pProvice;
        this.pCity = pCity;
        this.pArea = pArea;
        this.pImage = pImage;
        this.pNumber = pNumber;
        this.pFreeParkNumber = pFreeParkNumber;
        this.pShareParkNumber = pShareParkNumber;
        this.pLongtitude = pLongtitude;
        this.pLatitude = pLatitude;
        this.markDesc = markDesc;
        this.markImage = markImage;
        this.pRemark = pRemark;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // The session and myDao fields are transient, so a deserialized Park comes back detached
        // until this is called again. Passing null also detaches it by clearing myDao.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getParkDao() : null;
    }

    public long getPId() {
        return pId;
    }

    public void setPId(long pId) {
        this.pId = pId;
    }

    public String getPName() {
        return pName;
    }

    public void setPName(String pName) {
        this.pName = pName;
    }

    public String getPAddress() {
        return pAddress;
    }

    public void setPAddress(String pAddress) {
        this.pAddress = pAddress;
    }

    public String getPLandmark() {
        return pLandmark;
    }

    public void setPLandmark(String pLandmark) {
        this.pLandmark = pLandmark;
    }

    public String getPType() {
        return pType;
    }

    public void setPType(String pType) {
        this.pType = pType;
    }

    public String getPDetail() {
        return pDetail;
    }

    public void setPDetail(String pDetail) {
        this.pDetail = pDetail;
    }

    public String getPProvice() {
        return pProvice;
    }

    public void setPProvice(String pProvice) {
        this.pProvice = pProvice;
    }

    public String getPCity() {
        return pCity;
    }

    public void setPCity(String pCity) {
        this.pCity = pCity;
    }

    public String getPArea() {
        return pArea;
    }

    public void setPArea(String pArea) {
        this.pArea = pArea;
    }

    public String getPImage() {
        return pImage;
    }

    public void setPImage(String pImage) {
        this.pImage = pImage;
    }

    public Integer getPNumber() {
        return pNumber;
    }

    public void setPNumber(Integer pNumber) {
        this.pNumber = pNumber;
    }

    public Integer getPFreeParkNumber() {
        return pFreeParkNumber;
    }

    public void setPFreeParkNumber(Integer pFreeParkNumber) {
        this.pFreeParkNumber = pFreeParkNumber;
    }

    public Integer getPShareParkNumber() {
        return pShareParkNumber;
    }

    public void setPShareParkNumber(Integer pShareParkNumber) {
        this.pShareParkNumber = pShareParkNumber;
    }

    public Double getPLongtitude() {
        return pLongtitude;
    }

    public void setPLongtitude(Double pLongtitude) {
        this.pLongtitude = pLongtitude;
    }

    public Double getPLatitude() {
        return pLatitude;
    }

    public void setPLatitude(Double pLatitude) {
        this.pLatitude = pLatitude;
    }

    public String getMarkDesc() {
        return markDesc;
    }

    public void setMarkDesc(String markDesc) {
        this.markDesc = markDesc;
    }

    public String getMarkImage() {
        return markImage;
    }

    public void setMarkImage(String markImage) {
        this.markImage = markImage;
    }

    public String getPRemark() {
        return pRemark;
    }

    public void setPRemark(String pRemark) {
        this.pRemark = pRemark;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ParkDetail> getParkDetailList() {
        // Queries only when nothing is cached. A detached entity with no cached list throws, while
        // one holding a cached list still returns it.
        if (parkDetailList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ParkDetailDao targetDao = daoSession.getParkDetailDao();
            // The query runs outside the lock, so two threads can both query. For pId 5, each
            // calls _queryPark_ParkDetailList(5), and only the first result stored is kept.
            List<ParkDetail> parkDetailListNew = targetDao._queryPark_ParkDetailList(pId);
            // Rechecking under the lock stops a later caller from replacing a list another thread
            // has already published.
            synchronized (this) {
                if (parkDetailList == null) {
                    parkDetailList = parkDetailListNew;
                }
            }
        }
        // Returns the cached instance itself, so edits to it are shared with later callers and are
        // not written to the database.
        return parkDetailList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetParkDetailList() {
        // Synchronized on the same monitor used when a loaded list is stored, so a reset cannot
        // interleave with that store.
        parkDetailList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Parking> getParkingList() {
        // Same lazy, double-checked pattern as getParkDetailList, keyed by pId and cached in
        // parkingList.
        if (parkingList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ParkingDao targetDao = daoSession.getParkingDao();
            List<Parking> parkingListNew = targetDao._queryPark_ParkingList(pId);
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

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession, so a Park built by hand must be attached before
        // delete, update or refresh.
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
        // Reloads this instance's fields from its row, overwriting any unsaved changes made
        // through the setters.
        myDao.refresh(this);
    }

}
