// Stand-in for RxAndroidBle 2's RxBleClient (com.polidea.rxandroidble2; the served AAR cannot take the
// obfuscated member names the code calls): scans and devices of com.zalmerio.standin.lock.StandInRadio.
package com.polidea.rxandroidble2;

import android.content.Context;

import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.polidea.rxandroidble2.scan.ScanSettings;
import com.zalmerio.standin.lock.StandInRadio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class RxBleClient {
    private static int logLevel;
    private final Map<String, RxBleDevice> devices = new HashMap<>();

    private RxBleClient() {
    }

    /**
     * The context argument is ignored in this stub.
     */
    public static RxBleClient create(Context context) {
        return new RxBleClient();
    }

    /**
     * Stored but never read in this stub.
     */
    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public synchronized RxBleDevice getBleDevice(String macAddress) {
        String key = macAddress.toUpperCase();
        RxBleDevice device = devices.get(key);
        if (device == null) {
            device = new RxBleDevice(key, null);
            devices.put(key, device);
        }
        return device;
    }

    /** One pass over the advertising devices in range that match a filter (any, without filters). */
    public Observable<ScanResult> scanBleDevices(ScanSettings settings, final ScanFilter... filters) {
        // Settings are ignored and the stream completes after one pass, unlike RxAndroidBle, whose
        // scan runs until disposed.
        return Observable.defer(() -> {
            List<ScanResult> results = new ArrayList<>();
            for (StandInRadio.Advertisement adv : StandInRadio.scan()) {
                boolean match = filters == null || filters.length == 0;
                if (filters != null) {
                    for (ScanFilter filter : filters) {
                        match |= filter.matches(adv.name);
                    }
                }
                if (match) {
                    results.add(new ScanResult(new RxBleDevice(adv.mac, adv.name), adv.rssi, adv.scanRecord));
                }
            }
            return Observable.fromIterable(results);
        });
    }
}
