/*
 * Request body for deleting one password record, with the user token and the record's
 * cryptogram_id.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class CryptogramDelReq {
    public String token;
    public String cryptogram_id;

    public CryptogramDelReq(String token, String cryptogram_id) {
        this.token = token;
        this.cryptogram_id = cryptogram_id;
    }
}
