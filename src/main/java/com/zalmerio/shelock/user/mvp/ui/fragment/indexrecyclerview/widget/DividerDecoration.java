/*
 * Reserves a gap below each list row except the last, then paints the theme's list divider
 * drawable into that gap. getItemOffsets makes the space and onDraw fills it. Both skip the row
 * that isLast picks out and both use height(), so the two must stay in step or dividers will
 * overlap rows or leave empty gaps.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment.indexrecyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider below every row of a vertical list except the last.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public DividerDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null || isLast(view, parent)) {
            outRect.setEmpty();
        } else {
            outRect.set(0, 0, 0, height());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Puts the divider just under the row's bottom margin and adds the row's current
            // translation, so the divider moves with a row while it is animated.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            mDivider.setBounds(left, top, right, top + height());
            mDivider.draw(c);
        }
    }

    private int height() {
        // At least one pixel, so a drawable with no intrinsic height, which reports -1, still gets
        // a visible gap.
        return Math.max(1, mDivider.getIntrinsicHeight());
    }

    private static boolean isLast(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // With no adapter every row counts as last, so nothing is reserved or drawn. With 5 items,
        // only position 4 gets no divider.
        return parent.getAdapter() == null || position == parent.getAdapter().getItemCount() - 1;
    }
}
