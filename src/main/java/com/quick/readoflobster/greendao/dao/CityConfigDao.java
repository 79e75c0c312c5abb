/*
 * Maps CityConfig entities to the two-column CITY_CONFIG table for greenDAO's AbstractDao: an
 * autoincrement _id and a nullable CITY text. Binding, reading and key handling follow the same
 * pattern as CategoryListDao, with Properties ordinals 0 and 1 matching bind positions 1 and 2 and
 * cursor offsets offset+0 and offset+1.
 */
package com.quick.readoflobster.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import com.quick.readoflobster.greendao.entity.CityConfig;

/**
 * DAO for table "CITY_CONFIG": the shape greenDAO's generator gives, written out for the CityConfig entity.
 */
public class CityConfigDao extends AbstractDao<CityConfig, Long> {

    public static final String TABLENAME = "CITY_CONFIG";

    /**
     * Properties of entity CityConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals must stay in step with the createTable column order and the readEntity offsets.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property City = new Property(1, String.class, "city", false, "CITY");
    }

    public CityConfigDao(DaoConfig config) {
        super(config);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows; CITY has no NOT NULL,
        // so a null city is stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CITY_CONFIG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"CITY\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CityConfig entity) {
        // Cleared first so a reused statement doesn't keep the previous entity's city when this
        // one's is null.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String city = entity.getCity();
        if (city != null) {
            // Skipped for a null city, which leaves the column NULL after the clear above.
            stmt.bindString(2, city);
        }
    }

    /**
     * Must bind exactly as the DatabaseStatement overload above; greenDAO uses whichever overload
     * matches the statement it holds.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CityConfig entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(2, city);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CityConfig readEntity(Cursor cursor, int offset) {
        // With offset 0 the id comes from column 0 and the city from column 1; either can be NULL
        // and then becomes null.
        CityConfig entity = new CityConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CityConfig entity, int offset) {
        // Refreshes an existing entity with the same column positions as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCity(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(CityConfig entity, long rowId) {
        // The rowid SQLite returns is the _id value, so the entity gets the key it was stored
        // under.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CityConfig entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CityConfig entity) {
        // A null id marks an entity not yet inserted; a null entity is not accepted here, unlike
        // in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
