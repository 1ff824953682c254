// Stand-in for SmartRefreshLayout's OnLoadMoreListener (com.scwang.smartrefresh:SmartRefreshLayout 1.x, not served
// here), kept under the obfuscated name `b` the project implements; a is onLoadMore.
package com.scwang.smartrefresh.layout.d;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.j;

public interface b {

    /** onLoadMore: the layout started loading more (list end reached, or pulled up). */
    void a(@NonNull j refreshLayout);
}
