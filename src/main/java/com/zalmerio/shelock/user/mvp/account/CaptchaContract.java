/*
 * Declares the roles for a captcha step. The model sends and checks a captcha, returning RxJava
 * Observables. The view refreshes a countdown text, stops the countdown, and moves on with a token
 * string.
 */
package com.zalmerio.shelock.user.mvp.account;

import com.zalmerio.shelock.user.mvp.model.protocol.req.CaptchaCheckReq;
import com.zalmerio.shelock.user.mvp.model.protocol.req.CaptchaSendReq;
import com.zalmerio.shelock.user.mvp.model.protocol.resp.CaptchaCheckResp;
import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

public interface CaptchaContract {

    interface CaptchaView extends MessageDisplay {
        void refreshCountdownText(String text);

        void stopCountdown();

        void toSetPassword(String token);
    }

    interface CaptchaContractModel extends IModel {
        /**
         * Returns a raw SherlockResponse with no typed payload, unlike checkCaptcha, which carries
         * CaptchaCheckResp.
         */
        Observable<SherlockResponse> sendCaptcha(CaptchaSendReq req);
        Observable<SherlockResponse<CaptchaCheckResp>> checkCaptcha(CaptchaCheckReq req);
    }
}
