/*
 * Holds a token and an ap_id, which the constructor copies as given with no null or format checks.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class PartsAccessoryDelReq {
    public String token;
    public String ap_id;

    public PartsAccessoryDelReq(String token, String ap_id) {
        this.token = token;
        this.ap_id = ap_id;
    }
}
