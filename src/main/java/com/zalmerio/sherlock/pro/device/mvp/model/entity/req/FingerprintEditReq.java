/*
 * Body for editFingerprint, with the user token, the fingerprint_id being renamed and the new
 * name.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class FingerprintEditReq {
    public String token;//登录的用户 Token
    public String fingerprint_id;
    public String name;

    public FingerprintEditReq(String token, String fingerprint_id, String name) {
        this.token = token;
        this.fingerprint_id = fingerprint_id;
        this.name = name;
    }
}
