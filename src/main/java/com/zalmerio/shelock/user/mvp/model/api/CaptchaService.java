/*
 * Declares Retrofit endpoints that send and verify captcha codes, each emitting its reply as an
 * RxJava Observable of the SherlockResponse envelope.
 */
package com.zalmerio.shelock.user.mvp.model.api;

import com.zalmerio.shelock.user.mvp.model.protocol.req.CaptchaCheckReq;
import com.zalmerio.shelock.user.mvp.model.protocol.req.CaptchaSendReq;
import com.zalmerio.shelock.user.mvp.model.protocol.resp.CaptchaCheckResp;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * DES:验证码
 */
public interface CaptchaService {

    /**
     * The raw SherlockResponse type means callers get only the status envelope, with no typed
     * data.
     */
    @POST("/captcha/send")
    Observable<SherlockResponse> sendCaptcha(@Body CaptchaSendReq bean);
    /**
     * A successful check carries a CaptchaCheckResp payload inside the envelope.
     */
    @POST("/captcha/check")
    Observable<SherlockResponse<CaptchaCheckResp>> checkCaptcha(@Body CaptchaCheckReq bean);
}
