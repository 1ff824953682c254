/*
 * Holds open_id, access_token, third_type and imei, and unlike most requests here has no token
 * field.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class ThirdAuthLoginReq {
    public String open_id;
    public String access_token;
    public String third_type;
    public String imei;
    public String app_type;

    public ThirdAuthLoginReq(String open_id, String access_token, String third_type, String imei) {
        this.open_id = open_id;
        this.access_token = access_token;
        this.third_type = third_type;
        this.imei = imei;
        // app_type is not a parameter: every instance starts with this fixed literal, though the
        // public field stays reassignable.
        this.app_type = "3";
    }
}
