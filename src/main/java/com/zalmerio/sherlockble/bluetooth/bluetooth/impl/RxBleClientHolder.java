/*
 * Lazily creates one RxBleClient for the application and, at that moment, installs the
 * process-wide RxJava error handler.
 */
package com.zalmerio.sherlockble.bluetooth.bluetooth.impl;

import android.util.Log;

import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.exceptions.BleException;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * 描述：RxBleClient 单例，并设置 RxJava 全局错误处理
 */
public class RxBleClientHolder {

    private static volatile RxBleClient client;

    public static RxBleClient getClient() {
        if (client == null) {
            synchronized (RxBleClient.class) {
                if (client == null) {
                    // The log level and error handler are set before the client is published to
                    // the volatile field, so no caller gets the client before the handler is in
                    // place.
                    RxBleClient created = RxBleClient.create(SherlockBluetooth.getApplication());
                    RxBleClient.setLogLevel(2);
                    RxJavaPlugins.setErrorHandler(RxBleClientHolder::handleRxError);
                    client = created;
                }
            }
        }
        return client;
    }

    private static void handleRxError(Throwable throwable) throws Exception {
        // An UndeliverableException wrapping a BleException is only logged; any other error is
        // rethrown wrapped in a RuntimeException.
        if (throwable instanceof UndeliverableException && throwable.getCause() instanceof BleException) {
            Log.v("SampleApplication", "Suppressed UndeliverableException: " + throwable.toString());
            return;
        }
        throw new RuntimeException("Unexpected Throwable in RxJavaPlugins error handler", throwable);
    }
}
