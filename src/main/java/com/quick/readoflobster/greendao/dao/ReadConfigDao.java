/*
 * Maps ReadConfig objects to rows of READ_CONFIG and back for greenDAO. The column order _id,
 * CODE, TIME is fixed in three places that must agree: the Properties ordinals, the 1-based bind
 * indexes and the cursor positions counted from offset. On insert, bindValues fills the statement,
 * SQLite picks the id when it is null, and updateKeyAfterInsert copies that id back. On query,
 * readEntity builds or refreshes the object from a cursor row.
 */
package com.quick.readoflobster.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import com.quick.readoflobster.greendao.entity.ReadConfig;

/**
 * DAO for table "READ_CONFIG": the shape greenDAO's generator gives, written out for the ReadConfig entity.
 */
public class ReadConfigDao extends AbstractDao<ReadConfig, Long> {

    public static final String TABLENAME = "READ_CONFIG";

    /**
     * Properties of entity ReadConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set makes this the key greenDAO uses for load,
         * update and delete. Its column is _id, not ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        /**
         * This is long.class, not Long, because time is a primitive. The column is therefore NOT
         * NULL and is read without a null check.
         */
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
    }

    public ReadConfigDao(DaoConfig config) {
        super(config);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"READ_CONFIG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"CODE\" TEXT," + //
                "\"TIME\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadConfig entity) {
        // Clearing first matters because the statement is reused. A null id or code leaves its
        // slot unbound, which SQLite stores as NULL instead of the previous entity's value.
        stmt.clearBindings();

        // A null id binds nothing, so AUTOINCREMENT assigns the key. For example, id null, code
        // "a" and time 5 insert a row whose _id SQLite chooses, say 7.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
        stmt.bindLong(3, entity.getTime());
    }

    /**
     * Same binding as the DatabaseStatement overload, but for the raw Android statement; the two
     * must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadConfig entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
        stmt.bindLong(3, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this entity's columns start partway along a wider cursor row, such as one
        // from a join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReadConfig readEntity(Cursor cursor, int offset) {
        ReadConfig entity = new ReadConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.getLong(offset + 2)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReadConfig entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
    }

    /**
     * Writes the row id SQLite returned into the entity, so in the example above the object's id
     * becomes 7 after insert.
     */
    @Override
    protected final Long updateKeyAfterInsert(ReadConfig entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReadConfig entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReadConfig entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
