/*
 * View contract for binding screens that adds toSetDeviceName, which SherlockBindDevicePresent
 * calls after a successful bind.
 */
package com.zalmerio.sherlock.pro.device.mvp.base;

import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;

/***
 * 绑定设备视图接口
 *
 */

public interface BindDeviceView extends MessageDisplay {

    void toSetDeviceName();
}
