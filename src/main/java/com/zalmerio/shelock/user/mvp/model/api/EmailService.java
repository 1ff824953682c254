/*
 * Declares Retrofit POST endpoints to bind an email, send a captcha to it, activate it and unbind
 * it. Each call posts a request body and emits an Observable of SherlockResponse.
 */
package com.zalmerio.shelock.user.mvp.model.api;

import com.zalmerio.shelock.user.mvp.model.protocol.req.CaptchaSendReq;
import com.zalmerio.shelock.user.mvp.model.protocol.req.EmailBindReq;
import com.zalmerio.shelock.user.mvp.model.protocol.req.EmailCheckBindStatusReq;
import com.zalmerio.shelock.user.mvp.model.protocol.resp.CaptchaCheckResp;
import com.zalmerio.shelock.user.mvp.model.protocol.resp.EmailActiveResp;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlockblenet.entity.SherlockRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * DES:邮箱
 */
public interface EmailService {
    /**
     * The bind call posts to the send path, and its typed payload reuses CaptchaCheckResp.
     */
    @POST("/email/send")
    Observable<SherlockResponse<CaptchaCheckResp>> bindEmail(@Body EmailBindReq bean);

    /**
     * Reuses the SMS CaptchaSendReq body, so its mode field starts at the default set in that
     * class.
     */
    @POST("/email/captcha")
    Observable<SherlockResponse> sendEmailCaptcha(@Body CaptchaSendReq bean);

    @POST("/email/active")
    Observable<SherlockResponse<EmailActiveResp>> activateEmail(@Body EmailCheckBindStatusReq bean);

    /**
     * Takes the shared SherlockRequest type rather than an email-specific request.
     */
    @POST("/email/unbind")
    Observable<SherlockResponse> unbindEmail(@Body SherlockRequest bean);
}
