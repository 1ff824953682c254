/*
 * Declares two Retrofit POST calls for NB: bind, which returns a typed NbBindResp, and toggle,
 * which returns only the untyped response envelope.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.api2;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.NbBindReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.NbToggleReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.NbBindResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NbApi {
    /**
     * nb绑定
     */
    @POST("/nb/bind")
    Observable<SherlockResponse<NbBindResp>> bindNb(@Body NbBindReq req);

    /**
     * 修改NB状态
     */
    @POST("/nb/toggle")
    Observable<SherlockResponse> toggleNb(@Body NbToggleReq req);
}
