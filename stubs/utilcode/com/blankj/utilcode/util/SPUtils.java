// Stand-in for AndroidUtilCode's SPUtils (com.blankj:utilcode, not served here): string values in
// the app's SharedPreferences.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SPUtils {

    private static final String DEFAULT_NAME = "spUtils";

    private static SPUtils sDefault;

    private final Context mContext;

    private final SharedPreferences mPreferences;

    private SPUtils(Context context) {
        mContext = context;
        mPreferences = context.getSharedPreferences(DEFAULT_NAME, Context.MODE_PRIVATE);
    }

    /** The default preferences file of the current Application. */
    public static synchronized SPUtils getInstance() {
        Context app = Utils.a();
        if (sDefault == null || sDefault.mContext != app) {
            sDefault = new SPUtils(app);
        }
        return sDefault;
    }

    public void put(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    /** "" when the key is absent. */
    public String getString(String key) {
        return mPreferences.getString(key, "");
    }
}
