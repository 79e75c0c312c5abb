/*
 * Opens the greenDAO database through DaoMaster.OpenHelper, but overrides the upgrade step with an
 * empty body, so a higher schema version alters no existing tables.
 */
package com.quick.readoflobster.greendao.daoOperate;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.quick.readoflobster.greendao.dao.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * 说明：数据库帮助类，升级时不做任何操作<br>
 */


public class MyOpenHelper extends DaoMaster.OpenHelper{

    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
    }
}
