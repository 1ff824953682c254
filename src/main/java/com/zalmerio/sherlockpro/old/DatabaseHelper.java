/*
 * Keeps the app's SQLite database of Cupboard-mapped entities and serves profile lookups and
 * deletes to ProfileDao callers. A static block registers the entity classes once, so onCreate can
 * build their tables and onUpgrade can adjust them when DB_VERSION rises. findProfile and
 * deleteProfile each check the closed flag first, then make one Cupboard call on the readable or
 * writable database and swallow any exception from it.
 */
package com.zalmerio.sherlockpro.old;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalmerio.sherlockpro.old.entity.SherlockDevice;
import com.zalmerio.sherlockpro.old.entity.SherlockDevicePermission;
import com.zalmerio.sherlockpro.old.entity.SherlockDeviceSettings;
import com.zalmerio.sherlockpro.old.entity.SherlockKey;
import com.zalmerio.sherlockpro.old.entity.SherlockKeyStore;
import com.zalmerio.sherlockpro.old.entity.SherlockUploadingLog;
import com.zalmerio.sherlockpro.old.entity.SherlockUserProfile;
import com.jess.arms.utils.Preconditions;

import nl.qbusict.cupboard.CupboardFactory;

@SuppressWarnings("unchecked")
public class DatabaseHelper extends SQLiteOpenHelper implements ProfileDao {
    private static final int FIRST_VERSION = 1;
    /**
     * Raising this above the version stored on the device makes SQLiteOpenHelper call onUpgrade on
     * the next open; going from 3 to 6, for example, runs upgradeTables.
     */
    private static final int DB_VERSION = 6;
    private static final String DB_NAME = "sherlock.db";
    private static final String USER_WHERE = "userId = ?";
    private static final String USER_DEVICE_WHERE = "userId = ? AND deviceId = ?";
    private static final String DEVICE_ORDER = "deviceId desc";

    /**
     * Each class listed here gets its own table; a class left out is neither created nor upgraded.
     */
    private static final Class[] ENTITY_CLASSES = new Class[]{
            SherlockUserProfile.class,
            SherlockDevice.class,
            SherlockDeviceSettings.class,
            SherlockDevicePermission.class,
            SherlockKey.class,
            SherlockKeyStore.class,
            SherlockUploadingLog.class
    };

    static {
        // Runs once at class load, before any helper exists, so registration is complete when
        // onCreate or onUpgrade first runs.
        for (Class entityClass : ENTITY_CLASSES) {
            CupboardFactory.cupboard().register(entityClass);
        }
    }

    private static String TAG = "f";

    private boolean closed;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        CupboardFactory.cupboard().withDatabase(db).createTables();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only an old version below 1 drops and rebuilds every table; any other old version keeps
        // its rows.
        if (oldVersion < FIRST_VERSION) {
            CupboardFactory.cupboard().withDatabase(db).dropAllTables();
            onCreate(db);
        } else {
            CupboardFactory.cupboard().withDatabase(db).upgradeTables();
        }
    }

    @Override
    public SherlockUserProfile findProfile(String userId) {
        // Sits outside the try, so a closed helper fails here instead of returning null.
        checkOpen();
        try {
            // get() yields the first row whose userId matches, or null if there is none; an error
            // also ends in null, so callers cannot tell the two cases apart.
            return CupboardFactory.cupboard().withDatabase(getReadableDatabase())
                    .query(SherlockUserProfile.class)
                    .withSelection(USER_WHERE, userId)
                    .get();
        } catch (Exception ex) {
            // ignore
        }
        return null;
    }

    @Override
    public void deleteProfile(String userId) {
        checkOpen();
        try {
            // Removes every row with this userId; if nothing matches, nothing is removed.
            CupboardFactory.cupboard().withDatabase(getWritableDatabase())
                    .delete(SherlockUserProfile.class, USER_WHERE, userId);
        } catch (Exception ex) {
            // ignore
        }
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    private void checkOpen() {
        Preconditions.checkState(!closed, "Database is closed");
    }
}
