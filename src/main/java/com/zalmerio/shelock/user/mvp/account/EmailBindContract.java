/*
 * Declares an email-binding step: the model submits an EmailBindReq, and the view has one
 * callback, with no arguments, for when the bind request succeeds.
 */
package com.zalmerio.shelock.user.mvp.account;

import com.zalmerio.shelock.user.mvp.model.protocol.req.EmailBindReq;
import com.zalmerio.shelock.user.mvp.model.protocol.resp.CaptchaCheckResp;
import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

/**
 * 输入邮箱绑定
 */
public interface EmailBindContract {
    interface EmailBindView extends MessageDisplay {
        void onBindRequestSuccess();
    }

    interface EmailBindContractModel extends IModel {
        /**
         * The response payload type is CaptchaCheckResp, the same type the captcha contracts use.
         */
        Observable<SherlockResponse<CaptchaCheckResp>> bindEmail(EmailBindReq req);
    }
}
