/*
 * Declares the roles for querying whether an email binding has become active. The model sends an
 * EmailCheckBindStatusReq and returns an Observable of EmailActiveResp. The view exposes a success
 * callback with no arguments.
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
public interface EmailBindStatusContract {
    interface EmailBindStatusView extends MessageDisplay {
        void onBindSuccess();
    }

    interface EmailBindStatusContractModel extends IModel {
        Observable<SherlockResponse<EmailActiveResp>> checkBindStatus(EmailCheckBindStatusReq req);
    }
}
