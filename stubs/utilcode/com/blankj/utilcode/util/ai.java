// Stand-in for AndroidUtilCode's SizeUtils (com.blankj:utilcode, not served here), under the
// obfuscated name the project calls.
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class ai {

    private ai() {
    }

    /** dp2px(dpValue) with the display density. */
    public static int a(float dpValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
