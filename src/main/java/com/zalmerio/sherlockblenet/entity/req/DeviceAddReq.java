/*
 * Holds the fields of a device/add body. The constructor fills the name, serial number, hashed
 * device UUID and auth key, and node_id stays null until setNode_id is called.
 */
package com.zalmerio.sherlockblenet.entity.req;

import com.zalmerio.sherlockblenet.entity.SherlockRequest;

/**
 * Body of device/add (S models bound from their QR code).
 */
public class DeviceAddReq extends SherlockRequest {
    public String name;
    public String sn;
    public String md5_device_uuid;
    public String auth_key;
    /**
     * This is the only field the constructor leaves unset.
     */
    public String node_id;

    public DeviceAddReq(String name, String sn, String md5_device_uuid, String auth_key) {
        this.name = name;
        this.sn = sn;
        this.md5_device_uuid = md5_device_uuid;
        this.auth_key = auth_key;
    }

    public void setNode_id(String node_id) {
        this.node_id = node_id;
    }
}
