/*
 * Controller contract for one lock connection: connect by MAC, send commands, and pass raw bytes
 * both ways with write and notifyData. It also covers teardown (disconnect, reset, release,
 * removeDevice), network setup and code subscription per MAC.
 */
package com.zalmerio.sherlockble.bluetooth.bluetooth;

import com.zalmerio.sherlockble.bluetooth.callback.BusinessCallback;
import com.zalmerio.sherlockble.bluetooth.callback.CodeCallback;
import com.zalmerio.sherlockble.bluetooth.callback.DeviceCallback;
import com.zalmerio.sherlockble.bluetooth.callback.DeviceResponseCallback;
import com.zalmerio.sherlockble.bluetooth.callback.SetupCallback;
import com.zalmerio.sherlockble.bluetooth.entities.Command;
import com.zalmerio.sherlockble.bluetooth.entities.request.SetupRequest;

public interface DeviceController {

    /**
     * 发送命令方法
     */
    void sendCommand(Command command, DeviceResponseCallback listener);

    /**
     * 连接锁,根据macAddress连接
     */
    void connectDevice(String macAddress, DeviceCallback listener);

    void disconnect(String macAddress);

    /**
     * 释放相关资源
     */
    void release();


    void reset();

    void removeDevice(String mac);

    /**
     * 是否处于连接成功状态
     */
    boolean isConnected();

    boolean isReady();

    /**
     * Unlike sendCommand, this takes a BusinessCallback and returns a boolean.
     */
    boolean sendRequest(Command request, BusinessCallback callback);

    boolean setupDevice(SetupRequest request, SetupCallback listener);

    void subscribeCode(String mac, CodeCallback codeCallback);

    void write(byte[] resp);

    void notifyData(byte[] value);
}
