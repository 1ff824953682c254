// Stand-in for ARouter's NavCallback (com.alibaba:arouter-api, runtime replaced here, see ARouter): a
// NavigationCallback whose found/lost/interrupt steps do nothing unless overridden.
package com.alibaba.android.arouter.facade.callback;

import com.alibaba.android.arouter.facade.Postcard;

public abstract class NavCallback implements NavigationCallback {

    @Override
    public void onFound(Postcard postcard) {
    }

    @Override
    public void onLost(Postcard postcard) {
    }

    @Override
    public abstract void onArrival(Postcard postcard);

    @Override
    public void onInterrupt(Postcard postcard) {
    }
}
