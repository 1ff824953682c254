// Stand-in for Tencent MMKV (com.tencent:mmkv, its JNI core does not load on a host JVM): the same key-value
// store over SharedPreferences, kept in one preferences file, written at once. A store lives in the
// directory of the context given to initialize, so a store opened before a later initialize (a host
// that starts the app again in one JVM) reads and writes the new one.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public class MMKV {
    private static final String DEFAULT_ID = "mmkv.default";
    private static volatile Context sContext;

    private final String mId;

    private MMKV(String id) {
        mId = id;
    }

    private SharedPreferences prefs() {
        return sContext.getSharedPreferences(mId, Context.MODE_PRIVATE);
    }

    /**
     * Must run before the first store is opened; returns the directory the stores are kept in.
     */
    public static String initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new File(sContext.getApplicationInfo().dataDir, "shared_prefs").getAbsolutePath();
    }

    public static MMKV defaultMMKV() {
        Context context = sContext;
        if (context == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(DEFAULT_ID);
    }

    public boolean encode(String key, boolean value) {
        return prefs().edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, String value) {
        return prefs().edit().putString(key, value).commit();
    }

    /**
     * False when the key is absent.
     */
    public boolean decodeBool(String key) {
        return prefs().getBoolean(key, false);
    }

    /**
     * Null when the key is absent.
     */
    public String decodeString(String key) {
        return prefs().getString(key, null);
    }
}
