/*
 * Static helpers over LitePal for the device database. Lookups return null or an empty list
 * instead of throwing. Writes are asynchronous upserts keyed on lock_id for devices and on
 * deviceId for settings, permissions and key stores. Records with an empty key are skipped without
 * notice. Most methods catch and print exceptions rather than pass them on. The device finds load
 * associated models eagerly, and deleteDevice removes only the associated rows that are present on
 * the object passed in. clearAllTables empties every entity table.
 */
package com.zalmerio.sherlockdb;

import android.text.TextUtils;
import android.util.Log;

import com.zalmerio.sherlockdb.entity.Account;
import com.zalmerio.sherlockdb.entity.Device;
import com.zalmerio.sherlockdb.entity.DevicePermission;
import com.zalmerio.sherlockdb.entity.DeviceSettings;
import com.zalmerio.sherlockdb.entity.Key;
import com.zalmerio.sherlockdb.entity.KeyStore;
import com.zalmerio.sherlockdb.entity.UploadingLog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;

public class SherlockDbHelper {
    private static final String TAG = "SherlockDBHelper";

    /**
     * 获取主设备
     */
    public static List<Device> findMainDevices() {
        try {
            // Main devices are rows whose accessoryId is null. The true argument makes LitePal
            // load associated models eagerly. On any failure the method returns an empty list,
            // never null.
            return LitePal.where("accessoryId is null").find(Device.class, true);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public static void findMainDevicesAsync(FindMultiCallback<Device> cb) {
        try {
            // The callback gets the result once the background query finishes. If setting up the
            // query throws, the exception is printed and the callback is never invoked.
            LitePal.where("accessoryId is null").findAsync(Device.class, true).listen(cb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Device findDeviceByLockId(String lockId) {
        try {
            Log.d(TAG, "getDeviceByLockId: " + lockId);
            // A null or empty lockId returns null without querying.
            if (TextUtils.isEmpty(lockId)) {
                return null;
            }
            List<Device> list = LitePal.where("lock_id = ?", lockId).find(Device.class, true);
            Log.d(TAG, "getDeviceByLockId: " + list.size());
            // Only the first row is returned when several share a lock_id.
            return list == null || list.isEmpty() ? null : list.get(0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Device findDeviceByAccessoryId(String accessoryId) {
        // findFirst returns the first matching row or null. Unlike the other lookups, this method
        // has no empty-id check and no catch, so exceptions reach the caller.
        return LitePal.where("accessoryId = ?", accessoryId).findFirst(Device.class, true);
    }

    public static KeyStore findKeyStore(String userId, String deviceId) {
        try {
            // Both ids are required, so a missing one returns null without querying.
            if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(userId)) {
                return null;
            }
            List<KeyStore> list = LitePal.where("deviceId = ? and userId = ?", deviceId, userId).find(KeyStore.class);
            return list == null || list.isEmpty() ? null : list.get(0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveDevice(Device device) {
        try {
            if (TextUtils.isEmpty(device.getLock_id())) {
                return;
            }
            // saveOrUpdate updates every row matching lock_id or inserts a new one when none
            // match. It runs asynchronously, and listen(null) attaches no callback, so this
            // returns before the write finishes.
            device.saveOrUpdateAsync("lock_id = ?", device.getLock_id()).listen(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveKeyStore(KeyStore keyStore) {
        try {
            if (TextUtils.isEmpty(keyStore.getDeviceId())) {
                return;
            }
            // Matched on deviceId alone, although findKeyStore filters by both deviceId and
            // userId.
            keyStore.saveOrUpdateAsync("deviceId = ?", keyStore.getDeviceId()).listen(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveDevices(List<Device> devices) {
        try {
            // Each device is upserted on its own asynchronous write. An exception stops the loop,
            // so later devices in the list are not saved.
            for (Device device : devices) {
                if (TextUtils.isEmpty(device.getLock_id())) {
                    continue;
                }
                device.saveOrUpdateAsync("lock_id = ?", device.getLock_id()).listen(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteDevice(Device device) {
        try {
            // The device row is deleted first, then each associated model that is set on this
            // object. Associations that were never loaded are null and are left in place.
            device.delete();
            if (device.getDeviceSettings() != null) {
                device.getDeviceSettings().delete();
            }
            if (device.getDevicePermission() != null) {
                device.getDevicePermission().delete();
            }
            if (device.getKeyStore() != null) {
                device.getKeyStore().delete();
            }
            if (device.getKey() != null) {
                device.getKey().delete();
            }
            if (device.getUploadingLog() != null) {
                device.getUploadingLog().delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveDeviceSettings(DeviceSettings deviceSettings) {
        try {
            if (TextUtils.isEmpty(deviceSettings.getDeviceId())) {
                return;
            }
            // Upsert keyed on deviceId, which DeviceSettings declares unique.
            deviceSettings.saveOrUpdateAsync("deviceId = ?", deviceSettings.getDeviceId()).listen(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveDevicePermission(DevicePermission devicePermission) {
        try {
            if (TextUtils.isEmpty(devicePermission.getDeviceId())) {
                return;
            }
            // Same asynchronous upsert keyed on deviceId, with no completion callback.
            devicePermission.saveOrUpdateAsync("deviceId = ?", devicePermission.getDeviceId()).listen(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearAllTables() {
        try {
            // deleteAll with no conditions empties each table in turn. An exception part way
            // through leaves the later tables untouched.
            LitePal.deleteAll(Account.class);
            LitePal.deleteAll(Device.class);
            LitePal.deleteAll(DevicePermission.class);
            LitePal.deleteAll(DeviceSettings.class);
            LitePal.deleteAll(Key.class);
            LitePal.deleteAll(KeyStore.class);
            LitePal.deleteAll(UploadingLog.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void handleDevicePermission(DevicePermission devicePermission) {

    }
}
