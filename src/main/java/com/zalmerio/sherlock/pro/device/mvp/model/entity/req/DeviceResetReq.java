/*
 * Body for resetDevice, with the user token and the lock_id of the device to reset.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class DeviceResetReq {
    public String token;
    public String lock_id;

    public DeviceResetReq(String token, String lock_id) {
        this.token = token;
        this.lock_id = lock_id;
    }
}
