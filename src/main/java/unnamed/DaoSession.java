/*
 * Holds one DAO for each table, for a single session. The constructor clones each DAO config from
 * the master's map, gives the clone its own identity scope of the requested type, builds the DAO
 * on it and registers it by entity class. The base session's generic insert, load and query calls
 * find the DAOs through that registration, and clear empties every scope. Sessions from one master
 * share the database but not their cached entities.
 */
package unnamed;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.app.alescore.bean.DisableMessage;
import com.app.alescore.bean.FloatMatch;
import com.app.alescore.bean.LeagueHistory;
import com.app.alescore.bean.SearchLeagueHistory;

import com.app.alescore.greendao.DisableMessageDao;
import com.app.alescore.greendao.FloatMatchDao;
import com.app.alescore.greendao.LeagueHistoryDao;
import com.app.alescore.greendao.SearchLeagueHistoryDao;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig disableMessageDaoConfig;
    private final DaoConfig floatMatchDaoConfig;
    private final DaoConfig leagueHistoryDaoConfig;
    private final DaoConfig searchLeagueHistoryDaoConfig;

    private final DisableMessageDao disableMessageDao;
    private final FloatMatchDao floatMatchDao;
    private final LeagueHistoryDao leagueHistoryDao;
    private final SearchLeagueHistoryDao searchLeagueHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone leaves the master's shared config unchanged; without it every session would
        // share one identity scope. If the master never registered this DAO class, get returns
        // null and the clone call fails.
        disableMessageDaoConfig = daoConfigMap.get(DisableMessageDao.class).clone();
        disableMessageDaoConfig.initIdentityScope(type);

        floatMatchDaoConfig = daoConfigMap.get(FloatMatchDao.class).clone();
        floatMatchDaoConfig.initIdentityScope(type);

        leagueHistoryDaoConfig = daoConfigMap.get(LeagueHistoryDao.class).clone();
        leagueHistoryDaoConfig.initIdentityScope(type);

        searchLeagueHistoryDaoConfig = daoConfigMap.get(SearchLeagueHistoryDao.class).clone();
        searchLeagueHistoryDaoConfig.initIdentityScope(type);

        // Each DAO takes its config when it is constructed, so the DAOs are built only after their
        // configs have a scope.
        disableMessageDao = new DisableMessageDao(disableMessageDaoConfig, this);
        floatMatchDao = new FloatMatchDao(floatMatchDaoConfig, this);
        leagueHistoryDao = new LeagueHistoryDao(leagueHistoryDaoConfig, this);
        searchLeagueHistoryDao = new SearchLeagueHistoryDao(searchLeagueHistoryDaoConfig, this);

        // Maps each entity class to its DAO, so base-session methods given an entity object reach
        // the right table.
        registerDao(DisableMessage.class, disableMessageDao);
        registerDao(FloatMatch.class, floatMatchDao);
        registerDao(LeagueHistory.class, leagueHistoryDao);
        registerDao(SearchLeagueHistory.class, searchLeagueHistoryDao);
    }

    public void clear() {
        // Drops only the cached entities; database rows are untouched, and later loads read them
        // afresh.
        disableMessageDaoConfig.clearIdentityScope();
        floatMatchDaoConfig.clearIdentityScope();
        leagueHistoryDaoConfig.clearIdentityScope();
        searchLeagueHistoryDaoConfig.clearIdentityScope();
    }

    public DisableMessageDao getDisableMessageDao() {
        return disableMessageDao;
    }

    public FloatMatchDao getFloatMatchDao() {
        return floatMatchDao;
    }

    public LeagueHistoryDao getLeagueHistoryDao() {
        return leagueHistoryDao;
    }

    public SearchLeagueHistoryDao getSearchLeagueHistoryDao() {
        return searchLeagueHistoryDao;
    }

}
