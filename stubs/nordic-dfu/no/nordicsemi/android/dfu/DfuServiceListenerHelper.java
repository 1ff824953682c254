// Stand-in for Nordic DFU's DfuServiceListenerHelper: registered progress listeners hear every
// update's events on the main looper until they are unregistered.
package no.nordicsemi.android.dfu;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class DfuServiceListenerHelper {
    private static final List<DfuProgressListener> listeners = new ArrayList<>();

    private DfuServiceListenerHelper() {
    }

    public static void registerProgressListener(Context context, DfuProgressListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public static void unregisterProgressListener(Context context, DfuProgressListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    static List<DfuProgressListener> listeners() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }
}
