// Stand-in for LitePal (org.litepal.guolindev:core, not served here): an object-relational layer
// over the framework's SQLite. The database name, version and mapped classes come from
// assets/litepal.xml like the real library's:
//   <litepal><dbname value="..."/><version value="1"/><list><mapping class="..."/></list></litepal>
// Each mapped class gets a table named after it with one column per field (see
// org.litepal.crud.DataHandler); this class holds the connection and the static queries.
package org.litepal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.crud.DataHandler;
import org.litepal.crud.async.FindMultiExecutor;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LitePal {
    private static final String CONFIG_FILE = "litepal.xml";

    private static Context sContext;
    /**
     * True when sContext was handed in by initialize(); otherwise it is the running Application,
     * looked up again on each connect.
     */
    private static boolean sInitialized;
    private static SQLiteOpenHelper sHelper;
    private static Context sHelperContext;

    /**
     * Remembers the application context the database lives in. Optional: without it the running
     * Application is used.
     */
    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sContext != app) {
            closeHelper();
        }
        sContext = app;
        sInitialized = true;
    }

    /**
     * The open database, created or brought up to the mapped classes' fields on first use.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        Context context = currentContext();
        if (sHelper != null && sHelperContext != context) {
            closeHelper();
        }
        if (sHelper == null) {
            sHelper = openHelper(context);
            sHelperContext = context;
        }
        return sHelper.getWritableDatabase();
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return DataHandler.find(modelClass, null, null, false);
    }

    public static <T> FindMultiExecutor<T> findAllAsync(final Class<T> modelClass) {
        return new FindMultiExecutor<>(() -> findAll(modelClass));
    }

    /**
     * Deletes the rows of the class's table that match the conditions (a where clause and its
     * arguments), or all rows when none are given; returns how many went.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return DataHandler.deleteAll(modelClass, conditions);
    }

    private static Context currentContext() {
        if (sInitialized) {
            return sContext;
        }
        Context app = runningApplication();
        if (app == null) {
            throw new IllegalStateException("LitePal: no Context; call LitePal.initialize(context) first");
        }
        return app;
    }

    /**
     * The process's Application as the framework knows it (ActivityThread.currentApplication).
     */
    @SuppressLint("PrivateApi")
    private static Context runningApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    private static void closeHelper() {
        if (sHelper != null) {
            try {
                sHelper.close();
            } catch (Exception ignored) {
            }
        }
        sHelper = null;
        sHelperContext = null;
        DataHandler.forgetTables();
    }

    private static SQLiteOpenHelper openHelper(Context context) {
        String dbName = null;
        int version = 1;
        List<Class<?>> classes = new ArrayList<>();
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) continue;
                String name = parser.getName();
                if ("dbname".equals(name)) {
                    dbName = parser.getAttributeValue(null, "value");
                } else if ("version".equals(name)) {
                    version = Integer.parseInt(parser.getAttributeValue(null, "value").trim());
                } else if ("mapping".equals(name)) {
                    String className = parser.getAttributeValue(null, "class").trim();
                    classes.add(Class.forName(className, true, LitePal.class.getClassLoader()));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("LitePal: cannot read assets/" + CONFIG_FILE, e);
        }
        if (dbName == null || dbName.trim().isEmpty()) {
            throw new IllegalStateException("LitePal: assets/" + CONFIG_FILE + " names no dbname");
        }
        dbName = dbName.trim();
        if (!dbName.endsWith(".db")) {
            dbName = dbName + ".db";
        }
        final List<Class<?>> mappedClasses = classes;
        return new SQLiteOpenHelper(context, dbName, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                DataHandler.createTables(db, mappedClasses);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                DataHandler.createTables(db, mappedClasses);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                // Tables are checked on every open, so new fields and classes appear even when the
                // version was not raised.
                DataHandler.createTables(db, mappedClasses);
            }
        };
    }
}
