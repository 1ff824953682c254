/*
 * Body for confirmDevice, with the token, the lock id and data, where data holds the JSON text
 * built from the caller's map.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class DeviceConformReq {
    public String token;
    public String lock_id;
    public String data;

    public DeviceConformReq(String token, String lock_id, String data) {
        this.token = token;
        this.lock_id = lock_id;
        this.data = data;
    }
}
