/*
 * Session contract: start, connect by MAC, send commands, move raw bytes with write and
 * notifyData, subscribe to codes per MAC, report connected and ready state, and reset.
 */
package com.zalmerio.sherlockble.bluetooth.bluetooth;

import com.zalmerio.sherlockble.bluetooth.callback.CodeCallback;
import com.zalmerio.sherlockble.bluetooth.callback.DeviceResponseCallback;
import com.zalmerio.sherlockble.bluetooth.entities.Command;

public interface DeviceSession {

    void start();

    void sendCommand(Command command, DeviceResponseCallback listener);

    void connect(String macAddress);

    void subscribeCode(String mac, CodeCallback codeCallback);

    void write(byte[] resp);

    void notifyData(byte[] value);

    boolean isConnected();

    boolean isReady();

    void reset();
}
