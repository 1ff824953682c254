// Stand-in for AndroidUtilCode's KeyboardUtils (com.blankj:utilcode, not served here), under the
// obfuscated name the project calls.
package com.blankj.utilcode.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class u {

    private u() {
    }

    /** hideSoftInput(view): closes the soft keyboard shown for the view's window. */
    public static void b(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) Utils.a().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
