package com.cn.telvalio.Application;

import com.cn.telvalio.dao.DaoSession;
import com.cn.telvalio.framework.ApplicationContext;

/** The other version's application class: its tables are framework.ApplicationContext's. */
public class MyApplication {

    public static DaoSession getDaoSession() {
        // Old code gets the current version's session, so both versions read and write the same
        // tables.
        return ApplicationContext.getDaoSession(ApplicationContext.getInstance());
    }
}
