/*
 * Body for deleteFingerprint, with the user token and the fingerprint_id of the record to remove.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class FingerprintDelReq {
    public String token;//登录的用户 Token
    public String fingerprint_id;

    public FingerprintDelReq(String token, String fingerprint_id) {
        this.token = token;
        this.fingerprint_id = fingerprint_id;
    }
}
