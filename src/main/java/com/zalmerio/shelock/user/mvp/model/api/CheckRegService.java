/*
 * Declares one Retrofit POST endpoint that sends a CheckRegReq body and emits the server's
 * registration check as a UserInfoResp inside a SherlockResponse.
 */
package com.zalmerio.shelock.user.mvp.model.api;

import com.zalmerio.pro.baselibrary.user.UserInfoResp;
import com.zalmerio.shelock.user.mvp.model.protocol.req.CheckRegReq;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * DES:检测是否注册
 */
public interface CheckRegService {
    @POST("/check/reg")
    Observable<SherlockResponse<UserInfoResp>> checkReg(@Body CheckRegReq bean);
}
