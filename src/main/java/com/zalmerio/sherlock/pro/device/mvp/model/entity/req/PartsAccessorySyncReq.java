/*
 * Bundles a token, an accessory_id and a data string; the constructor assigns each as given, so
 * empty or null values pass through unchanged.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class PartsAccessorySyncReq {
    public String token;
    public String accessory_id;
    public String data;

    public PartsAccessorySyncReq(String token, String accessory_id, String data) {
        this.token = token;
        this.accessory_id = accessory_id;
        this.data = data;
    }
}
