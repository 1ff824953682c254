package com.zalmerio.shelock.user.mvp.model.protocol.resp;

import java.io.Serializable;

/**
 * 重置密码验证
 */
public class CaptchaCheckResp implements Serializable {

    /**
     * 设置密码时使用的凭证
     */
    public String session;
}
