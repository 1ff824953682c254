// Stand-in for AndroidUtilCode's SDCardUtils (com.blankj:utilcode, not served here).
package com.blankj.utilcode.util;

import android.os.Environment;

public final class SDCardUtils {

    private SDCardUtils() {
    }

    /** Root of the shared external storage. */
    public static String getSDCardPathByEnvironment() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
