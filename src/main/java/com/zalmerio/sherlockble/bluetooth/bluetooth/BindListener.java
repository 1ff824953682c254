/*
 * A start signal plus a bind call taking a MAC, deviceSK and an OtaCallback.
 */
package com.zalmerio.sherlockble.bluetooth.bluetooth;

import com.zalmerio.sherlockble.bluetooth.callback.OtaCallback;

public interface BindListener {

    void onStart();
    void bindDevice(String deviceMac, String deviceSK, OtaCallback callback);

}
