/*
 * Carries the token, MAC address, serial code and a nonce value, all set by the constructor in the
 * order the fields are declared.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class DeviceAuthReq {

    public String token;
    public String mac_address;
    public String sn_code;
    public String nonce;

    public DeviceAuthReq(String token, String mac_address, String sn_code, String nonce) {
        this.token = token;
        this.mac_address = mac_address;
        this.sn_code = sn_code;
        this.nonce = nonce;
    }
}
