/*
 * Network setup callback: start and finish hooks around a SetupResponse.
 */
package com.zalmerio.sherlockble.bluetooth.callback;

import com.zalmerio.sherlockble.bluetooth.entities.response.SetupResponse;

public interface SetupCallback {

    void onStart();

    void onResponse(SetupResponse response);

    void onFinish();
}
