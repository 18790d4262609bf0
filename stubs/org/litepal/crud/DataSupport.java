// Small working replacement for LitePal's DataSupport, written for this project: a tiny ORM over
// Android's SQLite. A bean class that extends it gets a table of its own (made on first use, new
// fields added as columns) holding its non-static, non-transient fields of simple types, inherited
// ones included, plus an auto "id" row key; a bean field named "id" holds that key.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataSupport {

    private static final Map<Class<?>, String> TYPES = new HashMap<Class<?>, String>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<Class<?>, List<Field>>();
    private static final Set<Class<?>> TABLES = new HashSet<Class<?>>();
    private static SQLiteDatabase tablesDb;

    static {
        TYPES.put(String.class, "TEXT");
        for (Class<?> c : new Class<?>[] { int.class, Integer.class, long.class, Long.class, boolean.class,
                Boolean.class, Date.class }) {
            TYPES.put(c, "INTEGER");
        }
        for (Class<?> c : new Class<?>[] { float.class, Float.class, double.class, Double.class }) {
            TYPES.put(c, "REAL");
        }
    }

    /** Row id once saved or read, 0 before. */
    long baseObjId;

    /** Inserts the bean, or updates its row if it was saved or read before. */
    public boolean save() {
        try {
            Class<?> c = getClass();
            SQLiteDatabase db = db(c);
            if (baseObjId > 0 && db.update(table(c), values(), "id = ?", idArg(baseObjId)) > 0) {
                return true;
            }
            long id = db.insert(table(c), "id", values());
            if (id < 0) {
                return false;
            }
            baseObjId = id;
            for (Field f : fields(c)) {
                if (isId(f)) {
                    set(f, this, id);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Writes this bean's fields into the row with the given id. */
    public int update(long id) {
        // Every stored field is written here, including zero, false and null values, unlike
        // LitePal, whose update skips fields that still hold their type's default value unless
        // setToDefault names them.
        return db(getClass()).update(table(getClass()), values(), "id = ?", idArg(id));
    }

    public static <T extends DataSupport> void saveAll(Collection<T> collection) {
        if (collection.isEmpty()) {
            return;
        }
        SQLiteDatabase db = db(collection.iterator().next().getClass());
        db.beginTransaction();
        try {
            for (T bean : collection) {
                bean.save();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return db(modelClass).update(table(modelClass), values, clause(conditions), args(conditions));
    }

    public static int delete(Class<?> modelClass, long id) {
        return db(modelClass).delete(table(modelClass), "id = ?", idArg(id));
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return db(modelClass).delete(table(modelClass), clause(conditions), args(conditions));
    }

    public static <T> T findLast(Class<T> modelClass) {
        return first(query(modelClass, null, "id desc", "1"));
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null, null);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    public static ClusterQuery order(String column) {
        return new ClusterQuery().order(column);
    }

    static <T> List<T> query(Class<T> c, String[] conditions, String order, String limit) {
        List<T> list = new ArrayList<T>();
        Cursor cur = db(c).query(table(c), null, clause(conditions), args(conditions), null, null, order, limit);
        try {
            while (cur.moveToNext()) {
                list.add(read(c, cur));
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            cur.close();
        }
        return list;
    }

    private static <T> T read(Class<T> c, Cursor cur) throws Exception {
        Constructor<T> constructor = c.getDeclaredConstructor();
        constructor.setAccessible(true);
        T bean = constructor.newInstance();
        ((DataSupport) bean).baseObjId = cur.getLong(cur.getColumnIndexOrThrow("id"));
        for (Field f : fields(c)) {
            int i = cur.getColumnIndex(f.getName());
            int type = cur.getType(i);
            set(f, bean, type == Cursor.FIELD_TYPE_NULL ? null : type == Cursor.FIELD_TYPE_INTEGER ? (Object) cur.getLong(i)
                    : type == Cursor.FIELD_TYPE_FLOAT ? (Object) cur.getDouble(i) : cur.getString(i));
        }
        return bean;
    }

    /** Puts a stored value into the field, converted to the field's type. */
    private static void set(Field f, Object bean, Object v) throws IllegalAccessException {
        if (v == null) {
            return;
        }
        Class<?> t = f.getType();
        if (t == String.class) {
            v = String.valueOf(v);
        } else if (t == int.class || t == Integer.class) {
            v = ((Number) v).intValue();
        } else if (t == long.class || t == Long.class) {
            v = ((Number) v).longValue();
        } else if (t == float.class || t == Float.class) {
            v = ((Number) v).floatValue();
        } else if (t == double.class || t == Double.class) {
            v = ((Number) v).doubleValue();
        } else if (t == boolean.class || t == Boolean.class) {
            v = ((Number) v).longValue() != 0;
        } else {
            v = new Date(((Number) v).longValue());
        }
        f.set(bean, v);
    }

    private ContentValues values() {
        ContentValues cv = new ContentValues();
        try {
            for (Field f : fields(getClass())) {
                String name = '"' + f.getName() + '"'; // quoted: a field may be named like an SQL word
                Object v = f.get(this);
                if (isId(f)) {
                    continue;
                } else if (v == null) {
                    cv.putNull(name);
                } else if (v instanceof String) {
                    cv.put(name, (String) v);
                } else if (v instanceof Boolean) {
                    cv.put(name, (Boolean) v ? 1 : 0);
                } else if (v instanceof Date) {
                    cv.put(name, ((Date) v).getTime());
                } else if (v instanceof Float || v instanceof Double) {
                    cv.put(name, ((Number) v).doubleValue());
                } else {
                    cv.put(name, ((Number) v).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return cv;
    }

    private static boolean isId(Field f) {
        return f.getName().equalsIgnoreCase("id");
    }

    /** The stored fields of a bean class, subclass fields first, one per (case-insensitive) name. */
    private static synchronized List<Field> fields(Class<?> c) {
        List<Field> list = FIELDS.get(c);
        if (list == null) {
            list = new ArrayList<Field>();
            Set<String> names = new HashSet<String>();
            for (Class<?> k = c; k != DataSupport.class && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && TYPES.containsKey(f.getType())
                            && names.add(f.getName().toLowerCase())) {
                        f.setAccessible(true);
                        list.add(f);
                    }
                }
            }
            FIELDS.put(c, list);
        }
        return list;
    }

    /**
     * Each table here is named after the full class name, with dots and dollar signs turned into
     * underscores, unlike LitePal, which names a table after the class's simple name.
     */
    private static String table(Class<?> c) {
        return c.getName().replace('.', '_').replace('$', '_');
    }

    /** The database, with the table of the class made (and missing columns added) on first use. */
    private static synchronized SQLiteDatabase db(Class<?> c) {
        // Here each bean class's table is created, and any missing columns added, the first time
        // the class is used, unlike LitePal, which builds its tables from the classes listed in
        // litepal.xml when the database is created or upgraded.
        SQLiteDatabase db = LitePal.getDatabase();
        if (db != tablesDb) {
            TABLES.clear();
            tablesDb = db;
        }
        if (TABLES.add(c)) {
            String table = table(c);
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
            Set<String> have = new HashSet<String>();
            Cursor cur = db.rawQuery("PRAGMA table_info(" + table + ")", null);
            while (cur.moveToNext()) {
                have.add(cur.getString(cur.getColumnIndexOrThrow("name")).toLowerCase());
            }
            cur.close();
            for (Field f : fields(c)) {
                if (!have.contains(f.getName().toLowerCase())) {
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN \"" + f.getName() + "\" " + TYPES.get(f.getType()));
                }
            }
        }
        return db;
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static String[] idArg(long id) {
        return new String[] { String.valueOf(id) };
    }

    private static <T> T first(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
