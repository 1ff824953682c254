/*
 * Firmware update callback: a start hook, boot and OTA status, per-index progress, and an
 * OTAResult.
 */
package com.zalmerio.sherlockble.bluetooth.callback;

import com.zalmerio.sherlockble.bluetooth.enumerations.OTAResult;

public interface OtaCallback {

    void onStart();

    void onStatus(int deviceAddress, int bootStatus, int otaStatus);

    void onProgress(int deviceAddress, int updateIndex, int progress);

    void onResult(OTAResult result);

}
