/*
 * Carries six Strings: token, name, serial number, md5_device_uuid, auth_key and node_id. The
 * constructor takes them in field order, and because every parameter is a String, swapped
 * arguments compile without error.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class DeviceAddReq {
    public String token;
    public String name;
    public String sn;

    public String md5_device_uuid;
    public String auth_key;
    public String node_id;

    public DeviceAddReq(String token, String name, String sn, String md5_device_uuid, String auth_key, String node_id) {
        this.token = token;
        this.name = name;
        this.sn = sn;
        this.md5_device_uuid = md5_device_uuid;
        this.auth_key = auth_key;
        this.node_id = node_id;
    }
}
