package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class ThirdAuthUnbindReq {
    public String token;
    public String third_type;

    /**
     * Pairs a token with a third_type, both stored unchecked by the constructor.
     */
    public ThirdAuthUnbindReq(String token, String third_type) {
        this.token = token;
        this.third_type = third_type;
    }
}
