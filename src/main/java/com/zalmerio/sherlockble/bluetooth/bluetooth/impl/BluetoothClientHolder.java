/*
 * Lazily creates one BluetoothClient on the application from SherlockBluetooth and hands that same
 * instance to every later caller.
 */
package com.zalmerio.sherlockble.bluetooth.bluetooth.impl;

import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.inuker.bluetooth.library.BluetoothClient;

public final class BluetoothClientHolder {

    private static BluetoothClient client;

    public static BluetoothClient getClient() {
        if (null == client) {
            synchronized (BluetoothClient.class) {
                // Checked again under the lock, so two threads that both saw null still build only
                // one client.
                if (null == client) {
                    client = new BluetoothClient(SherlockBluetooth.getApplication());
                }
            }
        }

        return client;
    }
}
