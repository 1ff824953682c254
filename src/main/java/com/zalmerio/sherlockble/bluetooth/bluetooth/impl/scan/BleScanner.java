/*
 * Runs a timed Bluetooth LE scan through the shared client from RxBleClientHolder and passes every
 * result to a ScanCallback, together with advertising data parsed into a ParsedAdv when a suitable
 * structure is found. startScan subscribes to a scan stream that take ends after the timeout. The
 * observer keeps the subscription in scanDisposable so that stopScan can cancel it early. Each
 * result is split into advertising structures, and one is picked by the name prefix and the
 * structure type.
 */
package com.zalmerio.sherlockble.bluetooth.bluetooth.impl.scan;

import android.text.TextUtils;

import com.zalmerio.sherlockble.bluetooth.callback.ScanCallback;
import com.zalmerio.sherlockble.bluetooth.bluetooth.ScanController;
import com.zalmerio.sherlockble.bluetooth.bluetooth.impl.RxBleClientHolder;
import com.zalmerio.sherlockble.bluetooth.crypto.DebugLog;
import com.zalmerio.sherlockble.bluetooth.entities.ParsedAdv;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.zalmerio.sherlockblenet.api2.GsonProvider;
import com.inuker.bluetooth.library.beacon.Beacon;
import com.inuker.bluetooth.library.beacon.BeaconItem;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.polidea.rxandroidble2.scan.ScanSettings;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class BleScanner implements ScanController {

    private static final String TAG = "SherlockBleSearch";

    /**
     * Each startScan sets this in onSubscribe, so a second scan replaces the handle and stopScan
     * reaches only the latest subscription.
     */
    private Disposable scanDisposable;

    /**
     * Scan length in milliseconds for the one-argument startScan: 10000 ms is ten seconds.
     */
    private static final int DEFAULT_TIMEOUT = 10000;

    @Override
    public void startScan(ScanCallback callback) {
        startScan(callback, DEFAULT_TIMEOUT);
    }

    @Override
    public void startScan(ScanCallback callback, int timeout) {

        ScanSettings scanSettings = new ScanSettings.Builder().build();
        // An empty filter array lets every advertiser through. take with a time limit completes
        // the stream after timeout milliseconds, so onComplete is the normal end of a scan.
        RxBleClientHolder.getClient().scanBleDevices(scanSettings, new ScanFilter[0])
                .take(timeout, TimeUnit.MILLISECONDS).subscribe(new Observer<ScanResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                scanDisposable = d;
            }

            @Override
            public void onNext(ScanResult result) {
                handleScanResult(result);
            }

            @Override
            public void onError(Throwable e) {
                // An error ends the scan and is only printed; the callback is not told.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }

            private void handleScanResult(ScanResult result) {
                ParsedAdv parsedAdv = null;
                // Beacon parses result.e().g() into the structures in mItems, which are checked in
                // order.
                Beacon scanRecordParser = new Beacon(result.e().g());
                for (BeaconItem structure : scanRecordParser.mItems) {
                    // name is the same on every pass, so the same branch is taken for each
                    // structure.
                    String name = result.a().c();

                    // For prefixed names, only manufacturer-specific structures (AD type 0xFF) are
                    // parsed, and the search goes on until one yields a model other than None.
                    // parsedAdv keeps the last parse, so if none qualifies it holds the last 0xFF
                    // result.
                    if (!TextUtils.isEmpty(name) && name.startsWith("SherLock_")) {
                        if (structure.type == 0xFF) {
                            parsedAdv = new ParsedAdv(structure.type, structure.bytes);
                        }
                        if (parsedAdv == null || parsedAdv.getModel() == DeviceModel.None) {
                            continue;
                        }
                        break;
                    } else if (structure.type == 22) {
                        parsedAdv = new ParsedAdv(structure.type, structure.bytes);
                        break;
                    }
                }
                // A parse that found no model is reported as S1 instead of None. A null parsedAdv
                // still reaches the callback.
                if (parsedAdv != null && parsedAdv.getModel() == DeviceModel.None) {
                    parsedAdv.setModel(DeviceModel.S1);
                }

                DebugLog.log("扫描到的设备" + GsonProvider.getGson().toJson(result));
                callback.onDeviceFound(result.a().d(), result.a().c(), result.b(), parsedAdv);
            }
        });
    }

    @Override
    public void stopScan() {
        // Guards against stopScan before any startScan has subscribed.
        if(scanDisposable != null){
            scanDisposable.dispose();
        }
    }
}
