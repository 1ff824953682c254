/*
 * Mirrors EmailBindContract under its own type names: the model binds an email from an
 * EmailBindReq and returns a CaptchaCheckResp-typed response, and the view has one success
 * callback with no arguments.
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
public interface EmailLoginBindContract {
    interface EmailLoginBindView extends MessageDisplay {
        void onBindRequestSuccess();
    }

    interface EmailLoginBindContractModel extends IModel {
        Observable<SherlockResponse<CaptchaCheckResp>> bindEmail(EmailBindReq req);
    }
}
