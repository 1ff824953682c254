/*
 * Declares Retrofit calls for listing, adding, editing and deleting lock passwords. The list is a
 * GET with token and lock_id in the query. Each change posts a request object as the body,
 * serialized by the converter configured on the Retrofit instance.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.api2;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.CryptogramAddReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.CryptogramDelReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.CryptogramEditReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.CryptogramInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CryptogramApi {

    /**
     * count and page are primitive ints, so they are always put in the query. Retrofit leaves a
     * null token or lockId out of the URL.
     */
    @GET("/cryptogram/list")
    Observable<SherlockResponse<List<CryptogramInfo>>> listCryptograms(
            @Query("token") String token,
            @Query("lock_id") String lockId,
            @Query("count") int count,
            @Query("page") int page);

    /**
     * 添加密码
     */
    @POST("/cryptogram/add")
    Observable<SherlockResponse> addCryptogram(@Body CryptogramAddReq req);

    /**
     * 修改密码
     */
    @POST("/cryptogram/edit")
    Observable<SherlockResponse> editCryptogram(@Body CryptogramEditReq req);

    /**
     * 删除密码
     */
    @POST("/cryptogram/del")
    Observable<SherlockResponse> deleteCryptogram(@Body CryptogramDelReq req);

}
