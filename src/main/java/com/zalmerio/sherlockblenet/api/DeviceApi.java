package com.zalmerio.sherlockblenet.api;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlockblenet.entity.req.DeviceActiveReq;
import com.zalmerio.sherlockblenet.entity.req.DeviceAddReq;
import com.zalmerio.sherlockblenet.entity.req.DeviceAuthReq;
import com.zalmerio.sherlockblenet.entity.req.DevicePreAddReq;
import com.zalmerio.sherlockblenet.entity.resp.DeviceActiveResp;
import com.zalmerio.sherlockblenet.entity.resp.DeviceAddResp;
import com.zalmerio.sherlockblenet.entity.resp.DeviceAuthResp;
import com.zalmerio.sherlockblenet.entity.resp.DevicePreAddResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 设备相关Api。
 */
public interface DeviceApi {
    /**
     * 设备添加。
     *
     * @param req 添加请求数据。
     * @return 被观察者。
     */
    @POST("/device/add")
    Observable<SherlockResponse<DeviceAddResp>> addDevice(@Body DeviceAddReq req);

    /**
     * 设备认证。
     *
     * @param req 认证请求数据。
     * @return 被观察者。
     */
    @POST("/device/authenticate")
    Observable<SherlockResponse<DeviceAuthResp>> authenticateDevice(@Body DeviceAuthReq req);

    /**
     * 设备激活。
     *
     * @param req 激活请求数据。
     * @return 被观察者。
     */
    @POST("/device/active")
    Observable<SherlockResponse<DeviceActiveResp>> activateDevice(@Body DeviceActiveReq req);

    /**
     * 设备预添加。
     *
     * @param req 预添加请求数据。
     * @return 被观察者。
     */
    @POST("/device/preadd")
    Observable<SherlockResponse<DevicePreAddResp>> preAddDevice(@Body DevicePreAddReq req);
}
