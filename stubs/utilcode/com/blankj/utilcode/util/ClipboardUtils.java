// Stand-in for AndroidUtilCode's ClipboardUtils (com.blankj:utilcode, not served here).
package com.blankj.utilcode.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    /** Puts the text on the system clipboard as plain text. */
    public static void copyText(CharSequence text) {
        ClipboardManager cm = (ClipboardManager) Utils.a().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
