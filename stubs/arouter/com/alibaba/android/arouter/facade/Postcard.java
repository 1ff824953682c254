// Stand-in for ARouter's Postcard (com.alibaba:arouter-api, runtime replaced here, see ARouter): a path plus
// the extras to hand to its destination. The route fields (type, destination) are those of the real
// RouteMeta from arouter-annotation, filled in by ARouter when it finds the route.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

public final class Postcard extends RouteMeta {
    private final Bundle mBundle = new Bundle();

    public Postcard(String path) {
        setPath(path);
    }

    /**
     * The extras given with the with* calls: the destination activity's intent extras, or the
     * destination fragment's arguments.
     */
    public Bundle getExtras() {
        return mBundle;
    }

    public Postcard withString(String key, String value) {
        mBundle.putString(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        mBundle.putBoolean(key, value);
        return this;
    }

    /**
     * Navigates from the application context; returns the fragment or provider of the route.
     */
    public Object navigation() {
        return navigation(null);
    }

    public Object navigation(Context context) {
        return navigation(context, null);
    }

    /**
     * Starts the route's activity for a result delivered to mContext.
     */
    public void navigation(Activity mContext, int requestCode) {
        ARouter.getInstance().navigation(mContext, this, requestCode, null);
    }

    public Object navigation(Context context, NavigationCallback callback) {
        return ARouter.getInstance().navigation(context, this, -1, callback);
    }
}
