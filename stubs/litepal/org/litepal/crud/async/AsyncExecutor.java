// Stand-in for LitePal's AsyncExecutor (org.litepal.guolindev:core, not served here): runs one
// database operation on LitePal's background thread as soon as it is created, and hands the
// result to the listener (set before or after it finishes) on the main thread.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AsyncExecutor<R, C> {
    private static final String TAG = "LitePal";

    /**
     * One thread for every async operation, so they run in the order they were started (a
     * settings row saved before its device is saved before the device).
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "LitePal-async");
        t.setDaemon(true);
        return t;
    });

    private static Handler sMainHandler;

    private C listener;
    private boolean finished;
    private boolean failed;
    private R result;

    AsyncExecutor(Callable<R> task) {
        WORKER.execute(() -> {
            R value = null;
            boolean error = false;
            try {
                value = task.call();
            } catch (Throwable t) {
                Log.e(TAG, "async database operation failed", t);
                error = true;
            }
            C target;
            synchronized (this) {
                result = value;
                failed = error;
                finished = true;
                target = listener;
            }
            if (target != null) {
                post(target, value, error);
            }
        });
    }

    /**
     * Null means nobody is told; the operation runs anyway.
     */
    protected void setListener(C callback) {
        boolean done;
        R value;
        boolean error;
        synchronized (this) {
            listener = callback;
            done = finished;
            value = result;
            error = failed;
        }
        if (done && callback != null) {
            post(callback, value, error);
        }
    }

    private void post(C callback, R value, boolean error) {
        mainHandler().post(() -> deliver(callback, value, error));
    }

    private static synchronized Handler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    /**
     * Calls the listener with the result; error is true when the operation threw.
     */
    abstract void deliver(C callback, R value, boolean error);
}
