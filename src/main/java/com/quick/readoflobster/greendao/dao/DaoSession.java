/*
 * Gives each database session its own DAO instances for the four entities, built from the configs
 * DaoMaster registered. The constructor clones each shared DaoConfig and gives the clone an
 * identity scope of the requested type. It then creates the DAO on that clone and registers the
 * DAO under its entity class, so the session's generic entity calls find it. Callers then reach
 * each DAO through its getter.
 */
package com.quick.readoflobster.greendao.dao;

import com.quick.readoflobster.greendao.entity.CategoryList;
import com.quick.readoflobster.greendao.entity.CityConfig;
import com.quick.readoflobster.greendao.entity.ReadConfig;
import com.quick.readoflobster.greendao.entity.RefreshNews;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity for a session, in the shape greenDAO's generator gives.
 */
public class DaoSession extends AbstractDaoSession {

    private final CategoryListDao categoryListDao;
    private final CityConfigDao cityConfigDao;
    private final ReadConfigDao readConfigDao;
    private final RefreshNewsDao refreshNewsDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity cache per session, whereas calling initIdentityScope on the
        // master's shared config would let all sessions share one cache. For a DAO class DaoMaster
        // did not register, get returns null and clone then throws.
        DaoConfig categoryListDaoConfig = daoConfigMap.get(CategoryListDao.class).clone();
        categoryListDaoConfig.initIdentityScope(type);
        DaoConfig cityConfigDaoConfig = daoConfigMap.get(CityConfigDao.class).clone();
        cityConfigDaoConfig.initIdentityScope(type);
        DaoConfig readConfigDaoConfig = daoConfigMap.get(ReadConfigDao.class).clone();
        readConfigDaoConfig.initIdentityScope(type);
        DaoConfig refreshNewsDaoConfig = daoConfigMap.get(RefreshNewsDao.class).clone();
        refreshNewsDaoConfig.initIdentityScope(type);

        categoryListDao = new CategoryListDao(categoryListDaoConfig);
        cityConfigDao = new CityConfigDao(cityConfigDaoConfig);
        readConfigDao = new ReadConfigDao(readConfigDaoConfig);
        refreshNewsDao = new RefreshNewsDao(refreshNewsDaoConfig);

        // Maps each entity class to its DAO, so AbstractDaoSession's insert, load and delete by
        // entity pick the right DAO.
        registerDao(CategoryList.class, categoryListDao);
        registerDao(CityConfig.class, cityConfigDao);
        registerDao(ReadConfig.class, readConfigDao);
        registerDao(RefreshNews.class, refreshNewsDao);
    }

    public CategoryListDao getCategoryListDao() {
        return categoryListDao;
    }

    public CityConfigDao getCityConfigDao() {
        return cityConfigDao;
    }

    public ReadConfigDao getReadConfigDao() {
        return readConfigDao;
    }

    public RefreshNewsDao getRefreshNewsDao() {
        return refreshNewsDao;
    }
}
