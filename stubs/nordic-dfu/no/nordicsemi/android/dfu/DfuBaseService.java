// Stand-in for Nordic's DfuBaseService (no.nordicsemi.android:dfu, only an AndroidX build is served):
// the DFU service an app subclasses. The transfer itself is run by DfuServiceInitiator.start through
// com.zalmerio.standin.lock.StandInRadio, so the service holds no work of its own.
package no.nordicsemi.android.dfu;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class DfuBaseService extends Service {

    protected abstract Class<? extends Activity> getNotificationTarget();

    protected boolean isDebug() {
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
