/*
 * Declares Retrofit endpoints for ad content and for system log upload. Each one returns a cold
 * RxJava Observable of the SherlockResponse envelope, so no request goes out until it is
 * subscribed.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.api2;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.AssetsAdResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.AssetsDisposeAdResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AssetsApi {

    @POST("/assets/ad")
    Observable<SherlockResponse<AssetsAdResp>> fetchAd(@Query("type") String adType);

    @POST("/assets/syslog")
    Observable<SherlockResponse> uploadSyslog(@Body SyslogReq req);

    /**
     * Request body for uploadSyslog. logType starts as "3" and is sent with that value unless the
     * caller overwrites it.
     */
    class SyslogReq{
        public String source;//日志来源
        public String message;//日志内容
        public String logType = "3";//默认是3
    }


    @POST("/assets/disposablead")
    Observable<SherlockResponse<AssetsDisposeAdResp>> getDisposableAd();

}
