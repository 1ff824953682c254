// Stand-in for MVVMHabit's MaterialDialogUtils (com.goldze.mvvmhabit, not served here).
package com.goldze.mvvmhabit.utils;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

public class MaterialDialogUtils {

    private MaterialDialogUtils() {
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
