// Stand-in for IndexRecyclerView's StickyHeadersAdapter (com.jiang.android.lib, not served here): the
// adapter side of sticky section headers. Rows with equal header ids share one header.
package com.jiang.android.lib.adapter.sticky;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface StickyHeadersAdapter<HVH extends RecyclerView.ViewHolder> {
    long getHeaderId(int position);

    HVH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(HVH holder, int position);
}
