/*
 * Serializable payload of the password check; EmailBoundPresenter ignores its session.
 */
package com.zalmerio.shelock.user.mvp.model.protocol.resp;

import java.io.Serializable;

/**
 * 获取操作二次认证token
 */
public class UserPasswordCheckResp implements Serializable{

    public String session;
}
