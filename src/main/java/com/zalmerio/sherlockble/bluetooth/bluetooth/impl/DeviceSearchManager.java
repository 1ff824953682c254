/*
 * Runs Bluetooth LE scans through the shared client from BluetoothClientHolder and turns each
 * result into an address, name, signal strength and parsed advertisement for the caller's
 * ScanCallback. When a search starts, the shared address list is cleared. Every reported address
 * is added to it, and its emptiness when the search stops decides whether the callback gets onStop
 * or onStart. The stopped flag is cleared by startScan and set by stopScan; once it is set,
 * results that still arrive are dropped.
 */
package com.zalmerio.sherlockble.bluetooth.bluetooth.impl;

import android.text.TextUtils;
import android.util.Log;

import com.zalmerio.sherlockble.bluetooth.bluetooth.ScanController;
import com.zalmerio.sherlockble.bluetooth.callback.ScanCallback;
import com.zalmerio.sherlockble.bluetooth.crypto.DebugLog;
import com.zalmerio.sherlockble.bluetooth.entities.ParsedAdv;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;

import java.util.LinkedList;
import java.util.List;

/**
 * 描述：扫描控制类
 */
public class DeviceSearchManager implements ScanController {

    /**
     * Created lazily by getInstance with double-checked locking; volatile so other threads see the
     * fully constructed object.
     */
    private static volatile DeviceSearchManager INSTANCE = null;

    private static final String TAG = "SherlockBleSearch";
    private static final int SEARCH_TIMEOUT_MS = 10000;
    /**
     * Static and shared by every scan: cleared in onSearchStarted and filled in onDeviceFounded,
     * so only whether it is empty at stop time matters.
     */
    private static List<String> foundAddresses = new LinkedList<>();

    /**
     * Only startScan sets this false and only stopScan sets it true; the search callbacks just
     * read it.
     */
    private boolean stopped;

    /**
     * 单例模式
     */
    private DeviceSearchManager() {
        if (INSTANCE != null) {
            throw new IllegalStateException("Already initialized.");
        }
    }
    public static DeviceSearchManager getInstance() {
        if (INSTANCE == null) {
            synchronized (DeviceSearchManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DeviceSearchManager();
                }
            }
        }
        return INSTANCE;
    }


    @Override
    public void startScan(ScanCallback callback) {
        // Uses the 10000 ms default, so a plain startScan searches for 10 seconds.
        startScan(callback, SEARCH_TIMEOUT_MS);
    }

    @Override
    public void startScan(ScanCallback callback, int timeout) {
        // 启动扫描
        stopped = false;

        SearchRequest request = new SearchRequest.Builder()
            .searchBluetoothLeDevice(timeout)
            .build();

        BluetoothClientHolder.getClient().search(request, new com.inuker.bluetooth.library.search.response.SearchResponse() {

            @Override
            public void onSearchStarted() {
                foundAddresses.clear();
                Log.v(TAG, "onSearchStarted: ");
            }

            @Override
            public void onDeviceFounded(SearchResult result) {
                // Results delivered after stopScan are ignored entirely, so their address is not
                // recorded either.
                if (stopped) return;
                foundAddresses.add(result.device.getAddress());
                ParsedAdv adv = null;
                // 解析adv数据
                com.inuker.bluetooth.library.beacon.Beacon dataUtils = new com.inuker.bluetooth.library.beacon.Beacon(result.scanRecord);
                List<com.inuker.bluetooth.library.beacon.BeaconItem> structures = dataUtils.mItems;
                // For names starting with "SherLock_", manufacturer-specific items (type 0xFF) are
                // parsed, and the loop stops at the first one whose model is not None; otherwise
                // the last 0xFF item wins. For any other name, the first service-data item (type
                // 0x16) is taken.
                for (com.inuker.bluetooth.library.beacon.BeaconItem structure : structures) {
                    String deviceName = result.device.getName();
                    if (!TextUtils.isEmpty(deviceName) && deviceName.startsWith("SherLock_")) {

                        // 制造商数据
                        if (structure.type == 0xFF) {
                            adv = new ParsedAdv(structure.type, structure.bytes);
                        }

                        // 采集到数据，跳出,防止无效数据
                        if (adv != null && adv.getModel() != DeviceModel.None) {
                            break;
                        }
                    } else {
                        // 16bit uuid 数据
                        if (structure.type == 0x16) {
                            // 采集到数据，跳出
                            adv = new ParsedAdv(structure.type, structure.bytes);
                            break;
                        }
                    }
                }

                // A parsed advertisement with no recognised model is treated as S1; adv stays null
                // when no matching item exists and is passed on as null.
                if (adv != null && adv.getModel() == DeviceModel.None) {
                    adv.setModel(DeviceModel.S1);
                }

                DebugLog.trace(new Object[]{result.rssi, result.device.getName(), result, adv});
                callback.onDeviceFound(
                    result.device.getAddress(), result.device.getName(), result.rssi, adv
                );
            }

            @Override
            public void onSearchStopped() {
                Log.v(TAG, "onSearchStopped: ");
                // A search that saw no device ends with onStop, and any other search ends with
                // onStart.
                if (foundAddresses.isEmpty()) {
                    callback.onStop();
                } else {
                    callback.onStart();
                }

            }

            @Override
            public void onSearchCanceled() {
                Log.v(TAG, "onSearchCanceled: ");
            }
        });
    }

    @Override
    public void stopScan() {
        // Guarded so repeated calls issue stopSearch only once per started scan.
        if (!stopped) {
            stopped = true;
            BluetoothClientHolder.getClient().stopSearch();
            Log.v(TAG, "stopSearch: ");
        }
    }
}
