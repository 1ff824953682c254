/*
 * Holds a token and a mac_addresses string, so several addresses have to share one value.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class PartsMatchReq {
    public String token;
    public String mac_addresses;

    public PartsMatchReq(String token, String mac_addresses) {
        this.token = token;
        this.mac_addresses = mac_addresses;
    }
}
