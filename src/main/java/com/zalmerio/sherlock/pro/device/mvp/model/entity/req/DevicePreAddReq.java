/*
 * Carries the token, device name, serial number, MAC address and auth code, all Strings that the
 * constructor assigns in the order declared.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class DevicePreAddReq {

    public String token;
    public String name;
    public String sn;
    public String mac_address;
    public String auth_code;

    public DevicePreAddReq(String token, String name, String sn, String mac_address, String auth_code) {
        this.token = token;
        this.name = name;
        this.sn = sn;
        this.mac_address = mac_address;
        this.auth_code = auth_code;
    }
}
