/*
 * Single callback that connectAndWait fires on the main thread one second after the device is
 * ready.
 */
package com.zalmerio.sherlockble.bluetooth.bluetooth;

public interface CompletionListener {
    void onDone();
}
