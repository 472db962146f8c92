/*
 * Maps GreenDaoBean to the GREEN_DAO_BEAN table for greenDAO. It creates the table, reads rows
 * into entities by cursor offset, and binds entities to insert and update statements. A bean
 * without an id is written with a null _id, SQLite assigns the row id, and updateKeyAfterInsert
 * copies it back into the bean.
 */
package dorrorix.xoosh.cn.xoosh.mygreendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import dorrorix.xoosh.cn.xoosh.entity.GreenDaoBean;

/**
 * DAO of {@link GreenDaoBean}: table GREEN_DAO_BEAN with an autoincrement id and the keyword name.
 */
public class GreenDaoBeanDao extends AbstractDao<GreenDaoBean, Long> {

    public static final String TABLENAME = "GREEN_DAO_BEAN";

    /** Columns of the table, in the order of their ordinals; read by greenDAO's DaoConfig. */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
    }

    public GreenDaoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table if it is not there yet. */
    public static void createTable(Database db) {
        // IF NOT EXISTS makes a second call on an existing database a no-op.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"" + TABLENAME + "\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "\"NAME\" TEXT);");
    }

    @Override
    protected GreenDaoBean readEntity(Cursor cursor, int offset) {
        GreenDaoBean entity = new GreenDaoBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, GreenDaoBean entity, int offset) {
        // Offsets follow the Properties ordinals: offset holds _id and offset + 1 holds NAME.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, GreenDaoBean entity) {
        // Statements are reused, so clearing stops a null name from keeping the previous entity's
        // value. A null id stays unbound, so the insert gets a new row id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GreenDaoBean entity) {
        // Binds the same way as the overload above, but for a raw SQLiteStatement. Both must keep
        // the same indices: 1 for _id and 2 for NAME.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    protected Long updateKeyAfterInsert(GreenDaoBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(GreenDaoBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(GreenDaoBean entity) {
        // An entity with a null id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
