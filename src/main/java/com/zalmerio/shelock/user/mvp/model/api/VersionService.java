/*
 * Fetches app version information with a GET whose app type, current version code and channel
 * travel as query parameters, emitting a VersionInfoResp wrapped in SherlockResponse.
 */
package com.zalmerio.shelock.user.mvp.model.api;

import com.zalmerio.shelock.user.mvp.model.protocol.resp.VersionInfoResp;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VersionService {
    @GET("/ver/app")
    Observable<SherlockResponse<VersionInfoResp>> getAppVersion(@Query("app_type") String app_type,@Query("ver_code") String ver_code, @Query("ver_channel") String ver_channel);
}
