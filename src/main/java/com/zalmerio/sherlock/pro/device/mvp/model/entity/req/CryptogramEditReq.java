/*
 * Request body for renaming a password record, with the user token, the record's cryptogram_id and
 * the new name.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class CryptogramEditReq {
    public String token;
    public String cryptogram_id;
    public String name;

    public CryptogramEditReq(String token, String cryptogram_id, String name) {
        this.token = token;
        this.cryptogram_id = cryptogram_id;
        this.name = name;
    }
}
