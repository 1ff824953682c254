/*
 * Declares two user Retrofit calls. One is a password check that posts UserPasswordCheckReq and
 * returns UserPasswordCheckResp; the other is a GET that fetches a lease share URL payload for a
 * token.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.api2;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.UserPasswordCheckReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.FetchShareUrlResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.UserPasswordCheckResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApi {
    @POST("/user/pass/check")
    Observable<SherlockResponse<UserPasswordCheckResp>> checkUserPassword(@Body UserPasswordCheckReq req);

    /**
     * Sends only the token. If the token is null, Retrofit drops it and the request becomes a bare
     * /user/leaseshare.
     */
    @GET("/user/leaseshare")
    Observable<SherlockResponse<FetchShareUrlResp>> getLeaseShareUrl(@Query("token") String token);
}
