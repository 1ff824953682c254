// Stand-in for AndroidUtilCode's SPUtils (com.blankj:utilcode, not served here), under the
// obfuscated name the project calls: string values in the app's SharedPreferences.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class ae {

    private static final String DEFAULT_NAME = "spUtils";

    private static ae sDefault;

    private final Context mContext;

    private final SharedPreferences mPreferences;

    private ae(Context context) {
        mContext = context;
        mPreferences = context.getSharedPreferences(DEFAULT_NAME, Context.MODE_PRIVATE);
    }

    /** getInstance(): the default preferences file of the current Application. */
    public static synchronized ae a() {
        Context app = Utils.a();
        if (sDefault == null || sDefault.mContext != app) {
            sDefault = new ae(app);
        }
        return sDefault;
    }

    /** put(key, value). */
    public void a(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    /** getString(key): "" when the key is absent. */
    public String b(String key) {
        return mPreferences.getString(key, "");
    }
}
