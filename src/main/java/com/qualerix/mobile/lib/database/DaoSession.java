/*
 * Holds one instance each of UserDao, CardInfoDao and SelectDeviceDao for one session. Each
 * instance is built from a copy of the master's config for that class, with the requested identity
 * scope. Each DAO is also registered under its entity class, so the session's generic operations
 * can find it.
 */
package com.qualerix.mobile.lib.database;

import com.qualerix.mobile.lib.database.entity.CardInfo;
import com.qualerix.mobile.lib.database.entity.SelectDevice;
import com.qualerix.mobile.lib.database.entity.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one database session (greenDAO).
 */
public class DaoSession extends AbstractDaoSession {

    private final UserDao userDao;
    private final CardInfoDao cardInfoDao;
    private final SelectDeviceDao selectDeviceDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The config is cloned so that each session has its own identity-scope cache rather than
        // sharing the master's config.
        DaoConfig userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);
        DaoConfig cardInfoDaoConfig = daoConfigMap.get(CardInfoDao.class).clone();
        cardInfoDaoConfig.initIdentityScope(type);
        DaoConfig selectDeviceDaoConfig = daoConfigMap.get(SelectDeviceDao.class).clone();
        selectDeviceDaoConfig.initIdentityScope(type);

        // Each DAO gets this session, so the entities it loads are attached to it.
        userDao = new UserDao(userDaoConfig, this);
        cardInfoDao = new CardInfoDao(cardInfoDaoConfig, this);
        selectDeviceDao = new SelectDeviceDao(selectDeviceDaoConfig, this);

        // Registering under the entity class is what lets the session's generic insert, load and
        // delete route a CardInfo or other entity to its DAO.
        registerDao(User.class, userDao);
        registerDao(CardInfo.class, cardInfoDao);
        registerDao(SelectDevice.class, selectDeviceDao);
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public CardInfoDao getCardInfoDao() {
        return cardInfoDao;
    }

    public SelectDeviceDao getSelectDeviceDao() {
        return selectDeviceDao;
    }
}
