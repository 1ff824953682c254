/*
 * Declares Retrofit calls for a lock's smart keys: an unpaged GET list by token and lock_id, plus
 * sync, edit and delete calls that post request objects and return the untyped response envelope.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.api2;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.SmartKeyDelReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.SmartKeyEditReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.SmartKeySyncReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.SmartKeyInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SmartKeyApi {

    /**
     * Takes no count or page, so the list is requested in a single call. A null lockId is dropped
     * from the query.
     */
    @GET("/skey/list")
    Observable<SherlockResponse<List<SmartKeyInfo>>> listSmartKeys(@Query("token") String token, @Query("lock_id") String lockId);

    @POST("/skey/sync")
    Observable<SherlockResponse> syncSmartKey(@Body SmartKeySyncReq req);

    @POST("/skey/edit")
    Observable<SherlockResponse> editSmartKey(@Body SmartKeyEditReq req);

    @POST("/skey/del")
    Observable<SherlockResponse> deleteSmartKey(@Body SmartKeyDelReq req);

}
