/*
 * Keeps a local SQLite store of read-history entries and of earning-time thresholds, both reached
 * through one helper made by factory. onCreate builds both tables; onUpgrade drops only the
 * history table and then recreates whatever is missing, so profit config rows survive a version
 * bump while history is lost. Callers are meant to check isExistReadHistoryData before
 * insertReadHistory to avoid a second row for the same postId, and to call isFullData to trim the
 * oldest row; no method here enforces that sequence. Public methods are synchronized on the helper
 * instance, so calls through one instance run one at a time, but separate instances from factory
 * do not share that lock.
 */
package com.quick.readoflobster.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.quick.readoflobster.api.response.ProfitConfigResp;
import com.quick.readoflobster.api.response.model.PostUserHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地SQLite数据库辅助类,用来保存处理本地数据库信息
 */

public class OttDBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "ott.db";
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade on next open, which discards all
     * stored reading history.
     */
    private static final int VERSION = 3;
    private static final String TABLE_NAME_READ_HISTORY = "ReadHistoryData";    //阅读历史表名
    private static final String TABLE_NAME_PROFIT_CONFIG = "ProfitConfig";  //收益配置表名

    private static final String PRIMARY_KEY = "_id";    //primaryKey
    private static final String READ_HISTORY_POSTID = "postId"; //表中阅读历史对应的postId
    private static final String READ_HISTORY_CODE = "code"; //表中阅读历史对应的code
    private static final String READ_HISTORY_TITLE = "title"; //表中阅读历史对应的title
    private static final String READ_HISTORY_THUMB = "thumb"; //表中阅读历史对应的thumb
    private static final String READ_HISTORY_TYPE = "type"; //表中阅读历史对应的type
    private static final String READ_HISTORY_TIME = "time"; //表中阅读历史对应的time

    private static final String PROFIT_CONFIG_READ_ARTICLE = "readArticleTime";
    private static final String PROFIT_CONFIG_WATCH_VIDEO = "watchVideoTime";

    /**
     * AUTOINCREMENT never reuses an _id and keeps it growing, so a larger _id always means a newer
     * row; the descending-order queries below rely on this to tell newest from oldest.
     */
    private static final String SQL_CREATE_TABLE_READ_HISTORY = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_READ_HISTORY + " ("
            + PRIMARY_KEY + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + READ_HISTORY_POSTID + " long, "
            + READ_HISTORY_CODE + " TEXT, "
            + READ_HISTORY_TITLE + " TEXT, "
            + READ_HISTORY_THUMB + " TEXT, "
            + READ_HISTORY_TYPE + " TEXT, "
            + READ_HISTORY_TIME + " TEXT);";

    /**
     * insertProfitConfig adds a new row on every call and updateProfitConfig rewrites every row,
     * so the columns hold the same values in all rows after an update.
     */
    private static final String SQL_CREATE_TABLE_PROFIT_CONFIG = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_PROFIT_CONFIG + " ("
            + PRIMARY_KEY + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + PROFIT_CONFIG_READ_ARTICLE + " long, "
            + PROFIT_CONFIG_WATCH_VIDEO + " long);";

    private static final String SQL_DELETE_TABLE_READ_HISTORY = "DROP TABLE IF EXISTS "
            + TABLE_NAME_READ_HISTORY;

    /**
     * Only the row count of this query is used, to tell whether a postId is already stored.
     */
    private static final String SQL_QUERY_READ_HISTORY = "SELECT * FROM " + TABLE_NAME_READ_HISTORY + " WHERE postId = ?";

    /**
     * Newest first, fixed page size of 10; the offset is bound by getReadHistory from the page
     * number.
     */
    private static final String SQL_QUERY_READ_HISTORY_LIMIT = "SELECT * FROM " + TABLE_NAME_READ_HISTORY + " ORDER BY _id desc LIMIT 10 OFFSET ?";

    /**
     * Descending by _id, so the last row of this result is the oldest entry.
     */
    private static final String SQL_QUERY_READ_HISTORY_ISFULL = "SELECT * FROM " + TABLE_NAME_READ_HISTORY + " ORDER BY _id desc";

    /**
     * Shared by isFullData to drop the oldest row and by deleteReadHistory for each row the caller
     * removes.
     */
    private static final String SQL_DELETE_MIN_READ_HISTORY = "DELETE FROM " + TABLE_NAME_READ_HISTORY
            + " WHERE _id = ?";

    private static final String SQL_UPDATE_PROFIT_CONFIG = "UPDATE " + TABLE_NAME_PROFIT_CONFIG +
            " SET " + PROFIT_CONFIG_READ_ARTICLE + " = ?, "
            + PROFIT_CONFIG_WATCH_VIDEO + " = ?";

    private OttDBHelper(Context context, String name,
                        SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    private OttDBHelper(Context context) {
        this(context, DATABASE_NAME, null, VERSION);
    }

    /**
     * Builds a new helper on every call; nothing is cached, so callers that want one shared lock
     * must keep the returned instance.
     */
    public static OttDBHelper factory(Context context) {
        return new OttDBHelper(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE_READ_HISTORY); //新建阅读历史数据库表
        db.execSQL(SQL_CREATE_TABLE_PROFIT_CONFIG); //新建收益配置数据库表
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop first, then create: CREATE TABLE IF NOT EXISTS would otherwise leave the old
        // history table untouched.
        deleteTable(db);
        onCreate(db);
    }

    /**
     * 判断是否存在阅读历史数据
     *
     * @param postUserHistory 阅读历史浏览
     * @return 不存在数据时返回true
     */
    public synchronized boolean isExistReadHistoryData(PostUserHistory postUserHistory) {
        // True means "no row yet"; for example, if postId 42 already has one row, count is 1 and
        // the method returns false.
        boolean isPermit = false;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // The postId is bound as text through toString, because rawQuery only takes String
            // arguments.
            cursor = db.rawQuery(SQL_QUERY_READ_HISTORY, new String[]{postUserHistory.getPost()
                    .toString()});
            int count = cursor.getCount();
            isPermit = count <= 0; //不存在数据时需要插入数据
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isPermit;
    }

    /**
     * 判断当前数据库中条目数量是否达到100，删除最旧的一条记录
     */
    public synchronized void isFullData() {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            cursor = db.rawQuery(SQL_QUERY_READ_HISTORY_ISFULL, null);
            int count = cursor.getCount();
            // Only one row is removed per call: at 100 rows it leaves 99, so the next insert
            // brings the table back to 100.
            if (count >= 100) {
                // With _id descending, the last row holds the smallest _id, which is the oldest
                // entry.
                cursor.moveToLast();
                int id = cursor.getInt(cursor.getColumnIndex(PRIMARY_KEY));
                this.getWritableDatabase().execSQL(SQL_DELETE_MIN_READ_HISTORY,
                        new String[]{id + ""});
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 缓存阅读历史浏览信息
     *
     * @param postUserHistory 待缓存的历史阅读浏览实体类
     */
    public synchronized void insertReadHistory(PostUserHistory postUserHistory) {
        ContentValues values = new ContentValues();
        // The post id goes into the postId column that isExistReadHistoryData searches, and the
        // creation-time string goes into the time column.
        values.put(READ_HISTORY_POSTID, postUserHistory.getPost());
        values.put(READ_HISTORY_CODE, postUserHistory.getCode());
        values.put(READ_HISTORY_TITLE, postUserHistory.getTitle());
        values.put(READ_HISTORY_THUMB, postUserHistory.getThumb());
        values.put(READ_HISTORY_TYPE, postUserHistory.getType());
        values.put(READ_HISTORY_TIME, postUserHistory.getCreate_time_str());
        SQLiteDatabase database = this.getWritableDatabase();
        database.insert(TABLE_NAME_READ_HISTORY, null, values);
        Log.i(">>>>SQLite数据库>>>", "保存阅读历史数据成功!code为：" + postUserHistory.getPost());
    }

    /**
     * 批量删除阅读历史记录
     */
    public synchronized boolean deleteReadHistory(List<PostUserHistory> list) {
        try {
            // A null or empty list counts as success with nothing deleted. Each row is deleted by
            // its own statement without a transaction, so if one throws, the method returns false
            // and rows deleted before it stay deleted.
            if (null != list && !list.isEmpty()) {
                for (PostUserHistory history : list) {
                    this.getWritableDatabase().execSQL(SQL_DELETE_MIN_READ_HISTORY,
                            new String[]{history.get_id() + ""});
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取阅读历史信息列表
     *
     * @param page 页码
     * @return List<PostUserHistory> 阅读历史列表
     */
    public synchronized List<PostUserHistory> getReadHistory(int page) {
        Cursor cursor = null;
        // Page 1 gives offset 0 (rows 1-10), page 3 gives offset 20 (rows 21-30), counted from the
        // newest entry.
        int limitPage = (page - 1) * 10;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            cursor = db.rawQuery(SQL_QUERY_READ_HISTORY_LIMIT, new String[]{limitPage + ""});
            // The list is fully built before finally closes the cursor, so the returned objects do
            // not depend on it.
            return getReadHistoryList(cursor);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     * Copies every remaining cursor row into a new PostUserHistory; columns are found by name, so
     * the column order of SELECT * does not matter, and an empty result gives an empty list.
     */
    private List<PostUserHistory> getReadHistoryList(Cursor cursor) {
        List<PostUserHistory> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            Integer id = cursor.getInt(cursor.getColumnIndex(PRIMARY_KEY));
            String code = cursor.getString(cursor.getColumnIndex(READ_HISTORY_CODE));
            String title = cursor.getString(cursor.getColumnIndex(READ_HISTORY_TITLE));
            String thumb = cursor.getString(cursor.getColumnIndex(READ_HISTORY_THUMB));
            String type = cursor.getString(cursor.getColumnIndex(READ_HISTORY_TYPE));
            String createTime = cursor.getString(cursor.getColumnIndex(READ_HISTORY_TIME));
            Long post = cursor.getLong(cursor.getColumnIndex(READ_HISTORY_POSTID));
            Log.i("数据库记录信息>>", title + "");
            PostUserHistory postUserHistory = new PostUserHistory();
            postUserHistory.set_id(id);
            postUserHistory.setCode(code);
            postUserHistory.setTitle(title);
            postUserHistory.setThumb(thumb);
            postUserHistory.setType(type);
            postUserHistory.setPost(post);
            postUserHistory.setCreate_time_str(createTime);
            list.add(postUserHistory);
        }
        return list;
    }

    /**
     * 缓存赚钱配置信息
     *
     * @param profitConfigResp 赚钱配置信息
     */
    public synchronized void insertProfitConfig(ProfitConfigResp profitConfigResp) {
        ContentValues values = new ContentValues();
        // Both thresholds are converted with Long.valueOf before storing.
        values.put(PROFIT_CONFIG_READ_ARTICLE, Long.valueOf(profitConfigResp.getMin_read_article_mesc()));
        values.put(PROFIT_CONFIG_WATCH_VIDEO, Long.valueOf(profitConfigResp.getMin_watch_video_mesc()));
        SQLiteDatabase database = this.getWritableDatabase();
        // Adds a new row on every call; updateProfitConfig is the path that rewrites existing
        // rows.
        database.insert(TABLE_NAME_PROFIT_CONFIG, null, values);
    }

    /**
     * 更新赚钱配置信息
     *
     * @param profitConfigResp 赚钱配置信息
     */
    public synchronized void updateProfitConfig(ProfitConfigResp profitConfigResp) {
        ContentValues values = new ContentValues();
        values.put(PROFIT_CONFIG_READ_ARTICLE, Long.valueOf(profitConfigResp.getMin_read_article_mesc()));
        values.put(PROFIT_CONFIG_WATCH_VIDEO, Long.valueOf(profitConfigResp.getMin_watch_video_mesc()));
        SQLiteDatabase database = this.getWritableDatabase();
        // With an empty where clause, SQLiteDatabase.update issues no WHERE, so every row in the
        // profit config table is changed.
        database.update(TABLE_NAME_PROFIT_CONFIG, values, "", null);
        Log.i(">>>>SQLite数据库>>>", "更新阅读规则配置数据成功!article为："
                + profitConfigResp.getMin_read_article_mesc() + ",video为:"
                + profitConfigResp.getMin_watch_video_mesc());
    }

    /**
     * 删除阅读历史表
     *
     * @param db database
     */
    private synchronized void deleteTable(SQLiteDatabase db) {
        // Only the history table is dropped; the profit config table and its rows stay.
        db.execSQL(SQL_DELETE_TABLE_READ_HISTORY);
    }

    /**
     * Closes the shared connection if it is open; a later getReadableDatabase or
     * getWritableDatabase call on this helper opens it again.
     */
    public synchronized void closeDB() {
        SQLiteDatabase database = this.getWritableDatabase();
        if (database != null && database.isOpen()) {
            database.close();
        }
    }
}
