/*
 * Contract for a lock client that connects by MAC address, sends commands and runs network setup,
 * with results delivered through the callbacks passed in. sendCommand and setupDevice also return
 * a boolean to the caller, and isConnected and isReady are reported separately.
 */
package com.zalmerio.sherlockble.bluetooth.bluetooth;

import com.zalmerio.sherlockble.bluetooth.callback.BusinessCallback;
import com.zalmerio.sherlockble.bluetooth.callback.DeviceCallback;
import com.zalmerio.sherlockble.bluetooth.callback.SetupCallback;
import com.zalmerio.sherlockble.bluetooth.entities.Command;
import com.zalmerio.sherlockble.bluetooth.entities.request.SetupRequest;

public interface BluetoothClient {

    /**
     * 发送命令方法
     */
    boolean sendCommand(Command command, BusinessCallback listener);

    /**
     * 连接锁,根据macAddress连接
     */
    void connectDevice(String macAddress, DeviceCallback listener);

    /**
     * 配网方法
     */
    boolean setupDevice(SetupRequest request, SetupCallback listener);

    /**
     * Sets the authKey the client uses; it is a setter with no callback.
     */
    void setAuthKey(String authKey);

    void removeDevice(String mac);

    /**
     * 是否处于连接成功状态
     */
    boolean isConnected();

    boolean isReady();

    void close();


}
