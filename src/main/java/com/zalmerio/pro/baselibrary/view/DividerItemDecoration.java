/*
 * RecyclerView decoration that reserves divider space next to items and can also draw a line under
 * each visible item. The header and footer flags choose where the space goes. The draw flag only
 * decides whether onDraw paints, and the space is reserved either way.
 */
package com.zalmerio.pro.baselibrary.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private int mDividerHeight;
    private Paint mPaint;
    private boolean mHasHeader;
    private boolean mHasFooter;

    private boolean draw;

    /**
     * @param dividerHeight 分割线高度，dp
     * @param dividerColor  分割线颜色
     */
    @SuppressLint("ResourceAsColor")
    public DividerItemDecoration(Context context, float dividerHeight,
                                 @ColorRes int dividerColor, boolean hasHeader, boolean hasFooter, boolean draw) {
        // The dp height is converted to pixels once here; for example, 1 dp becomes 3 px at
        // density 3.0. The paint keeps its default stroke width, so drawn lines stay thin whatever
        // this height is.
        this.mDividerHeight = SizeUtils.dp2px(dividerHeight);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(context.getResources().getColor(dividerColor));

        this.mHasFooter = hasFooter;
        this.mHasHeader = hasHeader;

        this.draw = draw;
    }

    /**
     * Same setup, with the color taken from the fragment's resources.
     */
    @SuppressLint("ResourceAsColor")
    public DividerItemDecoration(Fragment fragment, float dividerHeight, @ColorRes int dividerColor, boolean hasHeader, boolean hasFooter, boolean draw) {
        this.mDividerHeight = SizeUtils.dp2px(dividerHeight);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(fragment.getResources().getColor(dividerColor));

        this.mHasFooter = hasFooter;
        this.mHasHeader = hasHeader;

        this.draw = draw;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // With both flags, every item gets bottom space and adapter position 0 also gets top
        // space, so with 3 px items are 3 px apart and the list has 3 px above and below. Footer
        // only gives every item bottom space. Header only gives every item top space. Neither
        // gives top space to every item but the first, so the space appears only between items.
        if (this.mHasHeader && this.mHasFooter) {
            outRect.bottom = mDividerHeight;
            if (parent.getChildAdapterPosition(view) == 0) //first view
                outRect.top = mDividerHeight;
        } else if (this.mHasFooter && !this.mHasHeader)
            outRect.bottom = mDividerHeight;
        else if (this.mHasHeader && !this.mHasFooter)
            outRect.top = mDividerHeight;
        else if (!this.mHasFooter && !this.mHasFooter && parent.getChildAdapterPosition(view) != 0)
            outRect.top = mDividerHeight;

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        if (draw) {

            // Draws along each visible child's bottom edge from its left to its right, which is
            // the top of any reserved bottom space rather than its centre.
            for (int i = 0; i < parent.getChildCount(); i++) {
                View view = parent.getChildAt(i);
                int index = parent.getChildAdapterPosition(view);
                c.drawLine(view.getLeft(), view.getBottom(), view.getRight(), view.getBottom(), mPaint);

            }
        }


    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }
}
