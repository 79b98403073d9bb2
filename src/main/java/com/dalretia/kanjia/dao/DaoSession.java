/*
 * Gives one set of DAOs that share a database and one identity scope type. The constructor copies
 * each DAO's config from the map DaoMaster builds, so each session gets its own identity scope and
 * the map's configs are left untouched. It then creates the two DAOs around those copies and
 * registers them by entity class, so the base session's generic calls can reach them.
 */
package com.dalretia.kanjia.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Session of the DAOs, in the form greenDAO's generator gives.
 *
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

	private final DaoConfig cbdCartDaoConfig;
	private final DaoConfig cbdChinaRegionDaoConfig;

	private final CbdCartDao cbdCartDao;
	private final CbdChinaRegionDao cbdChinaRegionDao;

	public DaoSession(SQLiteDatabase db, IdentityScopeType type,
			Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(db);

		// The scope must be set up on the copy before the DAO is created around it.
		cbdCartDaoConfig = daoConfigMap.get(CbdCartDao.class).clone();
		cbdCartDaoConfig.initIdentityScope(type);

		cbdChinaRegionDaoConfig = daoConfigMap.get(CbdChinaRegionDao.class).clone();
		cbdChinaRegionDaoConfig.initIdentityScope(type);

		cbdCartDao = new CbdCartDao(cbdCartDaoConfig, this);
		cbdChinaRegionDao = new CbdChinaRegionDao(cbdChinaRegionDaoConfig, this);

		registerDao(CbdCart.class, cbdCartDao);
		registerDao(CbdChinaRegion.class, cbdChinaRegionDao);
	}

	/**
	 * Empties both identity caches, so later loads read from the database instead of returning
	 * entities already held.
	 */
	public void clear() {
		cbdCartDaoConfig.getIdentityScope().clear();
		cbdChinaRegionDaoConfig.getIdentityScope().clear();
	}

	public CbdCartDao getCbdCartDao() {
		return cbdCartDao;
	}

	public CbdChinaRegionDao getCbdChinaRegionDao() {
		return cbdChinaRegionDao;
	}
}
