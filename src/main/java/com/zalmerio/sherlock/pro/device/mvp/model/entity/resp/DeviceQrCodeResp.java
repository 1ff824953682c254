/*
 * Holds one data string and nothing else, with no format enforced here.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.resp;

public class DeviceQrCodeResp {

    public String data;
}
