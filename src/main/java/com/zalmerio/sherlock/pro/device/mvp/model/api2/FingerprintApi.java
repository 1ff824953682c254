/*
 * Declares Retrofit calls for a lock's fingerprints: a paged GET list keyed by token and lock_id,
 * plus add, edit and delete calls that post request objects as bodies. Each returns a cold RxJava
 * Observable, so the HTTP call starts only on subscribe.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.api2;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.FingerprintAddReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.FingerprintDelReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.FingerprintEditReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.FingerprintListResp;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The add, edit and delete calls return a raw SherlockResponse with no payload type, while the
 * list returns FingerprintListResp items. count and page are ints and are always sent.
 */
public interface FingerprintApi {
    /**
     * 查询指纹列表
     */
    @GET("/fingerprint/list")
    Observable<SherlockResponse<List<FingerprintListResp>>> listFingerprints(
            @Query("token") String token,
            @Query("lock_id") String lockId,
            @Query("count") int count,
            @Query("page") int page);

    /**
     * 添加指纹
     */
    @POST("/fingerprint/add")
    Observable<SherlockResponse> addFingerprint(@Body FingerprintAddReq req);

    /**
     * 修改指纹
     */
    @POST("/fingerprint/edit")
    Observable<SherlockResponse> editFingerprint(@Body FingerprintEditReq req);

    /**
     * 删除指纹
     */
    @POST("/fingerprint/del")
    Observable<SherlockResponse> deleteFingerprint(@Body FingerprintDelReq req);
}
