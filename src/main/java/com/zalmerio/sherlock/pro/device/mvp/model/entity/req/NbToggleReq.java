/*
 * Carries the token, the target lock_id and an action String, all set by the constructor in that
 * order.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class NbToggleReq {

    public String token;//登录的用户 Token
    public String lock_id;
    public String action;

    public NbToggleReq(String token, String lock_id, String action) {
        this.token = token;
        this.lock_id = lock_id;
        this.action = action;
    }
}
