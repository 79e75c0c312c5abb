/*
 * Sets up the greenDAO schema for the four entity tables and hands out sessions over one database.
 * The constructor registers each DAO class, which puts its config into daoConfigMap. newSession
 * then builds a DaoSession from that shared map, so a DaoMaster must exist before any session.
 * OpenHelper builds every table through createAllTables when the database file is first created at
 * SCHEMA_VERSION.
 */
package com.quick.readoflobster.greendao.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs, in the shape greenDAO's generator gives.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the master and to OpenHelper. Raising it makes Android's open helper treat an
     * existing file at a lower version as needing an upgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CategoryListDao.createTable(db, ifNotExists);
        CityConfigDao.createTable(db, ifNotExists);
        ReadConfigDao.createTable(db, ifNotExists);
        RefreshNewsDao.createTable(db, ifNotExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * DaoSession looks up each of these four classes in daoConfigMap, so any DAO it builds must be
     * registered here or its lookup returns null.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CategoryListDao.class);
        registerDaoClass(CityConfigDao.class);
        registerDaoClass(ReadConfigDao.class);
        registerDaoClass(RefreshNewsDao.class);
    }

    /**
     * Session identity scope means that, within one session, loading the same key returns the same
     * cached entity object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // False is enough here because onCreate runs only on a new, empty file, so none of the
            // tables exists yet.
            createAllTables(db, false);
        }
    }
}
