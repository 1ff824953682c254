/*
 * Payload type of the bind-status check; presenters here never read session.
 */
package com.zalmerio.shelock.user.mvp.model.protocol.resp;

/**
 * 检测邮箱的绑定状态
 */
public class EmailActiveResp {

    public String session;
}
