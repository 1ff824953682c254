/*
 * Keeps one static Sherlock device that other code reads back. Nothing is created here, so
 * getInstance returns null until setAddingDevice stores a device.
 */
package com.zalmerio.sherlock.pro.device.cache;

import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.sherlockble.bluetooth.entities.Sherlock;

public class CacheAddingDevice {

    private static Sherlock mAddingDevice;

    public static Sherlock getInstance() {
        Sherlock device = mAddingDevice;
        if (device == null) {
            // The lock on CacheDevice.class only wraps a re-read of the field; an unset field
            // still yields null.
            synchronized (CacheDevice.class) {
                return mAddingDevice;
            }
        }
        return device;
    }

    public static void setAddingDevice(Sherlock device) {
        mAddingDevice = device;
    }

    private static boolean sAddingFinish;

}
