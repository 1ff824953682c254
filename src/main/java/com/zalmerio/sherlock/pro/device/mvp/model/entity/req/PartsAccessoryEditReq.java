/*
 * Holds a token, an ap_id and a new name, all three stored unchecked by the constructor in public
 * fields.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class PartsAccessoryEditReq {
    public String token;
    public String ap_id;
    public String name;

    public PartsAccessoryEditReq(String token, String ap_id, String name) {
        this.token = token;
        this.ap_id = ap_id;
        this.name = name;
    }
}
