/*
 * Builds one GreenDaoBeanDao per session from the master's config and registers it, so the
 * session's generic entity calls reach it.
 */
package dorrorix.xoosh.cn.xoosh.mygreendao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import dorrorix.xoosh.cn.xoosh.entity.GreenDaoBean;

/**
 * One session on the app database, handing out its DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    private final GreenDaoBeanDao greenDaoBeanDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning gives this session its own identity scope of the given type, while the master's
        // shared config stays untouched.
        DaoConfig greenDaoBeanDaoConfig = daoConfigMap.get(GreenDaoBeanDao.class).clone();
        greenDaoBeanDaoConfig.initIdentityScope(type);
        greenDaoBeanDao = new GreenDaoBeanDao(greenDaoBeanDaoConfig, this);
        registerDao(GreenDaoBean.class, greenDaoBeanDao);
    }

    public GreenDaoBeanDao getGreenDaoBeanDao() {
        return greenDaoBeanDao;
    }
}
