/*
 * Carries token, mac_address and sn, each set by the constructor and left publicly writable, with
 * no value checked.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class PartsAuthenticateReq {
    public String token;
    public String mac_address;
    public String sn;

    public PartsAuthenticateReq(String token, String mac_address, String sn) {
        this.token = token;
        this.mac_address = mac_address;
        this.sn = sn;
    }
}
