/*
 * Caches the current main Device and its lock id in static fields and mirrors the id into the
 * shared Account's default device. Setting a lock id clears both fields, stores the id, saves the
 * Account and then loads the Device row for that id. setMainDevice instead takes a Device directly
 * and also writes it to the database. getDevice reloads lazily while the cached Device is null.
 */
package com.zalmerio.pro.baselibrary.user;

import android.text.TextUtils;

import com.zalmerio.sherlockblenet.api2.GsonProvider;
import com.zalmerio.sherlockdb.SherlockDbHelper;
import com.zalmerio.sherlockdb.entity.Device;
import com.blankj.utilcode.util.LogUtils;

public class CacheDevice {

    /**
     * Null until it is loaded from the database or set through setMainDevice; init clears it.
     */
    private static Device sInstance;
    private static String mLockId;

    private CacheDevice() {
    }

    public static void init() {
        mLockId = null;
        sInstance = null;
    }

    /**
     * Double-checked lazy load. The lookup runs only while the cache is null and a lock id is set.
     * With no id, or with no matching row, every call returns null and queries again.
     */
    public static Device getDevice() {
        if (sInstance == null) {
            synchronized (CacheDevice.class) {
                if (sInstance == null
                        || sInstance.getDevicePermission() == null
                        || sInstance.getDeviceSettings() == null
                ) {
                    if (!TextUtils.isEmpty(mLockId)) {
                        sInstance = SherlockDbHelper.findDeviceByLockId(mLockId);
                        if (sInstance != null) {
                            LogUtils.v(sInstance.getLock_id(),
                                    GsonProvider.getGson().toJson(sInstance.getDevicePermission()),
                                    GsonProvider.getGson().toJson(sInstance.getDeviceSettings()),
                                    GsonProvider.getGson().toJson(sInstance.getUploadingLog())

                            );
                        }
                    }

                }
            }
        }

        return sInstance;

    }
    /**
     * Same lookup as getDevice with an extra log of the lock id; it returns nothing, and
     * setLockIdSync uses it only to fill the cache.
     */
    private static void getDeviceSync() {
        if (sInstance == null) {
            synchronized (CacheDevice.class) {
                if (sInstance == null
                        || sInstance.getDevicePermission() == null
                        || sInstance.getDeviceSettings() == null) {
                    LogUtils.v("getDevice: " + mLockId);
                    if (!TextUtils.isEmpty(mLockId)) {
                        sInstance = SherlockDbHelper.findDeviceByLockId(mLockId);
                        if (sInstance != null) {
                            LogUtils.v(sInstance.getLock_id(),
                                    GsonProvider.getGson().toJson(sInstance.getDevicePermission()),
                                    GsonProvider.getGson().toJson(sInstance.getDeviceSettings()),
                                    GsonProvider.getGson().toJson(sInstance.getUploadingLog())

                            );
                        }
                    }

                }
            }
        }
    }

    public static String getLockId() {
        return mLockId;
    }

    /**
     * Clears the cached Device first so that getDevice loads the row for the new id instead of
     * returning the old device. The save runs asynchronously, and with no stored user id the
     * default device is changed only in memory.
     */
    public static void setLockId(String mLockId) {
        init();
        CacheDevice.mLockId = mLockId;
        AccountManager.getInstance().setDefaultDevice(CacheDevice.mLockId);
        AccountManager.save();
        getDevice();
    }

    public static void setLockIdSync(String mLockId) {
        init();
        CacheDevice.mLockId = mLockId;
        AccountManager.getInstance().setDefaultDevice(CacheDevice.mLockId);
        AccountManager.save();
        getDeviceSync();
    }

    /**
     * A null device clears the id and stores an empty default device, which logout relies on; a
     * non-null one becomes the cache directly and is written through SherlockDbHelper.
     */
    public static void setMainDevice(Device device) {
        CacheDevice.sInstance = device;
        if (CacheDevice.sInstance != null) {
            mLockId = device.getLock_id();
            AccountManager.getInstance().setDefaultDevice(mLockId);
            AccountManager.save();
            SherlockDbHelper.saveDevice(device);
        } else {
            mLockId = null;
            AccountManager.getInstance().setDefaultDevice("");
            AccountManager.save();
        }
    }

    private static class DeviceHolder {
        private static final Device sDevice = new Device();
    }
}
