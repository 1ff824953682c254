// Stand-in for MVVMHabit's MaterialDialogUtils (com.goldze.mvvmhabit, not served here), under the
// obfuscated name `a_2` the project calls.
package com.goldze.mvvmhabit.b;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

public class a_2 {

    private a_2() {
    }

    /**
     * showIndeterminateProgressDialog: a builder of a loading dialog with content as its message and
     * an indeterminate progress bar (horizontal when asked); the caller shows it.
     */
    public static MaterialDialog.Builder a(Context context, String content, boolean horizontal) {
        return new MaterialDialog.Builder(context)
                .content(content)
                .progressIndeterminateStyle(horizontal);
    }
}
