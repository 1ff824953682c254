package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class SmartKeyEditReq {
    public String token;
    public String skey_id;
    public String name;

    /**
     * Only name can change; the key is picked by skey_id.
     */
    public SmartKeyEditReq(String token, String skey_id, String name) {
        this.token = token;
        this.skey_id = skey_id;
        this.name = name;
    }
}
