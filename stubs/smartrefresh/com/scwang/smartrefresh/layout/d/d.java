// Stand-in for SmartRefreshLayout's OnRefreshListener (com.scwang.smartrefresh:SmartRefreshLayout 1.x, not served
// here), kept under the obfuscated name `d` the project implements; a_ is onRefresh.
package com.scwang.smartrefresh.layout.d;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.j;

public interface d {

    /** onRefresh: the layout started refreshing (pulled down, or autoRefresh). */
    void a_(@NonNull j refreshLayout);
}
