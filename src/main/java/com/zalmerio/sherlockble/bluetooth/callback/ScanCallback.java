package com.zalmerio.sherlockble.bluetooth.callback;

import com.zalmerio.sherlockble.bluetooth.entities.ParsedAdv;

/**
 * Passed by SherlockBluetooth.startSearch to DeviceSearchManager.startScan.
 */
public interface ScanCallback {
    void onStart();

    /**
     * 搜索到设备数据回调
     *
     * @param deviceName   原始蓝牙名称
     * @param deviceMac    设备的MAC地址
     * @param rssi         蓝牙信号强度
     * @param broadcastMsg 解析过的广播消息数据
     */
    void onDeviceFound(String deviceName, String deviceMac, int rssi, ParsedAdv broadcastMsg);

    void onStop();
}
