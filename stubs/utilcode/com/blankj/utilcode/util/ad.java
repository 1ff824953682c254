// Stand-in for AndroidUtilCode's SDCardUtils (com.blankj:utilcode, not served here), under the
// obfuscated name the project calls.
package com.blankj.utilcode.util;

import android.os.Environment;

public final class ad {

    private ad() {
    }

    /** getSDCardPathByEnvironment(): root of the shared external storage. */
    public static String b() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
