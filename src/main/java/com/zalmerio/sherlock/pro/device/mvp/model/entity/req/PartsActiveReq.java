/*
 * Groups a token with a mac_address and sn, all three taken from the constructor and left publicly
 * writable.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class PartsActiveReq {
    public String token;
    public String mac_address;
    public String sn;

    public PartsActiveReq(String token, String mac_address, String sn) {
        this.token = token;
        this.mac_address = mac_address;
        this.sn = sn;
    }
}
