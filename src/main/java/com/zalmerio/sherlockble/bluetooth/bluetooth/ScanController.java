/*
 * Starts and stops device scans; one overload also takes a scanTime value.
 */
package com.zalmerio.sherlockble.bluetooth.bluetooth;

import com.zalmerio.sherlockble.bluetooth.callback.ScanCallback;

public interface ScanController {

    void stopScan();

    void startScan(ScanCallback scanCallback);

    void startScan(ScanCallback scanCallback, int scanTime);
}
