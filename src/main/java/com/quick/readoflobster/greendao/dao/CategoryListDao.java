/*
 * Maps CategoryList entities to rows of the CATEGORY_LIST table for greenDAO's AbstractDao, which
 * calls these methods when it inserts, loads, refreshes and keys entities. The four columns share
 * one order everywhere: Properties ordinals 0 to 3, bind positions 1 to 4 and cursor offsets
 * offset+0 to offset+3. The PostCategoryList object is stored as TEXT through
 * CategoryList.PostCategoryConverter in both directions, and the row id SQLite assigns on insert
 * is written back into the entity.
 */
package com.quick.readoflobster.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import com.quick.readoflobster.greendao.entity.CategoryList;
import com.quick.readoflobster.api.response.model.PostCategoryList;

/**
 * DAO for table "CATEGORY_LIST": the shape greenDAO's generator gives, written out for the CategoryList entity.
 */
public class CategoryListDao extends AbstractDao<CategoryList, Long> {

    public static final String TABLENAME = "CATEGORY_LIST";

    /**
     * Properties of entity CategoryList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals must match the column order in createTable and the offsets in both readEntity
         * methods; adding a column means changing all three together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        /**
         * A primitive long, hence the NOT NULL column and the unconditional bind below.
         */
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
        public final static Property PostCategoryList = new Property(3, String.class, "postCategoryList", false, "POST_CATEGORY_LIST");
    }

    /**
     * One converter instance serves every bind and read this DAO performs.
     */
    private final CategoryList.PostCategoryConverter postCategoryListConverter = new CategoryList.PostCategoryConverter();

    public CategoryListDao(DaoConfig config) {
        super(config);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left untouched, so this never adds columns
        // missing from an older table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"TYPE\" TEXT," + //
                "\"TIME\" INTEGER NOT NULL," + //
                "\"POST_CATEGORY_LIST\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that isn't there makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CategoryList entity) {
        // Clearing first matters because a statement can be reused: null fields are skipped below,
        // and without the clear they would keep the previous entity's values instead of binding
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id unbound, i.e. NULL, so SQLite picks the next key on insert.
            stmt.bindLong(1, id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
        stmt.bindLong(3, entity.getTime());

        PostCategoryList postCategoryList = entity.getPostCategoryList();
        if (postCategoryList != null) {
            // The converter turns the object into the TEXT stored in POST_CATEGORY_LIST; a null
            // object is stored as NULL and reads back as null.
            stmt.bindString(4, postCategoryListConverter.convertToDatabaseValue(postCategoryList));
        }
    }

    /**
     * Must bind exactly as the DatabaseStatement overload above does; greenDAO uses whichever
     * overload matches the statement it holds.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CategoryList entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
        stmt.bindLong(3, entity.getTime());

        PostCategoryList postCategoryList = entity.getPostCategoryList();
        if (postCategoryList != null) {
            stmt.bindString(4, postCategoryListConverter.convertToDatabaseValue(postCategoryList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor: with offset 0 the key is
        // column 0, with offset 5 it is column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CategoryList readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order; with offset 2, type comes from column 3 and time from
        // column 4. TIME is read without a null check because the column is NOT NULL.
        CategoryList entity = new CategoryList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : postCategoryListConverter.convertToEntityProperty(cursor.getString(offset + 3))
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CategoryList entity, int offset) {
        // Refills an existing entity in place, with the same columns and null rules as the
        // constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
        entity.setPostCategoryList(cursor.isNull(offset + 3) ? null : postCategoryListConverter.convertToEntityProperty(cursor.getString(offset + 3)));
    }

    @Override
    protected final Long updateKeyAfterInsert(CategoryList entity, long rowId) {
        // For an INTEGER PRIMARY KEY column SQLite's rowid is the key itself, so if insert returns
        // row 7 the entity's id becomes 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CategoryList entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CategoryList entity) {
        // An entity whose id is still null has no row yet; unlike getKey, this dereferences the
        // entity without a null check.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true tells greenDAO it may set fields on existing entities, which the key write-back and
        // the in-place readEntity rely on.
        return true;
    }

}
