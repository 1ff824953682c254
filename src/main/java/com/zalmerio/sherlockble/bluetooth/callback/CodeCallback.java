/*
 * Receives the integer codes for a MAC subscribed through subscribeCode.
 */
package com.zalmerio.sherlockble.bluetooth.callback;

public interface CodeCallback {

    void onCode(int code);
}
