// Replacement for LitePal (not served by any registry here): the app's one SQLite database on
// android.database.sqlite, with only the members the app calls. A table per entity class and a
// text column per field, created when first needed; values are always bound as parameters.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.tablemanager.callback.DatabaseListener;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {

    /**
     * The name is fixed here, and the version is fixed at 1 below, unlike LitePal, which reads
     * both from litepal.xml.
     */
    static final String DATABASE_NAME = "blessings.db";

    private static Context context;
    private static SQLiteOpenHelper helper;
    private static DatabaseListener listener;
    private static boolean created;
    private static final Set<String> tables = new HashSet<>();

    public static synchronized void initialize(Context appContext) {
        context = appContext.getApplicationContext() == null ? appContext : appContext.getApplicationContext();
        helper = null;
        tables.clear();
    }

    public static synchronized void registerDatabaseListener(DatabaseListener databaseListener) {
        listener = databaseListener;
    }

    /** Opens the database, creating it on first use; a new database is reported to the listener. */
    public static SQLiteDatabase getDatabase() {
        SQLiteDatabase db;
        boolean justCreated;
        DatabaseListener toTell;
        synchronized (LitePal.class) {
            if (helper == null) {
                helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
                    @Override
                    public void onCreate(SQLiteDatabase db) {
                        created = true;
                    }

                    @Override
                    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                        if (listener != null) {
                            listener.onUpgrade(oldVersion, newVersion);
                        }
                    }
                };
            }
            db = helper.getWritableDatabase();
            justCreated = created;
            created = false;
            toTell = listener;
        }
        // Told after the creating transaction has ended, so that the listener may write at once.
        if (justCreated && toTell != null) {
            toTell.onCreate();
        }
        return db;
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, new String[0]);
    }

    /** The first condition is the WHERE clause with ? marks, the rest are its values. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = table(modelClass);
        return db.delete(tableName(modelClass), clause(conditions), values(conditions));
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions) {
        SQLiteDatabase db = table(modelClass);
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = db.query(tableName(modelClass), null, clause(conditions), values(conditions),
                null, null, "id")) {
            List<Field> fields = fields(modelClass);
            while (cursor.moveToNext()) {
                T row = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    // Every column is TEXT and every field is set from the column's string, unlike
                    // LitePal, which gives each field type its own column type and converts the
                    // value back.
                    field.set(row, cursor.getString(cursor.getColumnIndexOrThrow(field.getName().toLowerCase())));
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    public static long insert(Object model) {
        SQLiteDatabase db = table(model.getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(model.getClass())) {
                Object value = field.get(model);
                values.put(field.getName().toLowerCase(), value == null ? null : value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return db.insert(tableName(model.getClass()), null, values);
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] values(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** The open database, with the class's table created if it is not there yet. */
    private static SQLiteDatabase table(Class<?> modelClass) {
        SQLiteDatabase db = getDatabase();
        synchronized (tables) {
            String name = tableName(modelClass);
            // Each class's table is created on its first use and remembered until initialize
            // clears the set. LitePal instead creates the tables of every class listed in
            // litepal.xml along with the database.
            if (tables.add(name)) {
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name
                        + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
                for (Field field : fields(modelClass)) {
                    sql.append(", ").append(field.getName().toLowerCase()).append(" TEXT");
                }
                db.execSQL(sql.append(")").toString());
            }
        }
        return db;
    }
}
