/*
 * Stand-in for org.litepal (not served): the base of the record models. Each model class gets
 * its own SQLite table (named after the class, made on first use) with an "id" key and one
 * column per public field of type String, int, long, double or boolean. Conditions are given
 * as {"column=?", value, ...}: the values are bound as arguments. Rows come back in id order
 * unless order(...) says otherwise.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSupport {

    private static final Set<String> createdTables = new HashSet<>();

    private long id;

    /**
     * Inserts this object (or updates its row once it has one); false when the database refuses.
     */
    public synchronized boolean save() {
        try {
            SQLiteDatabase db = open(getClass());
            ContentValues values = new ContentValues();
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                String column = quote(field.getName());
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof Boolean) {
                    values.put(column, (Boolean) value ? 1 : 0);
                } else if (value instanceof Number) {
                    values.put(column, value instanceof Double ? (Double) value : ((Number) value).longValue());
                } else {
                    values.put(column, value.toString());
                }
            }
            String table = quote(getClass().getSimpleName());
            if (id > 0 && db.update(table, values, "id = ?", new String[]{String.valueOf(id)}) > 0) {
                return true;
            }
            long row = db.insert(table, null, values);
            if (row == -1) {
                return false;
            }
            id = row;
            return true;
        } catch (IllegalAccessException | RuntimeException e) {
            return false;
        }
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null, null, null);
    }

    public static boolean isExist(Class<?> modelClass, String... conditions) {
        Cursor cursor = open(modelClass).rawQuery("SELECT COUNT(*) FROM " + quote(modelClass.getSimpleName())
                + where(conditions), args(conditions));
        try {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return open(modelClass).delete(quote(modelClass.getSimpleName()),
                conditions.length > 0 ? conditions[0] : null, args(conditions));
    }

    public static ClusterQuery order(String column) {
        ClusterQuery query = new ClusterQuery();
        query.orderBy = column;
        return query;
    }

    public static ClusterQuery limit(int value) {
        ClusterQuery query = new ClusterQuery();
        query.limit = String.valueOf(value);
        return query;
    }

    static <T> List<T> query(Class<T> modelClass, String selection, String[] args, String orderBy, String limit) {
        Cursor cursor = open(modelClass).query(quote(modelClass.getSimpleName()), null, selection, args,
                null, null, orderBy == null ? "id" : orderBy, limit);
        List<T> rows = new ArrayList<>();
        try {
            List<Field> fields = columns(modelClass);
            while (cursor.moveToNext()) {
                T row = newInstance(modelClass);
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0) {
                        field.set(row, read(cursor, index, field.getType()));
                    }
                }
                ((DataSupport) row).id = cursor.getLong(cursor.getColumnIndex("id"));
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        } finally {
            cursor.close();
        }
        return rows;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.isNull(index) ? null : cursor.getString(index);
        } else if (type == int.class) {
            return cursor.getInt(index);
        } else if (type == long.class) {
            return cursor.getLong(index);
        } else if (type == double.class) {
            return cursor.getDouble(index);
        }
        return cursor.getInt(index) != 0;
    }

    /**
     * Models without a no-argument constructor are made with the shortest one, given empty values;
     * the fields are then filled from the row.
     */
    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<T> modelClass) throws ReflectiveOperationException {
        Constructor<?>[] constructors = modelClass.getDeclaredConstructors();
        Arrays.sort(constructors, (a, b) -> a.getParameterTypes().length - b.getParameterTypes().length);
        Constructor<?> constructor = constructors[0];
        Class<?>[] types = constructor.getParameterTypes();
        Object[] values = new Object[types.length];
        for (int k = 0; k < types.length; k++) {
            // A primitive gets its default (0, false), anything else null.
            values[k] = types[k].isPrimitive() ? Array.get(Array.newInstance(types[k], 1), 0) : null;
        }
        constructor.setAccessible(true);
        return (T) constructor.newInstance(values);
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        // getFields sees only public fields, so a private field of a model is neither a column nor
        // stored in this stub. LitePal itself maps fields whatever their access, and more types
        // than the five taken here, such as boxed numbers, float and Date.
        for (Field field : modelClass.getFields()) {
            Class<?> type = field.getType();
            if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                    && !field.getName().equals("id")
                    && (type == String.class || type == int.class || type == long.class
                    || type == double.class || type == boolean.class)) {
                fields.add(field);
            }
        }
        return fields;
    }

    private static SQLiteDatabase open(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        synchronized (createdTables) {
            if (!createdTables.contains(modelClass.getName())) {
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                        .append(quote(modelClass.getSimpleName()))
                        .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
                for (Field field : columns(modelClass)) {
                    Class<?> type = field.getType();
                    sql.append(", ").append(quote(field.getName())).append(type == String.class ? " TEXT"
                            : type == double.class ? " REAL" : " INTEGER");
                }
                db.execSQL(sql.append(")").toString());
                createdTables.add(modelClass.getName());
            }
        }
        return db;
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private static String where(String[] conditions) {
        return conditions.length > 0 && conditions[0] != null ? " WHERE " + conditions[0] : "";
    }

    private static String[] args(String[] conditions) {
        return conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }
}
