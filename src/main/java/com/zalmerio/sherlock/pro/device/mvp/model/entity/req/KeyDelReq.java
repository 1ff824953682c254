/*
 * The constructor's single key_id argument is stored as given in the plural key_ids field.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class KeyDelReq {

    public String token;//登录的用户 Token
    public String key_ids;

    public KeyDelReq(String token, String key_id) {
        this.token = token;
        this.key_ids = key_id;
    }
}
