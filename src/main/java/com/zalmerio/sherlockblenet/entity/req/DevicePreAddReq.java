package com.zalmerio.sherlockblenet.entity.req;

import com.zalmerio.sherlockblenet.entity.SherlockRequest;

/**
 * Body of device/preadd: the device and the auth code it signed.
 */
public class DevicePreAddReq extends SherlockRequest {
    public String name;
    public String sn;
    public String mac_address;
    public String auth_code;

    public DevicePreAddReq(String name, String sn, String mac_address, String auth_code) {
        this.name = name;
        this.sn = sn;
        this.mac_address = mac_address;
        this.auth_code = auth_code;
    }
}
