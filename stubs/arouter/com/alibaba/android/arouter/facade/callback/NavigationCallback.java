// Stand-in for ARouter's NavigationCallback (com.alibaba:arouter-api, runtime replaced here, see ARouter):
// told how a navigation went.
package com.alibaba.android.arouter.facade.callback;

import com.alibaba.android.arouter.facade.Postcard;

public interface NavigationCallback {

    /**
     * The path has a route.
     */
    void onFound(Postcard postcard);

    /**
     * The path has no route.
     */
    void onLost(Postcard postcard);

    /**
     * The activity of the route has been started.
     */
    void onArrival(Postcard postcard);

    /**
     * An interceptor stopped the navigation.
     */
    void onInterrupt(Postcard postcard);
}
