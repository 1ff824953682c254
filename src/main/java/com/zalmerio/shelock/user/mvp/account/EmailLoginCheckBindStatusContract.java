/*
 * Declares the roles for checking email binding status during login: the model returns an
 * Observable of EmailActiveResp, and, unlike in EmailBindStatusContract, the view's success
 * callback receives the mail string.
 */
package com.zalmerio.shelock.user.mvp.account;

import com.zalmerio.shelock.user.mvp.model.protocol.req.EmailCheckBindStatusReq;
import com.zalmerio.shelock.user.mvp.model.protocol.resp.EmailActiveResp;
import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

/**
 * 邮箱绑定状态查询
 */
public interface EmailLoginCheckBindStatusContract {
    interface EmailLoginCheckBindStatusView extends MessageDisplay {
        void onBindSuccess(String mail);
    }

    interface EmailLoginCheckBindStatusContractModel extends IModel {
        Observable<SherlockResponse<EmailActiveResp>> checkBindStatus(EmailCheckBindStatusReq req);
    }
}
