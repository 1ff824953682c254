/*
 * Callback for a business request, with start and finish hooks around a BusinessResponse.
 */
package com.zalmerio.sherlockble.bluetooth.callback;

import com.zalmerio.sherlockble.bluetooth.entities.response.BusinessResponse;

public interface BusinessCallback {
    void onStart();

    void onResponse(BusinessResponse response);

    void onFinish();
}
