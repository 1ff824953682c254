/*
 * Callback for connectDevice: start and finish hooks, device status, key-update requests, a ready
 * flag in onResult, and an error signal.
 */
package com.zalmerio.sherlockble.bluetooth.callback;

import com.zalmerio.sherlockble.bluetooth.entities.DeviceStatus;
import com.zalmerio.sherlockble.bluetooth.entities.request.SKeyUpdateRequest;

public interface DeviceCallback {

    void onStart();

    void onStatus(DeviceStatus status);

    void onKeyUpdate(SKeyUpdateRequest request);

    void onResult(boolean isReady);

    void onFinish();

    void onError();
}
