/*
 * Holds a token, an accessory_ids string and a lock_id; accessory_ids is one string, so the caller
 * has to encode several ids into that single value.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class PartsBindReq {
    public String token;
    public String accessory_ids;
    public String lock_id;

    public PartsBindReq(String token, String accessory_ids, String lock_id) {
        this.token = token;
        this.accessory_ids = accessory_ids;
        this.lock_id = lock_id;
    }
}
