/*
 * Body for editDevice. The constructor's id parameter becomes lock_id, and name and notify are
 * stored as given.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class DeviceEditReq {

    public String token;
    public String lock_id;
    public String name;
    public String notify;

    public DeviceEditReq(String token, String id, String name, String notify) {
        this.token = token;
        this.lock_id = id;
        this.name = name;
        this.notify = notify;
    }
}
