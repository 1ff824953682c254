/*
 * Holds token, mac_address, sn, name and auth_code; the constructor sets every field in parameter
 * order, and nothing is validated or defaulted.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class PartsAddReq {
    public String token;
    public String mac_address;
    public String sn;
    public String name;
    public String auth_code;

    public PartsAddReq(String token, String mac_address, String sn, String name, String auth_code) {
        this.token = token;
        this.mac_address = mac_address;
        this.sn = sn;
        this.name = name;
        this.auth_code = auth_code;
    }
}
