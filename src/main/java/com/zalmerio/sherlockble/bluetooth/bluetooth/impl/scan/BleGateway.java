/*
 * Wraps RxAndroidBle calls on the shared client from RxBleClientHolder. Scanning runs through a
 * chain: scanByName builds a filter, scanWithFilters adds settings, and scan subscribes.
 * Connecting runs through a chain too: connect turns off auto-connect, connectAuto adds a 10000 ms
 * timeout, connectWithTimeout looks the device up by MAC, and connectDevice establishes the
 * connection. Scan and connect streams are observed through RxUtils.applyIoToMain. The write,
 * notification and state streams are returned without a scheduler change.
 */
package com.zalmerio.sherlockble.bluetooth.bluetooth.impl.scan;

import com.zalmerio.sherlockble.bluetooth.constants.BleConstants;
import com.zalmerio.sherlockble.bluetooth.bluetooth.impl.RxBleClientHolder;
import com.zalmerio.sherlockblenet.api2.RxUtils;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.Timeout;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.polidea.rxandroidble2.scan.ScanSettings;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

/**
 * Purpose: Facade for RxBleClient operations.<br>
 */
public class BleGateway {

    public Observable<ScanResult> scanByName(String name) {
        ScanFilter filter = new ScanFilter.Builder().b(name).a();
        return scanWithFilters(filter);
    }

    public Observable<ScanResult> scanWithFilters(ScanFilter... filters) {
        ScanSettings settings = new ScanSettings.Builder()
                .a(-1)
                .b(1)
                .build();
        return scan(settings, filters);
    }

    public Observable<ScanResult> scan(ScanSettings settings, ScanFilter... filters) {
        // Every scan uses the client from RxBleClientHolder, so all sessions share one client.
        return RxBleClientHolder.getClient()
                .scanBleDevices(settings, filters)
                .compose(RxUtils.applyIoToMain());
    }

    public Observable<RxBleConnection> connect(String macAddress) {
        return connectAuto(macAddress, false);
    }

    public Observable<RxBleConnection> connectAuto(String macAddress, boolean autoConnect) {
        // A direct connect (autoConnect false) gives up after 10000 ms.
        return connectWithTimeout(macAddress, autoConnect, 10000L);
    }

    public Observable<RxBleConnection> connectWithTimeout(String macAddress, boolean autoConnect, long timeout) {
        RxBleDevice device = RxBleClientHolder.getClient().getBleDevice(macAddress);
        return connectDevice(device, autoConnect, timeout);
    }

    public Observable<RxBleConnection> connectDevice(RxBleDevice macDevice, boolean autoConnect, long timeout) {
        return macDevice.establishConnection(autoConnect, new Timeout(timeout, TimeUnit.MILLISECONDS))
                .compose(RxUtils.applyIoToMain());
    }

    public Single<byte[]> writeData(RxBleConnection connection, byte[] data) {
        // All packets go to the single characteristic BleConstants.WRITE_CHAR_UUID. RxAndroidBle's
        // Single emits the bytes that were written.
        return connection.writeCharacteristic(BleConstants.WRITE_CHAR_UUID, data);
    }

    public Observable<Observable<byte[]>> subscribeNotifications(RxBleConnection connection) {
        // Notifications on BleConstants.NOTIFY_CHAR_UUID come as an outer stream of inner byte
        // streams. listenForResponses flattens them.
        return connection.a(BleConstants.NOTIFY_CHAR_UUID);
    }

    public Observable<RxBleConnection.RxBleConnectionState> observeConnectionState(String macAddress) {
        RxBleDevice device = RxBleClientHolder.getClient().getBleDevice(macAddress);
        return observeDeviceState(device);
    }

    public Observable<RxBleConnection.RxBleConnectionState> observeDeviceState(RxBleDevice macDevice) {
        // These are changes only, as RxAndroidBle emits them for the device looked up by MAC.
        return macDevice.observeConnectionStateChanges();
    }
}
