/*
 * Maps RefreshNews objects to rows of REFRESH_NEWS, storing the PostList field as text. On write,
 * the PostList goes through postListConverter into a string for POST_LIST. On read, the string
 * goes back through the same converter, so whatever the converter writes must be something it can
 * parse. The column order _id, POST_LIST, TYPE, TIME has to agree across the Properties ordinals,
 * the 1-based bind indexes and the cursor positions counted from offset. Inserts with a null id
 * let SQLite choose the key, which updateKeyAfterInsert copies into the entity.
 */
package com.quick.readoflobster.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import com.quick.readoflobster.greendao.entity.RefreshNews;
import com.quick.readoflobster.api.response.model.PostList;

/**
 * DAO for table "REFRESH_NEWS": the shape greenDAO's generator gives, written out for the RefreshNews entity.
 */
public class RefreshNewsDao extends AbstractDao<RefreshNews, Long> {

    public static final String TABLENAME = "REFRESH_NEWS";

    /**
     * Properties of entity RefreshNews.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Typed String because the column holds the converted text, not the PostList object, so
         * query conditions on it compare against that text.
         */
        public final static Property PostList = new Property(1, String.class, "postList", false, "POST_LIST");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Time = new Property(3, long.class, "time", false, "TIME");
    }

    /**
     * One converter per DAO, used for every write and every read of POST_LIST.
     */
    private final RefreshNews.PostListConverter postListConverter = new RefreshNews.PostListConverter();

    public RefreshNewsDao(DaoConfig config) {
        super(config);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"REFRESH_NEWS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"POST_LIST\" TEXT," + //
                "\"TYPE\" TEXT," + //
                "\"TIME\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REFRESH_NEWS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RefreshNews entity) {
        // Clear before binding, so that a null id, postList or type leaves its slot unbound and is
        // stored as NULL, not as the last entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // A null PostList never reaches the converter. It becomes a NULL column, and readEntity
        // turns NULL back into null without calling the converter.
        PostList postList = entity.getPostList();
        if (postList != null) {
            stmt.bindString(2, postListConverter.convertToDatabaseValue(postList));
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
        // time is a primitive and TIME is NOT NULL, so it is always bound.
        stmt.bindLong(4, entity.getTime());
    }

    /**
     * Must match the DatabaseStatement overload slot for slot.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RefreshNews entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        PostList postList = entity.getPostList();
        if (postList != null) {
            stmt.bindString(2, postListConverter.convertToDatabaseValue(postList));
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
        stmt.bindLong(4, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RefreshNews readEntity(Cursor cursor, int offset) {
        RefreshNews entity = new RefreshNews( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : postListConverter.convertToEntityProperty(cursor.getString(offset + 1)),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.getLong(offset + 3)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RefreshNews entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Refreshes an existing object in place, with the same null handling as the constructor
        // path.
        entity.setPostList(cursor.isNull(offset + 1) ? null : postListConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(RefreshNews entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RefreshNews entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RefreshNews entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
