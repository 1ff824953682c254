// Stand-in for AndroidUtilCode's ToastUtils (com.blankj:utilcode, not served here): shows a short
// android Toast on the main thread.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

public final class ToastUtils {

    private static Toast sToast;

    private ToastUtils() {
    }

    public static void showShort(final CharSequence text) {
        show(text == null ? "null" : text);
    }

    public static void showShort(@StringRes int resId) {
        show(Utils.a().getResources().getText(resId));
    }

    private static void show(final CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showNow(text);
                }
            });
        }
    }

    private static void showNow(CharSequence text) {
        // A new toast replaces the one still showing.
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(Utils.a(), text, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
