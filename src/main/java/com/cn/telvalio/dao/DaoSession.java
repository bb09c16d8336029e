/*
 * Builds one greenDAO session over an open SQLiteDatabase and hands out seven DAOs: users, cars,
 * parks, park details, parkings, parking schedules and position history. The constructor copies
 * each shared DaoConfig and gives the copy its own identity scope. It then builds a DAO on that
 * copy and registers the DAO by entity class. Attached entities call back through the getters here
 * to resolve their relations. clear() empties the per-session identity caches without touching the
 * database.
 */
package com.cn.telvalio.dao;

import android.database.sqlite.SQLiteDatabase;

import com.cn.kapark.greendao.gen.PositionHistoryBeanDao;
import com.cn.telvalio.Bean.Old.bean.PositionHistoryBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * One cloned config per DAO; the session keeps them so clear() can still reach each identity
     * scope after construction.
     */
    private final DaoConfig userDaoConfig;
    private final DaoConfig carDaoConfig;
    private final DaoConfig parkDaoConfig;
    private final DaoConfig parkDetailDaoConfig;
    private final DaoConfig parkingDaoConfig;
    private final DaoConfig parkingScheduleDaoConfig;
    private final DaoConfig positionHistoryBeanDaoConfig;

    private final UserDao userDao;
    private final CarDao carDao;
    private final ParkDao parkDao;
    private final ParkDetailDao parkDetailDao;
    private final ParkingDao parkingDao;
    private final ParkingScheduleDao parkingScheduleDao;
    private final PositionHistoryBeanDao positionHistoryBeanDao;

    /**
     * Each of the seven DAO classes must have an entry in daoConfigMap; a missing key makes get
     * return null, and the clone call then throws a NullPointerException before any DAO is built.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope puts the scope on this session's copy, leaving the
        // shared config in the map untouched.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        carDaoConfig = daoConfigMap.get(CarDao.class).clone();
        carDaoConfig.initIdentityScope(type);

        parkDaoConfig = daoConfigMap.get(ParkDao.class).clone();
        parkDaoConfig.initIdentityScope(type);

        parkDetailDaoConfig = daoConfigMap.get(ParkDetailDao.class).clone();
        parkDetailDaoConfig.initIdentityScope(type);

        parkingDaoConfig = daoConfigMap.get(ParkingDao.class).clone();
        parkingDaoConfig.initIdentityScope(type);

        parkingScheduleDaoConfig = daoConfigMap.get(ParkingScheduleDao.class).clone();
        parkingScheduleDaoConfig.initIdentityScope(type);

        positionHistoryBeanDaoConfig = daoConfigMap.get(PositionHistoryBeanDao.class).clone();
        positionHistoryBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config is scoped, since each DAO takes its config at
        // construction.
        userDao = new UserDao(userDaoConfig, this);
        carDao = new CarDao(carDaoConfig, this);
        parkDao = new ParkDao(parkDaoConfig, this);
        parkDetailDao = new ParkDetailDao(parkDetailDaoConfig, this);
        parkingDao = new ParkingDao(parkingDaoConfig, this);
        parkingScheduleDao = new ParkingScheduleDao(parkingScheduleDaoConfig, this);
        positionHistoryBeanDao = new PositionHistoryBeanDao(positionHistoryBeanDaoConfig);

        // Registration keys each DAO by its entity class, which is how the inherited session
        // methods find the DAO for an entity passed to them.
        registerDao(User.class, userDao);
        registerDao(Car.class, carDao);
        registerDao(Park.class, parkDao);
        registerDao(ParkDetail.class, parkDetailDao);
        registerDao(Parking.class, parkingDao);
        registerDao(ParkingSchedule.class, parkingScheduleDao);
        registerDao(PositionHistoryBean.class, positionHistoryBeanDao);
    }
    
    /**
     * Drops cached entity instances from all seven identity scopes; database rows stay. Each scope
     * is dereferenced, so this relies on the session having been built with a type that creates
     * one.
     */
    public void clear() {
        userDaoConfig.getIdentityScope().clear();
        carDaoConfig.getIdentityScope().clear();
        parkDaoConfig.getIdentityScope().clear();
        parkDetailDaoConfig.getIdentityScope().clear();
        parkingDaoConfig.getIdentityScope().clear();
        parkingScheduleDaoConfig.getIdentityScope().clear();
        positionHistoryBeanDaoConfig.getIdentityScope().clear();
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public CarDao getCarDao() {
        return carDao;
    }

    public ParkDao getParkDao() {
        return parkDao;
    }

    public ParkDetailDao getParkDetailDao() {
        return parkDetailDao;
    }

    public ParkingDao getParkingDao() {
        return parkingDao;
    }

    public ParkingScheduleDao getParkingScheduleDao() {
        return parkingScheduleDao;
    }

    public PositionHistoryBeanDao getPositionHistoryBeanDao() {
        return positionHistoryBeanDao;
    }

}
