/*
 * Request body that deletes one smart key, picked by skey_id, for the user whose token it carries.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class SmartKeyDelReq {

    public String token;//登录的用户 Token
    public String skey_id;

    public SmartKeyDelReq(String token, String skey_id) {
        this.token = token;
        this.skey_id = skey_id;
    }
}
