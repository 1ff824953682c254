/*
 * Adds an accessory_id to SherlockRequest; token is not declared here, so the constructor writes
 * the field inherited from that superclass.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

import com.zalmerio.sherlockblenet.entity.SherlockRequest;

public class PartsUnbindReq extends SherlockRequest {
    public String accessory_id;

    public PartsUnbindReq(String token, String accessory_id) {
        this.token = token;
        this.accessory_id = accessory_id;
    }
}
