/*
 * List row widget built on QMUI's common list item view. Every constructor chains down to the QMUI
 * list item style attribute as the default style, and one added setter recolors the inherited main
 * text view.
 */
package com.zalmerio.sherlock.commonres.widget;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;

import com.zalmerio.sherlock.commonres.R;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

public class ListItemView extends QMUICommonListItemView {

    public ListItemView(Context context) {
        this(context,null);
    }

    public ListItemView(Context context, AttributeSet attrs) {
       this(context, attrs, R.attr.QMUICommonListItemViewStyle);
    }

    public ListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setTextColor(@ColorInt int color) {
        mTextView.setTextColor(color);
    }

}
