// Stand-in for QMUI's QMUIResHelper (com.qmuiteam:qmui, not served here): reads values that the
// current theme gives to an attribute.
package com.qmuiteam.qmui.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

public class QMUIResHelper {

    private QMUIResHelper() {
    }

    /** The dimension the theme gives to attr, in pixels; 0 when the theme does not set it. */
    public static int getAttrDimen(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
    }

    /**
     * The drawable the theme gives to attr, null
     * when the theme does not set it.
     */
    public static Drawable getAttrDrawable(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return null;
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return new android.graphics.drawable.ColorDrawable(value.data);
        }
        if (value.resourceId == 0) {
            return null;
        }
        return ContextCompat.getDrawable(context, value.resourceId);
    }
}
