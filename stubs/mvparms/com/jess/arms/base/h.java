// Stand-in for MVPArms' BaseService (me.jessyan:arms, not served here): a started service whose
// init() runs on create. The project names it and init() only by their obfuscated names h and a().
package com.jess.arms.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

/**
 * BaseService. Not bindable.
 */
public abstract class h extends Service {
    protected final String TAG = this.getClass().getSimpleName();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        a();
    }

    /**
     * init: called once from onCreate.
     */
    public abstract void a();
}
