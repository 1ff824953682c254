/*
 * Keeps one static AdjustDevice set through setAdjustDevice. getInstance never creates one, so it
 * returns null until a device is set.
 */
package com.zalmerio.sherlock.pro.device.cache;

import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.sherlock.pro.device.entities.AdjustDevice;

public class CacheAdjustDevice {

    private static AdjustDevice mAdjustDevice;

    public static AdjustDevice getInstance() {
        AdjustDevice device = mAdjustDevice;
        if (device == null) {
            // The lock is on CacheDevice.class and covers only a re-read of the field.
            synchronized (CacheDevice.class) {
                return mAdjustDevice;
            }
        }
        return device;
    }

    public static void setAdjustDevice(AdjustDevice device) {
        mAdjustDevice = device;
    }

}
