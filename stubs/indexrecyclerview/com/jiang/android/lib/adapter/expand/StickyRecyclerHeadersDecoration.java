// Stand-in for IndexRecyclerView's sticky-header item decoration (com.jiang.android.lib, not served
// here): above the first row of each section it leaves room for
// and draws that section's header, and the header of the topmost visible section stays pinned to the
// top until the next section's header pushes it up. Works with a vertical list.
package com.jiang.android.lib.adapter.expand;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jiang.android.lib.adapter.sticky.StickyHeadersAdapter;

import java.util.HashMap;
import java.util.Map;

public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeadersAdapter<RecyclerView.ViewHolder> mAdapter;
    /** Laid-out header holders by header id. */
    private final Map<Long, RecyclerView.ViewHolder> mHeaders = new HashMap<>();

    @SuppressWarnings("unchecked")
    public StickyRecyclerHeadersDecoration(StickyHeadersAdapter<? extends RecyclerView.ViewHolder> adapter) {
        mAdapter = (StickyHeadersAdapter<RecyclerView.ViewHolder>) adapter;
    }

    /** Drops the cached headers, so each is created, bound and measured again on the next draw. */
    public void a() {
        mHeaders.clear();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsSection(position)) {
            outRect.set(0, header(parent, position).itemView.getHeight(), 0, 0);
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        boolean pinnedDrawn = false;
        for (int index = 0; index < count; index++) {
            View child = parent.getChildAt(index);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (!pinnedDrawn) {
                // The topmost visible row's section header sticks to the top, pushed up by the next
                // section's first row when that comes close.
                pinnedDrawn = true;
                View header = header(parent, position).itemView;
                int top = Math.max(parent.getPaddingTop(), child.getTop() - header.getHeight());
                if (position + 1 < itemCount(parent) && !sameSection(position, position + 1) && index + 1 < count) {
                    View next = parent.getChildAt(index + 1);
                    top = Math.min(top, next.getTop() - header(parent, position + 1).itemView.getHeight() - header.getHeight());
                }
                draw(canvas, parent, header, top);
                if (startsSection(position)) {
                    continue;
                }
            }
            if (startsSection(position)) {
                View header = header(parent, position).itemView;
                draw(canvas, parent, header, child.getTop() - header.getHeight());
            }
        }
    }

    private void draw(Canvas canvas, RecyclerView parent, View header, int top) {
        canvas.save();
        canvas.translate(parent.getPaddingLeft(), top);
        header.draw(canvas);
        canvas.restore();
    }

    private boolean startsSection(int position) {
        return position == 0 || !sameSection(position - 1, position);
    }

    private boolean sameSection(int first, int second) {
        return mAdapter.getHeaderId(first) == mAdapter.getHeaderId(second);
    }

    private int itemCount(RecyclerView parent) {
        return parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
    }

    private RecyclerView.ViewHolder header(RecyclerView parent, int position) {
        long id = mAdapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = mHeaders.get(id);
        if (holder == null) {
            holder = mAdapter.onCreateHeaderViewHolder(parent);
            mAdapter.onBindHeaderViewHolder(holder, position);
            View header = holder.itemView;
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            header.measure(ViewGroup.getChildMeasureSpec(widthSpec, 0, header.getLayoutParams().width),
                    ViewGroup.getChildMeasureSpec(heightSpec, 0, header.getLayoutParams().height));
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            mHeaders.put(id, holder);
        }
        return holder;
    }
}
