// Stand-in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smartrefresh:SmartRefreshLayout 1.x, not
// served here), kept under the obfuscated name `j` that the refresh / load-more listeners receive. Members keep
// the obfuscated names the project calls on SmartRefreshLayout; each says what it is.
package com.scwang.smartrefresh.layout.a;

import com.scwang.smartrefresh.layout.d.b;
import com.scwang.smartrefresh.layout.d.d;

public interface j {

    /** setOnRefreshListener. */
    j a(d listener);

    /** setOnLoadMoreListener. */
    j a(b listener);

    /** autoRefresh(): shows the header and calls the refresh listener; false when a refresh already runs. */
    boolean i();

    /** finishRefresh(). */
    j e();

    /** finishRefresh(success). */
    j u(boolean success);

    /** finishLoadMore(). */
    j f();

    /** finishLoadMore(success). */
    j v(boolean success);

    /** finishLoadMoreWithNoMoreData(): ends loading and stops further load-more until the next refresh. */
    j g();

    /** setEnableAutoLoadMore(enabled): whether reaching the end of the list loads more by itself. */
    j b(boolean enabled);

    /** setEnableRefresh(enabled): whether the user can pull down to refresh. */
    j c(boolean enabled);
}
