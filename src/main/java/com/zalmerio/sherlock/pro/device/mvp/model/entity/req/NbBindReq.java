/*
 * Carries the token, serial number, md5_device_uuid and name, all assigned by the constructor; the
 * parameter order puts name last.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class NbBindReq {
    public String token;
    public String sn;
    public String md5_device_uuid;
    public String name;

    public NbBindReq(String token, String sn, String md5_device_uuid, String name) {
        this.token = token;
        this.sn = sn;
        this.md5_device_uuid = md5_device_uuid;
        this.name = name;
    }
}
