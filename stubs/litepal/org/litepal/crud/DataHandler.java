// Stand-in for LitePal's internal mapping and CRUD handlers (org.litepal.guolindev:core, not served
// here). LitePal's rules, as its users rely on them:
// - one table per mapped class, named after the class, with an "id" integer primary key;
// - one column per non-static, non-transient field of a plain type (String, int, long, short,
//   boolean, float, double, their boxes, Date), named after the field; a field called "id" or "_id"
//   is not a column but receives the row id;
// - a field whose type is another LitePalSupport class is a one-to-one association: the table gets
//   a "<that table>_id" column holding the associated row's id, written when the associated object
//   has been saved; a List of such a class is one-to-many: that class's table gets a "<this
//   table>_id" column;
// - eager finds also load the associated objects (one level).
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;
import org.litepal.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Describes each class named in litepal.xml as a table by reflection, caching one description per
 * class, and runs the reads and writes behind LitePal and LitePalSupport. createTables fills the
 * set of mapped classes when the connection opens, and table() lets a read or write through only
 * for a class in that set. Writes take one lock and one transaction.
 */
public final class DataHandler {
    private static final String ID = "id";

    private static final Map<Class<?>, Table> TABLES = new ConcurrentHashMap<>();
    /**
     * The classes litepal.xml maps on the open database.
     */
    private static final Set<Class<?>> MAPPED = ConcurrentHashMap.newKeySet();
    /**
     * Check-then-write operations (save-or-update) run one at a time.
     */
    private static final Object WRITE_LOCK = new Object();

    private DataHandler() {
    }

    private enum Kind { STRING, INT, LONG, SHORT, BOOLEAN, FLOAT, DOUBLE, DATE }

    private static final class Col {
        final Field field;
        final String name;
        final Kind kind;
        final boolean unique;

        Col(Field field, Kind kind) {
            this.field = field;
            this.name = field.getName();
            this.kind = kind;
            Column column = field.getAnnotation(Column.class);
            this.unique = column != null && column.unique();
        }
    }

    /**
     * An association field: for one-to-one, fkColumn is in this table; for one-to-many, it is in
     * the target's table.
     */
    private static final class Assoc {
        final Field field;
        final Class<?> target;
        final String fkColumn;

        Assoc(Field field, Class<?> target, String fkColumn) {
            this.field = field;
            this.target = target;
            this.fkColumn = fkColumn;
        }
    }

    private static final class Table {
        final Class<?> type;
        final String name;
        Field idField;
        final List<Col> columns = new ArrayList<>();
        final List<Assoc> oneToOne = new ArrayList<>();
        final List<Assoc> oneToMany = new ArrayList<>();

        Table(Class<?> type) {
            this.type = type;
            this.name = type.getSimpleName();
        }
    }

    // ---- schema ----

    /**
     * Creates the tables of the mapped classes, and adds the columns an existing table lacks.
     */
    public static void createTables(SQLiteDatabase db, List<Class<?>> classes) {
        MAPPED.clear();
        MAPPED.addAll(classes);
        for (Class<?> type : classes) {
            Table t = describe(type);
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(q(t.name))
                    .append(" (").append(ID).append(" integer primary key autoincrement");
            for (Col c : t.columns) {
                sql.append(", ").append(q(c.name)).append(' ').append(sqlType(c.kind));
                if (c.unique) sql.append(" unique");
            }
            for (Assoc a : t.oneToOne) {
                sql.append(", ").append(q(a.fkColumn)).append(" integer");
            }
            db.execSQL(sql.append(')').toString());
            // This stub only creates missing tables and adds missing columns, on every open.
            // LitePal, when the version in litepal.xml is raised, also drops columns whose fields
            // were removed and tables whose classes are no longer mapped.
            Set<String> existing = existingColumns(db, t.name);
            for (Col c : t.columns) {
                addColumnIfMissing(db, existing, t.name, c.name, sqlType(c.kind));
            }
            for (Assoc a : t.oneToOne) {
                addColumnIfMissing(db, existing, t.name, a.fkColumn, "integer");
            }
        }
        for (Class<?> type : classes) {
            for (Assoc a : describe(type).oneToMany) {
                if (!MAPPED.contains(a.target)) continue;
                String targetName = describe(a.target).name;
                addColumnIfMissing(db, existingColumns(db, targetName), targetName, a.fkColumn, "integer");
            }
        }
    }

    /**
     * Called when the connection closes: the next one reads litepal.xml again.
     */
    public static void forgetTables() {
        MAPPED.clear();
    }

    private static Set<String> existingColumns(SQLiteDatabase db, String table) {
        Set<String> names = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + q(table) + ")", null)) {
            int nameIndex = c.getColumnIndexOrThrow("name");
            while (c.moveToNext()) {
                names.add(c.getString(nameIndex).toLowerCase(Locale.US));
            }
        }
        return names;
    }

    private static void addColumnIfMissing(SQLiteDatabase db, Set<String> existing, String table,
                                           String column, String type) {
        if (existing.add(column.toLowerCase(Locale.US))) {
            db.execSQL("ALTER TABLE " + q(table) + " ADD COLUMN " + q(column) + " " + type);
        }
    }

    private static Table describe(Class<?> type) {
        Table cached = TABLES.get(type);
        if (cached != null) return cached;
        Table t = new Table(type);
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) continue;
                f.setAccessible(true);
                String name = f.getName();
                Class<?> ft = f.getType();
                if ((ID.equalsIgnoreCase(name) || "_id".equalsIgnoreCase(name))
                        && (ft == long.class || ft == Long.class || ft == int.class || ft == Integer.class)) {
                    t.idField = f;
                    continue;
                }
                Kind kind = kindOf(ft);
                if (kind != null) {
                    t.columns.add(new Col(f, kind));
                } else if (LitePalSupport.class.isAssignableFrom(ft)) {
                    t.oneToOne.add(new Assoc(f, ft, ft.getSimpleName().toLowerCase(Locale.US) + "_id"));
                } else if (Collection.class.isAssignableFrom(ft)) {
                    Class<?> element = elementType(f);
                    if (element != null && LitePalSupport.class.isAssignableFrom(element)) {
                        // LitePal makes a List field held by both classes, each listing the other,
                        // a many-to-many association stored in a separate join table. This stub
                        // always treats such a field as one-to-many, with a foreign-key column in
                        // the target's table.
                        t.oneToMany.add(new Assoc(f, element, t.name.toLowerCase(Locale.US) + "_id"));
                    }
                }
                // Other types are not stored.
            }
        }
        TABLES.put(type, t);
        return t;
    }

    private static Class<?> elementType(Field f) {
        Type g = f.getGenericType();
        if (g instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) g).getActualTypeArguments();
            if (args.length == 1 && args[0] instanceof Class) return (Class<?>) args[0];
        }
        return null;
    }

    private static Kind kindOf(Class<?> ft) {
        if (ft == String.class) return Kind.STRING;
        if (ft == int.class || ft == Integer.class) return Kind.INT;
        if (ft == long.class || ft == Long.class) return Kind.LONG;
        if (ft == short.class || ft == Short.class) return Kind.SHORT;
        if (ft == boolean.class || ft == Boolean.class) return Kind.BOOLEAN;
        if (ft == float.class || ft == Float.class) return Kind.FLOAT;
        if (ft == double.class || ft == Double.class) return Kind.DOUBLE;
        if (ft == Date.class) return Kind.DATE;
        return null;
    }

    private static String sqlType(Kind kind) {
        switch (kind) {
            case STRING:
                return "text";
            case FLOAT:
            case DOUBLE:
                return "real";
            default:
                return "integer";
        }
    }

    private static String q(String identifier) {
        return '"' + identifier + '"';
    }

    /**
     * The open database and the table of a class litepal.xml maps.
     */
    private static Table table(Class<?> type, SQLiteDatabase[] dbOut) {
        dbOut[0] = LitePal.getDatabase();
        if (!MAPPED.contains(type)) {
            throw new IllegalStateException("LitePal: " + type.getName() + " is not mapped in assets/litepal.xml");
        }
        return describe(type);
    }

    // ---- reading ----

    /**
     * Rows of the class's table matching conditions (where clause + arguments; null for all),
     * at most limit of them (null for no limit), as objects.
     */
    public static <T> List<T> find(Class<T> type, String[] conditions, String limit, boolean eager) {
        SQLiteDatabase[] db = new SQLiteDatabase[1];
        Table t = table(type, db);
        String where = conditions != null && conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions != null && conditions.length > 1
                ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        List<T> result = new ArrayList<>();
        List<Map<Assoc, Long>> foreignKeys = new ArrayList<>();
        try (Cursor c = db[0].query(q(t.name), null, where, args, null, null, null, limit)) {
            Map<String, Integer> index = columnIndex(c);
            while (c.moveToNext()) {
                result.add(type.cast(read(t, c, index)));
                Map<Assoc, Long> fks = new HashMap<>();
                for (Assoc a : t.oneToOne) {
                    Integer i = index.get(a.fkColumn.toLowerCase(Locale.US));
                    if (i != null && !c.isNull(i)) fks.put(a, c.getLong(i));
                }
                foreignKeys.add(fks);
            }
        }
        if (eager) {
            for (int i = 0; i < result.size(); i++) {
                loadAssociations(db[0], t, (LitePalSupport) result.get(i), foreignKeys.get(i));
            }
        }
        return result;
    }

    private static Map<String, Integer> columnIndex(Cursor c) {
        Map<String, Integer> index = new HashMap<>();
        String[] names = c.getColumnNames();
        for (int i = 0; i < names.length; i++) {
            index.put(names[i].toLowerCase(Locale.US), i);
        }
        return index;
    }

    private static Object read(Table t, Cursor c, Map<String, Integer> index) {
        try {
            Constructor<?> ctor = t.type.getDeclaredConstructor();
            ctor.setAccessible(true);
            Object obj = ctor.newInstance();
            long id = c.getLong(index.get(ID));
            ((LitePalSupport) obj).baseObjId = id;
            setId(t, obj, id);
            for (Col col : t.columns) {
                Integer i = index.get(col.name.toLowerCase(Locale.US));
                if (i == null) continue;
                if (c.isNull(i)) {
                    if (!col.field.getType().isPrimitive()) col.field.set(obj, null);
                    continue;
                }
                col.field.set(obj, value(col, c, i));
            }
            return obj;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("LitePal: cannot build " + t.type.getName(), e);
        }
    }

    private static Object value(Col col, Cursor c, int i) {
        switch (col.kind) {
            case STRING:
                return c.getString(i);
            case INT:
                return c.getInt(i);
            case LONG:
                return c.getLong(i);
            case SHORT:
                return c.getShort(i);
            case BOOLEAN:
                return c.getInt(i) != 0;
            case FLOAT:
                return c.getFloat(i);
            case DOUBLE:
                return c.getDouble(i);
            default:
                return new Date(c.getLong(i));
        }
    }

    private static void setId(Table t, Object obj, long id) throws IllegalAccessException {
        if (t.idField == null) return;
        Class<?> ft = t.idField.getType();
        if (ft == long.class || ft == Long.class) {
            t.idField.set(obj, id);
        } else {
            t.idField.set(obj, (int) id);
        }
    }

    private static void loadAssociations(SQLiteDatabase db, Table t, LitePalSupport obj,
                                         Map<Assoc, Long> foreignKeys) {
        try {
            for (Assoc a : t.oneToOne) {
                Long fk = foreignKeys.get(a);
                if (fk == null || !MAPPED.contains(a.target)) continue;
                List<?> found = find(a.target, new String[]{"id = ?", String.valueOf(fk)}, "1", false);
                a.field.set(obj, found.isEmpty() ? null : found.get(0));
            }
            for (Assoc a : t.oneToMany) {
                if (!MAPPED.contains(a.target) || !a.field.getType().isAssignableFrom(ArrayList.class)) continue;
                List<?> found = find(a.target,
                        new String[]{q(a.fkColumn) + " = ?", String.valueOf(obj.baseObjId)}, null, false);
                a.field.set(obj, new ArrayList<>(found));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- writing ----

    /**
     * Inserts the object, or rewrites its row when it has been saved (inserting again if that row
     * is gone). Associated objects that are saved are linked; others are left out.
     */
    static void save(LitePalSupport obj) {
        SQLiteDatabase[] db = new SQLiteDatabase[1];
        Table t = table(obj.getClass(), db);
        synchronized (WRITE_LOCK) {
            db[0].beginTransaction();
            try {
                ContentValues values = values(t, obj, false);
                boolean written = false;
                if (obj.baseObjId > 0) {
                    written = db[0].update(q(t.name), values, "id = ?",
                            new String[]{String.valueOf(obj.baseObjId)}) > 0;
                }
                if (!written) {
                    long id = db[0].insertOrThrow(q(t.name), null, values);
                    obj.baseObjId = id;
                    setId(t, obj, id);
                }
                linkChildren(db[0], t, obj);
                db[0].setTransactionSuccessful();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } finally {
                db[0].endTransaction();
            }
        }
    }

    /**
     * Rewrites every row matching the conditions with the object's values (the object then
     * stands for the last of them), or inserts it when none match.
     */
    static void saveOrUpdate(LitePalSupport obj, String... conditions) {
        if (conditions == null || conditions.length == 0) {
            save(obj);
            return;
        }
        SQLiteDatabase[] db = new SQLiteDatabase[1];
        Table t = table(obj.getClass(), db);
        String[] args = Arrays.copyOfRange(conditions, 1, conditions.length);
        synchronized (WRITE_LOCK) {
            List<Long> ids = new ArrayList<>();
            try (Cursor c = db[0].query(q(t.name), new String[]{ID}, conditions[0], args, null, null, null)) {
                while (c.moveToNext()) ids.add(c.getLong(0));
            }
            if (ids.isEmpty()) {
                save(obj);
                return;
            }
            db[0].beginTransaction();
            try {
                for (long id : ids) {
                    obj.baseObjId = id;
                    save(obj);
                }
                db[0].setTransactionSuccessful();
            } finally {
                db[0].endTransaction();
            }
        }
    }

    /**
     * Writes the fields that differ from a new object's defaults (LitePal's update rule) into the
     * row with this id.
     */
    static int update(LitePalSupport obj, long id) {
        SQLiteDatabase[] db = new SQLiteDatabase[1];
        Table t = table(obj.getClass(), db);
        try {
            ContentValues values = values(t, obj, true);
            if (values.size() == 0) return 0;
            synchronized (WRITE_LOCK) {
                return db[0].update(q(t.name), values, "id = ?", new String[]{String.valueOf(id)});
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Deletes the object's row (nothing when it was never saved); it then counts as unsaved.
     */
    static int delete(LitePalSupport obj) {
        if (obj.baseObjId <= 0) return 0;
        SQLiteDatabase[] db = new SQLiteDatabase[1];
        Table t = table(obj.getClass(), db);
        String[] idArg = {String.valueOf(obj.baseObjId)};
        synchronized (WRITE_LOCK) {
            db[0].beginTransaction();
            try {
                for (Assoc a : t.oneToMany) {
                    if (!MAPPED.contains(a.target)) continue;
                    db[0].execSQL("UPDATE " + q(describe(a.target).name) + " SET " + q(a.fkColumn)
                            + " = NULL WHERE " + q(a.fkColumn) + " = ?", idArg);
                }
                int rows = db[0].delete(q(t.name), "id = ?", idArg);
                db[0].setTransactionSuccessful();
                obj.baseObjId = 0;
                return rows;
            } finally {
                db[0].endTransaction();
            }
        }
    }

    public static int deleteAll(Class<?> type, String... conditions) {
        SQLiteDatabase[] db = new SQLiteDatabase[1];
        Table t = table(type, db);
        String where = conditions != null && conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions != null && conditions.length > 1
                ? Arrays.copyOfRange(conditions, 1, conditions.length) : new String[0];
        synchronized (WRITE_LOCK) {
            db[0].beginTransaction();
            try {
                for (Assoc a : t.oneToMany) {
                    if (!MAPPED.contains(a.target)) continue;
                    db[0].execSQL("UPDATE " + q(describe(a.target).name) + " SET " + q(a.fkColumn)
                            + " = NULL WHERE " + q(a.fkColumn) + " IN (SELECT id FROM " + q(t.name)
                            + (where != null ? " WHERE " + where : "") + ")", args);
                }
                int rows = db[0].delete(q(t.name), where, args);
                db[0].setTransactionSuccessful();
                return rows;
            } finally {
                db[0].endTransaction();
            }
        }
    }

    /**
     * Column values of the object; with changedOnly, only those differing from a new instance.
     */
    private static ContentValues values(Table t, LitePalSupport obj, boolean changedOnly)
            throws IllegalAccessException {
        Object defaults = changedOnly ? newInstance(t.type) : null;
        ContentValues values = new ContentValues();
        for (Col col : t.columns) {
            Object v = col.field.get(obj);
            if (changedOnly && Objects.equals(v, col.field.get(defaults))) continue;
            put(values, col, v);
        }
        for (Assoc a : t.oneToOne) {
            LitePalSupport associated = (LitePalSupport) a.field.get(obj);
            if (associated != null && associated.baseObjId > 0) {
                values.put(a.fkColumn, associated.baseObjId);
            }
        }
        return values;
    }

    private static void put(ContentValues values, Col col, Object v) {
        if (v == null) {
            values.putNull(col.name);
            return;
        }
        switch (col.kind) {
            case STRING:
                values.put(col.name, (String) v);
                break;
            case INT:
                values.put(col.name, (Integer) v);
                break;
            case LONG:
                values.put(col.name, (Long) v);
                break;
            case SHORT:
                values.put(col.name, (Short) v);
                break;
            case BOOLEAN:
                values.put(col.name, ((Boolean) v) ? 1 : 0);
                break;
            case FLOAT:
                values.put(col.name, (Float) v);
                break;
            case DOUBLE:
                values.put(col.name, (Double) v);
                break;
            default:
                values.put(col.name, ((Date) v).getTime());
        }
    }

    /**
     * One-to-many: the saved objects in the list point at this row; rows no longer in it stop
     * pointing here. A null list leaves the links as they are.
     */
    private static void linkChildren(SQLiteDatabase db, Table t, LitePalSupport obj)
            throws IllegalAccessException {
        for (Assoc a : t.oneToMany) {
            Collection<?> children = (Collection<?>) a.field.get(obj);
            if (children == null || !MAPPED.contains(a.target)) continue;
            String child = q(describe(a.target).name);
            String id = String.valueOf(obj.baseObjId);
            db.execSQL("UPDATE " + child + " SET " + q(a.fkColumn) + " = NULL WHERE " + q(a.fkColumn)
                    + " = ?", new Object[]{id});
            for (Object o : children) {
                if (o instanceof LitePalSupport && ((LitePalSupport) o).baseObjId > 0) {
                    db.execSQL("UPDATE " + child + " SET " + q(a.fkColumn) + " = ? WHERE id = ?",
                            new Object[]{id, ((LitePalSupport) o).baseObjId});
                }
            }
        }
    }

    private static Object newInstance(Class<?> type) {
        try {
            Constructor<?> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("LitePal: " + type.getName() + " needs a no-argument constructor", e);
        }
    }
}
