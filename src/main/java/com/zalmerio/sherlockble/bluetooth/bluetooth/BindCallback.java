/*
 * Receives a binding outcome: the bound Sherlock, or a BindError, which is also used for missing
 * config keys.
 */
package com.zalmerio.sherlockble.bluetooth.bluetooth;

import com.zalmerio.sherlockble.bluetooth.entities.Sherlock;
import com.zalmerio.sherlockble.bluetooth.exception.BindError;

public interface BindCallback {

    void onSuccess(Sherlock sherlock);

    void onError(BindError error);

    void onFinish();
}
