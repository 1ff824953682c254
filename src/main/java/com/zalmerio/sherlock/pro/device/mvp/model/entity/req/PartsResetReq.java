/*
 * Pairs a token with an accessory_id, both stored by the constructor without checks.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class PartsResetReq {
    public String token;
    public String accessory_id;

    public PartsResetReq(String token, String accessory_id) {
        this.token = token;
        this.accessory_id = accessory_id;
    }
}
