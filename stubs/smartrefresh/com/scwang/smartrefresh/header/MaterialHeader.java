// Stand-in for SmartRefreshLayout's MaterialHeader (com.scwang.smartrefresh:SmartRefreshLayout 1.x, not served
// here): the refresh header, a round indeterminate progress indicator in the scheme colour, shown while the
// SmartRefreshLayout holding it refreshes.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MaterialHeader extends FrameLayout {

    private final ProgressBar mProgress;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        int size = Math.round(40 * context.getResources().getDisplayMetrics().density);
        int margin = Math.round(12 * context.getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(size, size, Gravity.CENTER);
        params.topMargin = margin;
        params.bottomMargin = margin;
        addView(mProgress, params);
    }

    /** setColorSchemeResources: the progress colour(s), as colour resources; the first one is used. */
    public MaterialHeader b(int... colorIds) {
        if (colorIds.length > 0) {
            int color = ContextCompat.getColor(getContext(), colorIds[0]);
            mProgress.setIndeterminateTintList(ColorStateList.valueOf(color));
        }
        return this;
    }
}
