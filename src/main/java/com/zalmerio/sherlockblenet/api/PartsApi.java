package com.zalmerio.sherlockblenet.api;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlockblenet.entity.req.DeviceActiveReq;
import com.zalmerio.sherlockblenet.entity.req.DeviceAuthReq;
import com.zalmerio.sherlockblenet.entity.req.PartPreAddReq;
import com.zalmerio.sherlockblenet.entity.resp.DeviceAuthResp;
import com.zalmerio.sherlockblenet.entity.resp.PartsActiveResp;
import com.zalmerio.sherlockblenet.entity.resp.PartsAddResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 零件相关 Api。
 */
public interface PartsApi {
    /**
     * 零件预添加。
     *
     * @param req 预添加请求数据。
     * @return 被观察者。
     */
    @POST("parts/preadd")
    Observable<SherlockResponse<PartsAddResp>> preAddParts(@Body PartPreAddReq req);

    /**
     * 零件激活。
     *
     * @param req 激活请求数据。
     * @return 被观察者。
     */
    @POST("parts/active")
    Observable<SherlockResponse<PartsActiveResp>> activateParts(@Body DeviceActiveReq req);

    /**
     * 零件认证。
     *
     * @param req 认证请求数据。
     * @return 被观察者。
     */
    @POST("parts/authenticate")
    Observable<SherlockResponse<DeviceAuthResp>> authenticateParts(@Body DeviceAuthReq req);

}
