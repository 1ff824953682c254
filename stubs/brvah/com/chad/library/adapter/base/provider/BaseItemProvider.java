// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseItemProvider (com.github.CymChad:BaseRecyclerViewAdapterHelper,
// not served here): one view type of a MultipleItemRvAdapter, with its row layout and its binding.
package com.chad.library.adapter.base.provider;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    /** The view type this provider binds. */
    public abstract int viewType();

    /** The row layout of that view type. */
    public abstract int layout();

    public abstract void convert(V helper, T data, int position);
}
