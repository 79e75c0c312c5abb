package com.quick.readoflobster.greendao;

import android.content.Context;

import com.quick.readoflobster.greendao.daoOperate.MyOpenHelper;
import com.quick.readoflobster.greendao.dao.DaoMaster;
import com.quick.readoflobster.greendao.dao.DaoSession;

/**
 * Opens the app's greenDAO database once, through MyOpenHelper, and hands out its session.
 */
public class DbManager {

    private static final String DB_NAME = "readoflobster.db";

    private static DaoSession mDaoSession;
    private static Context mContext;

    private DbManager() {
    }

    public static synchronized DaoSession getDaoSession(Context context) {
        // A new application (as in each test run of the host) opens its own database.
        if (mDaoSession == null || mContext != context.getApplicationContext()) {
            mContext = context.getApplicationContext();
            MyOpenHelper helper = new MyOpenHelper(mContext, DB_NAME, null);
            mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return mDaoSession;
    }
}
