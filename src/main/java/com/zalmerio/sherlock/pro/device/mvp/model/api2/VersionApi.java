/*
 * Declares Retrofit GET lookups for version data: one firmware version for a model and version
 * code, the app version for a type, code and channel, and the list of firmware versions for a
 * model.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.api2;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.VersionInfoResp;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VersionApi {
    @GET("/ver/firmware")
    Observable<SherlockResponse<VersionInfoResp>> getFirmwareVersion(
            @Query("token") String token,
            @Query("model") String model,
            @Query("ver_code") String verCode);

    /**
     * The only call in this interface that sends no token query parameter.
     */
    @GET("/ver/app")
    Observable<SherlockResponse<VersionInfoResp>> getAppVersion(@Query("app_type") String appType,
            @Query("ver_code") String verCode,
            @Query("ver_channel") String verChannel);

    @GET("/ver/fwlist")
    Observable<SherlockResponse<List<VersionInfoResp>>> listFirmwareVersions(
            @Query("token") String token,
            @Query("model") String model);

}
