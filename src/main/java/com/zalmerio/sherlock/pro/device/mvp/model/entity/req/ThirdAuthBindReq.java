/*
 * Holds a token plus open_id, access_token and third_type; the constructor sets all four as given,
 * so any of them can be null or empty.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class ThirdAuthBindReq {
    public String token;
    public String open_id;
    public String access_token;
    public String third_type;

    public ThirdAuthBindReq(String token, String open_id, String access_token, String third_type) {
        this.token = token;
        this.open_id = open_id;
        this.access_token = access_token;
        this.third_type = third_type;
    }
}
