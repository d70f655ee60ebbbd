/*
 * Turns entities into rows and back through Gson's JSON tree. bindValues serializes an entity and
 * binds each property's value by position, and readEntity builds a JsonObject from the cursor and
 * deserializes it. The key is read from the same JSON under the primary key property's name. The
 * static createTable builds the matching schema, with String properties as TEXT and all others as
 * INTEGER.
 */
package com.app.jianguyu.jiangxidangjian.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * A greenDAO table of entities keyed by a String: each Property of the subclass's Properties is a
 * column named after an entity field; entities are read and written through their fields (Gson),
 * as the beans have no setters.
 */
abstract class JsonDao<T> extends AbstractDao<T, String> {

    /**
     * One Gson instance serves all DAOs, since Gson instances are thread-safe.
     */
    private static final Gson GSON = new Gson();
    private final Class<T> entityClass;

    JsonDao(DaoConfig config, AbstractDaoSession session, Class<T> entityClass) {
        super(config, session);
        this.entityClass = entityClass;
    }

    /**
     * Example for Html5ModuleDao: CREATE TABLE IF NOT EXISTS "HTML5_MODULE" ("MODULE" TEXT PRIMARY
     * KEY NOT NULL,"VERSION" INTEGER,"FILE_NAME" TEXT,"DOWN_LOAD_URL" TEXT).
     */
    static void createTable(Database db, String table, Property[] properties) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table).append("\" (");
        for (int i = 0; i < properties.length; i++) {
            Property p = properties[i];
            sql.append(i == 0 ? "" : ",").append('"').append(p.columnName).append("\" ")
                    .append(p.type == String.class ? "TEXT" : "INTEGER").append(p.primaryKey ? " PRIMARY KEY NOT NULL" : "");
        }
        db.execSQL(sql.append(')').toString());
    }

    private JsonObject json(T entity) {
        return GSON.toJsonTree(entity).getAsJsonObject();
    }

    @Override
    protected T readEntity(Cursor cursor, int offset) {
        JsonObject json = new JsonObject();
        Property[] properties = getProperties();
        for (int i = 0; i < properties.length; i++) {
            int column = offset + i;
            // A NULL column is left out of the JSON, so Gson leaves that field as it constructed
            // it.
            if (cursor.isNull(column)) continue;
            if (properties[i].type == String.class) {
                json.addProperty(properties[i].name, cursor.getString(column));
            } else {
                // Every non-String column is read as a long, and Gson narrows it to the field's
                // type, e.g. the int version.
                json.addProperty(properties[i].name, cursor.getLong(column));
            }
        }
        return GSON.fromJson(json, entityClass);
    }

    @Override
    protected void readEntity(Cursor cursor, T entity, int offset) {
        T read = readEntity(cursor, offset);
        for (Class<?> c = entityClass; c != Object.class; c = c.getSuperclass()) {
            for (java.lang.reflect.Field field : c.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) continue;
                try {
                    // Needed because the bean fields are private.
                    field.setAccessible(true);
                    field.set(entity, field.get(read));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // The key column sits at offset plus the primary key property's ordinal.
        return cursor.isNull(offset + config.pkProperty.ordinal) ? null : cursor.getString(offset + config.pkProperty.ordinal);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, T entity) {
        stmt.clearBindings();
        JsonObject json = json(entity);
        Property[] properties = getProperties();
        // Binding indices are 1-based, so property i goes to parameter i + 1; this assumes the
        // statement's columns follow the Properties order.
        for (int i = 0; i < properties.length; i++) {
            JsonElement value = json.get(properties[i].name);
            if (value == null || value.isJsonNull()) {
                stmt.bindNull(i + 1);
            } else if (properties[i].type == String.class) {
                stmt.bindString(i + 1, value.getAsString());
            } else {
                stmt.bindLong(i + 1, value.getAsLong());
            }
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, T entity) {
        stmt.clearBindings();
        JsonObject json = json(entity);
        Property[] properties = getProperties();
        for (int i = 0; i < properties.length; i++) {
            JsonElement value = json.get(properties[i].name);
            if (value == null || value.isJsonNull()) {
                stmt.bindNull(i + 1);
            } else if (properties[i].type == String.class) {
                stmt.bindString(i + 1, value.getAsString());
            } else {
                stmt.bindLong(i + 1, value.getAsLong());
            }
        }
    }

    @Override
    protected String updateKeyAfterInsert(T entity, long rowId) {
        // The key is a String field of the entity, not the SQLite row id, so it is read back from
        // the entity itself.
        return getKey(entity);
    }

    @Override
    protected String getKey(T entity) {
        // Serializes the whole entity to read one field; a null entity or a missing or JSON-null
        // key gives null, which hasKey treats as no key.
        JsonElement key = entity == null ? null : json(entity).get(config.pkProperty.name);
        return key == null || key.isJsonNull() ? null : key.getAsString();
    }

    @Override
    protected boolean hasKey(T entity) {
        return getKey(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
