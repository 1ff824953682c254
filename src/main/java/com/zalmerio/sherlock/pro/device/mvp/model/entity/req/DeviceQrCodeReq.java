/*
 * Body for getDeviceQrCode, with the user token and the lock id whose QR code is requested.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class DeviceQrCodeReq {
    public String token;
    public String lock_id;

    public DeviceQrCodeReq(String token, String lock_id) {
        this.token = token;
        this.lock_id = lock_id;
    }
}
