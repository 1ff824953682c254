/*
 * Declares the Retrofit endpoints for smart lock devices: paged listings, the preadd, add, active
 * and conform registration calls, key upload, authentication, reset and edit, and lookups of info,
 * supreme, settings and project data. Each method returns a cold RxJava Observable, so no request
 * is made until subscription, and every new subscription sends the request again. All paths start
 * with a slash, so Retrofit resolves them against the host root of the base URL rather than below
 * any path it contains.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.api2;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.DeviceActiveReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.DeviceAddReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.DeviceAuthReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.DeviceConformReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.DeviceEditReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.DevicePostKeyReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.DevicePreAddReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.DeviceQrCodeReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.DeviceResetReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceActiveResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceAddResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceAuthResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceInfoResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DevicePreAddResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceSettingsResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceSupremeResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.ProjectDeviceInfoResp;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit drops any query parameter passed as null, but the int count and page are always sent.
 * In getDeviceInfo, for example, only the non-null ones among lock_id, mac_address and sn_code
 * appear in the URL.
 */
public interface DeviceApi {
    //列举项目中的智能门锁
    @GET("/device/initlist")
    Observable<SherlockResponse<List<DeviceInfoResp>>> listInitDevicesInProject(
            @Query("token") String token,
            @Query("models") String models,
            @Query("project_id") String projectId,
            @Query("count") int count,
            @Query("page") int page);

    /**
     * Uses the same endpoint as listInitDevicesInProject but has no project_id parameter. Calling
     * that method with a null projectId builds the same URL as this one: token=t, models=m,
     * count=20, page=1 gives /device/initlist?token=t&models=m&count=20&page=1.
     */
    @GET("/device/initlist")
    Observable<SherlockResponse<List<DeviceInfoResp>>> listInitDevices(
            @Query("token") String token,
            @Query("models") String models,
            @Query("count") int count,
            @Query("page") int page);

    /**
     * A paged listing that sends only token, count and page. Unlike the initlist calls, it sends
     * no models or project filter.
     */
    @GET("/device/mylist")
    Observable<SherlockResponse<List<DeviceInfoResp>>> listMyDevices(
            @Query("token") String token,
            @Query("count") int count,
            @Query("page") int page);

    /**
     * Sends DevicePreAddReq as the body and returns a DevicePreAddResp payload. Nothing in this
     * interface links it to addDevice, so passing any value from one step to the next is up to the
     * caller.
     */
    @POST("/device/preadd")
    Observable<SherlockResponse<DevicePreAddResp>> preAddDevice(@Body DevicePreAddReq req);

    /**
     * The payload is typed as a plain String inside the SherlockResponse envelope, not as a
     * dedicated response class.
     */
    @POST("/device/qrcode/wechat")
    Observable<SherlockResponse<String>> getDeviceWechatQrCode(@Body DeviceQrCodeReq req);

    @POST("/device/add")
    Observable<SherlockResponse<DeviceAddResp>> addDevice(@Body DeviceAddReq req);

    /**
     * Like addDevice, activation posts the whole request object as the body and returns a typed
     * payload, here DeviceActiveResp.
     */
    @POST("/device/active")
    Observable<SherlockResponse<DeviceActiveResp>> activateDevice(@Body DeviceActiveReq req);

    /**
     * Returns a raw SherlockResponse with no type argument, so the payload has no declared type
     * and callers read only the envelope.
     */
    @POST("/device/conform")
    Observable<SherlockResponse> confirmDevice(@Body DeviceConformReq req);

    @POST("/device/postkey")
    Observable<SherlockResponse> postDeviceKey(@Body DevicePostKeyReq req);

    //设备鉴权
    @POST("/device/authenticate")
    Observable<SherlockResponse<DeviceAuthResp>> authenticateDevice(@Body DeviceAuthReq req);

    //重置设备
    @POST("/device/reset")
    Observable<SherlockResponse> resetDevice(@Body DeviceResetReq req);

    //修改设备信息
    @POST("/device/edit")
    Observable<SherlockResponse> editDevice(@Body DeviceEditReq req);

    //查询设备信息
    @GET("/device/info")
    Observable<SherlockResponse<DeviceInfoResp>> getDeviceInfo(@Query("token") String token,
                                                               @Query("lock_id") String lockId,
                                                               @Query("mac_address") String macAddress,
                                                               @Query("sn_code") String snCode);

    //查询SUPREME版本设备
    @GET("/device/supreme")
    Observable<SherlockResponse<DeviceSupremeResp>> getSupremeDevice(@Query("token") String token,
                                                                     @Query("lock_id") String lockId);

    //查询设备配置
    @GET("/device/settings")
    Observable<SherlockResponse<DeviceSettingsResp>> getDeviceSettings(@Query("token") String token,
                                                                       @Query("lock_id") String lockId);

    /**
     * Looks up a lock within a project. A null projectId or lockId is left out of the query string
     * rather than sent empty.
     */
    @GET("/device/info/project")
    Observable<SherlockResponse<ProjectDeviceInfoResp>> getProjectDeviceInfo(@Query("token") String token,
                                                               @Query("project_id") String projectId,
                                                                             @Query("lock_id") String lockId);
}
