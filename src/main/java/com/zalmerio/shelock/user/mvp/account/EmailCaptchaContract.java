/*
 * Declares the same method shapes as CaptchaContract for an email captcha step. The model sends
 * and checks a captcha. The view refreshes and stops a countdown and hands on a token string.
 */
package com.zalmerio.shelock.user.mvp.account;

import com.zalmerio.shelock.user.mvp.model.protocol.req.CaptchaCheckReq;
import com.zalmerio.shelock.user.mvp.model.protocol.req.CaptchaSendReq;
import com.zalmerio.shelock.user.mvp.model.protocol.resp.CaptchaCheckResp;
import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

public interface EmailCaptchaContract {
    interface EmailCaptchaView extends MessageDisplay {
        void refreshCountdownText(String text);
        void stopCountdown();
        void toSetPassword(String token);
    }

    interface EmailCaptchaContractModel extends IModel {
        /**
         * Returns a raw SherlockResponse with no payload; only checkCaptcha returns a response
         * typed with CaptchaCheckResp.
         */
        Observable<SherlockResponse> sendCaptcha(CaptchaSendReq req);
        Observable<SherlockResponse<CaptchaCheckResp>> checkCaptcha(CaptchaCheckReq req);
    }
}
