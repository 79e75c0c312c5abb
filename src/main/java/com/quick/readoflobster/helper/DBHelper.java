/*
 * Provides the bundled city database. copyDBFile copies the hd.db asset once into the app's
 * databases directory, and getAllCities opens that copy, reads the name and pinyin of each row of
 * the city table, and returns City objects sorted by the first letter of pinyin. copyDBFile has to
 * run before getAllCities. Otherwise openOrCreateDatabase creates an empty hd.db, the query fails
 * and an empty list comes back, and a later copy then finds the file and skips itself. Both
 * methods print exceptions instead of throwing them.
 */
package com.quick.readoflobster.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.quick.readoflobster.bean.City;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 
* @ClassName: DBHelper 
* @Description: 数据库操作类，拷贝assets文件夹到手机，然后从Assets目录中读取现有的数据库，并且操作数据库
 */
public class DBHelper {
    
    private static final String DB_NAME = "hd.db"; //保存的数据库文件名
    private static final String ASSETS_NAME = "hd.db"; //assets目录下数据库文件名
    private String DB_PATH; //在手机里存放数据库的位置(/data/data/" + package name + "/databases/)
    
    private Context mContext;
    private static final int BUFFER_SIZE = 1024;
    
    private static final String TABLE_NAME_CITY = "city";
    private static final String NAME = "name";
    private static final String PINYIN = "pinyin";
    
    public DBHelper(Context context) {
        this.mContext = context;
        // The path is "/data" followed by the data directory. With a data directory of /data and
        // package com.quick.readoflobster it becomes
        // /data/data/com.quick.readoflobster/databases/, and the trailing separator lets file
        // names be appended directly.
        DB_PATH = File.separator + "data"
            + Environment.getDataDirectory().getAbsolutePath() + File.separator
            + mContext.getPackageName() + File.separator + "databases"
            + File.separator;
    }
    
    /**
     * 拷贝数据库到手机
     */
    public void copyDBFile(){
        InputStream mInput = null;
        OutputStream mOutput = null;
        try {
            File pathFile = new File(DB_PATH);
            if(!(pathFile.exists()) && !pathFile.isDirectory())
                pathFile.mkdirs();
            File dbFile = new File(DB_PATH + DB_NAME);
            // The asset is copied only once. An existing file, even an older one, is never
            // replaced.
            if(dbFile.exists()){
                return ;
            }
            mInput = mContext.getResources().getAssets().open(ASSETS_NAME);
            // Bytes go to hd.db.tmp and are renamed to hd.db only after the whole copy, so an
            // interrupted copy never leaves a partial hd.db that the exists check above would
            // accept on the next call.
            File tmpFile = new File(DB_PATH + DB_NAME + ".tmp");
            mOutput = new FileOutputStream(tmpFile);
            byte[] mBuffer = new byte[BUFFER_SIZE];
            int size = 0;
            while ((size = mInput.read(mBuffer, 0, mBuffer.length)) > 0)
                mOutput.write(mBuffer, 0, size);
            mOutput.flush();
            mOutput.close();
            // If the rename fails, the temp file is deleted and no hd.db exists, so the next call
            // tries the copy again.
            if (!tmpFile.renameTo(dbFile))
                tmpFile.delete();
        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != mInput)
                    mInput.close();
                if (null != mOutput)
                    mOutput.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 从数据库查询所有城市，按拼音首字母排序
     */
    public List<City> getAllCities(){
        List<City> addresses = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            File pathFile = new File(DB_PATH);
            if(!pathFile.exists()&&!pathFile.isDirectory())
                pathFile.mkdirs();
            db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME, null);
            
            String sql = "select * from " + TABLE_NAME_CITY;
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex(NAME));
                String pinyin = cursor.getString(cursor.getColumnIndex(PINYIN));
                City entity = new City(name,pinyin);
                addresses.add(entity);
            }
            Collections.sort(addresses,new CityComparator());
        } catch (Exception e) {
            // A failure in opening, querying or sorting leaves the list as far as it got, which
            // may be empty.
            e.printStackTrace();
        } finally {
            if (null != cursor)
                cursor.close();
            if (null != db)
                db.close();
        }
        return addresses;
    }
    private class CityComparator implements Comparator<City> {
        @Override
        public int compare(City currObj, City compareObj) {
            String pinyin1 = currObj.getPinyin();
            String pinyin2 = compareObj.getPinyin();
            // Only the first character is compared, so "beijing" and "baoding" compare equal and,
            // since the sort is stable, keep their table order. An empty or null pinyin throws
            // here, and the exception lands in the catch of getAllCities.
            return pinyin1.substring(0,1).compareTo(pinyin2.substring(0,1));
        }
    }
}
